/*
 * Describes one passenger on a booking: name, age, gender, title, seat, PNR, a list of price
 * components and several QR code URLs. Gson fills the fields from the listed JSON keys, and the
 * class passes between components as a Parcelable. The Parcel layout is six plain fields, a
 * flagged list of CustomerPriceBreakUp, three URL strings and a flagged list of connecting-service
 * QR entries, and the constructor and writeToParcel must follow it exactly. A byte comes before
 * each list so that a null list stays distinct from an empty one.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.esotericsoftware.kryo.serializers.FieldSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.velrenia.TicketDetailPoko;

import java.util.ArrayList;
import java.util.List;

public class PassengerDetail implements Parcelable
{
    @Expose
    @SerializedName("Name")
    private String Name;

    public String getPnr() {
        return pnr;
    }

    /**
     * Null both when the JSON had no customerPriceBreakUp key and when a null list was parcelled.
     */
    @Nullable
    public List<CustomerPriceBreakUp> getCustomerPriceBreakUp() {
        return customerPriceBreakUp;
    }

    @Expose
    @SerializedName("Age")
    private int Age;

    @Expose
    @SerializedName("Gender")
    private String Gender;

    @Expose
    @SerializedName("Title")
    private String Title;

    @Expose
    @SerializedName("SeatNumber")
    private String SeatNumber;

    @Expose
    @SerializedName("pnr")
    private String pnr;

    @Expose
    @SerializedName("customerPriceBreakUp")
    private List<CustomerPriceBreakUp> customerPriceBreakUp = null;

    /**
     * Kryo's FieldSerializer serializes this field only when its context holds the key given in
     * the annotation; Gson ignores that annotation.
     */
    @FieldSerializer.Optional("optional_qr_code_url_key")
    @Expose
    @SerializedName("QRCodeUrl")
    private String qrCodeUrl;

    /**
     * Gson matches keys case-sensitively, so QrCodeUrl here and QRCodeUrl above are two separate
     * JSON fields with separate getters.
     */
    @Expose
    @SerializedName("QrCodeUrl")
    private String busQRCodeUrl;

    @Expose
    @SerializedName("TerminalQrCodeUrl")
    private String terminalQrCodeUrl;

    /**
     * The JSON key is connectingRoute. This list, busQRCodeUrl and terminalQrCodeUrl have no
     * setters, so they are filled only by Gson or by the Parcel constructor.
     */
    @Expose
    @SerializedName("connectingRoute")
    private List<TicketDetailPoko.PassengerDetailPoko.ConnectingServiceQr> connectingServiceQrList = null;


    public List<TicketDetailPoko.PassengerDetailPoko.ConnectingServiceQr> getConnectingServiceQrList() {
        return connectingServiceQrList;
    }

    public PassengerDetail() {
    }

    public PassengerDetail(Parcel input) {

        Name = input.readString();
        // Age is parcelled as an int, unlike PassengerDetails, which keeps it as a String.
        Age = input.readInt();
        Gender = input.readString();
        Title = input.readString();
        SeatNumber = input.readString();
        pnr = input.readString();
        if (input.readByte() == 0x01) {
            customerPriceBreakUp = new ArrayList<CustomerPriceBreakUp>();
            // The class loader lets readList resolve the CustomerPriceBreakUp entries written by
            // writeList; any flag other than 0x01 leaves the list null.
            input.readList(customerPriceBreakUp, CustomerPriceBreakUp.class.getClassLoader());
        } else {
            customerPriceBreakUp = null;
        }
        qrCodeUrl = input.readString();
        busQRCodeUrl = input.readString();
        terminalQrCodeUrl = input.readString();

        if(input.readByte() == 0x01)
        {
            connectingServiceQrList = new ArrayList<TicketDetailPoko.PassengerDetailPoko.ConnectingServiceQr>();
            input.readList(connectingServiceQrList, TicketDetailPoko.PassengerDetailPoko.ConnectingServiceQr.class.getClassLoader());
        }
        else {
            connectingServiceQrList = null;
        }
    }

    public static final Creator<PassengerDetail> CREATOR = new Creator<PassengerDetail>() {
        @Override
        public PassengerDetail createFromParcel(Parcel in) {
            return new PassengerDetail(in);
        }

        @Override
        public PassengerDetail[] newArray(int size) {
            return new PassengerDetail[size];
        }
    };

    public String getName() {
        return Name;
    }

    public int getAge() {
        return Age;
    }

    public String getGender() {
        return Gender;
    }

    public String getTitle() {
        return Title;
    }

    public String getSeatNumber() {
        return SeatNumber;
    }

    public String getTerminalQrCodeUrl() {
        return terminalQrCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getBusQrCodeUrl() {
        return busQRCodeUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setAge(int age) {
        Age = age;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setSeatNumber(String seatNum) {
        SeatNumber = seatNum;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setCustomerPriceBreakUp(List<CustomerPriceBreakUp> customerPriceBreakUp) {
        this.customerPriceBreakUp = customerPriceBreakUp;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeInt(Age);
        dest.writeString(Gender);
        dest.writeString(Title);
        dest.writeString(SeatNumber);
        dest.writeString(pnr);
        if (customerPriceBreakUp == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList hands each element to Parcel.writeValue, so every entry must be a type
            // that method accepts, or writing fails at runtime.
            dest.writeList(customerPriceBreakUp);
        }
        // These three strings must sit between the two flagged lists to match the reads in the
        // constructor.
        dest.writeString(qrCodeUrl);
        dest.writeString(busQRCodeUrl);
        dest.writeString(terminalQrCodeUrl);
        if(connectingServiceQrList == null)
        {
            dest.writeByte((byte) (0x00));
        }
        else
        {
            dest.writeByte((byte) (0x01));
            dest.writeList(connectingServiceQrList);
        }
    }

}
