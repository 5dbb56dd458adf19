/*
 * Holds an org code, tax code, licence code and name, and passes them between components as a
 * Parcelable.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BACompany implements Parcelable {
    private int orgCode;
    // 税号
    private String taxCode;
    // 许可证
    private int licenceCode;

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public int getLicenceCode() {
        return licenceCode;
    }

    public void setLicenceCode(int licenceCode) {
        this.licenceCode = licenceCode;
    }

    /**
     * Reads the four fields in writeToParcel's order: int orgCode, string taxCode, int
     * licenceCode, string name. Any change in order or type shifts every later field.
     */
    public BACompany(Parcel in) {
        this.orgCode = in.readInt();
        this.taxCode = in.readString();
        this.licenceCode = in.readInt();
        this.name = in.readString();

    }

    public BACompany() {

    }

    /**
     * Declared below the constructors, but still part of the parcel: it is written and read last.
     */
    private String name;

    public int getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(int orgCode) {
        this.orgCode = orgCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orgCode);
        dest.writeString(this.taxCode);
        dest.writeInt(this.licenceCode);
        dest.writeString(this.name);
    }

    public static final Creator<BACompany> CREATOR = new Creator<BACompany>() {
        @Override
        public BACompany createFromParcel(Parcel source) {
            return new BACompany(source);
        }

        @Override
        public BACompany[] newArray(int size) {
            return new BACompany[size];
        }
    };
}
