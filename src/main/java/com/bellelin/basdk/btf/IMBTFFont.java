/*
 * Holds font settings and renders them as one self-closing Font element with name, size, clr and
 * flags attributes.
 */
package com.bellelin.basdk.btf;

import java.util.Locale;

@Deprecated
public class IMBTFFont extends IMBTFItem {

    private String fontName;
    private int fontColor;
    private int fontSize;
    private int fontFlags;

    /**
     * Defaults are the font name shown, color 0, size 12 and flags 1.
     */
    public IMBTFFont() {

        this.fontName = "宋体";
        this.fontColor = 0;
        this.fontSize = 12;
        this.fontFlags = 1;
    }

    /**
     * The arguments put size before color, which differs from the field order.
     */
    public IMBTFFont(String strName, int size, int color, int flag) {

        fontName = strName;
        fontColor = color;
        fontSize = size;
        fontFlags = flag;
    }

    @Override
    public String toBTFXml() {

        String strXml = "<Font name=\"";
        strXml += fontName;
        // The numbers are formatted with %d in the default locale, and the name is inserted
        // without EncodeXmlString; for name "Arial", size 12, color 0 and flags 1 the result is
        // <Font name="Arial" size="12" clr="0" flags="1" />.
        String strTmp = String.format(Locale.getDefault(), "\" size=\"%d\" clr=\"%d\" flags=\"%d\" />", fontSize, fontColor, fontFlags);
        strXml += strTmp;
        return strXml;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontFlags() {
        return fontFlags;
    }

    public void setFontFlags(int fontFlags) {
        this.fontFlags = fontFlags;
    }


}
