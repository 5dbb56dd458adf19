/*
 * Holds the four fields of an audio and video signalling message: user ID, ssid, platform and
 * body, each a String that is null until set and returned unchanged by its getter.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 音视频信令 (AV)
 */
public class BAParamsAV {

    public static final String TAG = "BAParamsAV";
    private String userId;
    private String ssid;
    private String platform;
    /**
     * The body is kept as one opaque string; nothing here parses it.
     */
    private String body;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
