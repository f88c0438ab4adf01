/*
 * Carries the location search options: an exact-match flag, source and destination strings and
 * their numeric ids. Gson and Android Parcels both move it. Every field is nullable, and the
 * parcel format keeps null distinct from a value. The Boolean uses a three-state byte, and each
 * Integer gets a presence byte before its int. Reader and writer must keep the order flag, source,
 * destination, bpId, dpId.
 */
package com.lorralin.core.entities.srp.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class LocationSearchParams implements Parcelable
{

    @Expose
    @SerializedName("bpId")
    private Integer bpId;
    @Expose
    @SerializedName("destinationDp")
    private String destinationDp;
    @Expose
    @SerializedName("dpId")
    private Integer dpId;
    @Expose
    @SerializedName("isExactMatch")
    private Boolean isExactMatch;
    @Expose
    @SerializedName("sourceBp")
    private String sourceBp;

    /**
     * The parameter order differs from the field declaration order, so callers pass the
     * exact-match flag first and the two ids last.
     */
    public LocationSearchParams(Boolean isExactMatch, String sourceBp, String destinationDp, Integer bpId, Integer dpId) {
        this.isExactMatch = isExactMatch;
        this.sourceBp = sourceBp;
        this.destinationDp = destinationDp;
        this.bpId = bpId;
        this.dpId = dpId;
    }

    public static final Creator<LocationSearchParams> CREATOR = new Creator<LocationSearchParams>() {
        @Override
        public LocationSearchParams createFromParcel(Parcel in) {
            return new LocationSearchParams(in);
        }

        @Override
        public LocationSearchParams[] newArray(int size) {
            return new LocationSearchParams[size];
        }
    };

    public Integer getBpId() {
        return bpId;
    }

    public String getDestinationDp() {
        return destinationDp;
    }

    public Integer getDpId() {
        return dpId;
    }

    public Boolean getIsExactMatch() {
        return isExactMatch;
    }

    public String getSourceBp() {
        return sourceBp;
    }

    public void setBpId(Integer bpId) {
        this.bpId = bpId;
    }

    public void setDestinationDp(String destinationDp) {
        this.destinationDp = destinationDp;
    }

    public void setDpId(Integer dpId) {
        this.dpId = dpId;
    }

    public void setIsExactMatch(Boolean isExactMatch) {
        this.isExactMatch = isExactMatch;
    }

    public void setSourceBp(String sourceBp) {
        this.sourceBp = sourceBp;
    }

    public LocationSearchParams(Parcel in) {
        byte isExactMatchVal = in.readByte();
        // Three-state decoding: 2 gives null, 0 gives false and any other byte gives true,
        // mirroring the 2/1/0 that writeToParcel emits.
        isExactMatch = isExactMatchVal == 0x02 ? null : isExactMatchVal != 0x00;

        this.sourceBp = in.readString();
        this.destinationDp = in.readString();

        // A presence byte of 0 means no int follows, so nothing more is read for this id; any
        // other byte is followed by the int.
        if (in.readByte() == 0) {
            bpId = null;
        } else {
            bpId = in.readInt();
        }

        if (in.readByte() == 0) {
            dpId = null;
        } else {
            dpId = in.readInt();
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 2 for null so the reader restores null rather than false.
        if (isExactMatch == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isExactMatch ? 0x01 : 0x00));
        }

        dest.writeString(sourceBp);
        dest.writeString(destinationDp);

        // For example, a bpId of 42 writes byte 1 and then int 42, while a null bpId writes only
        // byte 0.
        if (bpId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(bpId);
        }

        if (dpId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(dpId);
        }
    }
}
