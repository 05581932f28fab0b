/*
 * Coupon the user owns, with code, type, value in cents, validity window and usable ranges, plus a
 * selection flag. It can travel through an Android Parcel, and writeToParcel and the Parcel
 * constructor must keep the same seven-value order. The flag is the only mutable state; it is a
 * public field and is also exposed through isCheck and setCheck, so both paths change the same
 * value.
 */
package com.welrania.qt.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCouponDto implements Parcelable {
    private String couponCode;
    private String couponType; // 1金额券 2免费券
    /**
     * In cents, so "500" is 5 yuan.
     */
    private String couponFee; // 优惠金额(分)
    private String validTime;
    private String invalidTime;
    private String rangeName; // 使用范围, "/" 分隔
    public boolean isCheck; //true：选中，false:没选中

    public UserCouponDto() {
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getRangeName() {
        return rangeName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponCode);
        dest.writeString(this.couponType);
        dest.writeString(this.couponFee);
        dest.writeString(this.validTime);
        dest.writeString(this.invalidTime);
        dest.writeString(this.rangeName);
        // The flag is written as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    protected UserCouponDto(Parcel in) {
        this.couponCode = in.readString();
        this.couponType = in.readString();
        this.couponFee = in.readString();
        this.validTime = in.readString();
        this.invalidTime = in.readString();
        this.rangeName = in.readString();
        // Any nonzero byte reads back as true, so the byte written above restores the same value.
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Parcelable looks for this field by name; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<UserCouponDto> CREATOR = new Parcelable.Creator<UserCouponDto>() {
        @Override
        public UserCouponDto createFromParcel(Parcel source) {
            return new UserCouponDto(source);
        }

        @Override
        public UserCouponDto[] newArray(int size) {
            return new UserCouponDto[size];
        }
    };
}
