/*
 * A mutable holder that callers fill one field at a time before the request goes out. It does no
 * checks and ties no field to another. Anything never set stays null, or false for the two flags.
 * Only the offer code response can be read back, through its getter; every other field can only be
 * written from outside.
 */
package in.redbus.android.payment.hotel.dto;

import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;

import in.redbus.android.hotel.model.AddOnData;

import java.util.ArrayList;

/**
 * Body of the hotel "orders" call: the booking (HBR), the guest (CustData), times, promotion and
 * offer, add-ons, channel and the success/failure/cancel return URLs.
 */
public class OrderRequest {
    /**
     * The field has the same name as its type, so in setHBR the parameter hides the field, and the
     * this. prefix is what makes the assignment reach the field.
     */
    private HBR HBR;
    private CustData custData;
    private String checkInTime;
    private String checkOutTime;
    private String arrivalTime;
    private String specialRequest;
    private String channel;
    private String RBPromotion;
    private String vendorOfferCode;
    private OfferCodeResponse offerCodeResponse;
    /**
     * Holds the caller's own list, not a copy, so adding or removing add-ons on that list after
     * setAddOnList changes this request too.
     */
    private ArrayList<AddOnData> addOnList;
    private boolean walletEnabled;
    // JSON key GUESSED (the tree shows none): the guest's WhatsApp opt-in for booking messages
    private boolean whatsAppOptIn;
    private String orderNumber;
    /**
     * The three return URLs are independent strings; none is filled from another and none has a
     * default.
     */
    private String SURL;
    private String FURL;
    private String CURL;

    public void setHBR(HBR HBR) {
        this.HBR = HBR;
    }

    public void setCustData(CustData custData) {
        this.custData = custData;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        this.checkOutTime = checkOutTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setSpecialRequest(String specialRequest) {
        this.specialRequest = specialRequest;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setRBPromotion(String RBPromotion) {
        this.RBPromotion = RBPromotion;
    }

    public void setVendorOfferCode(String vendorOfferCode) {
        this.vendorOfferCode = vendorOfferCode;
    }

    public OfferCodeResponse getOfferCodeResponse() {
        return offerCodeResponse;
    }

    public void setOfferCodeResponse(OfferCodeResponse offerCodeResponse) {
        this.offerCodeResponse = offerCodeResponse;
    }

    public void setAddOnList(ArrayList<AddOnData> addOnList) {
        this.addOnList = addOnList;
    }

    public void setWhatsAppOptIn(boolean whatsAppOptIn) {
        this.whatsAppOptIn = whatsAppOptIn;
    }

    public void setWalletEnabled(boolean walletEnabled) {
        this.walletEnabled = walletEnabled;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setSURL(String SURL) {
        this.SURL = SURL;
    }

    public void setFURL(String FURL) {
        this.FURL = FURL;
    }

    public void setCURL(String CURL) {
        this.CURL = CURL;
    }
}
