/*
 * Represents one protocol command as a 16-byte BACmdHead plus a text body and optional raw
 * content, and converts it to and from bytes. toBytes builds the body: the params go on one line
 * joined by spaces, each prop becomes a "key:value" line, a blank line follows, and then the
 * content bytes. It optionally encrypts everything after the head, sets the head length and
 * prepends the head. parseData runs the reverse path: it reads the head, decrypts the rest when
 * the head asks for it, then lets parseParam, parsePropLine and readContent consume the body in
 * that order. Params and props are kept in encoded wire form and decoded only by the String
 * getters.
 */
package com.bellelin.basdk.cmd;

import android.text.TextUtils;

import com.bellelin.basdk.cmd.data.BACmdHead;
import com.bellelin.basdk.cmd.data.BADataBuffer;
import com.bellelin.basdk.data.BACheckData;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BAConst;
import com.bellelin.basdk.utilites.BALog;
import com.bellelin.basdk.utilites.BAStringUtil;
import com.bellelin.basdk.utilites.encrypt.BAAES256;
import com.bellelin.basdk.utilites.encrypt.BAEncryptUtil;
import com.bellelin.basdk.utilites.encrypt.BASM4;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;

public class BABaseCommand extends BACheckData {
    public final static String TAG = "BABaseCommand";
    public final static String CONTENT_TYPE_TEXT = "Text/Text";
    public final static String CONTENT_TYPE_URL = "Text/Url";
    public final static String CONTENT_TYPE_HTML = "Text/Html";
    public final static String CONTENT_TYPE_BTF = "Text/Btf";

    // 命令对象
    private BACmdHead cmdHead = new BACmdHead();              // 命令头
    /**
     * Holds params in wire form: setParam encodes each one, parseParam adds received tokens
     * unchanged, and getParam decodes on the way out; list order is the index the getters use.
     */
    private List<String> cmdParams = new ArrayList<>();                // 命令参数
    /**
     * Keys are lowercased with the default locale on every put and get, so lookups ignore case;
     * HashMap iteration order means props are serialized in no fixed order, which parsePropLine
     * does not rely on.
     */
    private Map<String,String> cmdProps = new HashMap<>();                 // 命令属性
    // 消息内容, 长度由content-length属性标识
    private BADataBuffer contentData = new BADataBuffer();      // raw字节数据

    public void setCmdCode(short cmd) {
        cmdHead.setCmdCode(cmd);
    }

    public short getCmdCode() {
        return cmdHead.getCmdCode();
    }

    public void setCmdOrder(int commandOrder) {
        cmdHead.setCmdOrder(commandOrder);
    }

    public int getCmdOrder() {
        return cmdHead.getCmdOrder();
    }

    public BACmdHead getHead() {
        return cmdHead;
    }

    /**
     * 获取命令参数
     * @param index 命令索引
     * @return 命令内容
     */
    public String getParam(int index) {
        // An index past the end gives null instead of throwing.
        if (index >= cmdParams.size()) {
            return null;
        }

        return BAStringUtil.DeCodeString(cmdParams.get(index));
    }

    /**
     * 获取命令参数
     * @param index 命令索引
     * @return 命令内容
     */
    public int getParamToInt(int index) {
        if (index >= cmdParams.size()) {
            return 0;
        }
        String params = cmdParams.get(index);
        // Only a non-empty all-digit string is converted, so a sign or any other character yields
        // 0; a digit string beyond int range still makes Integer.valueOf throw. The stored text is
        // checked, not the decoded one.
        if (!TextUtils.isEmpty(params) && TextUtils.isDigitsOnly(params)) {
            return Integer.valueOf(params);
        }
        return 0;
    }

    public long getParamToLong(int index) {
        if (index >= cmdParams.size()) {
            return 0L;
        }
        // There is no digit check here, so a non-numeric param makes Long.valueOf throw
        // NumberFormatException.
        return Long.valueOf(cmdParams.get(index));
    }

    /**
     * 设置命令的内容,可以通过索引获取内容
     * @param params string类型的参数
     */
    public void setParam(String params) {
        // Null and empty both become an empty param, so every call still takes an index slot.
        if (TextUtils.isEmpty(params)) {
            params = "";
        }

        cmdParams.add(BAStringUtil.EnCodeString(params));
    }

    public void setParam(int params) {
        setParam(String.valueOf(params));
    }

    /**
     * 获取命令参数
     * @param key 命令关键字
     * @return 命令内容
     */
    public String getProp(String key) {
        // The key must not be null; it is lowercased the same way setProp stores it.
        key = key.toLowerCase(Locale.getDefault());
        return BAStringUtil.DeCodeString(cmdProps.get(key));
    }

    public int getPropToInt(String key) {
        key = key.toLowerCase(Locale.getDefault());
        String value = cmdProps.get(key);
        // A missing, empty, signed or non-numeric value yields 0.
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            return Integer.valueOf(cmdProps.get(key));
        }

        return 0;
    }

    public long getPropToLong(String key) {
        key = key.toLowerCase(Locale.getDefault());
        String value = cmdProps.get(key);
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            return Long.valueOf(cmdProps.get(key));
        }

        return 0;
    }

    /**
     * 获取属性参数列表
     * @return 参数列表
     */
    public List<String> getCmdParams() {
        // Returns the live list, so changes made through it alter what toBytes sends.
        return cmdParams;
    }

    public Map<String,String> getAllProps() {
        return cmdProps;
    }

    /**
     * 设置命令的属性值
     * @param key 关键字
     * @param value 内容
     */
    public void setProp(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        key = key.toLowerCase(Locale.getDefault());
        cmdProps.put(key, BAStringUtil.EnCodeString(value));
    }

    public void setProp(String key, int value) {
        key = key.toLowerCase(Locale.getDefault());
        // Unlike the String overload, the number is stored without EnCodeString.
        cmdProps.put(key, String.valueOf(value));
    }

    /**
     * 获取指令内容
     * @return 指令内容
     */
    public String getContent() {
        // Reading does not consume contentData, so repeated calls return the same text.
        return contentData.getDataString();
    }

    /**
     * 设置指令内容, 内容将被转换成字节流进行存储
     * @param content 指令内容
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        byte[] bContent = null;
        try {
            bContent = content.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            bContent = content.getBytes();
        }

        // content-length holds only this call's UTF-8 byte count while writeByteArray appends, so
        // the two agree only when content is set once; for example "héllo" stores 6, not 5.
        if (!TextUtils.isEmpty(content)) {
            setProp("content-length", bContent.length + "");
        }

        contentData.writeByteArray(bContent);
    }

    /**
     * 设置指令内容, 内容将被转换成字节流进行存储
     * @param content 指令字节流
     */
    public void setContent(byte[] content) {
        if (content != null) {
            setProp("content-length", content.length + "");
        }

        contentData.writeByteArray(content);
    }

    /**
     * 获取内容流
     * @return 流格式
     */
    public InputStream getContentStream() {
        return contentData.readBufferByStream();
    }

    /**
     * 获取内容数据
     * @return 字节流数组
     */
    public byte[] getContentBytes() {
        return contentData.readBufferToByteArray();
    }

    /**
     * 解析接收到的字节流
     * @param data 指令字节流
     */
    public void parseData(BADataBuffer data) {
        // Nothing is parsed unless checkCommand sees a full head and a positive length no larger
        // than the readable bytes.
        if (!data.checkCommand()) {
            return;
        }

        // Consumes the head bytes, leaving data positioned at the start of the body.
        BADataBuffer headBuffer = data.read(BAConst.CMD_HEAD_LENGTH);

        if (cmdHead == null) {
            cmdHead = new BACmdHead();
        }
        cmdHead.parseHead(headBuffer);

        // 命令码624~630不解密
        if(cmdHead.getCmdCode() < BACmdCode.CMD_FUPLOAD || cmdHead.getCmdCode() > BACmdCode.CMD_FINFO) {
            // The type and both key index bytes come from the received head, so the derived key
            // matches the one the sender picked in toBytes; other type values leave the body as
            // received.
            if (cmdHead.getEncryptType() == BACmdHead.ENCRYPT_TYPE_AES256) {
                BADataBuffer newData = new BADataBuffer();
                byte[] key = BAEncryptUtil.getInstance().getEncryptKey(cmdHead.getEncryptKey1(),
                        cmdHead.getEncryptKey2());

                try {
                    // All bytes after the head are decrypted into a fresh buffer; if decryption
                    // throws, newData stays empty and no params, props or content get parsed.
                    newData.writeByteArray(BAAES256.encrypt(data.getBytes(), key, Cipher.DECRYPT_MODE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data = newData;
            } else if(cmdHead.getEncryptType() == BACmdHead.ENCRYPT_TYPE_SM4) {
                BADataBuffer newData = new BADataBuffer();
                byte[] key = BAEncryptUtil.getInstance().getEncryptKey(cmdHead.getEncryptKey1(),
                        cmdHead.getEncryptKey2());

                try {
                    newData.writeByteArray(BASM4.SM4(data.getBytes(), key, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                data = newData;
            }
        }

        try {
            // Order matters: params are the first body line, props follow up to a blank line, and
            // readContent takes what remains.
            parseParam(data);          // 获取参数, params为参数元素的数组List
            parsePropLine(data);       // 获取属性列表
        } catch (Exception e) {
            BALog.e(TAG, "error cmd !!!\n" + toString());
            e.printStackTrace();
        }

        // Replaces any content set earlier instead of appending to it.
        contentData = readContent(data);
    }

    /**
     * 获取内容
     * @param baData 数据
     * @return 内容数据
     */
    private BADataBuffer readContent(BADataBuffer baData) {
        // A missing or non-numeric content-length gives empty content; a length of 10 with only 6
        // bytes left is clamped to those 6.
        int dataLen = getPropToInt("content-length");
        if (dataLen == 0) {
            return new BADataBuffer();
        }
        int available = baData.getLength();
        if (dataLen > available) {
            dataLen = available;
        }
        if (dataLen <= 0) {
            return new BADataBuffer();
        }
        return baData.read(dataLen);
    }

    /**
     * 解析属性行, 直到空行为止, 结果保存到属性表
     * @throws UnsupportedEncodingException 异常
     */
    private void parsePropLine(BADataBuffer baData) throws UnsupportedEncodingException {
        // Each pass consumes one line; the loop stops at the blank line written after the props,
        // or when readLine returns an empty buffer because nothing is left.
        byte[] data = readLine(baData).getBytes();
        while (data != null && data.length != 0) {
            String sParam = new String(data, "UTF8");
            String[] params = BAStringUtil.splitByFirstChar(sParam, ":");

            params[0] = params[0].toLowerCase(Locale.getDefault());
            cmdProps.put(params[0], params[1]);
            data = readLine(baData).getBytes();
        }
    }

    private void parseParam(BADataBuffer baData) throws UnsupportedEncodingException {
        // Only the first body line holds params; "a b" splits into two params and an empty line
        // into one empty param.
        byte[] data = readLine(baData).getBytes();
        String sParam = new String(data, "UTF8");
        String[] params = sParam.split(" ");

        for (String param : params) {
            cmdParams.add(param);
        }
    }

    /**
     * 获取一行的数据
     * @return 下一行数据
     */
    private static BADataBuffer readLine(BADataBuffer baData) {
        // pos is relative to the read position; with no newline left it is -1, and read(-1) takes
        // everything remaining, so a final line without a newline still comes back whole.
        int pos = findNextCF(baData);
        BADataBuffer line = baData.read(pos);

        // 跳过/n
        baData.skip(1);

        return line;
    }

    private static int findNextCF(BADataBuffer baData) {
        return baData.findNextChar('\n');
    }

    /**
     * 拼接命令内容
     * @return 返回字符结果
     */
    private String packageParamAndPropToString() {
        // Example: stored params a and b with prop x=1 produce "a b\nx:1\n\n", which toBytes
        // follows with the content bytes.
        StringBuilder ret = new StringBuilder();

        // 遍历参数列表
        for (String param : cmdParams) {
            ret.append(param);
            ret.append(" ");
        }

        if (cmdParams.size() != 0) {
            // Drops the trailing space after the last param; with no params the line is just a
            // newline.
            ret.deleteCharAt(ret.length() - 1);
        }
        ret.append("\n");

        // 从hashmap中取出字段
        for (String key : cmdProps.keySet()) {
            ret.append(key);
            ret.append(":");
            ret.append(cmdProps.get(key));
            ret.append("\n");
        }
        // This newline forms the blank line that parsePropLine stops at.
        ret.append("\n");

        return ret.toString();
    }

    public byte[] toBytes() {
        byte[] data;
        try {
            String paramAndProp = packageParamAndPropToString();

            data = paramAndProp.getBytes("UTF8");
            byte[] content = getContentBytes();

            byte[] newData = new byte[data.length + content.length];
            System.arraycopy(data,0,newData,0,data.length);
            System.arraycopy(content,0,newData,data.length,content.length);

            data = newData;
        } catch (UnsupportedEncodingException e) {
            data = packageParamAndPropToString().getBytes();
            e.printStackTrace();
        }

        if(cmdHead.getCmdCode() < BACmdCode.CMD_FUPLOAD || cmdHead.getCmdCode() > BACmdCode.CMD_FINFO) {       // 判断是否需要加密
            // Encryption follows the global BAEncryptUtil mode, not the head's current type, and
            // covers params, props and content together.
            if (BAEncryptUtil.getInstance().getEncryptMode() == BACmdHead.ENCRYPT_TYPE_AES256) {
                // 获取加密秘钥
                byte key1 = (byte) new Random().nextInt(0xff);
                // Both random index bytes are stored in the head below, which is how parseData on
                // the receiving side derives the same key.
                byte key2 = (byte) new Random().nextInt(0xff);
                byte[] key = BAEncryptUtil.getInstance().getEncryptKey(key1, key2);

                try {
                    data = BAAES256.encrypt(data, key, Cipher.ENCRYPT_MODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                cmdHead.setEncryptKey1(key1);
                cmdHead.setEncryptKey2(key2);
                cmdHead.setEncryptType((byte) BACmdHead.ENCRYPT_TYPE_AES256);
            } else if (BAEncryptUtil.getInstance().getEncryptMode() == BACmdHead.ENCRYPT_TYPE_SM4) {
                // 获取加密秘钥
                byte key1 = (byte) new Random().nextInt(0xff);
                byte key2 = (byte) new Random().nextInt(0xff);
                byte[] key = BAEncryptUtil.getInstance().getEncryptKey(key1, key2);

                data = BASM4.SM4(data, key, 1);
                cmdHead.setEncryptKey1(key1);
                cmdHead.setEncryptKey2(key2);
                cmdHead.setEncryptType((byte) BACmdHead.ENCRYPT_TYPE_SM4);
            }
        }

        // Set after encryption so the length counts the transmitted body: a 40-byte body gives
        // CMD_HEAD_LENGTH + 40.
        cmdHead.setCmdLength(BAConst.CMD_HEAD_LENGTH + data.length);

        BADataBuffer buffer = new BADataBuffer();
        // Head first, then body, matching the read order in parseData.
        buffer.write(cmdHead.getCmdHead());
        buffer.writeByteArray(data);

        return buffer.getBytes();
    }

    @Override
    public String toString() {
        // Also overwrites the head length, counting characters of the param and prop text, which
        // equals their byte count only for ASCII.
        String data = packageParamAndPropToString();

        // 更新长度字段
        cmdHead.setCmdLength(data.length() + BAConst.CMD_HEAD_LENGTH + contentData.getLength());

        StringBuilder ret = new StringBuilder();
        ret.append(cmdHead.toString());
        ret.append("\n");

        ret.append(data);
        ret.append(contentData.getDataString());

        return ret.toString();
    }
}
