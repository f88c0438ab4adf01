/*
 * Gson model for route-level rating data: four float averages, a row count and the list of
 * individual reviews. It is also Parcelable, but the parcel carries only the four floats, in the
 * order bqAvg, puncAvg, sbAvg, wrating. After unparceling, rowCnt is null and individualBusReviews
 * is the empty list from its initializer. Any field added to the parcel must be written and read
 * at the same position in both methods.
 */
package in.redbus.android.data.objects.capi_mmr.mmrforroute;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data implements Parcelable {

    @SerializedName("bqAvg")
    @Expose
    private float bqAvg;
    @SerializedName("puncAvg")
    @Expose
    private float puncAvg;
    @SerializedName("sbAvg")
    @Expose
    private float sbAvg;
    @SerializedName("wrating")
    @Expose
    private float wrating;
    /**
     * Boxed, so it stays null both when the key is absent and after a parcel round trip.
     */
    @SerializedName("rowCnt")
    @Expose
    private Integer rowCnt;
    /**
     * Starts as an empty list, so an absent key or the parcel path leaves a list with no items,
     * and a present key replaces it.
     */
    @SerializedName("IndividualBusReviews")
    @Expose
    private List<IndividualBusReview> individualBusReviews = new ArrayList<>();

    /**
     * Reads the four floats in the order writeToParcel writes them. Swapping two of these lines
     * would exchange scores without any error; for example, a bqAvg of 4.2 would come back as
     * puncAvg.
     */
    public Data(Parcel in) {
        bqAvg = in.readFloat();
        puncAvg = in.readFloat();
        sbAvg = in.readFloat();
        wrating = in.readFloat();
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    public float getBqAvg() {
        return bqAvg;
    }

    public List<IndividualBusReview> getIndividualBusReviews() {
        return individualBusReviews;
    }

    public float getPuncAvg() {
        return puncAvg;
    }

    public Integer getRowCnt() {
        return rowCnt;
    }

    public float getSbAvg() {
        return sbAvg;
    }

    public float getWrating() {
        return wrating;
    }

    public void setBqAvg(float bqAvg) {
        this.bqAvg = bqAvg;
    }

    public void setIndividualBusReviews(List<IndividualBusReview> individualBusReviews) {
        this.individualBusReviews = individualBusReviews;
    }

    public void setPuncAvg(float puncAvg) {
        this.puncAvg = puncAvg;
    }

    public void setRowCnt(Integer rowCnt) {
        this.rowCnt = rowCnt;
    }

    public void setSbAvg(float sbAvg) {
        this.sbAvg = sbAvg;
    }

    public void setWrating(float wrating) {
        this.wrating = wrating;
    }

    @Override
    public String toString() {
        return "Data{" +
                "bqAvg=" + bqAvg +
                ", puncAvg=" + puncAvg +
                ", sbAvg=" + sbAvg +
                ", rowCnt=" + rowCnt +
                ", individualBusReviews=" + individualBusReviews +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing for rowCnt or the review list, matching the four reads in the Parcel
        // constructor.
        dest.writeFloat(bqAvg);
        dest.writeFloat(puncAvg);
        dest.writeFloat(sbAvg);
        dest.writeFloat(wrating);
    }

}
