/*
 * Mutable guest counts for one room, carried through a Parcel as four ints. Setters accept any
 * int, so nothing here keeps children at two or fewer, ages non-negative, or the ages of absent
 * children at zero.
 */
package in.redbus.android.hotel.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Guests of one room in the hotel search input: adults, children (up to two) and the children's
 * ages. Parcelable because HotelInputData writes its room list as a typed list.
 */
@EvdezoInclude
public class RoomsInputDetail implements Parcelable {
    private int noOfAdults;
    private int noOfChildren;
    private int firstChildAge;
    private int secondChildAge;

    /**
     * Empty constructor for building a room in code; all counts and ages start at 0.
     */
    public RoomsInputDetail() {
    }

    /**
     * Reads adults, children, first age and second age in the order writeToParcel writes them;
     * both ages are always present, even when there are fewer children.
     */
    protected RoomsInputDetail(Parcel in) {
        noOfAdults = in.readInt();
        noOfChildren = in.readInt();
        firstChildAge = in.readInt();
        secondChildAge = in.readInt();
    }

    public int getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(int noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public int getNoOfChildren() {
        return noOfChildren;
    }

    public void setNoOfChildren(int noOfChildren) {
        this.noOfChildren = noOfChildren;
    }

    public int getFirstChildAge() {
        return firstChildAge;
    }

    public void setFirstChildAge(int firstChildAge) {
        this.firstChildAge = firstChildAge;
    }

    public int getSecondChildAge() {
        return secondChildAge;
    }

    public void setSecondChildAge(int secondChildAge) {
        this.secondChildAge = secondChildAge;
    }

    /**
     * Writes all four ints every time, whatever the child count.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(noOfAdults);
        dest.writeInt(noOfChildren);
        dest.writeInt(firstChildAge);
        dest.writeInt(secondChildAge);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel code finds this field by name when it reads the typed room list back.
     */
    public static final Creator<RoomsInputDetail> CREATOR = new Creator<RoomsInputDetail>() {
        @Override
        public RoomsInputDetail createFromParcel(Parcel in) {
            return new RoomsInputDetail(in);
        }

        @Override
        public RoomsInputDetail[] newArray(int size) {
            return new RoomsInputDetail[size];
        }
    };
}
