/*
 * A growable byte buffer with separate read and write positions, used both to assemble outgoing
 * commands and to split incoming bytes into commands. Writes append at writePos and reallocate
 * when needed, moving unread bytes to the front. Reads copy from readPos and advance it, and once
 * everything is read both positions return to 0. checkCommand and readFirstCmd peek the big-endian
 * length at the front to cut out one whole command at a time.
 */
package com.bellelin.basdk.cmd.data;

import com.bellelin.basdk.utilites.BAConst;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class BADataBuffer {
    public final static String TAG = "BADataBuffer";
    /**
     * Bytes from readPos up to writePos are the readable data; everything before readPos has been
     * consumed.
     */
    private byte[] buffer = new byte[0];
    private int readPos = 0;
    private int writePos = 0;

    /**
     * 清理缓冲区
     */
    public void clear() {
        // Unlike the initial empty array this leaves 512 bytes of capacity, so later writes that
        // fit need no reallocation.
        buffer = new byte[512];
        readPos = 0;
        writePos = 0;
    }

    /**
     * 计算数据可读大小
     * @return 可读大小
     */
    public int getLength() {
        if (readPos >= writePos) {
            return 0;
        }

        return writePos - readPos;
    }

    /**
     * 数据是否可以解析命令
     * 头部未全部读回或头部命令长度中的数值不正常时返回false
     * @return 数据中包含完整命令时返回true
     */
    public boolean checkCommand() {
        // 若数据为空, 不能组成一条命令,返回false
        if (buffer.length == 0) {
            return false;
        }

        // 可读长度小于16字节, 头部不完整
        if (getLength() < BAConst.CMD_HEAD_LENGTH) {
            return false;
        }

        // 检查头部获取命令长度
        int length = peekInt();
        // 长度异常或命令未收全
        if (length <= 0 || length > getLength()) {
            // Example: a front length of 32 needs at least 32 readable bytes; extra bytes from a
            // following command are allowed.
            return false;
        }

        return true;
    }

    /**
     *  peek读取 BACmdHead中的前4Byte，获取命令长度
     *  peek读取4 Byte , 不会删除这4 Byte
     * @return 返回命令长度
     */
    private int peekInt() {
        if (buffer.length < 4) {
            return -1;
        }

        byte[] tmp = new byte[4];
        // With fewer than 4 readable bytes peek copies nothing and tmp stays zero, giving 0.
        peek(tmp, 4);

        return byteArrayToInt(tmp);
    }

    /**
     * 从数据包数据中读取第一条完整命令
     * @return 一个新的命令
     */
    public BADataBuffer readFirstCmd() {
        if (!checkCommand()) {
            return null;
        }

        // 读取头部的命令长度, 非正数将被认为是错误的数据
        int size = peekInt();
        // Consumes exactly one command and returns it as its own buffer, leaving any following
        // bytes for the next call.
        if (size <= 0) {
            return null;
        }

        // 读取整条命令
        return read(size);
    }

    /**
     * 预读数据, 不移动读指针
     * @param buffer 目标数组
     * @param size 大小, 不大于0时读取全部可读数据
     * @return 读取的字节数
     */
    private int peek(byte[] buffer, int size) {
        // A non-positive size means all readable bytes.
        if (size <= 0) {
            size = getLength();
        }

        // 命令空判断
        if (buffer == null || getLength() < size) {
            // When fewer than size bytes are readable nothing is copied and 0 is returned, so
            // callers consume nothing.
            return 0;
        }

        System.arraycopy(this.buffer, readPos, buffer, 0, size);

        return size;
    }

    /**
     * 更新读位置, 消费数据
     * @param buffer byte[]
     * @param size int
     */
    public void read(byte[] buffer, int size) {
        // Consumes only what peek copied, so a short read leaves the position and the target array
        // unchanged.
        int newSize = peek(buffer, size);

        // 更新读指针
        offsetBuffer(newSize);
    }

    /**
     * 移动读指针, 数据读完时重置读写位置
     * @param size 偏移
     */
    private void offsetBuffer(int size) {
        int newPos = readPos + size;
        // Reaching the end resets both positions, so later writes reuse the array from its start.
        if (newPos >= writePos) {
            readPos = 0;
            writePos = 0;
            return;
        }

        readPos = newPos;
    }

    /**
     * 读取解析后的数据
     * @param size int
     * @return BADataBuffer
     */
    public BADataBuffer read(int size) {
        // A negative size means all readable bytes; 0 returns an empty buffer.
        if (size < 0) {
            size = getLength();
        }

        if (size <= 0) {
            return new BADataBuffer();
        }

        // 取出size大小的数据
        byte[] tempData = new byte[size];
        read(tempData, size);

        // 返回处理完的数据
        BADataBuffer buffer = new BADataBuffer();
        buffer.writeByteArray(tempData);

        return buffer;
    }

    public int readInt() {
        byte[] tmp = new byte[4];
        read(tmp, 4);

        // Example: bytes 00 00 01 2C give 300; fewer than 4 readable bytes give 0 and consume
        // nothing.
        return byteArrayToInt(tmp);
    }

    public short readShort() {
        byte[] tmp = new byte[2];
        read(tmp, 2);

        return byteArrayToShort(tmp);
    }

    public byte readByte() {
        byte[] tmp = new byte[1];
        read(tmp, 1);

        return byteArrayToByte(tmp);
    }

    /**
     *
     * 获取字符串类型的命令内容
     * @return  返回字符串
     */
    public String getDataString() {
        String strData = "";
        if (buffer != null) {
            // Decodes the readable bytes as UTF-8 without moving readPos.
            strData = new String(buffer, readPos, getLength(), Charset.forName("UTF8"));
        }

        return strData;
    }

    /**
     * Copies the readable bytes without consuming them; returns an empty array when nothing is
     * readable.
     */
    public byte[] getBytes() {
        int length = getLength();
        if (length > 0) {
            byte[] ret = new byte[length];
            System.arraycopy(buffer,readPos,ret,0,length);

            return ret;
        }

        return new byte[0];
    }

    /**
     * 获取未读数据的副本
     * @return 新的缓冲区
     */
    public BADataBuffer getData() {
        byte[] data = getBytes();
        BADataBuffer ret = new BADataBuffer();
        // The copy owns a fresh array, so later reads or writes on either buffer leave the other
        // unchanged.
        ret.buffer = data;
        ret.readPos = 0;
        ret.writePos = data.length;

        // 返回处理完的数据
        return ret;
    }

    /**
     * buffer 以流格式读回
     * @return 流格式
     */
    public InputStream readBufferByStream() {
        return new ByteArrayInputStream(getBytes());
    }

    /**
     * 读取缓冲
     * @return 无数据时返回空数组
     */
    public byte[] readBufferToByteArray() {
        return getBytes();
    }


    /**
     * 分配内存
     * @param newSize 新的长度
     */
    private void allocateBuffer(int newSize) {
        //判断新数据能否写入buffer
        if (buffer.length == 0 || newSize > buffer.length - readPos) {
            // 按新的长度分配内存
            byte[] tempData = new byte[newSize];

            // 可读的长度
            int oldLength = getLength();

            // 如果存在未处理的数据, 拷贝数据
            if (getLength() > 0) {
                System.arraycopy(buffer, readPos, tempData, 0, oldLength);
            }

            // The new array is exactly newSize long with the unread bytes at the front; it is only
            // made when writePos plus the new data would pass the end.
            buffer = tempData;
            readPos = 0;
            writePos = oldLength;
        }
    }

    public void write(BADataBuffer buf, int off, int size) {
        // size -1 means all of buf's readable bytes after off; off counts from buf's readPos, and
        // buf itself is not consumed.
        if (size == -1) {
            size = buf.getLength() - off;
        }

        if (size > 0) {
            writeByteArray(buf.buffer, buf.readPos + off, size);
        }
    }

    public void write(BADataBuffer buffer, int size) {
        write(buffer, 0, size);
    }

    public void writeByteArray(byte[] buf) {
        // 分配内存空间
        int size = getLength();
        // Asks for room for the pending bytes plus the new ones, since allocateBuffer compacts to
        // the front.
        allocateBuffer(size + buf.length);

        System.arraycopy(buf, 0, buffer, writePos, buf.length);
        writePos += buf.length;
    }

    public void writeByteArray(byte[] buf, int off, int len) {
        if (len == 0) {
            return;
        }

        int size = getLength();
        allocateBuffer(size + len);

        System.arraycopy(buf, off, buffer, writePos, len);
        writePos += len;
    }

    public void writeUTF8(String strData) {
        byte[] utf8 = null;
        try {
            utf8 = strData.getBytes("UTF8");
        } catch (UnsupportedEncodingException e) {
            utf8 = strData.getBytes();
            e.printStackTrace();
        }
        writeByteArray(utf8);
    }

    /**
     * 写入另一个缓冲区的数据
     * @param dataBuffer 数据
     */
    public void write(BADataBuffer dataBuffer) {
        writeByteArray(dataBuffer.buffer, dataBuffer.readPos, dataBuffer.getLength());
    }

    public void write(int value) {
        allocateBuffer(4+getLength());

        // Big-endian: 32 is written as 00 00 00 20, matching byteArrayToInt.
        buffer[writePos++] = (byte)(value >> 24);
        buffer[writePos++] = (byte)(value >> 16);
        buffer[writePos++] = (byte)(value >> 8);
        buffer[writePos++] = (byte)(value >> 0);
    }

    public void write(short value) {
        allocateBuffer(2+getLength());

        buffer[writePos++] = (byte)(value >> 8);
        buffer[writePos++] = (byte)(value >> 0);
    }

    public void write(byte value) {
        allocateBuffer(1+getLength());

        buffer[writePos++] = value;
    }

    private static int byteArrayToInt(byte[] data) {
        if (data == null || data.length != 4) {
            return 0x0;
        }
        // Masking with 0xff stops negative bytes from sign-extending before the shift.
        return (0xff & data[3]) | (0xff & data[2]) << 8 | (0xff & data[1]) << 16 | (0xff & data[0]) << 24;
    }

    private static short byteArrayToShort(byte[] data) {
        if (data == null || data.length != 2) {
            return 0x0;
        }
        return (short) ((0xff & data[1]) | (0xff & data[0]) << 8);
    }

    private static byte byteArrayToByte(byte[] data) {
        if (data == null || data.length != 1) {
            return 0x0;
        }
        return (byte) ((0xff & data[0]));
    }

    /**
     * 找到指定字节下标
     * @param c 指定字节
     * @return 相对读位置的下标, 未找到返回-1
     */
    public int findNextChar(char c) {
        for (int i = 0; i < getLength(); i ++) {
            // Offset is relative to readPos; for readable "ab\ncd", searching for a newline
            // returns 2.
            if (buffer[readPos + i] == c) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 跳过指定大小的数据
     * @param size 大小
     */
    public void skip(int size) {
        // Clamped to the readable bytes, so readLine's skip(1) after a final line without a
        // newline does nothing.
        if (size > getLength()) {
            size = getLength();
        }

        byte[] tmp = new byte[size];
        read(tmp, size);
    }

    @Override
    public String toString() {
        // Decodes the whole backing array, including consumed bytes and unused capacity, not only
        // the readable part.
        return new String(buffer, Charset.forName("UTF-8"));
    }
}
