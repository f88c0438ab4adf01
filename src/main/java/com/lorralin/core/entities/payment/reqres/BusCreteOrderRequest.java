/*
 * Holds the body of a bus order-creation request as Gson-mapped fields: top-level flags, ids and
 * currency, plus a list of Trips, each carrying stop, seat and location data and its own Passenger
 * list. Each JSON key comes from @SerializedName, so a field's name can differ from the key sent.
 * Passenger is also Parcelable, so it can travel through Android Parcels. It converts to and from
 * CoTraveller through its string-keyed paxList: createMpaxListFromCoTravellers writes the keys
 * that toCoTraveller reads back.
 */
package com.lorralin.core.entities.payment.reqres;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.MpaxValue;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.personalization.CoTraveller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusCreteOrderRequest {

    @SerializedName("IsAddOnSelected")
    private boolean IsAddOnSelected;
    /**
     * Sent under the key IsCovidOptIn, not a key matching the field name; being a boxed Boolean,
     * it is left out of the JSON while null, since Gson skips null fields by default.
     */
    @SerializedName("IsCovidOptIn")
    private Boolean isCustInfoGuidelinesOptIn;
    /**
     * Boxed like the field above, so it is omitted from the JSON until setMetroRoundTrip gives it
     * a value.
     */
    @SerializedName("IsMetroRoundTrip")
    private Boolean IsMetroRoundTrip;
    @SerializedName("isRefundGuaranteeSelected")
    private boolean isRefundGuaranteeSelected;
    @SerializedName("isShortRoute")
    private boolean isShortRoute;
    @SerializedName("IsOptIn")
    private boolean IsOptIn;
    @SerializedName("IsOptInForWhatsapp")
    private boolean IsOptInForWhatsapp;
    @SerializedName("OldOrderId")
    private String OldOrderId;
    @SerializedName("oldTIN")
    private String oldTIN;
    @SerializedName("OperatorId")
    private String OperatorId;
    @SerializedName("SelectedCurrency")
    private String SelectedCurrency;
    @SerializedName("Trips")
    private List<Trips> Trips;


    public String getOldTIN() {
        return oldTIN;
    }

    public String getOperatorId() {
        return OperatorId;
    }

    public List<com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest.Trips> getTrips() {
        return Trips;
    }

    /**
     * Unboxes IsMetroRoundTrip, so it throws NullPointerException unless setMetroRoundTrip was
     * first given a non-null value.
     */
    public boolean isMetroRoundTrip() {
        return IsMetroRoundTrip;
    }

    public void setAddOnSelected(boolean addOnSelected) {
        IsAddOnSelected = addOnSelected;
    }

    public void setCustInfoGuidelinesOptIn(Boolean isCustInfoGuidelinesOptIn){
        this.isCustInfoGuidelinesOptIn=isCustInfoGuidelinesOptIn;
    }

    public void setMetroRoundTrip(Boolean metroRoundTrip) {
        IsMetroRoundTrip = metroRoundTrip;
    }


    public void setOldTIN(String oldTIN) {
        this.oldTIN = oldTIN;
    }

    public void setOperatorId(String operatorId) {
        OperatorId = operatorId;
    }

    public void setOptIn(boolean optIn) {
        IsOptIn = optIn;
    }

    public void setOptInForWhatsapp(boolean optInForWhatsapp) {
        IsOptInForWhatsapp = optInForWhatsapp;
    }


    public void setShortRoute(boolean shortRoute) {
        isShortRoute = shortRoute;
    }

    public void setTrips(List<com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest.Trips> trips) {
        Trips = trips;
    }

    public boolean isShortRoute() {
        return isShortRoute;
    }

    public void setRefundGuaranteeSelected(boolean refundGuaranteeSelected) {
        isRefundGuaranteeSelected = refundGuaranteeSelected;
    }

    public void setSelectedCurrency(String selectedCurrency) {
        SelectedCurrency = selectedCurrency;
    }

    /**
     * BoardingPointId, DroppingPointId, IsInsuranceSelected and IsReturn are primitives, so they
     * are always serialized, as 0 or false if never set, while String and list fields left null
     * are omitted.
     */
    public static class Trips {

        @SerializedName("BoardingPointId")
        private int BoardingPointId;
        @SerializedName("DateOfJourney")
        private String DateOfJourney;
        @SerializedName("DroppingPointId")
        private int DroppingPointId;
        @SerializedName("IsInsuranceSelected")
        private boolean IsInsuranceSelected;
        @SerializedName("IsReturn")
        private boolean IsReturn;
        @SerializedName("RouteId")
        private String RouteId;
        @SerializedName("SeatLayoutImage")
        private String SeatLayoutImage;
        @SerializedName("SelectedSeats")
        private List<String> SelectedSeats;
        @SerializedName("dstLocationId")
        private String dstLocationId;
        @SerializedName("dstLocationName")
        private String dstLocationName;
        /**
         * Has a setter but no getter; Gson reads the field directly, so it is still sent as
         * OperatorId inside each trip, apart from the outer request's own OperatorId.
         */
        @SerializedName("OperatorId")
        private String operatorId;
        @SerializedName("packageInfo")
        private PackageInfo packageInfo;

        @SerializedName("PassengerList")
        private List<Passenger> passengerList;
        @SerializedName("PolicyId")
        private String policyId;
        @SerializedName("srcLocationId")
        private String srcLocationId;
        @SerializedName("srcLocationName")
        private String srcLocationName;

        public int getBoardingPointId() {
            return BoardingPointId;
        }

        public String getDateOfJourney() {
            return DateOfJourney;
        }

        public int getDroppingPointId() {
            return DroppingPointId;
        }

        public String getDstLocationId() {
            return dstLocationId;
        }

        public String getDstLocationName() {
            return dstLocationName;
        }

        public boolean getIsInsuranceSelected() {
            return IsInsuranceSelected;
        }

        public boolean getIsReturn() {
            return IsReturn;
        }

        public PackageInfo getPackageInfo() {
            return packageInfo;
        }

        public List<com.lorralin.core.entities.payment.reqres.BusCreteOrderRequest.Passenger> getPassengerList() {
            return passengerList;
        }

        public String getPolicyId() {
            return policyId;
        }

        public String getRouteId() {
            return RouteId;
        }

        public String getSeatLayoutImage() {
            return SeatLayoutImage;
        }

        public List<String> getSelectedSeats() {
            return SelectedSeats;
        }

        public String getSrcLocationId() {
            return srcLocationId;
        }

        public String getSrcLocationName() {
            return srcLocationName;
        }

        public void setBoardingPointId(int boardingPointId) {
            BoardingPointId = boardingPointId;
        }

        public void setDateOfJourney(String dateOfJourney) {
            DateOfJourney = dateOfJourney;
        }

        public void setDroppingPointId(int droppingPointId) {
            DroppingPointId = droppingPointId;
        }

        public void setDstLocationId(String dstLocationId) {
            this.dstLocationId = dstLocationId;
        }

        public void setDstLocationName(String dstLocationName) {
            this.dstLocationName = dstLocationName;
        }

        public void setIsInsuranceSelected(boolean isInsuranceSelected) {
            IsInsuranceSelected = isInsuranceSelected;
        }

        public void setIsReturn(boolean isReturn) {
            IsReturn = isReturn;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setPackageInfo(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }

        public void setPassengerList(List<Passenger> passengerList) {
            this.passengerList = passengerList;
        }

        public void setPolicyId(String policyId) {
            this.policyId = policyId;
        }

        public void setRouteId(String routeId) {
            RouteId = routeId;
        }

        public void setSeatLayoutImage(String seatLayoutImage) {
            SeatLayoutImage = seatLayoutImage;
        }

        public void setSelectedSeats(List<String> selectedSeats) {
            SelectedSeats = selectedSeats;
        }

        public void setSrcLocationId(String srcLocationId) {
            this.srcLocationId = srcLocationId;
        }

        public void setSrcLocationName(String srcLocationName) {
            this.srcLocationName = srcLocationName;
        }
    }

    /**
     * Parcelable so a passenger can be passed between Android components; the Parcel format is the
     * fixed field order shared by the Parcel constructor and writeToParcel.
     */
    public static class Passenger implements Parcelable {

        /**
         * Starts as an empty map, so the Parcel constructor and addToPaxList can put into it
         * directly; writeToParcel and toCoTraveller expect it non-null, so setPaxList(null) must
         * be followed by addToPaxList before either is used.
         */
        @SerializedName("PaxList")
        private Map<String, String> paxList = new HashMap<>();

        /**
         * Sent as solarId and defaults to -1 until setSolrId or the Parcel constructor replaces
         * it; writeToParcel unboxes it, so it must not be null when parceling.
         */
        @SerializedName("solarId")
        private Long solrId = -1L;

        @SerializedName("CitizenOf")
        private String citizenof;
        @SerializedName("gstType")
        private String gstType;
        @SerializedName("isPrimaryPassenger")
        private boolean isPrimaryPassenger;
        @SerializedName("roundTripSeatNumber")
        @Nullable
        private String roundTripSeatNumber;
        @SerializedName("seatNumber")
        private String seatNumber;
        @SerializedName("seatPref")
        private String seatPref;
        @SerializedName("seatPrefID")
        private int seatPrefID;
        /**
         * transient, so Gson neither writes nor reads it, and writeToParcel skips it too, so it
         * comes back null after a Parcel round trip.
         */
        private transient String lastUpdatedTime;

        public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
            @Override
            public Passenger createFromParcel(Parcel in) {
                return new Passenger(in);
            }

            @Override
            public Passenger[] newArray(int size) {
                return new Passenger[size];
            }
        };
        private boolean isDetailsValid;
        private boolean isUsed;

        public Passenger() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one method's order
         * without the other shifts and misreads every later field.
         */
        public Passenger(Parcel in) {
            isPrimaryPassenger = in.readByte() != 0;
            seatNumber = in.readString();
            // The paxList initializer runs before this body, so pairs go straight into an empty
            // map; each pair is read as key first, then value.
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                paxList.put(in.readString(), in.readString());
            }
            isDetailsValid = in.readByte() == 1;
            citizenof = in.readString();
            roundTripSeatNumber = in.readString();
            solrId = in.readLong();
            gstType = in.readString();
            seatPref = in.readString();
            seatPrefID = in.readInt();
        }

        /**
         * Merges list into paxList, creating the map first if setPaxList left it null; keys
         * already present are overwritten and all others are kept. list must not be null, since
         * putAll dereferences it.
         */
        public void addToPaxList(Map<String, String> list) {
            if (paxList != null) {
                paxList.putAll(list);
            } else {
                paxList = new HashMap<>();
                paxList.putAll(list);
            }
        }

        /**
         * Copies a CoTraveller into paxList under fixed keys and merges them through addToPaxList,
         * so keys not written here keep their values. Age goes in only when above 0, and the ID
         * number is stored under the ID type string itself. Name, first and last name and DOB are
         * put even when null, so a null overwrites an earlier value.
         */
        public void createMpaxListFromCoTravellers(CoTraveller coTraveller) {

            HashMap<String, String> map = new HashMap<>();

            map.put("4", coTraveller.getName());
            if (coTraveller.getAge() > 0)
                map.put("1", String.valueOf(coTraveller.getAge()));
            map.put("27", coTraveller.getFirstName());
            map.put("28", coTraveller.getLastName());
            map.put("8", coTraveller.getDOB());
            // Each gender goes under its own key, and gender values other than 0 and 1 add
            // neither. The map is merged, so an earlier female key is removed for a male gender.
            if (coTraveller.getGender() == 0) {
                map.put("22", "Male");
                if (paxList != null)
                    paxList.remove("23");
            } else if (coTraveller.getGender() == 1)
                map.put("23", "Female");
            if (coTraveller.getIDType() != null)
                map.put(coTraveller.getIDType(), coTraveller.getIDNumber());
            // The CoTraveller id is stored under Id, but toCoTraveller never reads it back; it
            // takes the id from its argument instead.
            map.put("Id", String.valueOf(coTraveller.getId()));

            addToPaxList(map);

        }

        @Override
        public int describeContents() {
            return 0;
        }


        public String getCitizenof() {
            return citizenof;
        }

        public String getGstType() {
            return gstType;
        }

        public String getLastUpdatedTime() {
            return lastUpdatedTime;
        }

        public Map<String, String> getPaxList() {
            return paxList;
        }

        public String getRoundTripSeatNumber() {
            return roundTripSeatNumber;
        }

        public String getSeatNumber() {
            return seatNumber;
        }

        public String getSeatPref() {
            return seatPref;
        }

        public int getSeatPrefID() {
            return seatPrefID;
        }

        public Long getSolrId() {
            return solrId;
        }

        public boolean isDetailsValid() {
            return isDetailsValid;
        }

        public boolean isPrimaryPassenger() {
            return isPrimaryPassenger;
        }

        public boolean isUsed() {
            return isUsed;
        }

        public void setCitizenof(String citizenof) {
            this.citizenof = citizenof;
        }

        public void setDetailsValid(boolean valid) {
            isDetailsValid = valid;
        }

        public void setGstType(String gstType) {
            this.gstType = gstType;
        }

        public void setIsPrimaryPassenger(boolean isPrimaryPassenger) {
            this.isPrimaryPassenger = isPrimaryPassenger;
        }

        public void setLastUpdatedTime(String lastUpdatedTime) {
            this.lastUpdatedTime = lastUpdatedTime;
        }

        public void setPaxList(Map<String, String> paxList) {
            this.paxList = paxList;
        }

        public void setRoundTripSeatNumber(String roundTripSeatNumber) {
            this.roundTripSeatNumber = roundTripSeatNumber;
        }

        public void setSeatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        public void setSeatPref(String seatPref) {
            this.seatPref = seatPref;
        }

        public void setSeatPrefID(int seatPrefID) {
            this.seatPrefID = seatPrefID;
        }

        public void setSolrId(Long solrId) {
            this.solrId = solrId;
        }

        public void setUsed(boolean used) {
            isUsed = used;
        }

        /**
         * Rebuilds a CoTraveller from the keys createMpaxListFromCoTravellers writes; a missing
         * key leaves that CoTraveller field as its constructor set it. isPrimary is copied as
         * given.
         */
        public CoTraveller toCoTraveller(int id, boolean isPrimary, ArrayList<MpaxValue> mapTypes) {
            CoTraveller coTraveller = new CoTraveller();
            coTraveller.setId(id);
            if (paxList.containsKey("4"))
                coTraveller.setName(paxList.get("4"));
            // The value is parsed with Integer.parseInt, so a non-empty value must be a numeric
            // string; an empty string leaves age unset.
            if (paxList.containsKey("1") && !paxList.get("1").isEmpty())
                coTraveller.setAge(Integer.parseInt(paxList.get("1")));
            // Gender is taken from key 23 alone: a value equal to Female gives 1, and anything
            // else gives 0, including a null when only key 22 is present. For example, {22: Male}
            // gives 0 and {22: Male, 23: Female} gives 1.
            if (paxList.containsKey("23") || paxList.containsKey("22")) {
                String gender = null;
                try {
                    gender = paxList.get("23");
                } catch (Exception e) {

                }
                if ((gender == null ? "Male" : gender).compareTo("Female") == 0)
                    coTraveller.setGender(1);
                else
                    coTraveller.setGender(0);
            }
            // Each MpaxValue whose id, as a string, is a key of paxList sets the ID type and
            // number, and a later match overwrites an earlier one, so the last match in mapTypes
            // wins; null or empty mapTypes leaves both unset.
            if (mapTypes != null && mapTypes.size() > 0) {
                for (MpaxValue value : mapTypes) {

                    if (paxList.containsKey(value.getId().toString())) {
                        coTraveller.setIDType(value.getId().toString());
                        coTraveller.setIDNumber(paxList.get(value.getId().toString()));
                    }

                }

            }
            // Last and first names are copied even when the stored value is null, whereas the date
            // of birth below is copied only when it is non-null and non-empty.
            if (paxList.containsKey("28"))
                coTraveller.setLastName(paxList.get("28"));
            if (paxList.containsKey("27"))
                coTraveller.setFirstName(paxList.get("27"));
            if (paxList.containsKey("8") && paxList.get("8") != null && !paxList.get("8").isEmpty())
                coTraveller.setDOB(paxList.get("8"));
            coTraveller.setPrimary(isPrimary);
            return coTraveller;
        }

        /**
         * The paxList size is written first so the reader knows how many key/value pairs follow;
         * lastUpdatedTime and isUsed are not written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isPrimaryPassenger ? 1 : 0));
            dest.writeString(seatNumber);
            dest.writeInt(paxList.keySet().size());
            for (String key : paxList.keySet()) {
                dest.writeString(key);
                dest.writeString(paxList.get(key));
            }
            dest.writeByte(isDetailsValid ? (byte) 1 : (byte) 0);
            dest.writeString(citizenof);
            dest.writeString(roundTripSeatNumber);
            dest.writeLong(solrId);
            dest.writeString(gstType);
            dest.writeString(seatPref);
            dest.writeInt(seatPrefID);
        }
    }
}
