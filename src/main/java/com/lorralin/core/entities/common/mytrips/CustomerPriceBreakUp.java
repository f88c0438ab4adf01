/*
 * Represents one named price component with its value and refundable value, mapped from JSON by
 * Gson and passed between components as a Parcelable. The Parcel order is componentName, value,
 * refundableValue, which differs from the field declaration order; only the constructor and
 * writeToParcel must agree on it.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerPriceBreakUp implements Parcelable
{

    /**
     * A double defaults to 0.0 when Gson finds no refundableValue key, so a zero here cannot be
     * told apart from a missing value.
     */
    @Expose
    @SerializedName("refundableValue")
    private double refundableValue;

    public String getComponentName() {
        return componentName;
    }

    @Expose
    @SerializedName("componentName")
    private String componentName;

    @Expose
    @SerializedName("value")
    private double value;

    public CustomerPriceBreakUp(Parcel in) {
        componentName = in.readString();
        value = in.readDouble();
        refundableValue = in.readDouble();
    }

    /**
     * Lets Gson or callers build an instance and then fill it through the setters.
     */
    public CustomerPriceBreakUp() {
    }

    public static final Creator<CustomerPriceBreakUp> CREATOR = new Creator<CustomerPriceBreakUp>() {
        @Override
        public CustomerPriceBreakUp createFromParcel(Parcel in) {
            return new CustomerPriceBreakUp(in);
        }

        @Override
        public CustomerPriceBreakUp[] newArray(int size) {
            return new CustomerPriceBreakUp[size];
        }
    };

    public double getValue() {
        return value;
    }

    public double getRefundableValue() {
        return refundableValue;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setRefundableValue(double refundableValue) {
        this.refundableValue = refundableValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(componentName);
        dest.writeDouble(value);
        dest.writeDouble(refundableValue);
    }
}
