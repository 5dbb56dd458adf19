package com.bellelin.basdk.btf;

import com.bellelin.basdk.utilites.BAStringUtil;

public class IMBTFText extends IMBTFItem {

    private String content;

    /**
     * Stores decoded text; toBTFXml encodes it again.
     */
    public IMBTFText(String text) {

        content = BAStringUtil.DecodeXmlString(text);
    }

    @Override
    public String toBTFXml() {

        // Content is escaped here, so setContent expects plain text.
        return "<Text>" + BAStringUtil.EncodeXmlString(content) + "</Text>";
    }

    public String getContent() {

        return content;
    }

    public void setContent(String content) {

        this.content = content;
    }

}
