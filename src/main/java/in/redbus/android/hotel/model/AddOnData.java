/*
 * Carries one room add-on between screens as a Parcelable and is also Serializable. Instances are
 * made only by unparcelling, since the one constructor reads a Parcel, so the fields come from the
 * sender. Only units and selected can change after that.
 */
package in.redbus.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * A paid add-on of a room plan (e.g. six o'clock check-in): its texts, unit price and total with
 * tax, the units taken, whether the user sets the units, and whether it is selected.
 */
@EvdezoInclude
public class AddOnData implements Parcelable, Serializable {

    /**
     * The parcel stores a constant's ordinal, so reordering these constants changes how a
     * parcelled value is read back.
     */
    public enum AddonType {
        SIX_AM_CHECKIN
    }

    private AddonType addOnType;
    private String headerText;
    private String text;
    private String startTime;
    private float pricePerUnit;
    private float totalChargesWithTax;
    private int units;
    private boolean isUserControlled;
    private boolean selected;

    protected AddOnData(Parcel in) {
        // -1 stands for a null type. Any other value is used as an index into values(), matching
        // what writeToParcel wrote.
        int type = in.readInt();
        addOnType = type == -1 ? null : AddonType.values()[type];
        // Fields are read in exactly the order writeToParcel writes them. Any change to one side
        // has to be made on the other too.
        headerText = in.readString();
        text = in.readString();
        startTime = in.readString();
        pricePerUnit = in.readFloat();
        totalChargesWithTax = in.readFloat();
        units = in.readInt();
        // Each boolean travels as a single byte, with any non-zero value read as true.
        isUserControlled = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public AddonType getAddOnType() {
        return addOnType;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getText() {
        return text;
    }

    public String getStartTime() {
        return startTime;
    }

    public float getPricePerUnit() {
        return pricePerUnit;
    }

    public float getTotalChargesWithTax() {
        return totalChargesWithTax;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public boolean isIsUserControlled() {
        return isUserControlled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type is written as -1 and any other type as its ordinal, so SIX_AM_CHECKIN is
        // written as 0.
        dest.writeInt(addOnType == null ? -1 : addOnType.ordinal());
        dest.writeString(headerText);
        dest.writeString(text);
        dest.writeString(startTime);
        dest.writeFloat(pricePerUnit);
        dest.writeFloat(totalChargesWithTax);
        dest.writeInt(units);
        // true becomes byte 1 and false byte 0, which the constructor reads back.
        dest.writeByte((byte) (isUserControlled ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android runtime looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<AddOnData> CREATOR = new Creator<AddOnData>() {
        @Override
        public AddOnData createFromParcel(Parcel in) {
            return new AddOnData(in);
        }

        @Override
        public AddOnData[] newArray(int size) {
            return new AddOnData[size];
        }
    };
}
