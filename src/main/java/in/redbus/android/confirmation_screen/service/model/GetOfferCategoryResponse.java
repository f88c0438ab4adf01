package in.redbus.android.confirmation_screen.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * One offer category for a booked ticket; category "3" is the return-trip offer with its discount
 * text.
 */
public class GetOfferCategoryResponse {
    @SerializedName("CategoryNumber")
    private String categoryNumber;
    @SerializedName("OfferDiscount")
    private String offerDiscount;

    public String getCategoryNumber() {
        return categoryNumber;
    }

    public String getOfferDiscount() {
        return offerDiscount;
    }
}
