/*
 * Holds a source id, a destination id and a priority feature string from JSON, and passes them
 * between Android components as a Parcelable. getPriorityFeature turns the raw string into the
 * FEATURE_TYPE enum on each call, while the parcel keeps the raw string.
 */
package com.lorralin.core.entities.common.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SDPairSRPDialog implements Parcelable {

    @SerializedName("sourceId")
    @Expose
    private int sourceId;
    /**
     * The JSON key is destinationId, although the field is named destId.
     */
    @SerializedName("destinationId")
    @Expose
    private int destId;
    @SerializedName("priorityFeature")
    @Expose
    private String priorityFeature;

    /**
     * Reads the two ints and then the string, in the order writeToParcel writes them.
     */
    public SDPairSRPDialog(Parcel in) {
        sourceId = in.readInt();
        destId = in.readInt();
        priorityFeature = in.readString();
    }

    public static final Creator<SDPairSRPDialog> CREATOR = new Creator<SDPairSRPDialog>() {
        @Override
        public SDPairSRPDialog createFromParcel(Parcel in) {
            return new SDPairSRPDialog(in);
        }

        @Override
        public SDPairSRPDialog[] newArray(int size) {
            return new SDPairSRPDialog[size];
        }
    };

    public int getDestId() {
        return destId;
    }

    public FEATURE_TYPE getPriorityFeature() {
        // Matching is exact and case-sensitive: "package" gives PACKAGE, "short_route" gives
        // SHORT_ROUTE, and any other text, such as "Package", falls to OTHER.
        switch (priorityFeature) {
            case "package":
                return FEATURE_TYPE.PACKAGE;
            case "short_route":
                return FEATURE_TYPE.SHORT_ROUTE;
            default:
                return FEATURE_TYPE.OTHER;
        }
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setDestId(int destId) {
        this.destId = destId;
    }

    public void setPriorityFeature(String priorityFeature) {
        this.priorityFeature = priorityFeature;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sourceId);
        parcel.writeInt(destId);
        parcel.writeString(priorityFeature);
    }

    public enum FEATURE_TYPE {
        SHORT_ROUTE, PACKAGE, OTHER
    }
}
