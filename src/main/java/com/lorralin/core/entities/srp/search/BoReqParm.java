/*
 * Holds five booking flags, a reschedule policy string and layover data for one service. Gson
 * fills it from the JSON keys in the annotations, and an Android Parcel can carry it as well. The
 * Parcel constructor and writeToParcel must stay in step: five flag bytes in the order BpDpSl,
 * BpDpTb, AvailSrCitizen, SingleLadies, AvailCatCard, then the policy string, then the layover
 * object. A new field has to go at the same position in both methods.
 */
package com.lorralin.core.entities.srp.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class BoReqParm implements Parcelable
{

    @SerializedName("reschedulePolicy")
    private String reschedulepolicy;

    public String getReschedulepolicy() {
        return reschedulepolicy;
    }


    @Expose
    @SerializedName("isAvailSrCitizen")
    private boolean isAvailSrCitizen;
    @Expose
    @SerializedName("isBpDpSl")
    private boolean isBpDpSl;
    @Expose
    @SerializedName("isBpDpTb")
    private boolean isBpDpTb;
    @SerializedName("layoverData")
    private LayOverData layOverData;

    @SerializedName("isAvailCatCard")
    private boolean isAvailCatCard;
    @Expose
    @SerializedName("isSingleLadies")
    private boolean isSingleLadies;

    public BoReqParm(boolean isBpDpSl, boolean isBpDpTb, boolean isSingleLadies, boolean isAvailSrCitizen, boolean isAvailCatCard, String reschedulepolicy, LayOverData layOverData) {
        this.isBpDpSl = isBpDpSl;
        this.isBpDpTb = isBpDpTb;
        this.isSingleLadies = isSingleLadies;
        this.isAvailSrCitizen = isAvailSrCitizen;
        this.isAvailCatCard = isAvailCatCard;
        this.reschedulepolicy = reschedulepolicy;
        this.layOverData = layOverData;
    }

    /**
     * Returns the object read from the "layoverData" JSON key.
     */
    public LayOverData getConnectingRoutesInfo() {
        return layOverData;
    }

    public static final Creator<BoReqParm> CREATOR = new Creator<BoReqParm>() {
        @Override
        public BoReqParm createFromParcel(Parcel in) {
            return new BoReqParm(in);
        }

        @Override
        public BoReqParm[] newArray(int size) {
            return new BoReqParm[size];
        }
    };

    /**
     * Boxes the primitive flag, while the two setters unbox their argument, so passing null to a
     * setter throws NullPointerException.
     */
    public Boolean getIsBpDpSl() {
        return isBpDpSl;
    }

    public boolean isAvailCatCard() {
        return isAvailCatCard;
    }

    public boolean isAvailSrCitizen() {
        return isAvailSrCitizen;
    }

    public boolean isSingleLadies() {
        return isSingleLadies;
    }

    public Boolean getIsBpDpTb() {
        return isBpDpTb;
    }

    public void setIsBpDpSl(Boolean isBpDpSl) {
        this.isBpDpSl = isBpDpSl;
    }

    public void setIsBpDpTb(Boolean isBpDpTb) {
        this.isBpDpTb = isBpDpTb;
    }

    // A byte of 2 stands for false, as written by writeToParcel
    public BoReqParm(Parcel in) {
        byte isBpDpSlVal = in.readByte();
        // Both 0 and 2 read as false and any other byte reads as true. For example, a written true
        // (0x01) reads back true and a written false (0x02) reads back false.
        isBpDpSl = isBpDpSlVal != 0x02 && isBpDpSlVal != 0x00;

        byte isBpDpTbVal = in.readByte();
        isBpDpTb = isBpDpTbVal != 0x02 && isBpDpTbVal != 0x00;

        byte isAvailSrCitizenVal = in.readByte();
        isAvailSrCitizen = isAvailSrCitizenVal != 0x02 && isAvailSrCitizenVal != 0x00;

        byte isSingleLadiesVal = in.readByte();
        isSingleLadies = isSingleLadiesVal != 0x02 && isSingleLadiesVal != 0x00;

        byte isAvailCatCardVal = in.readByte();
        isAvailCatCard = isAvailCatCardVal != 0x02 && isAvailCatCardVal != 0x00;

        reschedulepolicy = in.readString();

        // readValue needs this class loader to find the nested object's CREATOR, and a null
        // written by writeValue reads back as null.
        layOverData = (LayOverData) in.readValue(LayOverData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A false flag writes 2. A true flag reaches the else branch, where the ternary yields 1,
        // so only 1 and 2 are ever written.
        if (!isBpDpSl) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isBpDpSl ? 0x01 : 0x00));
        }
        if (!isBpDpTb) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isBpDpTb ? 0x01 : 0x00));
        }
        if (!isAvailSrCitizen) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isAvailSrCitizen ? 0x01 : 0x00));
        }
        if (!isSingleLadies) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isSingleLadies ? 0x01 : 0x00));
        }
        if (!isAvailCatCard) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (isAvailCatCard ? 0x01 : 0x00));
        }
        dest.writeString(reschedulepolicy);
        // writeValue records the value's type before its contents, which lets readValue in the
        // constructor restore the right class.
        dest.writeValue(layOverData);
    }

}
