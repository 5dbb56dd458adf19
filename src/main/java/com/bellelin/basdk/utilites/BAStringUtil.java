package com.bellelin.basdk.utilites;

/**
 * @Description: 字符串工具类
 */
public class BAStringUtil {
    public static final String TAG = "BAStringUtil";

    /**
     * 根据分隔符，将字符串分割为二个字符串
     *
     * @param src   原字符串
     * @param split 分隔字符串
     * @return
     */
    public static String[] splitByFirstChar(String src, String split) {
        String[] ret = new String[2];
        // Only the first occurrence splits; ret[1] starts one char after it, so a multi-char
        // separator leaves its tail in ret[1]. E.g. "a=b=c" with "=" gives ["a", "b=c"].
        int index = src.indexOf(split);
        // Null when the separator is absent or at index 0, so the first part is never empty.
        if (index <= 0)
            return null;
        ret[0] = src.substring(0, index);
        ret[1] = src.substring(index + 1);
        return ret;
    }

    /**
     * 将 '%'、空格和换行转义为 %xy 形式
     *
     * @param strData
     * @return
     */
    public static String EnCodeString(String strData) {
        if (strData == null) {
            return "";
        }
        // '%' is doubled first; doing it after the other replacements would double the '%' they
        // just inserted.
        strData = strData.replace("%", "%%");
        strData = strData.replace(" ", "%20");
        strData = strData.replace("\n", "%0A");
        return strData;
    }

    /**
     * low level take %xy' place xy's unicode value.In tcp message transmition,
     * server tcp driver use normal ascii and can not  correct unicode char.
     *
     * @param strData
     * @return
     */
    public static String DeCodeString(String strData) {
        if (strData == null) {
            return "";
        }
        if (strData.indexOf("%") == -1) {
            return strData;
        }
        int ndx = 0;
        char ch;
        char ch1, ch2;
        String strChar = null;
        // strData shrinks inside the loop, so ndx then points at the char right after the decoded
        // one and the length is re-read each pass.
        for (ndx = 0; ndx < strData.length(); ndx++) {
            ch = strData.charAt(ndx);
            if (ch == '%') {
                if (ndx + 1 >= strData.length()) {
                    break;
                }
                // "%%" drops the first '%'; ndx then skips the kept '%', so "%%20" decodes to
                // "%20", not a space.
                if (strData.charAt(ndx + 1) == '%') {
                    strChar = strData.substring(ndx + 1);
                    strData = strData.substring(0, ndx);
                    strData = strData.concat(strChar);
                } else if (ndx + 2 < strData.length()) {
                    ch1 = strData.charAt(ndx + 1);
                    ch2 = strData.charAt(ndx + 2);
                    // Letters are mapped case-insensitively by clearing bit 0x20; digits use their
                    // offset from '0'. E.g. "%0A" gives 0*16+10 = 10, a newline; "%20" gives 32, a
                    // space.
                    if (ch1 >= 'A') {
                        ch1 = (char) ((ch1 & 0xdf) - 'A' + 10);
                    } else {
                        ch1 = (char) (ch1 - '0');
                    }

                    if (ch2 >= 'A') {
                        ch2 = (char) ((ch2 & 0xdf) - 'A' + 10);
                    } else {
                        ch2 = (char) (ch2 - '0');
                    }
                    ch = (char) (ch1 * 16 + ch2);  //数据格式： '%xy' 'x'代表表示字符的4位数据，'y'也一样

                    strData = strData.substring(0, ndx)
                            + ch + strData.substring(ndx + 3);
                }
            }
        }
        return strData;
    }

    /**
     * Get String data in UI side,  it may be include some xml special char and
     * took error. so we must take all of them convert to right visibility xml
     * text.
     *
     * @param strData
     * @return
     */
    public static String EncodeXmlString(String strData) {
        // Null gives an empty string, as in the other helpers of this class.
        if (strData == null) {
            return "";
        }
        // '&' is escaped first so the '&' of the later entities is not escaped again.
        strData = strData.replace("&", "&amp;");
        strData = strData.replace("<", "&lt;");
        strData = strData.replace(">", "&gt;");
        strData = strData.replace("'", "&apos;");
        strData = strData.replace("\"", "&quot;");

        return strData;
    }

    /**
     * Get String data from xml, it may be include some xml special char and took
     * error. so we must take all of them convert to normal char.
     *
     * @param strData
     * @return
     */
    public static String DecodeXmlString(String strData) {
        if (strData == null) {
            return "";
        }
        strData = strData.replace("&lt;", "<");
        strData = strData.replace("&gt;", ">");
        strData = strData.replace("&apos;", "'");
        strData = strData.replace("&quot;", "\"");
        // "&amp;" is undone last so "&amp;lt;" yields "&lt;" and not "<".
        strData = strData.replace("&amp;", "&");

        return strData;
    }


}
