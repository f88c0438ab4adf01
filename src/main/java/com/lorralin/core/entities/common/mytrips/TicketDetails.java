/*
 * Holds one ticket record: identifiers, Bp and Dp details, passengers, fare text, cancellation
 * data and flags, mostly as raw strings with plain getters and setters. Instances travel between
 * Android components as a Parcelable. writeToParcel writes every field in a fixed sequence, and
 * the private Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 * Nullable lists and Response are each preceded by a one-byte presence flag. JourneyDate has only
 * a private getter and reaches callers as a Date, combined with BpTime, through
 * getJourneyDateObject.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TicketDetails implements Parcelable {
    private String InventoryType;

    private String FirstBoardingTime;

    private String CancellationPolicyCsv;

    /**
     * Parcelled as a presence byte followed by the list, so null and an empty list stay distinct
     * after a round trip. The field shares its name with its element type.
     */
    private ArrayList<CancPolicyTable> CancPolicyTable;

    private String PersonName;

    /**
     * Compared exactly and case-sensitively by isCancelled, so it must be non-null before that
     * call.
     */
    private String TicketStatus;

    private String BusType;

    private String DpTime;

    private String RouteId;

    /**
     * Parcelled as one byte, 0x01 for true and 0x00 for false, and read back as any non-zero byte
     * meaning true.
     */
    private boolean IsGPSEnabled;

    private String DpLandMark;

    private String NoofSeats;

    /**
     * Nullable like CancPolicyTable: a presence byte is written, then the list only when present.
     */
    private ArrayList<PassengerDetails> PassengerDetails;

    private String showDP;

    private String BpContactNos;

    private String DpLocation;

    private String TicketNo;

    private String TravelsName;

    private String EmailId;

    private String Route;

    private String MobileNumber;

    private String YBServiceId;

    private String TicketFare;

    private String DpAddress;

    private String SeatNos;

    private String BpAddress;

    /**
     * Parcelled with a presence byte and then writeValue. The element type must be something
     * Parcel.writeValue can write, or writing fails at runtime.
     */
    private Response Response;

    /**
     * Feeds getJourneyDateObject, which appends it after JourneyDate, so its text must match the
     * time half of that parse pattern.
     */
    private String BpTime;

    private String YBOperatorId;

    private String BpLandMark;

    private String BpLocation;

    private String Source;

    private String BpId;

    private String Notes;

    private String PnrNo;

    /**
     * Kept as text and read only through the private getter used by getJourneyDateObject.
     */
    private String JourneyDate;

    private String ReportingTime;

    private String DpContactNos;

    private String Destination;

    private AdditionalFeatures AdditionalFeatures;

    private String mealPreference;

    private boolean isCancellable;

    /**
     * Parcelled with a presence byte and a list of strings. A null list stays null after
     * unparcelling rather than becoming empty.
     */
    private ArrayList<String> ticketNotes;

    private boolean isCancellablePostJourney;

    /**
     * Rebuilds instances from a Parcel through the private constructor, so unparcelling always
     * uses the field sequence defined there.
     */
    public static final Creator<TicketDetails> CREATOR = new Creator<TicketDetails>() {
        @Override
        public TicketDetails createFromParcel(Parcel in) {
            return new TicketDetails(in);
        }

        @Override
        public TicketDetails[] newArray(int size) {
            return new TicketDetails[size];
        }
    };

    public TicketDetails() {
    }

    /**
     * Reads fields in exactly the sequence writeToParcel writes them. Parcel data has no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong bytes. Any change must be made in both methods together.
     */
    private TicketDetails(Parcel in) {
        InventoryType = in.readString();
        FirstBoardingTime = in.readString();
        CancellationPolicyCsv = in.readString();
        // A 0x01 byte means the writer had a non-null list. Any other value leaves the field null
        // and reads no list data.
        if (in.readByte() == 0x01) {
            // The fully qualified type name is used because the field has the same name as the
            // class.
            CancPolicyTable = new ArrayList<com.lorralin.core.entities.common.mytrips.CancPolicyTable>();
            // Fills the fresh list in place. The element class's loader is passed so that Parcel
            // can find the element type when it reads the items back.
            in.readList(CancPolicyTable, com.lorralin.core.entities.common.mytrips.CancPolicyTable.class.getClassLoader());
        } else {
            CancPolicyTable = null;
        }
        PersonName = in.readString();
        TicketStatus = in.readString();
        BusType = in.readString();
        DpTime = in.readString();
        RouteId = in.readString();
        IsGPSEnabled = in.readByte() != 0;
        DpLandMark = in.readString();
        NoofSeats = in.readString();
        if (in.readByte() == 0x01) {
            PassengerDetails = new ArrayList<com.lorralin.core.entities.common.mytrips.PassengerDetails>();
            in.readList(PassengerDetails, com.lorralin.core.entities.common.mytrips.PassengerDetails.class.getClassLoader());
        } else {
            PassengerDetails = null;
        }
        showDP = in.readString();
        BpContactNos = in.readString();
        DpLocation = in.readString();
        TicketNo = in.readString();
        TravelsName = in.readString();
        EmailId = in.readString();
        Route = in.readString();
        MobileNumber = in.readString();
        YBServiceId = in.readString();
        TicketFare = in.readString();
        DpAddress = in.readString();
        SeatNos = in.readString();
        BpAddress = in.readString();
        if (in.readByte() == 0x01) {
            // Only reached when the presence byte is 0x01. readValue returns an Object, so the
            // cast relies on the writer having stored a Response here.
            Response = (Response) in.readValue(Response.class.getClassLoader());
        } else {
            Response = null;
        }
        BpTime = in.readString();
        YBOperatorId = in.readString();
        BpLandMark = in.readString();
        BpLocation = in.readString();
        Source = in.readString();
        BpId = in.readString();
        Notes = in.readString();
        PnrNo = in.readString();
        JourneyDate = in.readString();
        ReportingTime = in.readString();
        DpContactNos = in.readString();
        Destination = in.readString();
        // Read with no presence byte, matching writeToParcel, which writes this value directly.
        // Any presence handling comes from readValue and writeValue themselves.
        AdditionalFeatures = (AdditionalFeatures) in.readValue(AdditionalFeatures.class.getClassLoader());
        mealPreference = in.readString();
        // Written as 1 or 0. Any non-zero byte reads back as true.
        isCancellable = in.readByte() != 0;
        if (in.readByte() == 0x01) {
            ticketNotes = new ArrayList<String>();
            in.readList(ticketNotes, String.class.getClassLoader());
        } else {
            ticketNotes = null;
        }
        // Only the exact byte 0x01 counts as true here, which matches the 0x01 and 0x00 that
        // writeToParcel emits.
        isCancellablePostJourney = in.readByte() == 0x01;
    }

    public String getMealPreference() {
        return mealPreference;
    }

    public boolean isCancellable() {
        return isCancellable;
    }

    public ArrayList<String> getTicketNotes() {
        return ticketNotes;
    }

    public String getRouteId() {
        return RouteId;
    }

    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public String getInventoryType() {
        return InventoryType;
    }

    public void setInventoryType(String InventoryType) {
        this.InventoryType = InventoryType;
    }

    public String getFirstBoardingTime() {
        return FirstBoardingTime;
    }

    public void setFirstBoardingTime(String FirstBoardingTime) {
        this.FirstBoardingTime = FirstBoardingTime;
    }

    public String getCancellationPolicyCsv() {
        return CancellationPolicyCsv;
    }

    public void setCancellationPolicyCsv(String CancellationPolicyCsv) {
        this.CancellationPolicyCsv = CancellationPolicyCsv;
    }

    public ArrayList<CancPolicyTable> getCancPolicyTable() {
        return CancPolicyTable;
    }

    public void setCancPolicyTable(ArrayList<CancPolicyTable> cancPolicyTable) {
        CancPolicyTable = cancPolicyTable;
    }

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String PersonName) {
        this.PersonName = PersonName;
    }

    public String getTicketStatus() {
        return TicketStatus;
    }

    public void setTicketStatus(String TicketStatus) {
        this.TicketStatus = TicketStatus;
    }

    public String getBusType() {
        return BusType;
    }

    public void setBusType(String BusType) {
        this.BusType = BusType;
    }

    public String getDpTime() {
        return DpTime;
    }

    public void setDpTime(String DpTime) {
        this.DpTime = DpTime;
    }

    public boolean getIsGPSEnabled() {
        return IsGPSEnabled;
    }

    public void setIsGPSEnabled(boolean IsGPSEnabled) {
        this.IsGPSEnabled = IsGPSEnabled;
    }

    public String getDpLandMark() {
        return DpLandMark;
    }

    public void setDpLandMark(String DpLandMark) {
        this.DpLandMark = DpLandMark;
    }

    public String getNoofSeats() {
        return NoofSeats;
    }

    public void setNoofSeats(String NoofSeats) {
        this.NoofSeats = NoofSeats;
    }

    public ArrayList<PassengerDetails> getPassengerDetails() {
        return PassengerDetails;
    }

    public void setPassengerDetails(ArrayList<PassengerDetails> PassengerDetails) {
        this.PassengerDetails = PassengerDetails;
    }

    public String getShowDP() {
        return showDP;
    }

    public void setShowDP(String showDP) {
        this.showDP = showDP;
    }

    public String getBpContactNos() {
        return BpContactNos;
    }

    public void setBpContactNos(String BpContactNos) {
        this.BpContactNos = BpContactNos;
    }

    public String getDpLocation() {
        return DpLocation;
    }

    public void setDpLocation(String DpLocation) {
        this.DpLocation = DpLocation;
    }

    public String getTicketNo() {
        return TicketNo;
    }

    public void setTicketNo(String TicketNo) {
        this.TicketNo = TicketNo;
    }

    public String getTravelsName() {
        return TravelsName;
    }

    public void setTravelsName(String TravelsName) {
        this.TravelsName = TravelsName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String EmailId) {
        this.EmailId = EmailId;
    }

    public String getRoute() {
        return Route;
    }

    public void setRoute(String Route) {
        this.Route = Route;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String MobileNumber) {
        this.MobileNumber = MobileNumber;
    }

    public String getYBServiceId() {
        return YBServiceId;
    }

    public void setYBServiceId(String YBServiceId) {
        this.YBServiceId = YBServiceId;
    }

    public String getTicketFare() {
        return TicketFare;
    }

    public void setTicketFare(String TicketFare) {
        this.TicketFare = TicketFare;
    }

    public String getDpAddress() {
        return DpAddress;
    }

    public void setDpAddress(String DpAddress) {
        this.DpAddress = DpAddress;
    }

    public String getSeatNos() {
        return SeatNos;
    }

    public void setSeatNos(String SeatNos) {
        this.SeatNos = SeatNos;
    }

    public String getBpAddress() {
        return BpAddress;
    }

    public void setBpAddress(String BpAddress) {
        this.BpAddress = BpAddress;
    }

    public Response getResponse() {
        return Response;
    }

    public void setResponse(Response Response) {
        this.Response = Response;
    }

    public String getBpTime() {
        return BpTime;
    }

    public void setBpTime(String BpTime) {
        this.BpTime = BpTime;
    }

    public String getYBOperatorId() {
        return YBOperatorId;
    }

    public void setYBOperatorId(String YBOperatorId) {
        this.YBOperatorId = YBOperatorId;
    }

    public String getBpLandMark() {
        return BpLandMark;
    }

    public void setBpLandMark(String BpLandMark) {
        this.BpLandMark = BpLandMark;
    }

    public String getBpLocation() {
        return BpLocation;
    }

    public void setBpLocation(String BpLocation) {
        this.BpLocation = BpLocation;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public String getBpId() {
        return BpId;
    }

    public void setBpId(String BpId) {
        this.BpId = BpId;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getPnrNo() {
        return PnrNo;
    }

    public void setPnrNo(String PnrNo) {
        this.PnrNo = PnrNo;
    }

    /**
     * Private, so callers outside the class get the journey date only in parsed form from
     * getJourneyDateObject.
     */
    private String getJourneyDate() {
        return JourneyDate;
    }

    public void setJourneyDate(String JourneyDate) {
        this.JourneyDate = JourneyDate;
    }

    public String getReportingTime() {
        return ReportingTime;
    }

    public void setReportingTime(String ReportingTime) {
        this.ReportingTime = ReportingTime;
    }

    public String getDpContactNos() {
        return DpContactNos;
    }

    public void setDpContactNos(String DpContactNos) {
        this.DpContactNos = DpContactNos;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String Destination) {
        this.Destination = Destination;
    }

    public com.lorralin.core.entities.common.mytrips.AdditionalFeatures getAdditionalFeatures() {
        return AdditionalFeatures;
    }

    public void setAdditionalFeatures(com.lorralin.core.entities.common.mytrips.AdditionalFeatures AdditionalFeatures) {
        this.AdditionalFeatures = AdditionalFeatures;
    }

    public void setMealPreference(String mealPreference) {
        this.mealPreference = mealPreference;
    }

    public void setIsCancellable(boolean cancellable) {
        isCancellable = cancellable;
    }

    public void setTicketNotes(ArrayList<String> ticketNotes) {
        this.ticketNotes = ticketNotes;
    }

    public void setIsCancellablePostJourney(boolean cancellablePostJourney) {
        isCancellablePostJourney = cancellablePostJourney;
    }

    public boolean isCancellablePostJourney() {
        return isCancellablePostJourney;
    }

    @Override
    public String toString() {
        // Several fields are absent from this string, among them InventoryType, mealPreference,
        // isCancellable, ticketNotes and isCancellablePostJourney.
        return "ClassPojo [FirstBoardingTime = " + FirstBoardingTime + ", CancellationPolicyCsv = " + CancellationPolicyCsv + ", CancPolicyTable = " + CancPolicyTable + ", PersonName = " + PersonName + ", TicketStatus = " + TicketStatus + ", BusType = " + BusType + ", DpTime = " + DpTime + ", RouteId = " + RouteId + ", IsGPSEnabled = " + IsGPSEnabled + ", DpLandMark = " + DpLandMark + ", NoofSeats = " + NoofSeats + ", PassengerDetails = " + PassengerDetails + ", showDP = " + showDP + ", BpContactNos = " + BpContactNos + ", DpLocation = " + DpLocation + ", TicketNo = " + TicketNo + ", TravelsName = " + TravelsName + ", EmailId = " + EmailId + ", Route = " + Route + ", MobileNumber = " + MobileNumber + ", YBServiceId = " + YBServiceId + ", TicketFare = " + TicketFare + ", DpAddress = " + DpAddress + ", SeatNos = " + SeatNos + ", BpAddress = " + BpAddress + ", Response = " + Response + ", BpTime = " + BpTime + ", YBOperatorId = " + YBOperatorId + ", BpLandMark = " + BpLandMark + ", BpLocation = " + BpLocation + ", Source = " + Source + ", BpId = " + BpId + ", Notes = " + Notes + ", PnrNo = " + PnrNo + ", JourneyDate = " + JourneyDate + ", ReportingTime = " + ReportingTime + ", DpContactNos = " + DpContactNos + ", Destination = " + Destination + ", AdditionalFeatures = " + AdditionalFeatures + "]";
    }

    /**
     * Returns true only for the exact text "Cancelled"; other casing or spacing gives false. A
     * null TicketStatus makes equals be called on null and throws NullPointerException.
     */
    public boolean isCancelled() {
        return TicketStatus.equals("Cancelled");
    }

    /**
     * Joins JourneyDate and BpTime with one space and parses the result with a pattern of full day
     * name, full month name, two-digit day, year, 12-hour time and AM/PM marker. The date half
     * must look like "Weekday, Month dd, yyyy" and the time half like "hh:mm" plus a marker.
     * SimpleDateFormat is built without a Locale, so the day, month and marker names must match
     * the device's default locale.
     */
    public Date getJourneyDateObject() {
        DateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy hh:mm aaa");
        Date dpDate = null;
        try {
            // If either part is null, string concatenation inserts the text "null". Parsing then
            // fails and the method returns null, so callers must handle a null Date.
            dpDate = dateFormat.parse(getJourneyDate() + " " + getBpTime());
        } catch (ParseException e) {
            // unparseable journey date or boarding time yields null
        }
        return dpDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the wire layout that the Parcel constructor mirrors. Strings and booleans are always
     * written. CancPolicyTable, PassengerDetails, Response and ticketNotes get a 0x00 or 0x01 flag
     * byte first, with the payload only after 0x01. The flags parameter is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InventoryType);
        dest.writeString(FirstBoardingTime);
        dest.writeString(CancellationPolicyCsv);
        // A null list writes only the 0x00 flag. The reader then skips readList entirely, keeping
        // the following reads aligned.
        if (CancPolicyTable == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(CancPolicyTable);
        }
        dest.writeString(PersonName);
        dest.writeString(TicketStatus);
        dest.writeString(BusType);
        dest.writeString(DpTime);
        dest.writeString(RouteId);
        dest.writeByte((byte) (IsGPSEnabled ? 0x01 : 0x00));
        dest.writeString(DpLandMark);
        dest.writeString(NoofSeats);
        if (PassengerDetails == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(PassengerDetails);
        }
        dest.writeString(showDP);
        dest.writeString(BpContactNos);
        dest.writeString(DpLocation);
        dest.writeString(TicketNo);
        dest.writeString(TravelsName);
        dest.writeString(EmailId);
        dest.writeString(Route);
        dest.writeString(MobileNumber);
        dest.writeString(YBServiceId);
        dest.writeString(TicketFare);
        dest.writeString(DpAddress);
        dest.writeString(SeatNos);
        dest.writeString(BpAddress);
        if (Response == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeValue(Response);
        }
        dest.writeString(BpTime);
        dest.writeString(YBOperatorId);
        dest.writeString(BpLandMark);
        dest.writeString(BpLocation);
        dest.writeString(Source);
        dest.writeString(BpId);
        dest.writeString(Notes);
        dest.writeString(PnrNo);
        dest.writeString(JourneyDate);
        dest.writeString(ReportingTime);
        dest.writeString(DpContactNos);
        dest.writeString(Destination);
        // Written without a flag byte and read back with readValue at the same position.
        dest.writeValue(AdditionalFeatures);
        dest.writeString(mealPreference);
        dest.writeByte((byte) (isCancellable ? 1 : 0));
        if (ticketNotes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(ticketNotes);
        }
        dest.writeByte((byte) (isCancellablePostJourney ? 0x01 : 0x00));
    }
}
