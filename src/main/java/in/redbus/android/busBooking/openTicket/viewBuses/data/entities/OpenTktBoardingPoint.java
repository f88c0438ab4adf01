/*
 * Carries one boarding point between screens as a Parcelable. A Parcel holds no field names, so
 * the Parcel constructor and writeToParcel must read and write the same fields in the same order,
 * and any new field has to go at the same position in both.
 */
package in.redbus.android.busBooking.openTicket.viewBuses.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A boarding point an open ticket can be used from. distance (text from the distance matrix, or
 * "NA") and isSelected are set on the device; the rest comes from the server.
 */
public class OpenTktBoardingPoint implements Parcelable {

    private int locationId;
    private String locationName;
    private String address;
    /**
     * lat and lon are boxed Doubles that may be null, which is why they travel with writeValue and
     * readValue: those calls record a type tag and can carry null, which writeDouble cannot.
     */
    private Double lat;
    private Double lon;
    private boolean isPopular;
    private String distance;
    private boolean isSelected;

    /**
     * Leaves locationId at 0, both flags false and every other field null until something fills
     * them.
     */
    public OpenTktBoardingPoint() {
    }

    protected OpenTktBoardingPoint(Parcel in) {
        locationId = in.readInt();
        locationName = in.readString();
        address = in.readString();
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lon = (Double) in.readValue(Double.class.getClassLoader());
        // Booleans travel as a single byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isPopular = in.readByte() != 0;
        distance = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<OpenTktBoardingPoint> CREATOR = new Creator<OpenTktBoardingPoint>() {
        @Override
        public OpenTktBoardingPoint createFromParcel(Parcel in) {
            return new OpenTktBoardingPoint(in);
        }

        @Override
        public OpenTktBoardingPoint[] newArray(int size) {
            // Only allocates the array; every slot is null until the caller fills it.
            return new OpenTktBoardingPoint[size];
        }
    };

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getAddress() {
        return address;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public boolean isPopular() {
        return isPopular;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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
        dest.writeInt(locationId);
        dest.writeString(locationName);
        dest.writeString(address);
        dest.writeValue(lat);
        dest.writeValue(lon);
        dest.writeByte((byte) (isPopular ? 1 : 0));
        dest.writeString(distance);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
