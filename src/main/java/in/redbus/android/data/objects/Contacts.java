/*
 * Carries one contact and its selection flag through a Parcel. writeToParcel writes the name, the
 * number, then the flag as one byte, and the protected constructor reads them back in that same
 * order. Any added field must sit at the same position in both, or the later values shift.
 */
package in.redbus.android.data.objects;

import android.os.Parcel;
import android.os.Parcelable;

import in.redbus.android.mvp.interfaces.ContactListType;

/**
 * A phone contact in the contact picker: name, number, and whether the user selected it. Passed between screens and
 * the bulk SMS service as a Parcelable.
 */
public class Contacts implements ContactListType, Parcelable {
    private String name;
    private String number;
    private boolean isSelected;

    public Contacts() {
    }

    protected Contacts(Parcel in) {
        name = in.readString();
        number = in.readString();
        // Any nonzero byte reads as selected, but writeToParcel only writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    /**
     * Android finds this public static final field by its name to rebuild each Contacts.
     */
    public static final Creator<Contacts> CREATOR = new Creator<Contacts>() {
        @Override
        public Contacts createFromParcel(Parcel in) {
            return new Contacts(in);
        }

        @Override
        public Contacts[] newArray(int size) {
            return new Contacts[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
