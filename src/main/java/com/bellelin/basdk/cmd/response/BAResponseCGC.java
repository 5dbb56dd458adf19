/*
 * Turns a favourites reply into a list of BACollect records. transResponse hands the command
 * content to BACmdUtil.parseCmdContent, whose callback passes the stream and its encoding to the
 * private pull parser. Each m element starts a record from its attributes s1 to s6. A nested d
 * element supplies the record's content, and the closing m appends it to collects.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BACollect;
import com.bellelin.basdk.utilites.BACmdUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**解析收藏列表xml的回应*/
public class BAResponseCGC extends  ABSResponse  {

    public BAResponseCGC(BAResponse res) {
        super(res);
    }

    private ArrayList<BACollect> collects;

    @Override
    protected void transResponse(BAResponse res) {
        // Created before the status check, so getCollects returns an empty list rather than null
        // for a failed reply.
        collects = new ArrayList<BACollect>();
        if(!isCorrect()) return;
        BACmdUtil.parseCmdContent(res, new BACmdUtil.XmlContent() {
            @Override
            public void parseXml(InputStream stream, String encoding) throws XmlPullParserException, IOException {
                BAResponseCGC.this.parseXml(stream,encoding);
            }
        });

    }

    /**
     * The stream is parsed in the given encoding.
     */
    private void parseXml(InputStream stream, String encoding) throws XmlPullParserException, IOException {
        XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = pullFactory.newPullParser();
        pullParser.setInput(stream, encoding);

        int event = pullParser.getEventType();
        // A d element before the first m fills this placeholder, which is replaced when the first
        // m opens.
        BACollect collect = new BACollect();
        String tagName = "";
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    tagName = pullParser.getName();
                    // The start tag is matched case-insensitively here, while the end-tag check
                    // below compares against lowercase m exactly.
                    if ("m".equalsIgnoreCase(tagName)) {
                        collect = new BACollect();
                        collect.setId(pullParser.getAttributeValue(null, "s1"));
                        collect.setSendID(pullParser.getAttributeValue(null, "s2"));
                        collect.setSendName(pullParser.getAttributeValue(null, "s3"));
                        collect.setContentType(pullParser.getAttributeValue(null, "s4"));
                        collect.setCreateDate(pullParser.getAttributeValue(null, "s5"));
                        collect.setSource(pullParser.getAttributeValue(null, "s6"));
                    } else if ("d".equalsIgnoreCase(tagName)) {
                        if (collect != null) {
                            // nextText returns the element's text and leaves the parser on the d
                            // end tag, so the following next() steps past it. A d that arrives
                            // after a record was closed finds collect null and is ignored.
                            collect.setContent(pullParser.nextText());
                        }
                    }
                    break;

                case XmlPullParser.END_TAG:
                    tagName = pullParser.getName();
                    if (tagName.equals("m")) {
                        if (collect != null && collects != null) {
                            collects.add(collect);
                            collect = null;
                        }
                    }
                    break;
            }

            event = pullParser.next();
        }


    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public ArrayList<BACollect> getCollects() {
        return collects;
    }
}
