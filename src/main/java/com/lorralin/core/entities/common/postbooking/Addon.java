/*
 * Holds two counts read from JSON under the keys CONFIRMED and CANCELLATION_SUCCESSFUL, and lets
 * them travel between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the two ints in the same order, confirmed first, or the counts come back swapped.
 */
package com.lorralin.core.entities.common.postbooking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Addon implements Parcelable {
    public static final Creator<Addon> CREATOR = new Creator<Addon>() {
        @Override
        public Addon createFromParcel(Parcel in) {
            return new Addon(in);
        }

        @Override
        public Addon[] newArray(int size) {
            return new Addon[size];
        }
    };
    @SerializedName("CONFIRMED")
    public int confirmedAddons;
    @SerializedName("CANCELLATION_SUCCESSFUL")
    public int cancelledAddons;

    /**
     * Called by CREATOR; reads the confirmed count and then the cancelled count, matching the
     * order writeToParcel writes them.
     */
    public Addon(Parcel in) {
        confirmedAddons = in.readInt();
        cancelledAddons = in.readInt();
    }

    /**
     * Used by Gson and by callers building the object by hand; a key absent from the JSON leaves
     * its count at 0.
     */
    public Addon() {
    }

    public int getConfirmedAddons() {
        return confirmedAddons;
    }

    public void setConfirmedAddons(int confirmedAddons) {
        this.confirmedAddons = confirmedAddons;
    }

    public int getCancelledAddons() {
        return cancelledAddons;
    }

    public void setCancelledAddons(int cancelledAddons) {
        this.cancelledAddons = cancelledAddons;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(confirmedAddons);
        dest.writeInt(cancelledAddons);
    }
}
