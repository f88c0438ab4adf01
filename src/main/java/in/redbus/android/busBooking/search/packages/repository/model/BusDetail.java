/*
 * Holds one bus's detail reply as Gson maps it from JSON, each field bound to the key in its
 * SerializedName. P42 holds the rest-stop list and Rt a two-field block. Every member is a plain
 * getter or setter with no checks.
 */
package in.redbus.android.busBooking.search.packages.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusDetail {
    @SerializedName("amnt")
    @Expose
    private List<Integer> amnt = null;
    /**
     * Int fields read 0 when their key is absent, which cannot be told apart from a real 0 in the
     * JSON.
     */
    @SerializedName("busImageCount")
    @Expose
    private int busImageCount;
    @SerializedName("busTypeId")
    @Expose
    private int busTypeId;
    @SerializedName("p42")
    @Expose
    private P42 p42;
    @SerializedName("rt")
    @Expose
    private Rt rt;
    /**
     * This key and BusImageBaseURL start with a capital letter; Gson matches names
     * case-sensitively, so a differently cased key leaves the field null.
     */
    @SerializedName("Tvs")
    @Expose
    private String tvs;
    @SerializedName("BusImageBaseURL")
    @Expose
    private String busImageBaseURL;

    public List<Integer> getAmnt() {
        return amnt;
    }

    public String getBusImageBaseURL() {
        return busImageBaseURL;
    }

    public int getBusImageCount() {
        return busImageCount;
    }

    public int getButTypeId() {
        return busTypeId;
    }

    public P42 getP42() {
        return p42;
    }

    public Rt getRt() {
        return rt;
    }

    public String getTvs() {
        return tvs;
    }

    public void setAmnt(List<Integer> amnt) {
        this.amnt = amnt;
    }

    public void setBusImageBaseURL(String busImageBaseURL) {
        this.busImageBaseURL = busImageBaseURL;
    }

    public void setBusImageCount(int busImageCount) {
        this.busImageCount = busImageCount;
    }

    public void setButTypeId(int busTypeId) {
        this.busTypeId = busTypeId;
    }

    public void setP42(P42 p42) {
        this.p42 = p42;
    }

    public void setRt(Rt rt) {
        this.rt = rt;
    }

    public void setTvs(String tvs) {
        this.tvs = tvs;
    }
}
