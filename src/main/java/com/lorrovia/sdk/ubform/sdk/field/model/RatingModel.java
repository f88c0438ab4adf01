package com.lorrovia.sdk.ubform.sdk.field.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrovia.sdk.ubform.sdk.field.model.common.BaseIntegerModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representation object for a FieldType.RATING field.
 */
public class RatingModel extends BaseIntegerModel {

    /**
     * Parcelable CREATOR class.
     */
    public static final Parcelable.Creator<RatingModel> CREATOR = new Parcelable.Creator<RatingModel>() {
        @Override
        public RatingModel createFromParcel(Parcel in) {
            return new RatingModel(in);
        }

        @Override
        public RatingModel[] newArray(int size) {
            return new RatingModel[size];
        }
    };
    /**
     * Set from the constructor argument, not from the json. It decides whether the stored value is
     * sent as is or shifted by one.
     */
    private boolean nps;
    private String low;
    private String high;
    private int scale;

    /**
     * Creates the RatingModel from json.
     *
     * @param json the json to create the RatingModel from.
     * @param nps  flag to identify NPS Rating widgets.
     * @throws JSONException if a value of the json cannot be read.
     */
    public RatingModel(JSONObject json, boolean nps) throws JSONException {
        super(json);
        // Missing keys leave scale at 0 and the labels null. The presenter treats a scale of 0 or
        // less as ten steps.
        if (json.has("scale")) {
            scale = json.getInt("scale");
        }
        if (json.has("low")) {
            low = json.getString("low");
        }
        if (json.has("high")) {
            high = json.getString("high");
        }
        this.nps = nps;
        // -1 marks that no rating has been chosen yet. isFieldValid relies on this.
        mValue = -1;
    }

    private RatingModel(Parcel in) {
        // Reads in the same order writeToParcel writes: base fields, low, high, scale, then nps as
        // one byte.
        super(in);
        this.low = in.readString();
        this.high = in.readString();
        this.scale = in.readInt();
        this.nps = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.low);
        out.writeString(this.high);
        out.writeInt(this.scale);
        out.writeByte(this.nps ? (byte) 1 : (byte) 0);
    }

    /**
     * @return low score value.
     */
    public String getLow() {
        return this.low;
    }

    /**
     * @return high score value.
     */
    public String getHigh() {
        return this.high;
    }

    /**
     * @return scale value.
     */
    public int getScale() {
        return this.scale;
    }

    /**
     * @return true if FieldModel is NPS.
     */
    public boolean isNPS() {
        return this.nps;
    }

    @Override
    public boolean isFieldValid() {
        return mValue > -1;
    }

    @Override
    public Object convertToJSON() {
        // The stored value is the 0-based slider position. NPS sends it unchanged (0 to 10). A
        // rating shifts it to 1-based, so position 4 on a scale of 5 is sent as 5.
        return isNPS() ? mValue : Integer.valueOf(mValue + 1);
    }

}
