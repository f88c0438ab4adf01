/*
 * Gson model for one seat-level offer entry, mapping the JSON key in each annotation onto a
 * private field. The fields have no setters, so Gson fills them, and callers can read only the
 * seat name and the two fares.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatLevelOperatorOfferObj {

        @SerializedName("OfferId")
        @Expose
        private Integer offerId;
        @SerializedName("SeatName")
        @Expose
        private String seatName;
        @SerializedName("DiscFare")
        @Expose
        private Double discFare;
        /**
         * This field is a primitive, so a missing "SeatFare" key leaves 0.0, while the boxed
         * fields such as discFare stay null.
         */
        @SerializedName("SeatFare")
        @Expose
        private float seatFare;
        @SerializedName("DiscAmt")
        @Expose
        private Double discAmt;
        @SerializedName("XYZ")
        @Expose
        private String xYZ;
        @SerializedName("isReTripOffer")
        @Expose
        private Integer isReTripOffer;

        /**
         * No args constructor for use in serialization
         *
         */
        public SeatLevelOperatorOfferObj() {
        }

        public Double getDiscFare() {
                return discFare;
        }

        public float getSeatFare() {
                return seatFare;
        }

        public String getSeatName() {
            return seatName;
        }
}
