/*
 * Wraps a location string, decoding it on construction and re-encoding it inside a Location
 * element when serialized; setContent stores text as given.
 */
package com.bellelin.basdk.btf;

import com.bellelin.basdk.utilites.BAStringUtil;

public class IMBTFLoc extends IMBTFItem {

    private String content;

    public IMBTFLoc(String text) {

    	content = BAStringUtil.DecodeXmlString(text);
    }

    @Override
    public String toBTFXml() {

        return "<Location>" + BAStringUtil.EncodeXmlString(content) + "</Location>";
    }

    public String getContent() {

        return content;
    }

    public void setContent(String content) {

        this.content = content;
    }

}
