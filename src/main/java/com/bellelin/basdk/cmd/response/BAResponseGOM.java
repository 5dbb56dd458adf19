/*
 * Parses a reply that lists the sub-organizations and users under one parent organization.
 * transResponse stores the parent ID and the ssid property. It then hands the XML body through
 * BACmdUtil.parseCmdContent to parseXml, which fills orgList from "o" elements and userList from
 * "u" elements. Both lists are created only when parsing starts, so on an error reply the getters
 * return null.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAOrganize;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.utilites.BACmdUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 组织架构应答<br/>
 * GOM：获取某一个组织下面用户和子组织列表<br/>
 * 参数1：父组织ID<br/>
 * ssid：设备标识<br/>
 * o：s1 父组织ID，s2 组织ID，s3 组织名字，s4 排序索引号<br/>
 * u：s1 用户ID，s2 用户名字，s3 排序索引号<br/>
 *
 */
public class BAResponseGOM extends ABSResponse {

    public static final String TAG = BAResponseGOM.class.getSimpleName();

    /**
     * Key used to read the ssid property from the reply.
     */
    private static final String SSID = "ssid";

    private List<BAUser> userList;
    private List<BAOrganize> orgList;

    private String parentID;
    /**
     * Filled from the ssid property.
     */
    private String ssid;

    public BAResponseGOM(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if (!isCorrect()) {
            return;
        }
        // Taken from the first parameter; parseXml does not use it, because each "o" element
        // carries its own parent in s1.
        parentID = res.getParam(0);

        ssid = res.getProp(SSID);

        // The anonymous XmlContent only forwards the stream and encoding to this object's
        // parseXml, so the parsed lists land in this instance.
        BACmdUtil.parseCmdContent(res, new BACmdUtil.XmlContent() {
            @Override
            public void parseXml(InputStream is, String enc) throws XmlPullParserException, IOException {
                BAResponseGOM.this.parseXml(is, enc);
            }
        });

    }

    private void parseXml(InputStream is, String enc) throws XmlPullParserException, IOException {
        // 取得XmlPullParserFactory
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // 然取得XmlPullParser
        XmlPullParser xpp = factory.newPullParser();
        // 设置要解释的XML档
        xpp.setInput(is, enc); // default xml encoding UTF-8
        // 取得事件
        int Event = xpp.getEventType();
        // Element names are matched without regard to case, so "O" and "U" are accepted too.
        String TagName = "";
        // 依各事件分别处理
        while (Event != XmlPullParser.END_DOCUMENT) {
            switch (Event) {
                // The lists are made here and not in transResponse, so they exist only once a
                // document has started.
                case XmlPullParser.START_DOCUMENT:
                    userList = new ArrayList<BAUser>();
                    orgList = new ArrayList<BAOrganize>();
                    break;
                case XmlPullParser.START_TAG:
                    TagName = xpp.getName();
                    // For example, <o s1="A" s2="B" s3="Sales" s4="2"/> yields an organization
                    // with parent A, ID B, name Sales and index 2.
                    if (TagName.equalsIgnoreCase("o")) {
                        BAOrganize org = new BAOrganize();
                        org.setParentID(xpp.getAttributeValue(null, "s1")); // 父组织ID
                        org.setID(xpp.getAttributeValue(null, "s2")); // 组织ID
                        org.setName(xpp.getAttributeValue(null, "s3")); // 名字
                        // A missing or non-numeric s4 makes Integer.valueOf throw
                        // NumberFormatException, which ends parsing with orgList partly filled.
                        org.setIndex(Integer.valueOf(xpp.getAttributeValue(null, "s4"))); // 排序
                        orgList.add(org);
                    } else if (TagName.equalsIgnoreCase("u")) {
                        // Users carry no parent here; their parent is only implied by this reply's
                        // first parameter.
                        BAUser user = new BAUser();
                        user.setID(xpp.getAttributeValue(null, "s1")); // id属性
                        user.setName(xpp.getAttributeValue(null, "s2")); // 名字
                        // s3 must be numeric, as with s4 on organizations, or parsing stops with
                        // an exception.
                        user.setIndex(Integer.valueOf(xpp.getAttributeValue(null, "s3"))); // 排序
                        userList.add(user);
                    }
                    break;
            }
            Event = xpp.next();
        }

        factory = null;
        xpp = null;
    }

    public List<BAUser> getUserList() {
        return userList;
    }

    public List<BAOrganize> getOrgList() {
        return orgList;
    }

    public String getParentID() {
        return parentID;
    }

}
