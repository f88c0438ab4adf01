/*
 * Collects the OTB booking input field by field through setters, with no checks, and carries it
 * between screens as a Parcelable. Any field may still be null when the object is parcelled. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package in.redbus.android.busBooking.otbBooking.summary;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorralin.core.entities.common.BoardingPointData;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.orderdetails.OrderDetails;

import java.util.ArrayList;
import java.util.HashMap;

import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

/**
 * What the OTB (one tap booking) seat selection and summary screens book: route, journey date,
 * bus, boarding and dropping points and passengers, plus the order when it comes from a deeplink.
 * Passed between screens as the "REQUEST_PARAM" extra.
 */
public class OTBRequestParams implements Parcelable {
    private CityData source;
    private CityData destination;
    private String doj;
    private String cardName;
    private BusData busData;
    private BoardingPointData boardingPoint;
    private BoardingPointData droppingPoint;
    private ArrayList<BusCreteOrderRequest.Passenger> passengers;
    private OrderDetails orderDetails;
    /**
     * A String-to-String map that crosses the Parcel as a Serializable; HashMap is Serializable,
     * and it is cast back when read.
     */
    private HashMap<String, String> mPax;

    public OTBRequestParams() {
    }

    /**
     * Each readParcelable uses the class loader of the declared type so that it can rebuild the
     * stored object.
     */
    protected OTBRequestParams(Parcel in) {
        source = in.readParcelable(CityData.class.getClassLoader());
        destination = in.readParcelable(CityData.class.getClassLoader());
        doj = in.readString();
        cardName = in.readString();
        busData = in.readParcelable(BusData.class.getClassLoader());
        boardingPoint = in.readParcelable(BoardingPointData.class.getClassLoader());
        droppingPoint = in.readParcelable(BoardingPointData.class.getClassLoader());
        // Pairs with writeTypedList: a null list is written as length -1 and comes back as null,
        // and an empty list comes back empty.
        passengers = in.createTypedArrayList(BusCreteOrderRequest.Passenger.CREATOR);
        orderDetails = in.readParcelable(OrderDetails.class.getClassLoader());
        // The cast is unchecked, and a null written by writeSerializable comes back as null.
        mPax = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the object, which lets readParcelable
        // rebuild the exact subtype; a null field writes a null marker and reads back as null.
        dest.writeParcelable(source, flags);
        dest.writeParcelable(destination, flags);
        dest.writeString(doj);
        dest.writeString(cardName);
        dest.writeParcelable(busData, flags);
        dest.writeParcelable(boardingPoint, flags);
        dest.writeParcelable(droppingPoint, flags);
        dest.writeTypedList(passengers);
        dest.writeParcelable(orderDetails, flags);
        dest.writeSerializable(mPax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field to be named CREATOR; Android uses it to rebuild the
     * object from an Intent extra.
     */
    public static final Creator<OTBRequestParams> CREATOR = new Creator<OTBRequestParams>() {
        @Override
        public OTBRequestParams createFromParcel(Parcel in) {
            return new OTBRequestParams(in);
        }

        @Override
        public OTBRequestParams[] newArray(int size) {
            return new OTBRequestParams[size];
        }
    };

    public CityData getSource() {
        return source;
    }

    public void setSource(CityData source) {
        this.source = source;
    }

    public CityData getDestination() {
        return destination;
    }

    public void setDestination(CityData destination) {
        this.destination = destination;
    }

    public String getDoj() {
        return doj;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public BusData getBusData() {
        return busData;
    }

    public void setBusData(BusData busData) {
        this.busData = busData;
    }

    public BoardingPointData getBoardingPoint() {
        return boardingPoint;
    }

    public void setBoardingPoint(BoardingPointData boardingPoint) {
        this.boardingPoint = boardingPoint;
    }

    public BoardingPointData getDroppingPoint() {
        return droppingPoint;
    }

    public void setDroppingPoint(BoardingPointData droppingPoint) {
        this.droppingPoint = droppingPoint;
    }

    public ArrayList<BusCreteOrderRequest.Passenger> getPassengers() {
        return passengers;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * here until the object is parcelled.
     */
    public void setPassengers(ArrayList<BusCreteOrderRequest.Passenger> passengers) {
        this.passengers = passengers;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public HashMap<String, String> getmPax() {
        return mPax;
    }

    /**
     * Also stores the map by reference.
     */
    public void setmPax(HashMap<String, String> mPax) {
        this.mPax = mPax;
    }
}
