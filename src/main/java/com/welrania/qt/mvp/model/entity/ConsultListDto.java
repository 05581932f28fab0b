/*
 * Read-only list entry for one article (code, title, publish date) that can travel through an
 * Android Parcel. The write method and the Parcel constructor must handle the three strings in the
 * same order.
 */
package com.welrania.qt.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsultListDto implements Parcelable {
    private String code;
    private String title;
    private String pubDate;

    public ConsultListDto() {
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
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
        // Written in the order code, title, pubDate; the reading constructor must match this order
        // exactly, or fields come back swapped.
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.pubDate);
    }

    protected ConsultListDto(Parcel in) {
        this.code = in.readString();
        this.title = in.readString();
        this.pubDate = in.readString();
    }

    /**
     * Parcelable looks for this field by name to rebuild instances; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ConsultListDto> CREATOR = new Parcelable.Creator<ConsultListDto>() {
        @Override
        public ConsultListDto createFromParcel(Parcel source) {
            return new ConsultListDto(source);
        }

        @Override
        public ConsultListDto[] newArray(int size) {
            return new ConsultListDto[size];
        }
    };
}
