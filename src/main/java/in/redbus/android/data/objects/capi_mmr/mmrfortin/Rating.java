/*
 * Maps one rated question of a review, pairing the question's id and text with the rating value
 * and its label. All four values are kept as Strings, exactly as Gson reads them.
 */
package in.redbus.android.data.objects.capi_mmr.mmrfortin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rating {

    /**
     * This key starts with a capital letter while the other three do not. Gson matches keys
     * case-sensitively, so the annotation must keep this spelling.
     */
    @SerializedName("QuestionText")
    @Expose
    private String questionText;
    @SerializedName("questionId")
    @Expose
    private String questionId;
    /**
     * A String field also accepts a JSON number, which Gson stores as its text, so 4 arrives as
     * "4".
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("ratingText")
    @Expose
    private String ratingText;

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    @Override
    public String toString() {
        return "Rating{" +
                "questionText='" + questionText + '\'' +
                ", questionId='" + questionId + '\'' +
                ", rating='" + rating + '\'' +
                ", ratingText='" + ratingText + '\'' +
                '}';
    }
}
