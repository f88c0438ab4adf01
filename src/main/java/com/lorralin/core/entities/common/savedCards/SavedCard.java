/*
 * Plain Gson target for one stored payment card, mapping each JSON key of the same name onto a
 * field. It implements neither Parcelable nor Serializable, so it cannot be put into an Intent or
 * Bundle as it stands.
 */
package com.lorralin.core.entities.common.savedCards;

import com.google.gson.annotations.SerializedName;

public class SavedCard {
    /**
     * CardName, NameOnCard and CardBrand are private and reachable only through their getters;
     * every other field is public and is read directly.
     */
    @SerializedName("CardName")
    private String CardName;

    @SerializedName("NameOnCard")
    private String NameOnCard;

    @SerializedName("CardNo")
    public String CardNo;

    @SerializedName("ExpMonth")
    public String ExpMonth;

    @SerializedName("ExpYear")
    public String ExpYear;

    @SerializedName("CardCVV")
    public int CardCVV;

    @SerializedName("CardBin")
    public String CardBin;

    @SerializedName("CardType")
    public String CardType;

    @SerializedName("CardMode")
    public String CardMode;

    @SerializedName("CardBrand")
    private String CardBrand;

    @SerializedName("CardToken")
    public String CardToken;

    @SerializedName("IsDomestic")
    public String IsDomestic;

    @SerializedName("IsExpired")
    public int IsExpired;

    public String getCardBrand() {
        return CardBrand;
    }

    public String getCardName() {
        return CardName;
    }

    public String getNameOnCard() {
        return NameOnCard;
    }

    public String getCardNo() {
        return CardNo;
    }

    public String getCardToken() {
        return CardToken;
    }
}
