/*
 * Reads an audio/video notice: user, ssid and platform as strings from named properties, and the
 * body from the reply content.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 音视频响应接收类
 */
public class BAResponse_NTE_AV extends ABSResponse {
    private String userId;
    private String ssid;
    private String platform;
    private String body;

    public BAResponse_NTE_AV(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        // Unlike the other replies here, this one does not check isCorrect first, so the fields
        // are filled whatever the result.
        userId = res.getProp("user");
        ssid = res.getProp("ssid");
        platform = res.getProp("platform");
        body = res.getContent();
    }

    public String getUserId() {
        return userId;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getBody() {
        return body;
    }
}
