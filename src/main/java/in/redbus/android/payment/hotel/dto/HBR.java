/*
 * Mutable holder filled one setter at a time. No setter checks or converts its value, so each
 * field keeps exactly what was passed. Fields never set keep Java defaults: null for the strings,
 * hotelCustomMetaForPost and adc, 0.0 for cost and 0 for NR.
 */
package in.redbus.android.payment.hotel.dto;

import in.redbus.android.data.objects.hotel.HotelCustomerMeta;

/**
 * The hotel booking of an order (city, hotel, room and rate plan, stay dates, guests and rooms,
 * cost, lead guest), as the customer information screens fill it. Only the read members have getters.
 */
public class HBR {
    private String ctId;
    private String ctNm;
    private String adNum;
    private String chNum;
    private String chAge;
    /**
     * Check-in and check-out are stored as strings in whatever format the caller passes, and
     * nothing here parses or compares them.
     */
    private String ckIn;
    private String ckOut;
    private String hotelName;
    /**
     * Because cost is a primitive double, getCost returns 0.0 when setCost was never called, which
     * looks the same as a real zero cost.
     */
    private double cost;
    private String countryPhoneCode;
    private String roomCode;
    private String rtPlCode;
    /**
     * NR is a primitive int that defaults to 0, while adc is an Integer that stays null until it
     * is set.
     */
    private int NR;
    private String firstName;
    private String lastName;
    private String htCode;
    private String htImage;
    private String htRating;
    private String ibp;
    private String hotelAddress;
    private String fwdp;
    /**
     * The setter keeps the reference it is given, not a copy, so later changes to that
     * HotelCustomerMeta object show up here.
     */
    private HotelCustomerMeta hotelCustomMetaForPost;
    private String gostay;
    private Integer adc;
    private String contractType;

    public void setCtId(String ctId) {
        this.ctId = ctId;
    }

    public void setCtNm(String ctNm) {
        this.ctNm = ctNm;
    }

    public void setAdNum(String adNum) {
        this.adNum = adNum;
    }

    public void setChNum(String chNum) {
        this.chNum = chNum;
    }

    public void setChAge(String chAge) {
        this.chAge = chAge;
    }

    public void setCkIn(String ckIn) {
        this.ckIn = ckIn;
    }

    public void setCkOut(String ckOut) {
        this.ckOut = ckOut;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setCountryPhoneCode(String countryPhoneCode) {
        this.countryPhoneCode = countryPhoneCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRtPlCode(String rtPlCode) {
        this.rtPlCode = rtPlCode;
    }

    public void setNR(int NR) {
        this.NR = NR;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setHtCode(String htCode) {
        this.htCode = htCode;
    }

    public void setHtImage(String htImage) {
        this.htImage = htImage;
    }

    public void setHtRating(String htRating) {
        this.htRating = htRating;
    }

    public void setIbp(String ibp) {
        this.ibp = ibp;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setFwdp(String fwdp) {
        this.fwdp = fwdp;
    }

    public void setHotelCustomMetaForPost(HotelCustomerMeta hotelCustomMetaForPost) {
        this.hotelCustomMetaForPost = hotelCustomMetaForPost;
    }

    public void setGostay(String gostay) {
        this.gostay = gostay;
    }

    public void setAdc(Integer adc) {
        this.adc = adc;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }
}
