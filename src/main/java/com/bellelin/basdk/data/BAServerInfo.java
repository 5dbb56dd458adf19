/*
 * Pairs a server host string with a port and passes it through Parcel. The constants give default
 * ports for the various server roles.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BAServerInfo implements Parcelable{
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    private String ip = "";
    private int    port = 0;
    /**
     * 0x1A04 is 6660, and the constants step up by one to DEFAULTPORT_API at 0x1A0D, which is
     * 6669. DEFAULTPORT_AV reuses 0x1A06, the same 6662 as DEFAULTPORT_STATUS.
     */
    public static final int DEFAULTPORT_BALANCE = 0x1A04;
    public static final int DEFAULTPORT_LOGIN = 0x1A05;//登录服务器
    public static final int DEFAULTPORT_STATUS = 0x1A06;//状态
    public static final int DEFAULTPORT_ORG = 0x1A07;//机构
    public static final int DEFAULTPORT_MESSAGE = 0x1A08;
    public static final int DEFAULTPORT_GROUP = 0x1A09;
    public static final int DEFAULTPORT_PUSH = 0x1A0A;
    public static final int DEFAULTPORT_FILE = 0x1A0B;
    public static final int DEFAULTPORT_WATCHDOG = 0x1A0C;
    public static final int DEFAULTPORT_API = 0x1A0D;
    public static final int DEFAULTPORT_AV = 0x1A06;

    /**
     * Leaves ip as the empty string and port as 0. getIp therefore does not return null for an
     * instance built this way unless setIp(null) is called later.
     */
    public BAServerInfo(){
        super();
    }

    public BAServerInfo(String ip,int port){
        super();
        this.ip = ip;
        this.port = port;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ip goes first as a string and port second as an int, and the Parcel constructor reads
        // them in that order.
        dest.writeString(this.ip);
        dest.writeInt(this.port);
    }

   protected BAServerInfo(Parcel in) {
        this.ip = in.readString();
        this.port = in.readInt();
    }

    public static final Creator<BAServerInfo> CREATOR = new Creator<BAServerInfo>() {
        @Override
        public BAServerInfo createFromParcel(Parcel source) {
            return new BAServerInfo(source);
        }

        @Override
        public BAServerInfo[] newArray(int size) {
            return new BAServerInfo[size];
        }
    };
}
