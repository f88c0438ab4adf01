/*
 * Same shape as MultimediaratingReview: four strings and a Riitem list, bound by Gson and
 * reachable through getters and setters.
 */
package in.redbus.android.data.objects.capi_mmr.mmrfortin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MultimediaratingReviews {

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
     * Empty when the key is absent, but an explicit JSON null or setRiitems(null) leaves null
     * here, so callers iterating it must check for null.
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
     * Hands out the stored list rather than a copy, so edits by the caller change this object.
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
        // Produces refno='...' style output. A null string shows as 'null', and riitems prints
        // through each element's own toString, so the list appears as [] when it is empty.
        return "MultimediaratingReviews{" +
                "refno='" + refno + '\'' +
                ", uname='" + uname + '\'' +
                ", doj='" + doj + '\'' +
                ", dos='" + dos + '\'' +
                ", riitems=" + riitems +
                '}';
    }
}
