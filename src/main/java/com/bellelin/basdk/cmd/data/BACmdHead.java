/*
 * Holds the fixed command header and moves it to and from a BADataBuffer. getCmdHead and parseHead
 * walk the fields in the same order and widths, 16 bytes in all, so a change to one must be
 * matched in the other.
 */
package com.bellelin.basdk.cmd.data;

import com.bellelin.basdk.utilites.BACmdCode;

public class BACmdHead {
    public final static String TAG = "BACmdHead";

    /**
     * Compared with encryptType and with the BAEncryptUtil mode; any other type value makes
     * parseData skip decryption.
     */
    public final static int ENCRYPT_TYPE_AES256 = 1;
    public final static int ENCRYPT_TYPE_SM4 = 2;

    /**
     * First field on the wire, so BADataBuffer.checkCommand can peek it to tell whether a whole
     * command has arrived; it counts head plus body.
     */
    private int cmdLength = 0;       // 命令长度
    private int cmdOrder = 0;        // 命令序号
    /**
     * Not a key itself: together with encryptKey2 it is passed to getEncryptKey to derive the
     * cipher key.
     */
    private byte encryptKey1 = 0;    // 加密秘钥索引1
    private byte encryptKey2 = 0;    // 加密秘钥索引2
    private short cmdCode = 0;       // 命令Code
    private byte cmdStatus = 0;      // 返回时，命令执行的状态码
    private byte encryptType = 0;    // 加密方式
    private byte reserve1 = 0;       // 保留字段1
    private byte reserve2 = 0;       // 保留字段2

    /**
     * Int fields take 4 bytes, the short 2 and each byte 1, all big-endian via BADataBuffer.write.
     */
    public BADataBuffer getCmdHead() {
        BADataBuffer ret = new BADataBuffer();
        ret.write(cmdLength);
        ret.write(cmdOrder);
        ret.write(encryptKey1);
        ret.write(encryptKey2);
        ret.write(cmdCode);
        ret.write(cmdStatus);
        ret.write(encryptType);
        ret.write(reserve1);
        ret.write(reserve2);

        return ret;
    }

    public void parseHead(BADataBuffer baData) {
        cmdLength = baData.readInt();
        cmdOrder = baData.readInt();
        encryptKey1 = baData.readByte();
        encryptKey2 = baData.readByte();
        cmdCode = baData.readShort();
        cmdStatus = baData.readByte();
        encryptType = baData.readByte();
        reserve1 = baData.readByte();
        reserve2 = baData.readByte();
    }

    public int getCmdLength() {
        return cmdLength;
    }

    public void setCmdLength(int cmdLength) {
        this.cmdLength = cmdLength;
    }

    public int getCmdOrder() {
        return cmdOrder;
    }

    public void setCmdOrder(int cmdOrder) {
        this.cmdOrder = cmdOrder;
    }

    public byte getEncryptKey1() {
        return encryptKey1;
    }

    public void setEncryptKey1(byte encryptKey1) {
        this.encryptKey1 = encryptKey1;
    }

    public byte getEncryptKey2() {
        return encryptKey2;
    }

    public void setEncryptKey2(byte encryptKey2) {
        this.encryptKey2 = encryptKey2;
    }

    public short getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(short cmdCode) {
        this.cmdCode = cmdCode;
    }

    public byte getCmdStatus() {
        return cmdStatus;
    }

    public void setCmdStatus(byte cmdStatus) {
        this.cmdStatus = cmdStatus;
    }

    public byte getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(byte encryptType) {
        this.encryptType = encryptType;
    }

    public byte getReserve1() {
        return reserve1;
    }

    public void setReserve1(byte reserve1) {
        this.reserve1 = reserve1;
    }

    public byte getReserve2() {
        return reserve2;
    }

    public void setReserve2(byte reserve2) {
        this.reserve2 = reserve2;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(BACmdCode.getCmdName(cmdCode));
        ret.append("\n");
        ret.append(cmdLength); ret.append(" ");
        ret.append(cmdOrder); ret.append(" ");
        ret.append((int)encryptKey1); ret.append(" ");
        ret.append((int)encryptKey2); ret.append(" ");
        // The short is widened to long before formatting, so code 624 prints as 0x270.
        ret.append("0x" + Long.toHexString(cmdCode)); ret.append(" ");
        ret.append((int)cmdStatus); ret.append(" ");
        ret.append((int)encryptType); ret.append(" ");
        ret.append((int)reserve1); ret.append(" ");
        ret.append((int)reserve2);

        return ret.toString();
    }
}
