/*
 * Holds the rt object of a bus detail reply: the ct key as a string and totRt as a double, through
 * plain accessors.
 */
package in.redbus.android.busBooking.search.packages.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rt {
    @SerializedName("ct")
    @Expose
    private String ct;
    /**
     * A missing totRt reads as 0.0, and a missing ct leaves null.
     */
    @SerializedName("totRt")
    @Expose
    private double totRt;

    public String getCt() {
        return ct;
    }

    public double getTotRt() {
        return totRt;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setTotRt(double totRt) {
        this.totRt = totRt;
    }
}
