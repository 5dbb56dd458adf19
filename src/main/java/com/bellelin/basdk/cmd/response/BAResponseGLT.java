/*
 * Turns a group-list reply into BAGroup objects. transResponse creates the list only after the
 * status check, then hands the command content to BACmdUtil.parseCmdContent. Its callback passes
 * the stream and encoding to the private pull parser. Each g start tag creates a group from its
 * attributes, and child tags s14, s15 and s16 fill the note, description and tag. The g end tag
 * then appends the group, so the list keeps document order.
 */
package com.bellelin.basdk.cmd.response;

import android.text.TextUtils;

import com.bellelin.basdk.data.BAGroup;
import com.bellelin.basdk.utilites.BACmdUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取群列表命令回应。<br>
 * 该命令不用循环发送，服务器会将所有符合条件的记录放在一个Data里面传输过来
 * Start 从第几条起取<br>
 * Rows 取多少条<br>
 * Keyword 关键字<br>
 * Type 类别<br>
 * Flag 各个标志位的组合，从01开始，到63，默认63<br>
 * 01 普通用户所有的群<br>
 * 02 未加入的最近未活动的群（非随时加入的群）（跟10的区别是10是排除所有未活动的群，不包括自己的，但是02是只列未加入的）<br>
 * 04 我创建的群组和我参与的群组<br>
 * 08 我创建的群组<br>
 * 10 最近5天有活动的群（注意index为14而不是13为发言时间）<br>
 * 20 审批器中我管理的群（必须具有群或系统管理权限）<br>
 * 40 管理员所有的群<br>
 * 注:必须同时下如下flag，管理员才能获取全部:ec00000000010011
 */
public class BAResponseGLT extends ABSResponse {
    public final static String TAG = "BAResponseGLT";

    /**获取的群列表*/
    private List<BAGroup> groupList;
    public BAResponseGLT(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        // Left null when the command failed, unlike the favourites reply, so getGroupList can
        // return null.
        groupList = new ArrayList<BAGroup>();

        BACmdUtil.parseCmdContent(res, new BACmdUtil.XmlContent() {
            @Override
            public void parseXml(InputStream stream, String encoding) throws XmlPullParserException, IOException {
                BAResponseGLT.this.parseXml(stream,encoding);
            }
        });
    }

    private void parseXml(InputStream stream, String encoding) throws XmlPullParserException, IOException {

        XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = pullFactory.newPullParser();
        pullParser.setInput(stream, encoding);

        int Event = pullParser.getEventType();
        String TagName = "";
        BAGroup group = null;
        // Only start and end tags are handled. Text events are passed over by next(), except where
        // nextText reads them directly.
        while (Event != XmlPullParser.END_DOCUMENT) {
            switch (Event) {
                case XmlPullParser.START_TAG:
                    TagName = pullParser.getName();
                    // This match and the end-tag match are both case-insensitive, so G and g open
                    // and close a group alike.
                    if (TagName.equalsIgnoreCase("g")) {
                        group = new BAGroup();
                        // String attributes are stored as read, which is null when absent. The
                        // numeric attributes below are stored only when they pass the digit check.
                        group.setID(pullParser.getAttributeValue(null,"s1"));	// ID
                        group.setName(pullParser.getAttributeValue(null,"s2"));	// 显示名
                        group.setOwnerID(pullParser.getAttributeValue(null,"s4"));
                        group.setSsid(pullParser.getAttributeValue(null,"s5"));
                        group.setOwnerName(pullParser.getAttributeValue(null,"s6"));
                        group.setPic(pullParser.getAttributeValue(null,"s7"));
                        String value = "";
                        value = pullParser.getAttributeValue(null, "n3");
                        // The emptiness check comes first: isDigitsOnly throws on a missing (null)
                        // attribute and is true for "", which Integer.valueOf would reject. A value
                        // with too many digits to fit an int still throws.
                        if(!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                            // A minus sign fails isDigitsOnly, so n3="-1" means setType is never
                            // called for that group.
                            group.setType(Integer.valueOf(value)); // 群类型
                        }
                        value = pullParser.getAttributeValue(null, "n10");
                        if(!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                            group.setUserCount(Integer.valueOf(value)); // 该群内的用户总数
                        }
                        value = pullParser.getAttributeValue(null, "n11");
                        if(!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                            group.setFlag(Integer.valueOf(value)); // 系统标志
                        }
                        value = pullParser.getAttributeValue(null, "n12");
                        if(!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                            group.setVisitorAce(Integer.valueOf(value)); // 游客权限
                        }
                        value = pullParser.getAttributeValue(null, "n13");
                        if(!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                            group.setIndex(Integer.valueOf(value));
                        }
                        // s17 is stored as a string, so no digit check applies to the creation
                        // date.
                        group.setCreateDate(pullParser.getAttributeValue(null,"s17"));
                        value = pullParser.getAttributeValue(null, "n18");
                        if(!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                            group.setMemberCount(Integer.valueOf(value)); // 群成员
                        }
                    } else if(TagName.equalsIgnoreCase("s14")) {
                        if(group != null) {
                            // nextText stops on the s14 end tag, so the next() below moves on to
                            // the following sibling or the g end tag.
                            group.setNote(pullParser.nextText()); //群备注
                        }
                    } else if(TagName.equalsIgnoreCase("s15")) {
                        if(group != null) {
                            group.setDesc(pullParser.nextText()); //群描述
                        }
                    } else if(TagName.equalsIgnoreCase("s16")) {
                        if(group != null) {
                            group.setTag(pullParser.nextText()); //分类查找
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    TagName = pullParser.getName();
                    if (TagName.equalsIgnoreCase("g")) {
                        // The group is appended only at its end tag, after its s14 to s16 children
                        // have been read, so each listed group is complete.
                        groupList.add(group);
                    }

                    break;
            }
            Event = pullParser.next();
        }
        pullFactory = null;
        pullParser = null;
    }

    /**
     * Returns the internal list itself, or null when the command failed.
     */
    public List<BAGroup> getGroupList() {
        return groupList;
    }
}
