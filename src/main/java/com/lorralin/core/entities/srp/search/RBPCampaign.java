/*
 * Holds two campaign flags and a list of campaign detail entries, filled by Gson from JSON keys
 * and passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * share one fixed layout: the two flags as bytes, then a presence byte, then the list.
 */
package com.lorralin.core.entities.srp.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RBPCampaign implements Parcelable {
    @SerializedName("CmpgList")
    private List<RBPCampaignDetails> campaignDetailsList = new ArrayList<>();
    @SerializedName("Vld")
    private final boolean isValid;

    @SerializedName("RTVld")
    private boolean isValidRTO;

    /**
     * Reads values in exactly the order writeToParcel writes them; reading one out of order shifts
     * every later value.
     */
    public RBPCampaign(Parcel in) {
        isValid = in.readByte() != 0;
        isValidRTO = in.readByte() != 0;
        // A list follows only when the presence byte is 1, so a null list stays null and an empty
        // list comes back empty rather than null.
        if (in.readByte() == 1) {
            campaignDetailsList = new ArrayList();
            in.readList(campaignDetailsList, RBPCampaignDetails.class.getClassLoader());
        } else {
            campaignDetailsList = null;
        }
    }

    public static final Creator<RBPCampaign> CREATOR = new Creator<RBPCampaign>() {
        @Override
        public RBPCampaign createFromParcel(Parcel in) {
            return new RBPCampaign(in);
        }

        @Override
        public RBPCampaign[] newArray(int size) {
            return new RBPCampaign[size];
        }
    };

    public List<RBPCampaignDetails> getCmpgList() {
        return campaignDetailsList;
    }

    /**
     *
     * @return
     * The isValid
     */
    public boolean isValid() {
        return isValid;
    }

    public boolean isValidRTO() {
        return isValidRTO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isValid ? 1 : 0));
        dest.writeByte((byte) (isValidRTO ? 1 : 0));
        if (campaignDetailsList == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(campaignDetailsList);
        }
    }
}
