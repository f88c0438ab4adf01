/*
 * Gson fills an Offer from the offers API through the no-argument constructor, and Android passes
 * it between components as a Parcelable. writeToParcel writes the fifteen fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. Apart
 * from setOfferCode, an offer cannot be changed after it is built.
 */
package in.redbus.android.data.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An offer from the offers API: its code, texts, image, validity and the button it shows.
 * isDisplayOnlyOffer and isPersonalizedOffer are "1" or "0"; buttonActions is the index of the
 * action the button performs.
 */
public class Offer implements Parcelable {

    /**
     * The JSON keys are capitalised (IdOffer, OfferCode and so on), and each annotation ties a
     * field to its key.
     */
    @SerializedName("IdOffer")
    private int idOffer;

    @SerializedName("OfferCode")
    private String offerCode;

    @SerializedName("Title")
    private String title;

    @SerializedName("TileDescription")
    private String tileDescription;

    @SerializedName("DetailsBody")
    private String detailsBody;

    @SerializedName("ThumbnailUrl")
    private String thumbnailUrl;

    @SerializedName("LinkText")
    private String linkText;

    @SerializedName("LinkUrl")
    private String linkUrl;

    @SerializedName("ButtonTitles")
    private String buttonTitles;

    @SerializedName("ButtonActions")
    private String buttonActions;

    /**
     * These flags are kept as strings, so callers compare text rather than reading a boolean.
     */
    @SerializedName("IsDisplayOnlyOffer")
    private String isDisplayOnlyOffer;

    @SerializedName("IsPersonalizedOffer")
    private String isPersonalizedOffer;

    /**
     * The validity dates stay as the text the server sends; nothing here parses them.
     */
    @SerializedName("ValidityStartDateLocal")
    private String validityStartDateLocal;

    @SerializedName("ValidityEndDateLocal")
    private String validityEndDateLocal;

    @SerializedName("BusinessUnit")
    private String businessUnit;

    /**
     * Used by Gson and by callers that build an offer by hand. Every field starts at 0 or null.
     */
    public Offer() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one int, then fourteen
     * strings. Adding, removing or reordering a field needs the same change in both methods, or
     * every later field is read from the wrong slot.
     */
    protected Offer(Parcel in) {
        idOffer = in.readInt();
        offerCode = in.readString();
        title = in.readString();
        tileDescription = in.readString();
        detailsBody = in.readString();
        thumbnailUrl = in.readString();
        linkText = in.readString();
        linkUrl = in.readString();
        buttonTitles = in.readString();
        buttonActions = in.readString();
        isDisplayOnlyOffer = in.readString();
        isPersonalizedOffer = in.readString();
        validityStartDateLocal = in.readString();
        validityEndDateLocal = in.readString();
        businessUnit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so server fields that were missing come back as null
        // after the round trip.
        dest.writeInt(idOffer);
        dest.writeString(offerCode);
        dest.writeString(title);
        dest.writeString(tileDescription);
        dest.writeString(detailsBody);
        dest.writeString(thumbnailUrl);
        dest.writeString(linkText);
        dest.writeString(linkUrl);
        dest.writeString(buttonTitles);
        dest.writeString(buttonActions);
        dest.writeString(isDisplayOnlyOffer);
        dest.writeString(isPersonalizedOffer);
        dest.writeString(validityStartDateLocal);
        dest.writeString(validityEndDateLocal);
        dest.writeString(businessUnit);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild offers from a parcel, and newArray
     * lets it allocate arrays of them.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    public int getIdOffer() {
        return idOffer;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getTitle() {
        return title;
    }

    public String getTileDescription() {
        return tileDescription;
    }

    public String getDetailsBody() {
        return detailsBody;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getButtonTitles() {
        return buttonTitles;
    }

    public String getButtonActions() {
        return buttonActions;
    }

    public String getIsDisplayOnlyOffer() {
        return isDisplayOnlyOffer;
    }

    public String getIsPersonalizedOffer() {
        return isPersonalizedOffer;
    }

    public String getValidityStartDateLocal() {
        return validityStartDateLocal;
    }

    public String getValidityEndDateLocal() {
        return validityEndDateLocal;
    }

    public String getBusinessUnit() {
        return businessUnit;
    }
}
