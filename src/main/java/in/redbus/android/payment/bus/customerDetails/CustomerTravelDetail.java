/*
 * Carries one bus trip's travel details (cities, travel and dropping dates, boarding and dropping
 * points and times, bus type, operator, duration, passenger list, package fields and
 * airport-transfer flags) between Android components as a Parcelable. Callers fill it through the
 * setters after the no-argument constructor, or Android rebuilds it through CREATOR and the Parcel
 * constructor. writeToParcel and the Parcel constructor share one fixed field order, and that
 * order is the only contract between the two sides. The getters hand the stored values back
 * unchanged.
 */
package in.redbus.android.payment.bus.customerDetails;

import android.os.Parcel;
import android.os.Parcelable;

import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.ArrayList;
import java.util.List;

public class CustomerTravelDetail implements Parcelable {
    /**
     * Android finds this public static CREATOR field by reflection to rebuild instances.
     * createFromParcel hands the Parcel to the reading constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<CustomerTravelDetail> CREATOR = new Creator<CustomerTravelDetail>() {
        @Override
        public CustomerTravelDetail createFromParcel(Parcel in) {
            return new CustomerTravelDetail(in);
        }

        @Override
        public CustomerTravelDetail[] newArray(int size) {
            return new CustomerTravelDetail[size];
        }
    };
    /**
     * All fields below go through writeToParcel and the Parcel constructor. The String fields may
     * be null, because Parcel.writeString and readString carry null values.
     */
    private String sourceCity;
    private String destCity;
    private String dateOfTravel;
    private String boardingPointName;
    private String droppingPointName;
    private String boardingTime;
    private String droppingTime;
    private String busType;
    private String operatorName;
    /**
     * A primitive int, so a duration that was never set travels and reads back as 0, not as an
     * absent value.
     */
    private int duration;
    /**
     * Null and empty are kept apart across parcelling. A null list comes back null, and an empty
     * list comes back as an empty ArrayList.
     */
    private List<BusCreteOrderRequest.Passenger> passengersData;
    private String packageCity;
    private String packageDate;
    private String droppingDate;
    private String boardingTime12Hr;
    private String droppingTime12Hr;
    /**
     * The two booleans travel as single bytes, because they are written with writeByte and read
     * with readByte.
     */
    private boolean isAirportTransfer;
    private boolean isAirportTransferRoundTrip;
    private String airportTransferValidity;
    private int passengerCountForAirportTransfer;

    /**
     * Leaves every String and the passenger list null, the ints 0 and the booleans false until the
     * setters are called.
     */
    public CustomerTravelDetail(){}

    /**
     * Reads values in exactly the order writeToParcel wrote them. Parcel keeps no field names, so
     * one read out of place shifts every later value. operatorName is read before boardingTime to
     * match the write side, not the field declaration order.
     */
    public CustomerTravelDetail(Parcel in) {
        sourceCity = in.readString();
        destCity = in.readString();
        dateOfTravel = in.readString();
        boardingPointName = in.readString();
        droppingPointName = in.readString();
        operatorName = in.readString();
        boardingTime = in.readString();
        droppingTime = in.readString();
        busType = in.readString();
        duration = in.readInt();
        // A marker byte comes before the list. For example, a null list was written as 0x00, so
        // this branch is skipped and passengersData stays null. A two-passenger list was written
        // as 0x01 followed by the list, so the list is rebuilt here.
        if (in.readByte() == 0x01) {
            passengersData = new ArrayList<>();
            // readList needs Passenger's class loader to create the list entries, and it appends
            // them into the new ArrayList.
            in.readList(passengersData, BusCreteOrderRequest.Passenger.class.getClassLoader());
        } else {
            passengersData = null;
        }
        packageCity = in.readString();
        packageDate = in.readString();
        droppingDate = in.readString();
        boardingTime12Hr = in.readString();
        droppingTime12Hr = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        isAirportTransfer = in.readByte() != 0;
        isAirportTransferRoundTrip = in.readByte() != 0;
        airportTransferValidity = in.readString();
        passengerCountForAirportTransfer = in.readInt();
    }

    public String getAirportTransferValidity() {
        return airportTransferValidity;
    }

    public String getBoardingPointName() {
        return boardingPointName;
    }

    public String getBoardingTime() {
        return boardingTime;
    }

    public String getBoardingTime12Hr() {
        return boardingTime12Hr;
    }

    public String getBusOperatorName() {
        return operatorName;
    }

    public String getBusType() {
        return busType;
    }

    public String getDateOfTravel() {
        return dateOfTravel;
    }

    public String getDestCity() {
        return destCity;
    }

    public String getDroppingDate() {
        return droppingDate;
    }

    public String getDroppingPointName() {
        return droppingPointName;
    }

    public String getDroppingTime12Hr() {
        return droppingTime12Hr;
    }

    /**
     * Returns the field that setDroppingTime sets, which is the value without the 12-hour format.
     */
    public String getDroppingTimeTime() {
        return droppingTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getPackageCity() {
        return packageCity;
    }

    public String getPackageDate() {
        return packageDate;
    }

    public int getPassengerCountForAirportTransfer() {
        return passengerCountForAirportTransfer;
    }

    /**
     * Returns the stored list reference itself, so it is null when no list was set or when a null
     * list was parcelled.
     */
    public List<BusCreteOrderRequest.Passenger> getPassengersList() {
        return passengersData;
    }

    public String getSourceCity() {
        return sourceCity;
    }

    public boolean isAirportTransfer() {
        return isAirportTransfer;
    }

    public boolean isAirportTransferRoundTrip() {
        return isAirportTransferRoundTrip;
    }

    public void setAirportTransferValidity(String airportTransferValidity) {
        this.airportTransferValidity = airportTransferValidity;
    }

    public void setBoardingPointName(String boardingPointName) {
        this.boardingPointName = boardingPointName;
    }

    public void setBoardingTime(String boardingTime) {
        this.boardingTime = boardingTime;
    }

    public void setBoardingTime12Hr(String boardingTime12Hr) {
        this.boardingTime12Hr = boardingTime12Hr;
    }

    public void setBusOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setDateOfTravel(String dateOfTravel) {
        this.dateOfTravel = dateOfTravel;
    }

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public void setDroppingDate(String droppingDate) {
        this.droppingDate = droppingDate;
    }

    public void setDroppingPointName(String droppingPointName) {
        this.droppingPointName = droppingPointName;
    }

    public void setDroppingTime(String droppingTime) {
        this.droppingTime = droppingTime;
    }

    public void setDroppingTime12Hr(String droppingTime12Hr) {
        this.droppingTime12Hr = droppingTime12Hr;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIsAirportTransfer(boolean isAirportTransfer) {
        this.isAirportTransfer = isAirportTransfer;
    }

    public void setIsAirportTransferRoundTrip(boolean isAirportTransferRoundTrip) {
        this.isAirportTransferRoundTrip = isAirportTransferRoundTrip;
    }

    public void setPackageCity(String packageCity) {
        this.packageCity = packageCity;
    }

    public void setPackageDate(String packageDate) {
        this.packageDate = packageDate;
    }

    public void setPassengerCountForAirportTransfers(int passengerCount) {
        this.passengerCountForAirportTransfer = passengerCount;
    }

    public void setPassengersData(List<BusCreteOrderRequest.Passenger> passengersData) {
        this.passengersData = passengersData;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceCity);
        dest.writeString(destCity);
        dest.writeString(dateOfTravel);
        dest.writeString(boardingPointName);
        dest.writeString(droppingPointName);
        dest.writeString(operatorName);
        dest.writeString(boardingTime);
        dest.writeString(droppingTime);
        dest.writeString(busType);
        dest.writeInt(duration);
        // Writes a marker byte, 0x00 for null or 0x01 for present, so the reader knows whether
        // list data follows.
        if (passengersData == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(passengersData);
        }
        dest.writeString(packageCity);
        dest.writeString(packageDate);
        dest.writeString(droppingDate);
        dest.writeString(boardingTime12Hr);
        dest.writeString(droppingTime12Hr);
        // Booleans are written as 1 or 0 because they go in as single bytes.
        dest.writeByte((byte) (isAirportTransfer ? 1 : 0));
        dest.writeByte((byte) (isAirportTransferRoundTrip ? 1 : 0));
        dest.writeString(airportTransferValidity);
        dest.writeInt(passengerCountForAirportTransfer);
    }
}
