/*
 * Builds one BAOrganize from a correct reply: ID, name and sort index from the first three
 * parameters, and ssid and parent ID from named properties.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAOrganize;

/**
 * 获取单个组织信息<br/>
 * 参数1：组织ID<br/>
 * 参数2：组织名字<br/>
 * 参数3：排序索引号<br/>
 * OrgPath：父组织标识<br/>
 */
public class BAResponseGOI extends ABSResponse {

    public static final String TAG = BAResponseGOI.class.getSimpleName();
    /**
     * Property key passed to getProp; it is not a device value itself.
     */
    private static final String ssid = "ssid";
    private static final String OrgPath = "OrgPath";
    private BAOrganize org;

    public BAResponseGOI(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if (!isCorrect()) {
            return;
        }
        org = new BAOrganize();
        org.setID(res.getParam(0));
        org.setName(res.getParam(1));
        // Integer.valueOf throws NumberFormatException if the third parameter is not a whole
        // number, and org is then left partly filled.
        org.setIndex(Integer.valueOf(res.getParam(2)));
        org.setSsid(res.getProp(ssid));
        // The parent ID comes from the OrgPath property, not from a positional parameter.
        org.setParentID(res.getProp(OrgPath));
    }

    public BAOrganize getOrg() {
        return org;
    }
}
