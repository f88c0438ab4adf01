/*
 * Holds one rate plan as the server sends it. Most fields have only getters, so after
 * deserialisation only the add-on, the room details and the selected flag change. It is
 * Serializable, so a rate can be written whole into a Bundle or other Java serialisation, and
 * ResumeHotelReqBody carries one as the selected room.
 */
package in.redbus.android.hotel.model;

import java.io.Serializable;
import java.util.List;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * One rate plan of a hotel room: codes and name, fares (minimum, original, total, taxes, discounts,
 * wallet amounts), offer code, availability, check-in/out times, amenities, its add-on, room details
 * and selection.
 */
@EvdezoInclude
public class Rpd implements Serializable {
    private String rpc;
    private String rtc;
    private String rtn;
    /**
     * This is the base of the bottom-bar price in RoomSelectionActivity.showPrice. That method
     * unboxes it into an int, so it must be non-null there, and it adds a selected add-on's
     * per-unit price to it.
     */
    private Integer mnp;
    /**
     * Nullable. When it is set and differs from the computed price, the room screen shows it
     * struck through beside that price.
     */
    private Integer orp;
    private String off;
    /**
     * Boxed. The discount breakup gets it through intValue(), which drops any fraction: 1499.75
     * becomes 1499.
     */
    private Float tp;
    private Double tpAlltax;
    private float ttc;
    /**
     * Passed both to the breakup dialog and as the pre_offer_amt extra of the guest screen.
     */
    private float rb_disc;
    /**
     * The rate's own offer code. A cross-sell push's code takes its place in
     * RoomSelectionActivity.getOfferCode.
     */
    private String rb_ofc;
    private float walletAmount;
    private float walletAmountWithoutOffer;
    private String vendorDiscount;
    private String ibp;
    private String contracttype;
    private Fwdp fwdp;
    private Integer availrmcnt;
    private Integer freeCancellationDays;
    private List<String> amn;
    /**
     * Settable so the add-on can be attached or replaced after loading. When its selected flag is
     * on, its per-unit price is added to the shown price.
     */
    private AddOnData addOnData;
    private RmdNew rmd;
    /**
     * Plain flag that is false until setSelected is called.
     */
    private boolean selected;
    private String cit;
    private String cot;

    public String getRpc() {
        return rpc;
    }

    public String getRtc() {
        return rtc;
    }

    public String getRtn() {
        return rtn;
    }

    public Integer getMnp() {
        return mnp;
    }

    public Integer getOrp() {
        return orp;
    }

    public String getOff() {
        return off;
    }

    public Float getTp() {
        return tp;
    }

    public Double getTpAlltax() {
        return tpAlltax;
    }

    public float getTtc() {
        return ttc;
    }

    public float getRb_disc() {
        return rb_disc;
    }

    public String getRb_ofc() {
        return rb_ofc;
    }

    public float getWalletAmount() {
        return walletAmount;
    }

    public float getWalletAmountWithoutOffer() {
        return walletAmountWithoutOffer;
    }

    public String getVendorDiscount() {
        return vendorDiscount;
    }

    public String getIbp() {
        return ibp;
    }

    public String getContracttype() {
        return contracttype;
    }

    public Fwdp getFwdp() {
        return fwdp;
    }

    public Integer getAvailrmcnt() {
        return availrmcnt;
    }

    public Integer getFreeCancellationDays() {
        return freeCancellationDays;
    }

    public List<String> getAmn() {
        return amn;
    }

    public AddOnData getAddOnData() {
        return addOnData;
    }

    public void setAddOnData(AddOnData addOnData) {
        this.addOnData = addOnData;
    }

    public RmdNew getRmd() {
        return rmd;
    }

    public void setRmd(RmdNew rmd) {
        this.rmd = rmd;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCit() {
        return cit;
    }

    public String getCot() {
        return cot;
    }
}
