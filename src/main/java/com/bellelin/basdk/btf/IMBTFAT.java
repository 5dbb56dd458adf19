/*
 * Wraps an @ mention: the constructor decodes XML escapes from the raw text, and toBTFXml encodes
 * the content again inside an at element.
 */
package com.bellelin.basdk.btf;

import com.bellelin.basdk.utilites.BAStringUtil;

/**
 * An @ mention; content is the mentioned name or id.
 */
public class IMBTFAT extends IMBTFItem {

    private String content;

    public IMBTFAT(String text) {

        content = BAStringUtil.DecodeXmlString(text);
    }

    @Override
    public String toBTFXml() {

        return "<at>" + BAStringUtil.EncodeXmlString(content) + "</at>";
    }

    public String getContent() {
        return content;
    }

}
