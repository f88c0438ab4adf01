/*
 * Holds a hotel's charges as plain fields, with no logic. orp and minimumPrice are ints, while
 * top, tax, rb_disc and walletAmount are floats, so arithmetic that mixes them is done in float.
 */
package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Charges of a hotel in the search list: original and minimum price, total, tax, discount, offer
 * code and the partner it comes from.
 */
@EvdezoInclude
public class Chg {
    /**
     * No field is checked or defaulted beyond Java's own zero and null.
     */
    private int orp;
    private int minimumPrice;
    private float top;
    private float tax;
    private float rb_disc;
    private String rb_ofc;
    /**
     * txt, ibiboPartner and walletAmount have getters but no setters, so a Chg built only through
     * setters leaves them null or 0.
     */
    private String txt;
    private String ibiboPartner;
    private float walletAmount;

    public int getOrp() {
        return orp;
    }

    public void setOrp(int orp) {
        this.orp = orp;
    }

    public int getMinimumPrice() {
        return minimumPrice;
    }

    public void setMinimumPrice(int minimumPrice) {
        this.minimumPrice = minimumPrice;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public float getRb_disc() {
        return rb_disc;
    }

    public void setRb_disc(float rb_disc) {
        this.rb_disc = rb_disc;
    }

    public String getRb_ofc() {
        return rb_ofc;
    }

    public void setRb_ofc(String rb_ofc) {
        this.rb_ofc = rb_ofc;
    }

    public String getTxt() {
        return txt;
    }

    public String getIbiboPartner() {
        return ibiboPartner;
    }

    public float getWalletAmount() {
        return walletAmount;
    }
}
