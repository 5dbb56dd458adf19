package com.bellelin.basdk.btf;

import com.bellelin.basdk.utilites.BAStringUtil;

/**
 * An app card: &lt;app code=".."&gt; with title, desc, icon, url and ext children. ext is written
 * last, because IMBTFManager adds the item when it reads ext.
 */
public class IMBTFApp extends IMBTFItem {

    /**
     * Only title has a getter. The other fields are read back through getContent, which rebuilds
     * the XML.
     */
    private String code;
    private String title;
    private String desc;
    private String icon;
    private String url;
    private String ext;

    @Override
    public String toBTFXml() {
        // Every field passes through EncodeXmlString, including fields never set. What a null
        // field turns into depends on that helper.
        return "<app code=\"" + BAStringUtil.EncodeXmlString(code) + "\">"
                + "<title>" + BAStringUtil.EncodeXmlString(title) + "</title>"
                + "<desc>" + BAStringUtil.EncodeXmlString(desc) + "</desc>"
                + "<icon>" + BAStringUtil.EncodeXmlString(icon) + "</icon>"
                + "<url>" + BAStringUtil.EncodeXmlString(url) + "</url>"
                + "<ext>" + BAStringUtil.EncodeXmlString(ext) + "</ext>"
                + "</app>";
    }

    /**
     * The whole card as BTF, so one stored string keeps code, url and the rest.
     */
    public String getContent() {
        return toBTFXml();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
