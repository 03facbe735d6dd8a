package com.ixtevex.oper.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A banner from GET /v1/ads. The token names its image; width and height are set by the app
 * before display and travel with the Parcel, but are not stored.
 */
public class Ad extends BaseModel implements Parcelable {

    String token;
    int width;
    int height;

    public Ad() {
    }

    protected Ad(Parcel in) {
        token = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<Ad> CREATOR = new Creator<Ad>() {
        @Override
        public Ad createFromParcel(Parcel in) {
            return new Ad(in);
        }

        @Override
        public Ad[] newArray(int size) {
            return new Ad[size];
        }
    };

    public String getToken() {
        return token;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Ads are equal when their tokens are, which AdsService.invalidate relies on.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Ad && (token == null ? ((Ad) o).token == null : token.equals(((Ad) o).token));
    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
