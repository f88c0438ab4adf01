/*
 * Holds the inputs of a hotel search (city, the hotel or area chosen, the journey date and the
 * room and guest breakdown) and carries them between Android components as a Parcelable. When a
 * room list is given to a constructor or to setListRoomsDetail, setRoomsAndPax derives the room,
 * adult and child totals and three comma-separated per-room strings from it. The plain setters for
 * those totals and strings change only their own field. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order.
 */
package in.redbus.android.hotel.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorralin.core.utils.data.DateOfJourneyData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.hotel.model.CrossSellPushDetail;
import in.redbus.android.hotel.model.RoomsInputDetail;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;

@EvdezoInclude
public class HotelInputData implements Parcelable {

    private String cityName;
    private String hotelName;
    private String cityId;
    private String hotelId;
    /**
     * Filled either directly or by a constructor that routes its place id here when the place type
     * is "area".
     */
    private String areaId;
    /**
     * The three totals are recomputed by setRoomsAndPax but can also be overwritten through their
     * setters without touching listRoomsDetail.
     */
    private int noOfAdults;
    private int noOfRooms;
    private int noOfChildren;
    private DateOfJourneyData dateOfJourneyData;
    private boolean isFromCrossSellPush;
    private boolean isSearchLaunchForDoj;
    private int roomType;
    private String areaName;
    private CrossSellPushDetail crossSellPushDetail;
    /**
     * Source for the derived totals and strings; it must be non-null whenever setRoomsAndPax runs,
     * because that method calls size() on it.
     */
    private ArrayList<RoomsInputDetail> listRoomsDetail;


    /**
     * These three arrays start at length 10 in every constructor and are not derived from
     * listRoomsDetail; unparceling replaces them with whatever arrays were written.
     */
    private int[] adultsDistribution;
    private int[] childrenDistribution;
    private int[] childrenAgeDistribution;
    private JourneyFeatureData journeyFeatureData;

    public ArrayList<RoomsInputDetail> getListRoomsDetail() {
        return listRoomsDetail;
    }

    /**
     * Recomputing here overwrites any totals or per-room strings set earlier through their own
     * setters.
     */
    public void setListRoomsDetail(ArrayList<RoomsInputDetail> listRoomsDetail) {
        this.listRoomsDetail = listRoomsDetail;
        setRoomsAndPax(); // Auto create on setListRoomsDetail()
    }

    /**
     * Adult count per room, comma-separated; ChNum holds the child count per room and ChAge holds
     * the child ages. They start empty so an instance built without rooms has empty strings rather
     * than null.
     */
    private String SrNum = "";
    private String ChNum = "";
    private String ChAge = "";

    public String getSrNum() {
        return SrNum;
    }
    /**
     * Sets the string only; noOfAdults and listRoomsDetail are left as they are.
     */
    public void setSrNum(String srNum) {
        SrNum = srNum;
    }

    public String getChNum() {
        return ChNum;
    }

    public void setChNum(String chNum) {
        ChNum = chNum;
    }

    public String getChAge() {
        return ChAge;
    }

    public void setChAge(String chAge) {
        ChAge = chAge;
    }



    public int[] getChildrenAgeDistribution() {
        return childrenAgeDistribution;
    }

    public void setChildrenAgeDistribution(int[] childrenAgeDistribution) {
        this.childrenAgeDistribution = childrenAgeDistribution;
    }



    /**
     * With no room list, the totals stay 0 and the per-room strings stay empty.
     */
    public HotelInputData() {
        adultsDistribution = new int[10];
        childrenDistribution = new int[10];
        childrenAgeDistribution =  new int[10];
    }

    public HotelInputData(String cityName, String cityId, ArrayList<RoomsInputDetail> listRoomsDetail, DateOfJourneyData dateOfJourneyData) {
        adultsDistribution = new int[10];
        childrenDistribution = new int[10];
        childrenAgeDistribution = new int[10];
        this.cityName = cityName;
        this.cityId = cityId;
        this.listRoomsDetail = listRoomsDetail;
        // Runs after the list is assigned, because setRoomsAndPax reads listRoomsDetail.
        setRoomsAndPax();
        this.dateOfJourneyData = dateOfJourneyData;
    }

    /**
     * Leaves listRoomsDetail null, so setRoomsAndPax is not called and the counts stay 0.
     */
    public HotelInputData(String cityName, String cityId) {
        adultsDistribution = new int[10];
        childrenDistribution = new int[10];
        childrenAgeDistribution = new int[10];
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public HotelInputData(String cityName,  ArrayList<RoomsInputDetail> listRoomsDetail, DateOfJourneyData dateOfJourneyData) {
        adultsDistribution = new int[10];
        childrenDistribution = new int[10];
        childrenAgeDistribution = new int[10];
        this.cityName = cityName;
        this.listRoomsDetail = listRoomsDetail;
        setRoomsAndPax();
        this.dateOfJourneyData = dateOfJourneyData;
    }

    public HotelInputData(String cityName, String hotelName, String cityId, String HotelHex, ArrayList<RoomsInputDetail> listRoomsDetail, DateOfJourneyData dateOfJourneyData, String hotelPlace) {
        adultsDistribution = new int[10];
        childrenDistribution = new int[10];
        childrenAgeDistribution = new int[10];
        this.cityName = cityName;
        this.hotelName = hotelName;
        this.cityId = cityId;
        this.listRoomsDetail = listRoomsDetail;
        setRoomsAndPax();
        this.dateOfJourneyData = dateOfJourneyData;

        //HotelHex holds id of place, can be areaId as well as hotelId
        if (hotelPlace.equalsIgnoreCase("hotel")) {
            this.hotelId = HotelHex;
        } else if (hotelPlace.equalsIgnoreCase("area")) {
            this.areaId = HotelHex;
        }
    }

    public HotelInputData(String cityName, String areaName, String cityId, String hotelId, ArrayList<RoomsInputDetail> listRoomsDetail, DateOfJourneyData dateOfJourneyData, String hotelNameFromSz, String placeType) {
        adultsDistribution = new int[10];
        childrenDistribution = new int[10];
        childrenAgeDistribution = new int[10];
        this.cityName = cityName;
        this.cityId = cityId;
        this.listRoomsDetail = listRoomsDetail;
        this.areaName = areaName;
        // areaName is assigned before this call, but the call reads only listRoomsDetail, so the
        // order of these two steps does not matter.
        setRoomsAndPax();
        this.dateOfJourneyData = dateOfJourneyData;

        //hotelId holds id of place, can be areaId as well as hotelId
        if (placeType.equalsIgnoreCase("hotel")) {
            this.hotelId = hotelId;
        } else if (placeType.equalsIgnoreCase("area")) {
            this.areaId = hotelId;
        }
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    // Rebuilds room, pax counts and the comma separated per-room strings from listRoomsDetail
    private void setRoomsAndPax() {
        // An empty list gives zero rooms, zero guests and empty strings.
        noOfRooms = listRoomsDetail.size();

        noOfChildren = 0;
        noOfAdults = 0;
        // Each separator starts empty so the first room's entry has no leading comma, and becomes
        // "," after that room is appended; each string keeps its own separator.
        String strSeparator = "";
        String strAChSeparator1 = "";
        String strAChSeparator2 = "";

        // Reset before rebuilding from the room list
        SrNum = "";
        ChNum = "";
        ChAge = "";

        // Example: rooms {2 adults, 0 children} and {1 adult, 2 children aged 5 and 8} give
        // noOfRooms 2, noOfAdults 3, noOfChildren 2, SrNum "2,1", ChNum "0,2" and ChAge "0,5,8".
        for (int i = 0; i < listRoomsDetail.size(); i++) {
            RoomsInputDetail thisRoomsDetail = listRoomsDetail.get(i);

            SrNum += strSeparator + String.valueOf(thisRoomsDetail.getNoOfAdults());
            noOfAdults += thisRoomsDetail.getNoOfAdults();

            noOfChildren += thisRoomsDetail.getNoOfChildren();
            strSeparator = ",";
            ChNum += strAChSeparator1 + String.valueOf(thisRoomsDetail.getNoOfChildren());
            strAChSeparator1 = ",";

            // A room with no children still adds a "0" to ChAge. A room with one child adds one
            // age and a room with two adds two. Any other count adds nothing to ChAge, although
            // ChNum still records it.
            switch (thisRoomsDetail.getNoOfChildren()) {
                case 0:
                    ChAge += strAChSeparator2 + "0";
                    strAChSeparator2 = ",";
                    break;
                case 1:
                    ChAge += strAChSeparator2 + String.valueOf(thisRoomsDetail.getFirstChildAge());
                    strAChSeparator2 = ",";
                    break;
                case 2:
                    ChAge += strAChSeparator2 + String.valueOf(thisRoomsDetail.getFirstChildAge());

                    strAChSeparator2 = ",";
                    // The second age uses a literal comma because the separator has already been
                    // set to "," for this room.
                    ChAge += "," + String.valueOf(thisRoomsDetail.getSecondChildAge());
                    break;
            }
        }
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getNoOfAdults() {
        return noOfAdults;
    }

    /**
     * This changes the total only; listRoomsDetail and the per-room strings are not adjusted.
     */
    public void setNoOfAdults(int noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public int getNoOfRooms() {
        return noOfRooms;
    }

    /**
     * A value set here can differ from listRoomsDetail.size() until the list is set again.
     */
    public void setNoOfRooms(int noOfRooms) {
        this.noOfRooms = noOfRooms;
    }

    public int getNoOfChildren() {
        return noOfChildren;
    }

    public void setNoOfChildren(int noOfChildren) {
        this.noOfChildren = noOfChildren;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public int[] getAdultsDistribution() {
        return adultsDistribution;
    }

    public void setAdultsDistribution(int[] adultsDistribution) {
        this.adultsDistribution = adultsDistribution;
    }

    public int[] getChildrenDistribution() {
        return childrenDistribution;
    }

    public void setChildrenDistribution(int[] childrenDistribution) {
        this.childrenDistribution = childrenDistribution;
    }

    public DateOfJourneyData getDateOfJourneyData() {
        return dateOfJourneyData;
    }

    public void setDateOfJourneyData(DateOfJourneyData dateOfJourneyData) {
        this.dateOfJourneyData = dateOfJourneyData;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public JourneyFeatureData getJourneyFeatureData() {
        return journeyFeatureData;
    }

    public void setJourneyFeatureData(JourneyFeatureData journeyFeatureData) {
        this.journeyFeatureData = journeyFeatureData;
    }

    public boolean isSearchLaunchForDoj() {
        return isSearchLaunchForDoj;
    }

    public void setSearchLaunchForDoj(boolean searchLaunchForDoj) {
        isSearchLaunchForDoj = searchLaunchForDoj;
    }

    public CrossSellPushDetail getCrossSellPushDetail() {
        return crossSellPushDetail;
    }

    public void setCrossSellPushDetail(CrossSellPushDetail crossSellPushDetail) {
        this.crossSellPushDetail = crossSellPushDetail;
    }

    public boolean isFromCrossSellPush() {
        return isFromCrossSellPush;
    }

    public void setFromCrossSellPush(boolean fromCrossSellPush) {
        isFromCrossSellPush = fromCrossSellPush;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(hotelName);
        dest.writeString(cityId);
        dest.writeInt(roomType);
        dest.writeString(hotelId);
        dest.writeString(areaId);
        dest.writeInt(noOfAdults);
        dest.writeInt(noOfRooms);
        dest.writeInt(noOfChildren);
        // writeParcelable also writes the class name, so null values are allowed here and the
        // reader must supply a class loader.
        dest.writeParcelable(dateOfJourneyData, flags);
        dest.writeByte((byte) (isFromCrossSellPush ? 1 : 0));
        dest.writeByte((byte) (isSearchLaunchForDoj ? 1 : 0));
        dest.writeParcelable(crossSellPushDetail, flags);
        // A null list is written as a length of -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(listRoomsDetail);

        dest.writeParcelable(journeyFeatureData, flags);

        // The derived strings and totals are stored as they are, not recomputed from the list, so
        // values set through the setters survive the round trip.
        dest.writeString(SrNum);
        dest.writeString(ChNum);
        dest.writeString(ChAge);
        dest.writeIntArray(adultsDistribution);
        dest.writeIntArray(childrenDistribution);
        dest.writeIntArray(childrenAgeDistribution);

        dest.writeString(areaName);
    }

    /**
     * Package-private and called by CREATOR. The default arrays allocated first are replaced by
     * createIntArray further down.
     */
    HotelInputData(Parcel in) {
        adultsDistribution = new int[10];
        childrenDistribution = new int[10];
        childrenAgeDistribution = new int[10];
        cityName = in.readString();
        hotelName = in.readString();
        cityId = in.readString();
        roomType = in.readInt();
        hotelId = in.readString();
        areaId = in.readString();
        noOfAdults = in.readInt();
        noOfRooms = in.readInt();
        noOfChildren = in.readInt();
        dateOfJourneyData = in.readParcelable(DateOfJourneyData.class.getClassLoader());
        isFromCrossSellPush = in.readByte() != 0;
        isSearchLaunchForDoj = in.readByte() != 0;
        crossSellPushDetail = in.readParcelable(CrossSellPushDetail.class.getClassLoader());
        // Assigned directly instead of through setListRoomsDetail, so setRoomsAndPax does not run
        // and the unparceled totals are kept.
        listRoomsDetail = in.createTypedArrayList(RoomsInputDetail.CREATOR);
        journeyFeatureData = in.readParcelable(JourneyFeatureData.class.getClassLoader());

        SrNum = in.readString();
        ChNum = in.readString();
        ChAge = in.readString();

        adultsDistribution = in.createIntArray();
        childrenDistribution = in.createIntArray();
        childrenAgeDistribution = in.createIntArray();

        areaName = in.readString();
    }

    /**
     * Android's unmarshalling looks up this static field by name to rebuild instances and typed
     * arrays of this class.
     */
    public static final Creator<HotelInputData> CREATOR = new Creator<HotelInputData>() {
        public HotelInputData createFromParcel(Parcel source) {
            return new HotelInputData(source);
        }

        public HotelInputData[] newArray(int size) {
            return new HotelInputData[size];
        }
    };

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
