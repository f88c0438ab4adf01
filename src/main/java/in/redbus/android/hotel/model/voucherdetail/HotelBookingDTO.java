/*
 * A booked hotel as the voucher line items and the upcoming-booking answer carry it. It links to
 * ConfirmBookingData (and through that to BookingDetails) and to VendorFare. The dates, city name,
 * NR and confirmation have setters so code can fill them in; the rest is read-only. Check-in and
 * check-out are kept twice, as ckIn/ckOut and checkInTime/checkOutTime, and the two pairs are set
 * independently.
 */
package in.redbus.android.hotel.model.voucherdetail;

import in.redbus.android.hotel.model.AddOnData;
import java.util.List;

/**
 * A booked hotel: city name, confirmation data, fare and the add-ons of the rate plan.
 */
public class HotelBookingDTO {
    private String ctNm;
    private ConfirmBookingData confirmBookingData;
    private VendorFare vendorFare;
    /**
     * Add-ons of the booked rate, in the same AddOnData type a rate's single add-on uses. It is
     * null when absent.
     */
    private List<AddOnData> rpcAddOnList;
    private String ckIn;
    private String ckOut;
    private String checkInTime;
    private String checkOutTime;
    /**
     * Primitive, so it reads 0 when unset.
     */
    private int NR;
    private String usrEml;
    /**
     * Boxed, unlike NR, so it can be null.
     */
    private Integer adc;
    /**
     * false unless the answer sets it.
     */
    private boolean redHotel;

    public String getCtNm() {
        return ctNm;
    }

    public ConfirmBookingData getConfirmBookingData() {
        return confirmBookingData;
    }

    public VendorFare getVendorFare() {
        return vendorFare;
    }

    public List<AddOnData> getRpcAddOnList() {
        return rpcAddOnList;
    }

    public String getCkIn() {
        return ckIn;
    }

    public String getCkOut() {
        return ckOut;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckOutTime() {
        return checkOutTime;
    }

    public int getNR() {
        return NR;
    }

    public String getUsrEml() {
        return usrEml;
    }

    public Integer getAdc() {
        return adc;
    }

    public boolean isRedHotel() {
        return redHotel;
    }

    public void setCkIn(String ckIn) {
        this.ckIn = ckIn;
    }

    public void setCkOut(String ckOut) {
        this.ckOut = ckOut;
    }

    public void setCtNm(String ctNm) {
        this.ctNm = ctNm;
    }

    public void setNR(int NR) {
        this.NR = NR;
    }

    public void setConfirmBookingData(ConfirmBookingData confirmBookingData) {
        this.confirmBookingData = confirmBookingData;
    }
}
