/*
 * Pairs a String key with a double amount and an insurance-breakup flag, and is Parcelable. The
 * amount is stored unrounded and only rounded to two decimals when read, and equality looks at the
 * key alone.
 */
package com.lorralin.core.entities.payment.reqres;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class KeyValue implements Parcelable {

    private String key;
    private double value;
    private boolean isInsuranceBreakup;

    public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel in) {
            return new KeyValue(in);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };

    public KeyValue(String key, double value) {
        super();
        this.key = key;
        this.value = value;
    }

    public KeyValue() {
        super();
    }

    /**
     * Reads key, value and flag in the same order writeToParcel writes them.
     */
    public KeyValue(Parcel in) {
        super();
        key = in.readString();
        value = in.readDouble();
        isInsuranceBreakup = in.readByte() != 0;
    }

    /**
     * Rounds to two decimals by formatting with pattern #.00 and parsing back, e.g. 12.3456
     * formats to 12.35; symbols are fixed to Locale.US with a dot separator so Double.valueOf can
     * parse the text on any device locale. If parsing fails, val is returned unrounded.
     */
    public static double get2PrecisionDouble(double val) {
        double doubleVal = val;

        try {
            DecimalFormatSymbols symbolsWithSpecificDecimalSeparator = DecimalFormatSymbols.getInstance(Locale.US);
            symbolsWithSpecificDecimalSeparator.setDecimalSeparator('.');
            DecimalFormat df = new DecimalFormat("#.00", symbolsWithSpecificDecimalSeparator);
            String formatted = df.format(doubleVal);

            return Double.valueOf(formatted);
        } catch (Exception e) {
            return doubleVal;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only key is compared, matching hashCode, so entries with the same key but different values
     * or flags are equal and a HashSet keeps just the first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof KeyValue)) return false;
        KeyValue KeyValue = (KeyValue) o;
        return key != null ? key.equals(KeyValue.key) : KeyValue.key == null;
    }

    public String getKey() {
        return key;
    }

    /**
     * The stored value stays unrounded and is parceled raw; only this getter rounds it.
     */
    public double getValue() {
        return get2PrecisionDouble(value);
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    public boolean isInsuranceBreakup() {
        return isInsuranceBreakup;
    }

    public void setIsInsuranceBreakup(boolean insuranceBreakup) {
        isInsuranceBreakup = insuranceBreakup;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeDouble(value);
        dest.writeByte((byte) (isInsuranceBreakup ? 1 : 0));
    }

}
