package com.bellelin.basdk.btf;

import com.bellelin.basdk.utilites.BAStringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Custom data: the text of the &lt;custom_data&gt; element. IMBTFManager hands over the whole
 * BTF document, so the element is looked up in it here.
 */
public class IMBTFCustom extends IMBTFItem {

    /**
     * Matches both the self-closing form, which leaves group 1 null, and the paired form. DOTALL
     * lets the text span lines, and the lazy match stops at the first closing tag.
     */
    private static final Pattern CUSTOM = Pattern.compile(
            "<custom_data\\b[^>]*?(?:/>|>(.*?)</custom_data\\s*>)",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private String content;

    public IMBTFCustom(String xml) {
        // A null document is matched as empty. No match then gives a null group to decode.
        Matcher m = CUSTOM.matcher(xml == null ? "" : xml);
        content = BAStringUtil.DecodeXmlString(m.find() ? m.group(1) : null);
    }

    @Override
    public String toBTFXml() {
        return "<custom_data>" + BAStringUtil.EncodeXmlString(content) + "</custom_data>";
    }

    public String getContent() {
        return content;
    }
}
