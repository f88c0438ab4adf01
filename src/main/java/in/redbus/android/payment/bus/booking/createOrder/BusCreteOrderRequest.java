/*
 * Holds the request body for creating a bus booking order, with each field mapped to a JSON key
 * through Gson SerializedName annotations. The outer object carries order-wide opt-in and add-on
 * flags, the currency, the operator, the previous order and TIN, and a list of Trips. Each Trips
 * entry holds one leg's boarding and dropping points, route, date, seats, locations, policy and
 * Passenger list. Passenger keeps traveller details in a string-keyed map and implements
 * Parcelable so it can travel between Android components. It converts to and from CoTraveller
 * through createMpaxListFromCoTravellers and toCoTraveller, which read and write the same map
 * keys.
 */
package in.redbus.android.payment.bus.booking.createOrder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.PackageInfo;

import com.lorralin.core.entities.personalization.CoTraveller;
import in.redbus.android.data.objects.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * There is no constructor, so every primitive flag starts false and every reference starts null
 * until its setter is called.
 */
public class BusCreteOrderRequest {
    @SerializedName("oldTIN")
    private String oldTIN;

    @SerializedName("IsAddOnSelected")
    private boolean IsAddOnSelected;

    /**
     * The value from setCustInfoGuidelinesOptIn is sent under the JSON key IsCovidOptIn. Being a
     * boxed Boolean, it can stay null, while the primitive flags always hold true or false.
     */
    @SerializedName("IsCovidOptIn")
    private Boolean isCustInfoGuidelinesOptIn;

    public void setCustInfoGuidelinesOptIn(Boolean isCustInfoGuidelinesOptIn) {
        this.isCustInfoGuidelinesOptIn = isCustInfoGuidelinesOptIn;
    }

    /**
     * Unboxes the Boolean field, so setMetroRoundTrip must have been given a non-null value before
     * this getter is called.
     */
    public boolean isMetroRoundTrip() {
        return IsMetroRoundTrip;
    }

    public void setMetroRoundTrip(Boolean metroRoundTrip) {
        IsMetroRoundTrip = metroRoundTrip;
    }

    @SerializedName("IsMetroRoundTrip")
    private Boolean IsMetroRoundTrip;

    public boolean isShortRoute() {
        return isShortRoute;
    }

    public void setShortRoute(boolean shortRoute) {
        isShortRoute = shortRoute;
    }

    @SerializedName("isShortRoute")

    private boolean isShortRoute;

    /**
     * Order-level operator id. Each Trips entry has its own operatorId, written under the same key
     * inside the trip object.
     */
    @SerializedName("OperatorId")

    private String OperatorId;

    public void setRefundGuaranteeSelected(boolean refundGuaranteeSelected) {
        isRefundGuaranteeSelected = refundGuaranteeSelected;
    }

    @SerializedName("isRefundGuaranteeSelected")
    private boolean isRefundGuaranteeSelected;

    @SerializedName("SelectedCurrency")
    private String SelectedCurrency;

    @SerializedName("IsOptIn")
    private boolean IsOptIn;

    public void setOptInForWhatsapp(boolean optInForWhatsapp) {
        IsOptInForWhatsapp = optInForWhatsapp;
    }

    @SerializedName("IsOptInForWhatsapp")
    private boolean IsOptInForWhatsapp;

    @SerializedName("OldOrderId")
    private String OldOrderId;

    /**
     * The field and the nested class share the name Trips. In a type position such as List<Trips>,
     * Java resolves the name to the nested class.
     */
    @SerializedName("Trips")
    private List<Trips> Trips;

    public void setOldTIN(String oldTIN) {
        this.oldTIN = oldTIN;
    }

    public void setOperatorId(String operatorId) {
        OperatorId = operatorId;
    }

    public void setSelectedCurrency(String selectedCurrency) {
        SelectedCurrency = selectedCurrency;
    }

    public void setOptIn(boolean optIn) {
        IsOptIn = optIn;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * in this request.
     */
    public void setTrips(List<Trips> trips) {
        Trips = trips;
    }

    public String getOldTIN() {
        return oldTIN;
    }

    public String getOperatorId() {
        return OperatorId;
    }


    /**
     * Returns the stored list itself, so callers that change it also change the request.
     */
    public List<Trips> getTrips() {
        return Trips;
    }

    public void setAddOnSelected (boolean isAddOnSelected) {
        IsAddOnSelected = isAddOnSelected;
    }


    /**
     * One trip leg within the order, with its own points, seats, operator, policy, locations and
     * passengers.
     */
    public static class Trips {
        /**
         * Boarding and dropping point ids are primitive ints, so an unset id is sent as 0 rather
         * than left out.
         */
        @SerializedName("BoardingPointId")
        private int BoardingPointId;

        @SerializedName("DateOfJourney")
        private String DateOfJourney;

        @SerializedName("DroppingPointId")
        private int DroppingPointId;

        @SerializedName("IsInsuranceSelected")
        private boolean IsInsuranceSelected;

        @SerializedName("RouteId")
        private String RouteId;

        @SerializedName("SeatLayoutImage")
        private String SeatLayoutImage;

        @SerializedName("SelectedSeats")
        private List<String> SelectedSeats;

        @SerializedName("IsReturn")
        private boolean IsReturn;

        @SerializedName("OperatorId")
        private String operatorId;

        @SerializedName("PassengerList")
        private List<Passenger> passengerList;

        @SerializedName("PolicyId")
        private String policyId;

        @SerializedName("srcLocationId")
        private String srcLocationId;

        @SerializedName("srcLocationName")
        private String srcLocationName;

        @SerializedName("dstLocationId")
        private String dstLocationId;

        @SerializedName("dstLocationName")
        private String dstLocationName;

        @SerializedName("packageInfo")
        private PackageInfo packageInfo;

        public int getBoardingPointId() {
            return BoardingPointId;
        }

        public void setBoardingPointId(int boardingPointId) {
            this.BoardingPointId = boardingPointId;
        }

        public String getDateOfJourney() {
            return DateOfJourney;
        }

        public void setDateOfJourney(String dateOfJourney) {
            this.DateOfJourney = dateOfJourney;
        }

        public int getDroppingPointId() {
            return DroppingPointId;
        }

        public void setDroppingPointId(int droppingPointId) {
            this.DroppingPointId = droppingPointId;
        }

        public boolean getIsInsuranceSelected() {
            return IsInsuranceSelected;
        }

        public void setIsInsuranceSelected(boolean isInsuranceSelected) {
            this.IsInsuranceSelected = isInsuranceSelected;
        }

        public String getRouteId() {
            return RouteId;
        }

        public void setRouteId(String routeId) {
            this.RouteId = routeId;
        }

        public String getSeatLayoutImage() {
            return SeatLayoutImage;
        }

        public void setSeatLayoutImage(String seatLayoutImage) {
            this.SeatLayoutImage = seatLayoutImage;
        }

        public List<String> getSelectedSeats() {
            return SelectedSeats;
        }

        public void setSelectedSeats(List<String> selectedSeats) {
            this.SelectedSeats = selectedSeats;
        }

        public boolean getIsReturn() {
            return IsReturn;
        }

        public void setIsReturn(boolean isReturn) {
            this.IsReturn = isReturn;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setPassengerList(List<Passenger> passengerList) {
            this.passengerList = passengerList;
        }

        /**
         * The argument is stored as policyId and sent under the key PolicyId, whatever the caller
         * calls it.
         */
        public void setPolicyId(String policyCertificateNumber) {
            this.policyId = policyCertificateNumber;
        }

        public String getSrcLocationId() {
            return srcLocationId;
        }

        public void setSrcLocationId(String srcLocationId) {
            this.srcLocationId = srcLocationId;
        }

        public String getSrcLocationName() {
            return srcLocationName;
        }

        public void setSrcLocationName(String srcLocationName) {
            this.srcLocationName = srcLocationName;
        }

        public String getDstLocationId() {
            return dstLocationId;
        }

        public void setDstLocationId(String dstLocationId) {
            this.dstLocationId = dstLocationId;
        }

        public String getDstLocationName() {
            return dstLocationName;
        }

        public void setDstLocationName(String dstLocationName) {
            this.dstLocationName = dstLocationName;
        }

        public String getPolicyId() {
            return policyId;
        }

        public PackageInfo getPackageInfo() {
            return packageInfo;
        }

        public void setPackageInfo(PackageInfo packageInfo) {
            this.packageInfo = packageInfo;
        }

        public List<Passenger> getPassengerList() {
            return passengerList;
        }
    }

    /**
     * Traveller details for one seat. The Parcelable methods copy most fields, but lastUpdatedTime
     * and isUsed are never parceled.
     */
    public static class Passenger implements Parcelable {

        /**
         * Starts as an empty map. setPaxList can replace it with any map, including null, which
         * addToPaxList handles by creating a new map.
         */
        @SerializedName("PaxList")
        private Map<String, String> paxList = new HashMap<>();

        @SerializedName("roundTripSeatNumber")
        @Nullable
        private String roundTripSeatNumber;

        /**
         * The JSON key is solarId although the field is solrId. The value starts at -1 unless
         * setSolrId is called.
         */
        @SerializedName("solarId")
        private Long solrId = (long) -1;

        @SerializedName("isPrimaryPassenger")
        private boolean isPrimaryPassenger;

        @SerializedName("seatNumber")
        private String seatNumber;

        /**
         * Has no SerializedName annotation. It is still written to and read from the parcel.
         */
        private boolean isDetailsValid;

        @SerializedName("CitizenOf")
        private String citizenof;

        /**
         * Marked transient, so Gson skips it. It is also left out of the parcel, so a copy rebuilt
         * from a parcel has it null.
         */
        private transient String lastUpdatedTime;

        public boolean isUsed() {
            return isUsed;
        }

        public void setUsed(boolean used) {
            isUsed = used;
        }

        /**
         * Not written to the parcel, so a Passenger rebuilt from a parcel always reads isUsed as
         * false.
         */
        private boolean isUsed;

        public String getGstType() {
            return gstType;
        }

        public void setGstType(String gstType) {
            this.gstType = gstType;
        }

        @SerializedName("gstType")
        private String gstType;

        @SerializedName("seatPref")
        private String seatPref;

        @SerializedName("seatPrefID")
        private int seatPrefID;

        public void setSeatPref(String seatPref) {
            this.seatPref = seatPref;
        }

        public void setSeatPrefID(int seatPrefID) {
            this.seatPrefID = seatPrefID;
        }

        public void setCitizenof(String citizenof) {
            this.citizenof = citizenof;
        }

        public String getCitizenof() {
            return citizenof;
        }

        public String getLastUpdatedTime() {
            return lastUpdatedTime;
        }

        public void setLastUpdatedTime(String lastUpdatedTime) {
            this.lastUpdatedTime = lastUpdatedTime;
        }

        /**
         * Android uses this to rebuild Passenger objects and arrays from a Parcel, and it
         * delegates to the Parcel constructor.
         */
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
        /**
         * Leaves paxList empty and solrId at -1, the same defaults the field initialisers give.
         */
        public Passenger(){}
        /**
         * Must read values in exactly the order writeToParcel writes them. Moving, adding or
         * dropping one read shifts every later value and corrupts the object.
         */
        public Passenger(Parcel in) {
            isPrimaryPassenger = in.readByte() != 0;
            seatNumber = in.readString();
            // The map arrives as a count followed by alternating keys and values. For example, a
            // count of 2 is followed by four strings: key1, value1, key2, value2.
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                paxList.put(in.readString(), in.readString());
            }
            // The writer only ever writes 1 or 0, so this == 1 test matches the != 0 test used for
            // isPrimaryPassenger.
            isDetailsValid = in.readByte() == 1;
            citizenof = in.readString();
            roundTripSeatNumber = in.readString();
            solrId = in.readLong();
            gstType = in.readString();
            seatPref = in.readString();
            seatPrefID = in.readInt();
        }

        public Map<String, String> getPaxList() {
            return paxList;
        }

        public void setPaxList(Map<String, String> paxList) {
            this.paxList = paxList;
        }

        @Nullable
        public String getRoundTripSeatNumber() {
            return roundTripSeatNumber;
        }

        public void setRoundTripSeatNumber(@Nullable String roundTripSeatNumber) {
            this.roundTripSeatNumber = roundTripSeatNumber;
        }

        public boolean isDetailsValid() {
            return isDetailsValid;
        }

        public void setDetailsValid(boolean detailsValid) {
            isDetailsValid = detailsValid;
        }

        /**
         * Returns 0 because no file descriptors are written to the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is the wire format shared with the Parcel constructor, so both must change
         * together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (isPrimaryPassenger ? 1 : 0));
            dest.writeString(seatNumber);
            // Writes the entry count before the pairs so the reader knows how many key and value
            // strings follow.
            dest.writeInt(paxList.keySet().size());
            for (String key : paxList.keySet()) {
                dest.writeString(key);
                dest.writeString(paxList.get(key));
            }
            dest.writeByte((byte) (isDetailsValid ? 1 : 0));
            dest.writeString(citizenof);
            dest.writeString(roundTripSeatNumber);
            dest.writeLong(solrId);
            dest.writeString(gstType);
            dest.writeString(seatPref);
            dest.writeInt(seatPrefID);
        }

        public String getSeatNumber() {
            return seatNumber;
        }

        public void setSeatNumber(String seatNumber) {
            this.seatNumber = seatNumber;
        }

        public boolean isPrimaryPassenger() {
            return isPrimaryPassenger;
        }

        public void setIsPrimaryPassenger(boolean isPrimaryPassenger) {
            this.isPrimaryPassenger = isPrimaryPassenger;
        }

        public Long getSolrId() {
            return solrId;
        }

        public void setSolrId(Long solrId) {
            this.solrId = solrId;
        }

        // Pax list keys: "4" name, "1" age, "27" first name, "28" last name, "8" date of birth,
        // "22" male, "23" female, "Id" co-traveller id
        public void createMpaxListFromCoTravellers(CoTraveller coTraveller) {
            // This local map shadows the field. The field is reached only through this.paxList and
            // through addToPaxList at the end.
            HashMap<String, String> paxList = new HashMap<>();

            paxList.put("4", coTraveller.getName());
            // An age of 0 or below adds no "1" entry. Any age already in the field map therefore
            // survives the merge below.
            if (coTraveller.getAge() > 0)
                paxList.put("1", String.valueOf(coTraveller.getAge()));
            paxList.put("27", coTraveller.getFirstName());
            paxList.put("28", coTraveller.getLastName());
            paxList.put("8", coTraveller.getDOB());
            // Gender codes other than 0 and 1 add no gender entry. A male gender removes an earlier
            // female entry.
            if (coTraveller.getGender() == 0) {
                paxList.put("22", "Male");
                if (this.paxList != null)
                    this.paxList.remove("23");
            } else if (coTraveller.getGender() == 1) {
                paxList.put("23", "Female");
            }

            // The ID type string itself becomes the key and the ID number its value. toCoTraveller
            // finds it again by matching the key against the id-proof ids.
            if (coTraveller.getIDType() != null) {
                paxList.put(coTraveller.getIDType(), coTraveller.getIDNumber());
            }
            paxList.put("Id", String.valueOf(coTraveller.getId()));
            // Merges into the field map. Keys written here overwrite existing ones, and any other
            // existing keys, such as an older age, are kept.
            addToPaxList(paxList);
        }

        /**
         * Rebuilds a CoTraveller from the pax map, setting only the fields whose keys are present.
         * The id and primary flag come from the arguments, not from the map.
         */
        public CoTraveller toCoTraveller(int cotavellerId, boolean isPrimaryPassenger, ArrayList<Value> idProofList) {
            CoTraveller coTraveller = new CoTraveller();
            coTraveller.setId(cotavellerId);
            if (paxList.containsKey("4")) {
                coTraveller.setName(paxList.get("4"));
            }
            // The stored text is parsed as an int, so "25" gives age 25. A non-numeric value
            // throws NumberFormatException out of this method.
            if (paxList.containsKey("1") && !paxList.get("1").isEmpty()) {
                coTraveller.setAge(Integer.parseInt(paxList.get("1")));
            }
            // When the "23" entry exists, its text decides the gender: "Female" gives 1 and any
            // other non-null text gives 0. With only "22" present, or with a null "23" value, the
            // gender defaults to Male and becomes 0.
            if (paxList.containsKey("23") || paxList.containsKey("22")) {
                String gender = null;
                try {
                    gender = paxList.get("23");
                } catch (Exception e) {
                }
                if (gender == null) {
                    gender = "Male";
                }
                if (gender.compareTo("Female") == 0) {
                    coTraveller.setGender(1);
                } else {
                    coTraveller.setGender(0);
                }
            }
            // Each id proof whose id appears as a map key sets the ID type and number. If several
            // match, the last matching entry in the list wins.
            if (idProofList != null && idProofList.size() > 0) {
                for (Value idProof : idProofList) {
                    if (paxList.containsKey(idProof.getId().toString())) {
                        coTraveller.setIDType(idProof.getId().toString());
                        coTraveller.setIDNumber(paxList.get(idProof.getId().toString()));
                    }
                }
            }

            if (paxList.containsKey("28")) {
                coTraveller.setLastName(paxList.get("28"));
            }
            if (paxList.containsKey("27")) {
                coTraveller.setFirstName(paxList.get("27"));
            }
            // A null or empty date of birth is skipped, so the CoTraveller keeps whatever DOB it
            // was created with.
            if (paxList.containsKey("8") && paxList.get("8") != null && !paxList.get("8").isEmpty()) {
                coTraveller.setDOB(paxList.get("8"));
            }
            coTraveller.setPrimary(isPrimaryPassenger);
            return coTraveller;
        }

        /**
         * Copies every entry of the given map into the pax map, replacing values for keys that are
         * already present. If the field is null, it first gets a new empty HashMap.
         */
        public void addToPaxList(Map<String, String> paxlist) {
            if (this.paxList != null) {
                this.paxList.putAll(paxlist);
            } else {
                this.paxList = new HashMap<>();
                this.paxList.putAll(paxlist);
            }
        }

    }
}
