/*
 * Carries a pair of alt source and destination records (id, distance and name) plus a bus count,
 * filled from JSON through the Gson field names or rebuilt from a Parcel. There are no setters, so
 * after construction the values change only through deserialization, and writeToParcel and the
 * private Parcel constructor must handle the seven fields in the same order.
 */
package com.lorralin.core.entities.srp.searchV3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class NearByData implements Parcelable {

    @SerializedName("altSrcId")
    private long altSrcId;
    @SerializedName("altDstId")
    private long altDstId;

    @SerializedName("altSrcDist")
    private long altSrcDist;
    @SerializedName("altDstDist")
    private long altDstDist;

    @SerializedName("altSrcName")
    private String altSrcName;
    @SerializedName("altDstName")
    private String altDstName;

    @SerializedName("busCount")
    private int busCount;
    /**
     * Reads the fields in exactly the order writeToParcel writes them: four longs, two strings,
     * then the int. Adding or moving a field in one method but not the other shifts every later
     * value.
     */
    private NearByData(Parcel in) {
        altSrcId = in.readLong();
        altDstId = in.readLong();
        altSrcDist = in.readLong();
        altDstDist = in.readLong();
        altSrcName = in.readString();
        altDstName = in.readString();
        busCount = in.readInt();
    }

    /**
     * Leaves every field at its default (0 or null) until a deserializer fills it.
     */
    public NearByData() {
        super();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public long getAltDstDist() {
        return altDstDist;
    }

    public long getAltDstId() {
        return altDstId;
    }

    public String getAltDstName() {
        return altDstName;
    }

    public long getAltSrcDist() {
        return altSrcDist;
    }

    public long getAltSrcId() {
        return altSrcId;
    }

    public String getAltSrcName() {
        return altSrcName;
    }

    public int getBusCount() {
        return busCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(altSrcId);
        dest.writeLong(altDstId);
        dest.writeLong(altSrcDist);
        dest.writeLong(altDstDist);
        dest.writeString(altSrcName);
        dest.writeString(altDstName);
        dest.writeInt(busCount);
    }

    public static final Creator<NearByData> CREATOR = new Creator<NearByData>() {
        @Override
        public NearByData createFromParcel(Parcel in) {
            return new NearByData(in);
        }

        @Override
        public NearByData[] newArray(int size) {
            return new NearByData[size];
        }
    };
}
