/*
 * Gson model for one review entry inside Data, holding pname, tips, doj, tin, three score fields
 * with matching Id fields, a moderated operator reply and attached multimedia reviews. Every score
 * arrives as a string. This class keeps wrating as a string, while Data keeps its wrating as a
 * float. The nested MultimediaratingReview items are built by Gson straight from the JSON array.
 */
package in.redbus.android.data.objects.capi_mmr.mmrforroute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class IndividualBusReview {

    @SerializedName("pname")
    @Expose
    private String pname;
    @SerializedName("tips")
    @Expose
    private String tips;
    @SerializedName("doj")
    @Expose
    private String doj;
    /**
     * Each of bq, punc and sb has a companion Id field. Both are stored as strings exactly as
     * received, and nothing here ties a score to its Id.
     */
    @SerializedName("bq")
    @Expose
    private String bq;
    @SerializedName("bqId")
    @Expose
    private String bqId;
    @SerializedName("punc")
    @Expose
    private String punc;
    @SerializedName("puncId")
    @Expose
    private String puncId;
    @SerializedName("sb")
    @Expose
    private String sb;
    @SerializedName("sbId")
    @Expose
    private String sbId;
    @SerializedName("ModeratedOperatorReply")
    private String moderatedOperatorReply;
    @SerializedName("Tin")
    @Expose
    private String tin;

    /**
     * This is a string, unlike the float wrating in Data, so it must be parsed before any numeric
     * use.
     */
    @SerializedName("wrating")
    @Expose
    private String wrating;

    /**
     * Starts empty, so an entry without this key still returns a list, and a present key replaces
     * it. Gson builds the object through the implicit no-arg constructor, which runs this
     * initializer.
     */
    @SerializedName("multimediaratingReviews")
    @Expose
    private List<MultimediaratingReview> multimediaratingReviews = new ArrayList<>();


    public String getBq() {
        return bq;
    }

    public String getBqId() {
        return bqId;
    }

    public String getDoj() {
        return doj;
    }

    public String getModeratedOperatorReply() {
        return moderatedOperatorReply;
    }

    public List<MultimediaratingReview> getMultimediaratingReviews() {
        return multimediaratingReviews;
    }

    public String getPname() {
        return pname;
    }

    public String getPunc() {
        return punc;
    }

    public String getPuncId() {
        return puncId;
    }

    public String getSb() {
        return sb;
    }

    public String getSbId() {
        return sbId;
    }

    public String getTin() {
        return tin;
    }

    public String getTips() {
        return tips;
    }

    public String getWrating() {
        return wrating;
    }

    public void setBq(String bq) {
        this.bq = bq;
    }

    public void setBqId(String bqId) {
        this.bqId = bqId;
    }

    public void setDoj(String doj) {
        this.doj = doj;
    }

    public void setMultimediaratingReviews(List<MultimediaratingReview> multimediaratingReviews) {
        this.multimediaratingReviews = multimediaratingReviews;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setPunc(String punc) {
        this.punc = punc;
    }

    public void setPuncId(String puncId) {
        this.puncId = puncId;
    }

    public void setSb(String sb) {
        this.sb = sb;
    }

    public void setSbId(String sbId) {
        this.sbId = sbId;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWrating(String wrating) {
        this.wrating = wrating;
    }

    @Override
    public String toString() {
        // Builds a one-line dump for logs, with null strings shown as 'null' inside quotes so they
        // differ from empty text.
        return "IndividualBusReview{" +
                "pname='" + pname + '\'' +
                ", tips='" + tips + '\'' +
                ", doj='" + doj + '\'' +
                ", bq='" + bq + '\'' +
                ", bqId='" + bqId + '\'' +
                ", punc='" + punc + '\'' +
                ", puncId='" + puncId + '\'' +
                ", sb='" + sb + '\'' +
                ", sbId='" + sbId + '\'' +
                ", tin='" + tin + '\'' +
                ", multimediaratingReviews=" + multimediaratingReviews +
                "moderatedOperatorReply" + moderatedOperatorReply +
                '}';
    }
}
