/*
 * Splits the Data property of a do-not-disturb list into BAShield entries, one per group, each
 * holding the group ID and its shield flag.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAShield;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <pre>
 *获取群消息免打扰列表回应
 */
public class BAResponseGGMF extends ABSResponse {

    /**Data=组ID;是否屏蔽，多个间用"|"分, 0 不屏蔽 ,1屏蔽*/
    private static final String data = "Data";
    public BAResponseGGMF(BAResponse res) {
        super(res);
    }
    private ArrayList<BAShield> shieldList;
    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        shieldList = new ArrayList<BAShield>();
        String groupIDs = res.getProp(data);
        // An empty or missing Data (no groups) leaves the list empty.
        if (groupIDs.isEmpty()) return;
        List<String> arraylist = new ArrayList<String>();
        // The pipe is escaped because split takes a regex. For example, "g1;0|g2;1" gives g1 not
        // shielded and g2 shielded, and a trailing pipe adds no entry.
        arraylist.addAll(Arrays.asList(groupIDs.split("\\|")));
        for (String d : arraylist) {
            BAShield shield = new BAShield();
            // Each entry needs a semicolon. Without one, g[1] is out of range and the parse
            // throws.
            String[] g = d.split(";");
            shield.setGroupId(g[0]);
            shield.setIsSheild(Integer.valueOf(g[1]));
            shieldList.add(shield);
        }
    }

    public ArrayList<BAShield> getShieldList() {
        return shieldList;
    }
}
