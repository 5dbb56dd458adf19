package com.bellelin.basdk.data;

/**
 * Common fields of the items of the organisation and friend trees (id, name, order, SaaS id,
 * picture). Subclasses parcel these fields themselves.
 */
public class BAMemberItem {

    public static final String TAG = "BAMemberItem";

    /**
     * BAUser writes these five fields to its Parcel itself, in the order ID, name, index, ssid,
     * pic. A new field here must be added there too.
     */
    protected String ID;
    protected String name;
    /**
     * An int, so it is 0 when never set.
     */
    protected int index;
    protected String ssid;
    protected String pic;

    public BAMemberItem() {

    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
