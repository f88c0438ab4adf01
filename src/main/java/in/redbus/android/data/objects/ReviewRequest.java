package in.redbus.android.data.objects;

import java.util.List;

/**
 * The bus operator rating sent for a ticket: one rating per question, the written tip, the
 * country and whether it was given from the trip history.
 */
public class ReviewRequest {

    private String TIN;
    private String tip;
    private String country;
    private boolean fromTripHistory;
    private List<Ratings> ratings;

    public void setTIN(String TIN) {
        this.TIN = TIN;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFromTripHistory(boolean fromTripHistory) {
        this.fromTripHistory = fromTripHistory;
    }

    public List<Ratings> getRatings() {
        return ratings;
    }

    public void setRatings(List<Ratings> ratings) {
        this.ratings = ratings;
    }

    /**
     * The rating given to one question, kept as text.
     */
    public static class Ratings {

        private String questionId;
        private String questionText;
        private String rating;

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQuestionText() {
            return questionText;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }
    }
}
