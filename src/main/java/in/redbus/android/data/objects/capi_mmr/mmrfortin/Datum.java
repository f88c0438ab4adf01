/*
 * Holds one parsed entry of a rating-and-review response. Gson fills each field from the JSON key
 * named in its annotation, nesting a list of Rating objects and one MultimediaratingReviews
 * object. Nothing here checks or links the values; the class only stores what the parser or a
 * setter puts there.
 */
package in.redbus.android.data.objects.capi_mmr.mmrfortin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datum {

    @SerializedName("operatorReply")
    private String operatorReply;

    @SerializedName("ratings")
    @Expose
    private List<Rating> ratings = new ArrayList<>();
    @SerializedName("multimediaratingReviews")
    @Expose
    private MultimediaratingReviews multimediaratingReviews;
    @SerializedName("wrating")
    @Expose
    private String wrating;
    @SerializedName("tin")
    @Expose
    private String tin;
    @SerializedName("tip")
    @Expose
    private Object tip;
    @SerializedName("IsRatingConfirmed")
    @Expose
    private Boolean isRatingConfirmed;

    public String getOperatorReply() {
        return operatorReply;
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }

    public MultimediaratingReviews getMultimediaratingReviews() {
        return multimediaratingReviews;
    }

    public void setMultimediaratingReviews(MultimediaratingReviews multimediaratingReviews) {
        this.multimediaratingReviews = multimediaratingReviews;
    }

    public String getWrating() {
        return wrating;
    }

    public void setWrating(String wrating) {
        this.wrating = wrating;
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public Object getTip() {
        return tip;
    }

    public void setTip(Object tip) {
        this.tip = tip;
    }

    public Boolean getIsRatingConfirmed() {
        return isRatingConfirmed;
    }

    public void setIsRatingConfirmed(Boolean isRatingConfirmed) {
        this.isRatingConfirmed = isRatingConfirmed;
    }

    @Override
    public String toString() {
        return "Datum{" +
                "ratings=" + ratings +
                ", multimediaratingReviews=" + multimediaratingReviews +
                ", wrating='" + wrating + '\'' +
                ", tin='" + tin + '\'' +
                ", tip=" + tip +
                ", isRatingConfirmed=" + isRatingConfirmed +
                '}';
    }
}
