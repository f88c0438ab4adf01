/*
 * Holds a travel duration, a location string and an optional list of advice tips, and passes them
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same order: two strings, then a flagged list.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AdditionalFeatures implements Parcelable
{
    private String TravelDuration;
    private String BPLatlang;

    public AdditionalFeatures(Parcel in) {
        TravelDuration = in.readString();
        BPLatlang = in.readString();
        // A 0x01 flag means a list follows. Any other byte leaves AdviceTips null, which matches
        // the 0x00 that writeToParcel writes for a null list.
        if (in.readByte() == 0x01) {
            AdviceTips = new ArrayList<String>();
            in.readList(AdviceTips, String.class.getClassLoader());
        } else {
            AdviceTips = null;
        }
    }

    public static final Creator<AdditionalFeatures> CREATOR = new Creator<AdditionalFeatures>() {
        @Override
        public AdditionalFeatures createFromParcel(Parcel in) {
            return new AdditionalFeatures(in);
        }

        @Override
        public AdditionalFeatures[] newArray(int size) {
            return new AdditionalFeatures[size];
        }
    };

    private ArrayList<String> AdviceTips;


    @Override
    public String toString()
    {
        return "ClassPojo [TravelDuration = "+TravelDuration+", BPLatlang = "+BPLatlang+", AdviceTips = "+AdviceTips+"]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TravelDuration);
        dest.writeString(BPLatlang);
        // The flag byte keeps a null list distinct from an empty one after the Parcel round trip.
        if (AdviceTips == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(AdviceTips);
        }
    }
}
