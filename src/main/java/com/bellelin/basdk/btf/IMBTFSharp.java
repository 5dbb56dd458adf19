package com.bellelin.basdk.btf;

import com.bellelin.basdk.utilites.BAStringUtil;

public class IMBTFSharp extends IMBTFItem {

    private String content;

    public IMBTFSharp(String text) {

        content = BAStringUtil.DecodeXmlString(text);
    }

    @Override
    public String toBTFXml() {

        // Content is escaped here, so setContent expects plain text.
        return "<sharp>" + BAStringUtil.EncodeXmlString(content) + "</sharp>";
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
