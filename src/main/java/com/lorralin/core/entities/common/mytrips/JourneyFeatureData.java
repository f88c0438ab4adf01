/*
 * Holds one booked trip's ticket record, filled by Gson from JSON keys named in @SerializedName,
 * and lets it move between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel form a strict pair: one writes the parceled fields in a fixed sequence, the other
 * reads them back in exactly that sequence, so any change to one must be made in the other at the
 * same position. Kryo's FieldSerializer.Optional marks fields that Kryo includes only when its
 * context holds the named key; Gson and Parcel ignore that annotation. Beyond storage, the class
 * turns the boarding point's date-time text into a Date and decides whether the ticket status
 * counts as cancelled. The nested ReturnOfferDetails uses the same write/read pairing for its
 * three strings.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.esotericsoftware.kryo.serializers.FieldSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse;
import com.lorralin.core.entities.velrenia.CustomGeoPoint;
import com.lorralin.core.entities.velrenia.DiscountComponent;
import com.lorralin.core.entities.velrenia.PartnerOfferDetails;
import com.lorralin.core.entities.velrenia.ReturnTripCardDetails;
import com.lorralin.core.entities.velrenia.TicketDetailPoko;
import com.lorralin.core.entities.common.PackageInfo;
import com.lorralin.core.entities.common.ReferAndEarnDetails;
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails;
import com.lorralin.core.entities.orderdetails.ItineraryData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each field below can be filled by up to three mechanisms: Gson from JSON, the Parcel pair, and
 * Kryo. A field added to writeToParcel must be read at the same position in the Parcel
 * constructor, or every value after it is read misaligned.
 */
@Deprecated
public class JourneyFeatureData implements Parcelable {

    /**
     * Starts as an empty list because Gson runs the no-arg constructor and its initializers, so a
     * JSON body without this key leaves an empty list rather than null. An explicit JSON null
     * still sets it to null, and so does the Parcel constructor when its presence byte is zero.
     */
    @Expose
    @SerializedName("AdviceTips")
    private List<String> AdviceTips = new ArrayList<>();

    public List<String> getWeather() {
        return Weather;
    }

    public void setWeather(List<String> weather) {
        Weather = weather;
    }

    /**
     * Same initial state and null rules as AdviceTips: empty after Gson when the key is absent,
     * null after parceling a null list.
     */
    @Expose
    @SerializedName("Weather")
    private List<String> Weather = new ArrayList<>();

    @Expose
    @SerializedName("GemTips")
    private List<String> GemTips = new ArrayList<>();

    /**
     * Unlike the tip lists this starts as null, so getCustomerPriceBreakUp can return null even
     * for a Gson-built object whose JSON lacked the key.
     */
    @Expose
    @SerializedName("customerPriceBreakUp")
    private List<CustomerPriceBreakUp> customerPriceBreakUp = null;

    @Expose
    @SerializedName("TicketNo")
    private String TicketNo;

    @Expose
    @SerializedName("PnrNo")
    private String PnrNo;

    @Expose
    @SerializedName("OrderId")
    private String OrderId;

    @Expose
    @SerializedName("OrderUuid")
    private String orderUuid;

    @Expose
    @SerializedName("Name")
    private String Name;

    @Expose
    @SerializedName("EmailId")
    private String EmailId;

    @Expose
    @SerializedName("MobileNo")
    private String MobileNo;

    @Expose
    @SerializedName("Source")
    private String Source;

    @Expose
    @SerializedName("Destination")
    private String Destination;

    @Expose
    @SerializedName("JourneyDate")
    private String JourneyDate;

    @Expose
    @SerializedName("TravelsName")
    private String TravelsName;

    @Expose
    @SerializedName("BusType")
    private String BusType;

    @Expose
    @SerializedName("NoofSeats")
    private String NoofSeats;

    @Expose
    @SerializedName("SeatNos")
    private String SeatNos;

    @Expose
    @SerializedName("ReportingTime")
    private String ReportingTime;

    @Expose
    @SerializedName("FirstBoardingTime")
    private String FirstBoardingTime;

    /**
     * isCancelled calls equals on this value, so it must be non-null before that method runs.
     */
    @Expose
    @SerializedName("TicketStatus")
    private String TicketStatus;

    @Expose
    @SerializedName("CancellationPolicy")
    @Nullable
    private String CancellationPolicy;

    @Expose
    @SerializedName("RouteId")
    private String RouteId;

    @SerializedName("SourceId")
    private String SourceId;

    public Object getTripId() {
        return tripId;
    }

    public void setTripId(Object tripId) {
        this.tripId = tripId;
    }

    /**
     * Typed as Object, so Gson's default Object handling stores whatever the JSON holds: a String,
     * a Double for any number, a map for an object, a list for an array. It is absent from
     * writeToParcel, so a copy rebuilt through CREATOR has it null.
     */
    @Expose
    @SerializedName("tripId")
    private Object tripId;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    @Expose
    @SerializedName("serviceId")
    private String serviceId;


    @Expose
    @SerializedName("IsMTicket")
    private boolean IsMTicket;

    @SerializedName("IsMimenabled")
    private boolean IsMimenabled;

    /**
     * Has no annotations, so Gson's default naming matches it to the JSON key "isCancellable". It
     * is still written to and read from the Parcel like the other flags.
     */
    private boolean isCancellable;

    @Expose
    @SerializedName("isCancellablePostJourney")
    private boolean isCancellablePostJourney;

    @Expose
    @SerializedName("IsGPSEnabled")
    private boolean IsGPSEnabled;

    @Expose
    @SerializedName("InventoryType")
    private String InventoryType;

    @Expose
    @SerializedName("YBOperatorId")
    private String YBOperatorId;

    @Expose
    @SerializedName("YBServiceId")
    private String YBServiceId;

    @Expose
    @SerializedName("TravelDuration")
    private String TravelDuration;

    @Expose
    @SerializedName("Notes")
    private ArrayList<String> ticketNotes;

    /**
     * Public field that shares its name with its type; getJourneyDateObject reads its date-time
     * text. Parceled with writeValue, which throws at write time if the runtime type is not one
     * Parcel.writeValue can marshal.
     */
    @Expose
    @SerializedName("BPDetails")
    public BPDetails BPDetails;

    @Expose
    @SerializedName("TicketFare")
    private TicketFare TicketFare;

    @Expose
    @SerializedName("driverDetails")
    @Nullable
    private DriverCard driverCard;

    @SerializedName("Country")
    private String Country;

    @SerializedName("DestinationId")
    private String destinationId;

    @Expose
    @SerializedName("PassengerDetails")
    private List<PassengerDetail> pDetails;

    @Expose
    @SerializedName("OperatorId")
    private String OperatorId;

    @Expose
    @SerializedName("DPDetails")
    private DPDetails DPDetails;

    @SerializedName("isReschedulable")
    private boolean isReschedulable;

    @SerializedName("VehicleNo")
    private String vehicleNo;

    public String getOrderItemUUID() {
        return orderItemUUID;
    }

    public void setOrderItemUUID(String orderItemUUID) {
        this.orderItemUUID = orderItemUUID;
    }

    /**
     * Maps to JSON key "uuid", separate from orderUuid, which comes from key "OrderUuid"; both are
     * parceled on their own.
     */
    @SerializedName("uuid")
    private String orderItemUUID;

    /**
     * Kryo's FieldSerializer skips this field unless its context has the key
     * "optional_is_reschedule_key"; the other Optional fields work the same way with their own
     * keys.
     */
    @FieldSerializer.Optional("optional_is_reschedule_key")
    @SerializedName("isRescheduled")
    private boolean isRescheduled;

    @FieldSerializer.Optional("package")
    @SerializedName("packageInfo")
    private PackageInfo packageInfo;

    @FieldSerializer.Optional("itinerary")
    @SerializedName("ItineraryData")
    private ItineraryData itineraryData;

    public double getTotalAmountPaid() {
        return totalAmountPaid;
    }

    public void setTotalAmountPaid(double totalAmountPaid) {
        this.totalAmountPaid = totalAmountPaid;
    }

    /**
     * Primitive double, so a JSON body without this key leaves 0.0, never null; discount below
     * behaves the same.
     */
    @Expose
    @SerializedName("TotalAmountPaid")
    private double totalAmountPaid;

    @Expose
    @SerializedName("Discount")
    private double discount;

    public String getBOContact() {
        return BOContact;
    }

    public void setBOContact(String BOContact) {
        this.BOContact = BOContact;
    }

    @Expose
    @SerializedName("BOContact")
    private String BOContact;

    public boolean isShortRouteFlow() {
        return isShortRouteFlow;
    }

    /**
     * Not written by writeToParcel, so a parceled copy always has false here. mealPreference,
     * operatorFeatures and socialDistance are also left out and come back null.
     */
    @SerializedName("isShortRouteFlow")
    private boolean isShortRouteFlow;

    public boolean isCityExpress() {
        return IsCityExpress;
    }

    @SerializedName("IsCityExpress")
    private boolean IsCityExpress;

    /**
     * Stores the raw string from the JSON key, not a boolean; nothing in this class parses it, and
     * it is parceled as plain text.
     */
    @FieldSerializer.Optional("optional_metro_rnd_trip")
    @Expose
    @SerializedName("IsMetroRoundTrip")
    private String isAirportTransferRoundTrip;

    @FieldSerializer.Optional("optional_metro_expiry_date")
    @Expose
    @SerializedName("MetroExpiryDate")
    private String airportTransferExpiryDate;

    /**
     * Returned by getDiscountComponent as the same list instance, so changes a caller makes to
     * that list change this object.
     */
    @Expose
    @SerializedName("discountComponents")
    private List<DiscountComponent> discountComponent;

    public List<com.lorralin.core.entities.velrenia.DiscountComponent> getDiscountComponent() {
        return discountComponent;
    }
    public ReferAndEarnDetails getReferAndEarnDetails() {
        return referAndEarnDetails;
    }

    public String getInsuranceProvider() {
        return insuranceProviderName;
    }

    public ScratchCardComponent getScratchCardComponent() {
        return scratchCardComponent;
    }

    @SerializedName("ReturnOfferDetails")
    private ReturnOfferDetails mReturnOfferDetails;

    @SerializedName("isReturnOfferApplied")
    private boolean isReturnOfferApplied;

    public String getAirportTransferExpiryDate() {
        return airportTransferExpiryDate;
    }

    public void setAirportTransferExpiryDate(String airportTransferExpiryDate) {
        this.airportTransferExpiryDate = airportTransferExpiryDate;
    }

    public String getAirportTransferRoundTrip() {
        return isAirportTransferRoundTrip;
    }

    public void setAirportTransferRoundTrip(String isAirportTransferRoundTrip) {
        this.isAirportTransferRoundTrip = isAirportTransferRoundTrip;
    }

    @Expose
    @SerializedName("scratchCardData")
    private ScratchCardComponent scratchCardComponent;

    @FieldSerializer.Optional("optional_insurance_provider_name")
    @Expose
    @SerializedName("insuranceProviderName")
    private String insuranceProviderName;

    @Expose
    @SerializedName("rneDetails")
    private ReferAndEarnDetails referAndEarnDetails;

    public static class ReturnOfferDetails implements Parcelable {

        private String RTODiscountType;
        private String RTOOffer;
        private String returnOfferExpiry;

        /**
         * Reads the three strings in the order writeToParcel writes them; swapping two would put
         * each value in the other's field with no error raised.
         */
        public ReturnOfferDetails(Parcel parcel) {
            RTODiscountType = parcel.readString();
            RTOOffer = parcel.readString();
            returnOfferExpiry = parcel.readString();
        }

        /**
         * Android looks up this static field by name to rebuild instances; newArray returns an
         * array of the given size filled with nulls.
         */
        public static final Creator<ReturnOfferDetails> CREATOR = new Creator<ReturnOfferDetails>() {
            @Override
            public ReturnOfferDetails createFromParcel(Parcel in) {
                return new ReturnOfferDetails(in);
            }

            @Override
            public ReturnOfferDetails[] newArray(int size) {
                return new ReturnOfferDetails[size];
            }
        };

        public String getRTOOfferExpiry() {
            return returnOfferExpiry;
        }

        public String getRTODiscountType() {
            return RTODiscountType;
        }

        public String getRTOOffer() {
            return RTOOffer;
        }

        /**
         * Zero means the parceled data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order (discount type, offer, expiry) is the contract the Parcel constructor reads
         * against; writeString also encodes null strings, so null fields round-trip as null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(RTODiscountType);
            parcel.writeString(RTOOffer);
            parcel.writeString(returnOfferExpiry);
        }
    }


    public boolean isReturnOfferApplied() {
        return isReturnOfferApplied;
    }

    public ReturnOfferDetails getReturnOfferDetails() {
        return mReturnOfferDetails;
    }

    /**
     * The JSON key and the getter and setter use different wording from the field; all of them
     * refer to this one flag, which Kryo handles only when its context has the key
     * "boarding_pass".
     */
    @FieldSerializer.Optional("boarding_pass")
    @SerializedName("isBoardingPass")
    private boolean isBoardingPass;

    public boolean isBoardingPassAvailed() {
        return isBoardingPass;
    }

    public void setBoardingPassAvailed(boolean isBPAvailable) {
        this.isBoardingPass = isBPAvailable;
    }

    /**
     * Parceled with writeTypedList, which writes a length (-1 for a null list) and then each
     * element's own writeToParcel without class names. The reader therefore has to name
     * AddonOrderDetailResponse.CREATOR itself.
     */
    @FieldSerializer.Optional("addons_ticket")
    @Expose
    @SerializedName("Addons")
    private List<AddonOrderDetailResponse> addons;

    /**
     * Parceled with writeStringList and read with createStringArrayList, so a null list comes back
     * as null and a non-null one as a new ArrayList.
     */
    @Expose
    @SerializedName("AddonIds")
    private List<String> addonIds;

    @SerializedName("TerminalRefNo")
    private String terminalRefNo;

    @SerializedName("TerminalRefInstructionSet")
    private String terminalRefInstructionSet;

    /**
     * Public and nullable; parceled behind its own presence byte, so a null list stays null after
     * the round trip.
     */
    @SerializedName("geoFenceDetails")
    @Nullable
    public List<CustomGeoPoint> customGeoPointList;

    @SerializedName("QRCodeUrl")
    private String qrCodeURL;

    @SerializedName("BusPassInfo")
    @Nullable
    public TicketDetailPoko.BusPassInfo busPassInfo;

    @SerializedName("TravelProtectionPlan")
    @Nullable
    public TicketDetailPoko.TravelProtectionPlan travelProtectionPlan;

    @SerializedName("dContent")
    @Nullable
    public String dynamicMessageContent;

    @Expose
    @SerializedName("WhatsAppSendTicketDetails")
    private WhatsAppSendTicketDetails whatsAppSendTicketDetails;

    @Expose
    @SerializedName("ReturnTripCardDetails")
    private ReturnTripCardDetails returnTripCardDetails;

    @SerializedName("CrossSellBusPassDetails")
    @Nullable
    public TicketDetailPoko.CrossSellBusPassDetails crossSellBusPassDetails;

    /**
     * Filled only by Gson; writeToParcel leaves it out, so after parceling it is null.
     */
    @SerializedName("opft")
    @Nullable
    public List<TicketDetailPoko.OperatorFeature> operatorFeatures;

    @SerializedName("CoverGenius")
    @Nullable
    public TicketDetailPoko.CoverGenius coverGeniusPlan;

    @Expose
    @SerializedName("partnerOffers")
    private PartnerOfferDetails partnerOfferDetails;

    @SerializedName("RescheduleRefundDetails")
    @Nullable
    public TicketDetailPoko.RescheduleRefundDetails rescheduleRefundDetails;

    /**
     * JSON key isStageCarriage maps to this field; it has no setter, so only Gson or the Parcel
     * constructor sets it.
     */
    @SerializedName("isStageCarriage")
    private boolean isStageCarrier;
    @Nullable
    public TicketDetailPoko.CrossSellBusPassDetails getCrossSellBusPassDetails() {
        return crossSellBusPassDetails;
    }
    @SerializedName("socialDist")
    @Nullable
    public TicketDetailPoko.SocialDistance socialDistance;

    public ReturnTripCardDetails getReturnTripCardDetails() {
        return returnTripCardDetails;
    }

    public WhatsAppSendTicketDetails getWhatsAppSendTicketDetails() {
        return whatsAppSendTicketDetails;
    }

    public PartnerOfferDetails getPartnerOfferDetails() {
        return partnerOfferDetails;
    }

    public String getQrCodeURL() {
        return qrCodeURL;
    }

    public String getTerminalRefNo() {
        return terminalRefNo;
    }

    public String getTerminalRefInstructionSet() {
        return terminalRefInstructionSet;
    }

    public List<String> getAddonIds() {
        return addonIds;
    }

    public void setAddonIds(List<String> addonIds) {
        this.addonIds = addonIds;
    }

    public List<AddonOrderDetailResponse> getAddons() {
        return addons;
    }

    public void setAddons(List<AddonOrderDetailResponse> addons) {
        this.addons = addons;
    }

    /**
     * Android finds this field by name to rebuild the object; createFromParcel hands the whole
     * Parcel to the constructor, which must consume exactly what writeToParcel produced.
     */
    public static final Creator<JourneyFeatureData> CREATOR = new Creator<JourneyFeatureData>() {
        @Override
        public JourneyFeatureData createFromParcel(Parcel in) {
            return new JourneyFeatureData(in);
        }

        @Override
        public JourneyFeatureData[] newArray(int size) {
            return new JourneyFeatureData[size];
        }
    };

    @Nullable
    public ItineraryData getItineraryData() {
        return itineraryData;
    }

    public void setItineraryData(ItineraryData itineraryData) {
        this.itineraryData = itineraryData;
    }

    @Nullable
    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * A Parcel stores no field names, only values in sequence, so each read here must match the
     * write at the same position in writeToParcel. A missing or extra read shifts every later
     * field and can make the class casts below fail.
     */
    public JourneyFeatureData(Parcel in) {
        TicketNo = in.readString();
        PnrNo = in.readString();
        OrderId = in.readString();
        orderUuid = in.readString();
        Name = in.readString();
        EmailId = in.readString();
        MobileNo = in.readString();
        Source = in.readString();
        Destination = in.readString();
        JourneyDate = in.readString();
        TravelsName = in.readString();
        BusType = in.readString();
        NoofSeats = in.readString();
        SeatNos = in.readString();
        ReportingTime = in.readString();
        FirstBoardingTime = in.readString();
        TicketStatus = in.readString();
        CancellationPolicy = in.readString();
        RouteId = in.readString();
        SourceId = in.readString();
        serviceId = in.readString();
        // Flags travel as single bytes: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        IsMTicket = in.readByte() != 0;
        IsMimenabled = in.readByte() != 0;
        isCancellable = in.readByte() != 0;
        isCancellablePostJourney = in.readByte() != 0;
        IsGPSEnabled = in.readByte() != 0;
        InventoryType = in.readString();
        YBOperatorId = in.readString();
        YBServiceId = in.readString();
        TravelDuration = in.readString();
        // Each nullable list is preceded by a presence byte: 0x01 means list data follows, and any
        // other value means the list was null and nothing else was written for it.
        if (in.readByte() == 0x01) {
            ticketNotes = new ArrayList<String>();
            in.readList(ticketNotes, String.class.getClassLoader());
        } else {
            ticketNotes = null;
        }

        if (in.readByte() == 0x01) {
            // When the presence byte is not 0x01 this replaces the field's empty-list default with
            // null, so a parceled copy can hold null where a Gson-built object holds an empty
            // list.
            AdviceTips = new ArrayList<>();
            in.readList(AdviceTips, String.class.getClassLoader());
        } else {
            AdviceTips = null;
        }

        if (in.readByte() == 0x01) {
            Weather = new ArrayList<>();
            in.readList(Weather, String.class.getClassLoader());
        } else {
            Weather = null;
        }

        if (in.readByte() == 0x01) {
            GemTips = new ArrayList<>();
            in.readList(GemTips, String.class.getClassLoader());
        } else {
            GemTips = null;
        }

        // readValue first reads the type tag writeValue wrote, so a null value needs no separate
        // flag. The cast throws ClassCastException if the sender wrote a different type at this
        // position.
        BPDetails = (BPDetails) in.readValue(BPDetails.class.getClassLoader());
        TicketFare = (TicketFare) in.readValue(TicketFare.class.getClassLoader());
        driverCard = (DriverCard) in.readValue(DriverCard.class.getClassLoader());
        Country = in.readString();
        destinationId = in.readString();
        if (in.readByte() == 0x01) {
            pDetails = new ArrayList<PassengerDetail>();
            in.readList(pDetails, PassengerDetail.class.getClassLoader());
        } else {
            pDetails = null;
        }
        OperatorId = in.readString();
        DPDetails = (DPDetails) in.readValue(DPDetails.class.getClassLoader());
        isReschedulable = in.readByte() != 0;
        vehicleNo = in.readString();
        orderItemUUID = in.readString();
        isRescheduled = in.readByte() != 0;
        packageInfo = (PackageInfo) in.readValue(PackageInfo.class.getClassLoader());
        // Pairs with writeParcelable, which records the class name and also encodes null, so a
        // missing itinerary comes back as null.
        itineraryData = in.readParcelable(ItineraryData.class.getClassLoader());

        if (in.readByte() == 0x01) {
            customerPriceBreakUp = new ArrayList<CustomerPriceBreakUp>();
            in.readList(customerPriceBreakUp, CustomerPriceBreakUp.class.getClassLoader());
        } else {
            customerPriceBreakUp = null;
        }

        // Doubles are written raw with no presence marker; an unset amount travels as 0.0.
        totalAmountPaid = in.readDouble();
        discount = in.readDouble();
        BOContact = in.readString();
        // Consumes the second isRescheduled byte that writeToParcel emits after BOContact. Both
        // writes come from the same field, so this read yields the same value as the earlier one,
        // but dropping either read or write shifts everything after it.
        isRescheduled = in.readByte() != 0;
        IsCityExpress = in.readByte() != 0;
        isAirportTransferRoundTrip = in.readString();
        airportTransferExpiryDate =  in.readString();

        if (in.readByte() == 0x01) {
            discountComponent = new ArrayList<DiscountComponent>();
            in.readList(discountComponent, DiscountComponent.class.getClassLoader());
        } else {
            discountComponent = null;
        }
        mReturnOfferDetails = (ReturnOfferDetails) in.readValue(ReturnOfferDetails.class.getClassLoader());
        isReturnOfferApplied = in.readByte() != 0;
        scratchCardComponent = (ScratchCardComponent) in.readValue(ScratchCardComponent.class.getClassLoader());
        insuranceProviderName = in.readString();
        referAndEarnDetails = (ReferAndEarnDetails) in.readValue(ReferAndEarnDetails.class.getClassLoader());
        isBoardingPass = in.readByte() != 0;
        // Pairs with writeTypedList: a stored length of -1 yields null, so addons can be null
        // after parceling even though no presence byte is read here.
        addons = in.createTypedArrayList(AddonOrderDetailResponse.CREATOR);
        addonIds = in.createStringArrayList();
        terminalRefNo = in.readString();
        terminalRefInstructionSet = in.readString();

        if (in.readByte() == 0x01) {
            customGeoPointList = new ArrayList<CustomGeoPoint>();
            in.readList(customGeoPointList, CustomGeoPoint.class.getClassLoader());
        } else {
            customGeoPointList = null;
        }

        qrCodeURL = in.readString();
        busPassInfo = (TicketDetailPoko.BusPassInfo) in.readValue(TicketDetailPoko.BusPassInfo.class.getClassLoader());
        travelProtectionPlan = (TicketDetailPoko.TravelProtectionPlan) in.readValue(TicketDetailPoko.TravelProtectionPlan.class.getClassLoader());
        whatsAppSendTicketDetails = (WhatsAppSendTicketDetails) in.readValue(WhatsAppSendTicketDetails.class.getClassLoader());
        returnTripCardDetails = (ReturnTripCardDetails) in.readValue(ReturnTripCardDetails.class.getClassLoader());
        crossSellBusPassDetails = (TicketDetailPoko.CrossSellBusPassDetails) in.readValue(TicketDetailPoko.CrossSellBusPassDetails.class.getClassLoader());
        coverGeniusPlan = (TicketDetailPoko.CoverGenius) in.readValue(TicketDetailPoko.CoverGenius.class.getClassLoader());
        partnerOfferDetails = (PartnerOfferDetails) in.readValue(PartnerOfferDetails.class.getClassLoader());
        rescheduleRefundDetails = (TicketDetailPoko.RescheduleRefundDetails) in.readValue(TicketDetailPoko.RescheduleRefundDetails.class.getClassLoader());
        // Last value in the stream. A field added after it in both writeToParcel and this
        // constructor leaves every earlier position unchanged.
        isStageCarrier = in.readByte() != 0;

    }

    /**
     * Used by Gson to create instances: the three tip lists start empty, other references null,
     * and primitives false or 0.
     */
    public JourneyFeatureData() {

    }

    public List<PassengerDetail> getPassengerDetails() {
        return pDetails;
    }

    public void setPassengerDetails(List<PassengerDetail> pDetails) {
        this.pDetails = pDetails;
    }

    @Nullable
    public List<CustomerPriceBreakUp> getCustomerPriceBreakUp() {
        return customerPriceBreakUp;
    }

    public void setCustomerPriceBreakUp(List<CustomerPriceBreakUp> customerPriceBreakUp) {
        this.customerPriceBreakUp = customerPriceBreakUp;
    }

    /**
     * Parses the boarding point date-time; returns null when it cannot be parsed.
     */
    public Date getJourneyDateObject() {
        // Returns null before parsing when there is no boarding point object or its date-time text
        // is null, so callers get null rather than a NullPointerException in those cases.
        if (getBPDetails() == null || getBPDetails().getDateTimeValue() == null) {
            return null;
        }
        // A new SimpleDateFormat per call means no instance is shared between threads, which
        // matters because SimpleDateFormat keeps mutable state. It uses the device's default time
        // zone and is lenient, so an hour of 25 rolls over to 01 of the next day. Parsing starts
        // at the beginning and ignores trailing text, so "yyyy-MM-ddT10:30:45"-shaped input yields
        // 10:30 with the seconds dropped.
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        try {
            Date date = fmt.parse(getBPDetails().getDateTimeValue());
            return date;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Keeps everything up to and including the last 'T' and appends the given time. For example,
     * "XT10:00" with "14:30" gives "XT14:30". With no 'T', lastIndexOf gives -1, the prefix is
     * empty, and only the time is returned. A null jDate throws NullPointerException.
     */
    private String appendjourneyDateWithTime(String jDate, String time) {
        return jDate.substring(0, jDate.lastIndexOf("T") + 1) + "" + time;
    }

    public void setShortRouteFlow(boolean isShortRouteFlow) {
        this.isShortRouteFlow = isShortRouteFlow;
    }

    public boolean isReschedulable() {
        return isReschedulable;
    }

    public void setReschedulable(boolean reschedulable) {
        isReschedulable = reschedulable;
    }

    public boolean isRescheduled() {
        return isRescheduled;
    }

    public void setRescheduled(boolean rescheduled) {
        isRescheduled = rescheduled;
    }

    public boolean isCancellable() {
        return isCancellable;
    }

    public void setIsCancellable(boolean isCancellable) {
        this.isCancellable = isCancellable;
    }

    public String getMealPreference() {
        return mealPreference;
    }

    public void setMealPreference(String mealPreference) {
        this.mealPreference = mealPreference;
    }

    private String mealPreference;

    public void setCancellationPolicy(@Nullable String cancellationPolicy) {
        CancellationPolicy = cancellationPolicy;
    }

    @Nullable
    public String getCancellationPolicy() {
        return CancellationPolicy;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getInventoryType() {
        return InventoryType;
    }

    public void setInventoryType(String inventoryType) {
        InventoryType = inventoryType;
    }

    public String getYBOperatorId() {
        return YBOperatorId;
    }

    public void setYBOperatorId(String YBOperatorId) {
        this.YBOperatorId = YBOperatorId;
    }

    public String getYBServiceId() {
        return YBServiceId;
    }

    public void setYBServiceId(String YBServiceId) {
        this.YBServiceId = YBServiceId;
    }

    public ArrayList<String> getTicketNotes() {
        return ticketNotes;
    }

    public void setTicketNotes(ArrayList<String> ticketNotes) {
        this.ticketNotes = ticketNotes;
    }

    public List<String> getAdviceTips() {
        return AdviceTips;
    }

    public void setAdviceTips(List<String> adviceTips) {
        AdviceTips = adviceTips;
    }

    public List<String> getGemTips() {
        return GemTips;
    }

    public void setGemTips(List<String> gemTips) {
        GemTips = gemTips;
    }

    public BPDetails getBPDetails() {
        return BPDetails;
    }

    public void setBPDetails(BPDetails BPDetails) {
        this.BPDetails = BPDetails;
    }

    public TicketFare getTicketFare() {
        return TicketFare;
    }

    public void setTicketFare(TicketFare ticketFare) {
        TicketFare = ticketFare;
    }

    public DriverCard getDriverCard() {
        return driverCard;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getPnrNo() {
        return PnrNo;
    }

    public void setPnrNo(String pnrNo) {
        PnrNo = pnrNo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setBusType(String BusType) {
        this.BusType = BusType;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getJourneyDate() {
        return JourneyDate;
    }

    public void setJourneyDate(String journeyDate) {
        JourneyDate = journeyDate;
    }

    public String getTravelsName() {
        return TravelsName;
    }

    public void setTravelsName(String travelsName) {
        TravelsName = travelsName;
    }

    public String getBusType() {
        return BusType;
    }

    public String getNoofSeats() {
        return NoofSeats;
    }

    public void setNoofSeats(String noofSeats) {
        NoofSeats = noofSeats;
    }

    public String getSeatNos() {
        return SeatNos;
    }

    public void setSeatNos(String seatNos) {
        SeatNos = seatNos;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String reportingTime) {
        ReportingTime = reportingTime;
    }

    public String getTicketStatus() {
        return TicketStatus;
    }

    public String getFirstBoardingTime() {
        return FirstBoardingTime;
    }

    public void setFirstBoardingTime(String firstBoardingTime) {
        FirstBoardingTime = firstBoardingTime;
    }

    public DPDetails getDPDetails() {
        return DPDetails;
    }

    public void setDPDetails(DPDetails DPDetails) {
        this.DPDetails = DPDetails;
    }

    public String getRouteId() {
        return RouteId;
    }

    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getOperatorId() {
        return OperatorId;
    }

    public void setOperatorId(String operatorId) {
        OperatorId = operatorId;
    }

    public String getTravelDuration() {
        return TravelDuration;
    }

    public void setTravelDuration(String travelDuration) {
        TravelDuration = travelDuration;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getTicketNo() {
        return TicketNo;
    }

    public void setTicketNo(String ticketNo) {
        TicketNo = ticketNo;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TicketNo);
        dest.writeString(PnrNo);
        dest.writeString(OrderId);
        dest.writeString(orderUuid);
        dest.writeString(Name);
        dest.writeString(EmailId);
        dest.writeString(MobileNo);
        dest.writeString(Source);
        dest.writeString(Destination);
        dest.writeString(JourneyDate);
        dest.writeString(TravelsName);
        dest.writeString(BusType);
        dest.writeString(NoofSeats);
        dest.writeString(SeatNos);
        dest.writeString(ReportingTime);
        dest.writeString(FirstBoardingTime);
        dest.writeString(TicketStatus);
        dest.writeString(CancellationPolicy);
        dest.writeString(RouteId);
        dest.writeString(SourceId);
        dest.writeString(serviceId);
        dest.writeByte((byte) (IsMTicket ? 1 : 0));
        // Goes through isMimenabled(), which returns IsMimenabled directly, so the byte is the
        // same as writing the field.
        dest.writeByte((byte) (isMimenabled() ? 1 : 0));
        dest.writeByte((byte) (isCancellable ? 1 : 0));
        dest.writeByte((byte) (isCancellablePostJourney ? 1 : 0));
        dest.writeByte((byte) (IsGPSEnabled ? 1 : 0));
        dest.writeString(InventoryType);
        dest.writeString(YBOperatorId);
        dest.writeString(YBServiceId);
        dest.writeString(TravelDuration);
        // A null list writes only the 0x00 byte; a non-null list writes 0x01 and then the list
        // through writeList, which tags each element's type. The constructor relies on this flag
        // to decide whether to read a list.
        if (ticketNotes == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(ticketNotes);
        }

        if (AdviceTips == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(AdviceTips);
        }


        if (Weather == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(Weather);
        }

        if (GemTips == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(GemTips);
        }

        // writeValue writes a type tag before the payload and encodes null through that tag. Each
        // object here must be a type Parcel.writeValue supports or this call throws at runtime.
        dest.writeValue(BPDetails);
        dest.writeValue(TicketFare);
        dest.writeValue(driverCard);
        dest.writeString(Country);
        dest.writeString(destinationId);
        if (pDetails == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(pDetails);
        }
        dest.writeString(OperatorId);
        dest.writeValue(DPDetails);
        dest.writeByte((byte) (isReschedulable ? 1 : 0));
        dest.writeString(vehicleNo);
        dest.writeString(orderItemUUID);
        dest.writeByte((byte) (isRescheduled ? 1 : 0));
        dest.writeValue(packageInfo);
        // flags is passed through so the itinerary's own writeToParcel sees the same write flags
        // as this object.
        dest.writeParcelable(itineraryData, flags);

        if (customerPriceBreakUp == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(customerPriceBreakUp);
        }

        dest.writeDouble(totalAmountPaid);
        dest.writeDouble(discount);
        dest.writeString(BOContact);
        // Second copy of isRescheduled, matching the second read in the Parcel constructor; the
        // two must be added or removed together.
        dest.writeByte((byte) (isRescheduled ? 1 : 0));
        dest.writeByte((byte) (IsCityExpress ? 1 : 0));
        dest.writeString(isAirportTransferRoundTrip);
        dest.writeString(airportTransferExpiryDate);

        if (discountComponent == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(discountComponent);
        }

        dest.writeValue(mReturnOfferDetails);
        dest.writeByte((byte) (isReturnOfferApplied ? 1 : 0));
        dest.writeValue(scratchCardComponent);
        dest.writeString(insuranceProviderName);
        dest.writeValue(referAndEarnDetails);
        dest.writeByte((byte) (isBoardingPass ? 1 : 0));
        // Writes the length and then each addon's own writeToParcel without a class name; the
        // constructor depends on knowing the element type through
        // AddonOrderDetailResponse.CREATOR.
        dest.writeTypedList(addons);
        dest.writeStringList(addonIds);
        dest.writeString(terminalRefNo);
        dest.writeString(terminalRefInstructionSet);


        if (customGeoPointList == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(customGeoPointList);
        }

        dest.writeString(qrCodeURL);
        dest.writeValue(busPassInfo);
        dest.writeValue(travelProtectionPlan);
        dest.writeValue(whatsAppSendTicketDetails);
        dest.writeValue(returnTripCardDetails);
        dest.writeValue(crossSellBusPassDetails);
        dest.writeValue(coverGeniusPlan);
        dest.writeValue(partnerOfferDetails);
        dest.writeValue(rescheduleRefundDetails);
        // Final byte of the stream; the constructor's last read consumes it.
        dest.writeByte((byte) (isStageCarrier ? 1 : 0));
    }


    /**
     * Exact, case-sensitive match against three status strings; for example "cancelled" in lower
     * case returns false. A null TicketStatus makes the first equals call throw
     * NullPointerException.
     */
    public boolean isCancelled() {
        return TicketStatus.equals("Cancelled") || TicketStatus.equals("CANCELLATION_COMPLETED") ||
                TicketStatus.equals("CANCELLATION_INITIATED");
    }

    public boolean isIsMTicket() {
        return IsMTicket;
    }

    public void setIsMTicket(boolean IsMTicket) {
        this.IsMTicket = IsMTicket;
    }

    /**
     * writeToParcel reads the flag through this getter, so changing what it returns also changes
     * what gets parceled.
     */
    public boolean isMimenabled() {
        return IsMimenabled;
    }

    public void setMimenabled(boolean Mimenabled) {
        IsMimenabled = Mimenabled;
    }

    public void setTicketStatus(String ticketStatus) {
        this.TicketStatus = ticketStatus;
    }

    public boolean isGPSEnabled() {
        return IsGPSEnabled;
    }

    public void setIsGPSEnabled(boolean isGPSEnabled) {
        IsGPSEnabled = isGPSEnabled;
    }

    public boolean isCancellablePostJourney() {
        return isCancellablePostJourney;
    }

    public void setIsCancellablePostJourney(boolean isCancellablePostJourney) {
        this.isCancellablePostJourney = isCancellablePostJourney;
    }

    public void setDriverCard(DriverCard driverCard) {
        this.driverCard = driverCard;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Nullable
    public TicketDetailPoko.BusPassInfo getBusPassInfo() {
        return busPassInfo;
    }

    public void setBusPassInfo(@Nullable TicketDetailPoko.BusPassInfo busPassInfo) {
        this.busPassInfo = busPassInfo;
    }

    /**
     * Getter and setter use different names but both work on travelProtectionPlan, the field Gson
     * fills from key "TravelProtectionPlan".
     */
    @Nullable
    public TicketDetailPoko.TravelProtectionPlan getBusTravelProtectionPlanInfo() {
        return travelProtectionPlan;
    }

    public void setTravelProtectionPlanInfo(@Nullable TicketDetailPoko.TravelProtectionPlan travelProtectionPlan) {
        this.travelProtectionPlan = travelProtectionPlan;
    }

    public void setCrossSellBusPassDetails(@Nullable TicketDetailPoko.CrossSellBusPassDetails crossSellBusPassDetails) {
        this.crossSellBusPassDetails = crossSellBusPassDetails;
    }

    /**
     * Reports the value from JSON key isStageCarriage or from the final byte of a Parcel; false
     * when neither set it.
     */
    public boolean isStageCarrier(){
        return isStageCarrier;
    }
}
