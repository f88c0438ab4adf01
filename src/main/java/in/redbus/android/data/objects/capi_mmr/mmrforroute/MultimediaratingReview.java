/*
 * A Gson-bound record of four strings (refno, uname, doj, dos) and a list of Riitem objects, read
 * and replaced through getters and setters. MultimediaratingReviews in the mmrfortin package has
 * the same fields and logic.
 */
package in.redbus.android.data.objects.capi_mmr.mmrforroute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MultimediaratingReview {

    @SerializedName("refno")
    @Expose
    private String refno;
    @SerializedName("uname")
    @Expose
    private String uname;
    @SerializedName("doj")
    @Expose
    private String doj;
    @SerializedName("dos")
    @Expose
    private String dos;
    /**
     * Starts as an empty list, so a reply without riitems yields [] instead of null. A JSON null
     * still overwrites it with null, and so can setRiitems(null).
     */
    @SerializedName("riitems")
    @Expose
    private List<Riitem> riitems = new ArrayList<Riitem>();

    public String getDoj() {
        return doj;
    }

    public String getDos() {
        return dos;
    }

    public String getRefno() {
        return refno;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
     */
    public List<Riitem> getRiitems() {
        return riitems;
    }

    public String getUname() {
        return uname;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public void setDos(String dos) {
        this.dos = dos;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public void setRiitems(List<Riitem> riitems) {
        this.riitems = riitems;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    @Override
    public String toString() {
        // Wraps string fields in quotes, so a null refno prints as refno='null'. riitems uses the
        // list's own toString, which gives [] when the list is empty.
        return "MultimediaratingReview{" +
                "refno='" + refno + '\'' +
                ", uname='" + uname + '\'' +
                ", doj='" + doj + '\'' +
                ", dos='" + dos + '\'' +
                ", riitems=" + riitems +
                '}';
    }
}
