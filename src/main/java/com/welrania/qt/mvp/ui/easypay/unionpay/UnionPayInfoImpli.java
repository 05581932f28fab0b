/*
 * Carries a pay mode and an order string as a PayInfo that can travel through a Parcel. The
 * protected Parcel constructor and CREATOR read back exactly what writeToParcel writes.
 */
package com.welrania.qt.mvp.ui.easypay.unionpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrania.qt.mvp.ui.easypay.base.PayInfo;

public class UnionPayInfoImpli implements PayInfo, Parcelable {
	private Mode mode;
	private String orderInfo;

	public UnionPayInfoImpli() {
	}

	public Mode getMode() {
		return mode;
	}

	public String getOrderInfo() {
		return orderInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A null mode is written as -1 and any other mode as its ordinal, so reordering Mode's
		// constants changes what an existing parcel decodes to.
		dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
		dest.writeString(this.orderInfo);
	}

	protected UnionPayInfoImpli(Parcel in) {
		// Values are read in the order writeToParcel wrote them: mode first, then order info.
		int tmpMode = in.readInt();
		this.mode = tmpMode == -1 ? null : Mode.values()[tmpMode];
		this.orderInfo = in.readString();
	}

	public static final Parcelable.Creator<UnionPayInfoImpli> CREATOR = new Parcelable.Creator<UnionPayInfoImpli>() {
		@Override
		public UnionPayInfoImpli createFromParcel(Parcel source) {
			return new UnionPayInfoImpli(source);
		}

		@Override
		public UnionPayInfoImpli[] newArray(int size) {
			return new UnionPayInfoImpli[size];
		}
	};

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
