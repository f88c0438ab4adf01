/*
 * Describes one campaign offer, with its codes, texts, discount values, price lists and round-trip
 * deal info, filled by Gson from JSON and passed between components as a Parcelable. The Parcel
 * constructor and writeToParcel share one positional layout, in which each nullable boxed number
 * or list is preceded by a presence byte. Only some fields go through a parcel: seatCountOffer,
 * RTOType, oType, seatCount and ferryDiscFareLst are not written, so after unparceling they hold 0
 * or null. getCampaignArrayNotes parses the note text into a string array.
 */
package com.lorralin.core.entities.srp.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.srp.searchV3.FareRedDeal;
import com.lorralin.core.entities.srp.searchV3.RoundTripRedDealInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@SuppressWarnings("unused")
@Deprecated
public class RBPCampaignDetails implements Parcelable {

    /**
     * Gson matches key names case-sensitively, so "seatCount" fills this int while "SeatCount"
     * fills the separate Integer seatCount below.
     */
    @SerializedName("seatCount")
    private int seatCountOffer;
    private int RTOType;
    private int RTODiscountType;

    @Expose
    @SerializedName("ferryDiscFareLst")
    private List<FareRedDeal> ferryDiscFareLst;

    @Expose
    @SerializedName("isLoggedIn")
    private boolean isLoggedRequired;

    public String getRTOOffer() {
        return RTOOffer;
    }

    @Expose
    @SerializedName("RTOOffer")
    private String RTOOffer;

    @SerializedName("oType")
    private int oType;

    public RoundTripRedDealInfo getRoundTripRedDealInfo() {
        return roundTripRedDealInfo;
    }

    @Expose
    @SerializedName("RDTOInfo")
    private RoundTripRedDealInfo roundTripRedDealInfo;

    public void setRoundTripRedDealInfo(RoundTripRedDealInfo roundTripRedDealInfo) {
        this.roundTripRedDealInfo = roundTripRedDealInfo;
    }

    @SerializedName("SeatCount")
    private Integer seatCount;

    @SerializedName("DiscountType")
    private String discountType;

    public Integer getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(Integer seatCount) {
        this.seatCount = seatCount;
    }

    @Expose
    @SerializedName("CampaignCode")
    private String CampaignCode;

    /**
     * Parses CampaignNote as a JSON array of strings. For example, a note of ["Flat 10%","Valid
     * once"] gives a two-element array, and "[]" gives an empty array. If the note is null, is not
     * a JSON array, or holds any non-string element, the whole call returns null rather than a
     * partial array.
     */
    public String[] getCampaignArrayNotes() {
        try {
            JSONArray jsonArray = new JSONArray(getCampaignNote());
            String[] strArr = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                // A number or object element fails this cast and ends in the catch, so one bad
                // element makes the result null.
                strArr[i] = (String) jsonArray.get(i);
            }
            return strArr;
        } catch (Exception e) {
            return null;
        }

    }

    @Expose
    @SerializedName("DiscountUnit")
    private float DiscountUnit;

    @Expose
    @SerializedName("Discount")
    private Float Discount;

    @Expose
    @SerializedName("RouteId")
    private Integer RouteId;

    @Expose
    @SerializedName("CampaignDesc")
    private String CampaignDesc;
    /**
     * Final with no setter, so apart from Gson only the Parcel constructor assigns it.
     */
    @Expose
    @SerializedName("CampaignNote")
    private final String CampaignNote;

    @Expose
    @SerializedName("CampaignType")
    private String CampaignType;

    @Expose
    @SerializedName("Msg")
    private String Msg;

    @Expose
    @SerializedName("SpclIndicator")
    private String SpclIndicator;

    @Expose
    @SerializedName("DiscountedPrices")
    private List<Double> DiscountedPrices = new ArrayList<Double>();

    @Expose
    @SerializedName("OriginalPrices")
    private List<Double> OriginalPrices = new ArrayList<Double>();

    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("isNitroRedDeal")
    private boolean isNitroRedDeal;

    /**
     * Reads values in exactly the order writeToParcel writes them. Any field added to one method
     * must be added at the same position in the other.
     */
    public RBPCampaignDetails(Parcel in) {
        // A presence byte of 0 means RouteId was null and no int follows. For example, RouteId 42
        // is stored as byte 1 and then int 42.
        if (in.readByte() == 0) {
            RouteId = null;
        } else {
            RouteId = in.readInt();
        }
        CampaignCode = in.readString();
        CampaignDesc = in.readString();
        CampaignNote = in.readString();
        CampaignType = in.readString();
        // DiscountUnit is a primitive, so it is stored directly with no presence byte, unlike
        // Discount below.
        DiscountUnit = in.readFloat();
        if (in.readByte() == 0) {
            Discount = null;
        } else {
            Discount = in.readFloat();
        }
        Msg = in.readString();
        SpclIndicator = in.readString();
        discountType = in.readString();
        // A price list follows only when the byte is 1; otherwise the list becomes null. This
        // replaces the empty-list initializer.
        if (in.readByte() == 1) {
            OriginalPrices = new ArrayList();
            in.readList(OriginalPrices, Double.class.getClassLoader());
        } else {
            OriginalPrices = null;
        }
        if (in.readByte() == 1) {
            DiscountedPrices = new ArrayList();
            in.readList(DiscountedPrices, Double.class.getClassLoader());
        } else {
            DiscountedPrices = null;
        }
        icon = in.readString();
        isLoggedRequired = in.readByte() != 0;
        isNitroRedDeal = in.readByte() != 0;
        // Pairs with writeValue, which tags the value's type, so a null roundTripRedDealInfo comes
        // back as null.
        roundTripRedDealInfo = (RoundTripRedDealInfo) in.readValue(RoundTripRedDealInfo.class.getClassLoader());
        RTOOffer = in.readString();
        RTODiscountType = in.readInt();
    }

    public static final Creator<RBPCampaignDetails> CREATOR = new Creator<RBPCampaignDetails>() {
        @Override
        public RBPCampaignDetails createFromParcel(Parcel in) {
            return new RBPCampaignDetails(in);
        }

        @Override
        public RBPCampaignDetails[] newArray(int size) {
            return new RBPCampaignDetails[size];
        }
    };

    /**
     * Private, and read only by getCampaignArrayNotes.
     */
    private String getCampaignNote() {
        return CampaignNote;
    }

    /**
     * @return The CampaignCode
     */
    public String getCampaignCode() {
        return CampaignCode;
    }

    /**
     * @param campaignCode The CampaignCode
     */
    public void setCampaignCode(String campaignCode) {
        this.CampaignCode = campaignCode;
    }

    /**
     * @return The Discount
     */
    public Float getDiscount() {
        return Discount;
    }

    /**
     * @param discount The Discount
     */
    public void setDiscount(Float discount) {
        this.Discount = discount;
    }

    /**
     * @return The RouteId
     */
    public Integer getRouteId() {
        return RouteId;
    }

    public boolean isLoginRequired() {
        // Holds the JSON key "isLoggedIn" and is carried through the parcel as a byte.
        return isLoggedRequired;
    }

    /**
     * @param routeId The RouteId
     */
    public void setRouteId(Integer routeId) {
        this.RouteId = routeId;
    }

    /**
     * @return The CampaignDesc
     */
    public String getCampaignDesc() {
        return CampaignDesc;
    }

    /**
     * @param campaignDesc The CampaignDesc
     */
    public void setCampaignDesc(String campaignDesc) {
        this.CampaignDesc = campaignDesc;
    }

    /**
     * @return The CampaignType
     */
    public String getCampaignType() {
        return CampaignType;
    }

    /**
     * @param campaignType The CampaignType
     */
    public void setCampaignType(String campaignType) {
        this.CampaignType = campaignType;
    }

    /**
     * @return The DiscountUnit
     */
    public float getDiscountUnit() {
        return DiscountUnit;
    }

    /**
     * @param discountUnit The DiscountUnit
     */
    public void setDiscountUnit(Integer discountUnit) {
        // Unboxes the Integer into the float field, so a null argument throws
        // NullPointerException; 5 is stored as 5.0f.
        this.DiscountUnit = discountUnit;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public List<Double> getDiscountedPrices() {
        return DiscountedPrices;
    }

    public void setDiscountedPrices(List<Double> discountedPrices) {
        DiscountedPrices = discountedPrices;
    }

    public void setOriginalPrices(List<Double> originalPrices) {
        OriginalPrices = originalPrices;
    }

    public String getSpclIndicator() {
        return SpclIndicator;
    }

    public void setSpclIndicator(String spclIndicator) {
        SpclIndicator = spclIndicator;
    }

    public List<Double> getOriginalPrices() {
        return OriginalPrices;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isNitroRedDeal() {
        return isNitroRedDeal;
    }

    public void setSeatCountOffer(int seatCountOffer) {
        this.seatCountOffer = seatCountOffer;
    }

    public int getSeatCountOffer() {
        return seatCountOffer;
    }

    public void setNitroRedDeal(boolean nitroRedDeal) {
        isNitroRedDeal = nitroRedDeal;
    }

    public int getOType() {
        // Filled only from JSON; it is not parceled, so it is 0 after unparceling.
        return oType;
    }

    public int getRTOType() { return RTOType; }

    public int getRTODiscountType() { return RTODiscountType; }

    public String getDiscountType() {
        return discountType;
    }

    public List<FareRedDeal> getFerryDiscFareLst() {
        return ferryDiscFareLst;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (RouteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(RouteId);
        }
        dest.writeString(CampaignCode);
        dest.writeString(CampaignDesc);
        dest.writeString(CampaignNote);
        dest.writeString(CampaignType);
        dest.writeFloat(DiscountUnit);
        // Without this byte the reader could not tell a null Discount from a stored float.
        if (Discount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(Discount);
        }
        dest.writeString(Msg);
        dest.writeString(SpclIndicator);
        dest.writeString(discountType);
        if (OriginalPrices == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(OriginalPrices);
        }
        if (DiscountedPrices == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeList(DiscountedPrices);
        }
        dest.writeString(icon);
        dest.writeByte((byte) (isLoggedRequired ? 1 : 0));
        dest.writeByte((byte) (isNitroRedDeal ? 1 : 0));
        // writeValue tags the type, so readValue in the constructor can rebuild the object or
        // null.
        dest.writeValue(roundTripRedDealInfo);
        dest.writeString(RTOOffer);
        dest.writeInt(RTODiscountType);
    }
}
