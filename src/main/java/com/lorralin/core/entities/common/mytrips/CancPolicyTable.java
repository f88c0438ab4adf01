/*
 * Carries a pair of cancellation text and charge strings through a Parcel, read by the constructor
 * and written by writeToParcel in the same order, CanString first. No getters or setters exist, so
 * outside this class the values show only through toString.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

public class CancPolicyTable implements Parcelable
{
    private String CanString;

    private String CanCharge;

    public CancPolicyTable(Parcel in) {
        CanString = in.readString();
        CanCharge = in.readString();
    }

    public static final Creator<CancPolicyTable> CREATOR = new Creator<CancPolicyTable>() {
        @Override
        public CancPolicyTable createFromParcel(Parcel in) {
            return new CancPolicyTable(in);
        }

        @Override
        public CancPolicyTable[] newArray(int size) {
            return new CancPolicyTable[size];
        }
    };

    @Override
    public String toString()
    {
        return "ClassPojo [CanString = "+CanString+", CanCharge = "+CanCharge+"]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CanString);
        dest.writeString(CanCharge);
    }
}
