/*
 * Holds the single ID of a favourite to delete; it stays null until setId runs.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 删除收藏 (CDC)
 */
public class BAParamsCDC {

    public static final String TAG = "BAParamsCDC";
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
