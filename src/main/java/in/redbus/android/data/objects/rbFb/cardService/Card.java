/*
 * Carries a one-touch booking card between the stored data and Android components. It has three
 * constructors: an empty one that a mapper fills field by field, a copy constructor and a Parcel
 * reader. The Parcel reader and writeToParcel must handle the fields in the same order and with
 * the same types. Only doj and showCard can change after construction. A new field has to be added
 * to the copy constructor, the Parcel reader and writeToParcel, or it is lost in copies and
 * parcels.
 */
package in.redbus.android.data.objects.rbFb.cardService;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A one-touch booking card kept for the signed-in user in Firebase: a journey (route, operator,
 * boarding and dropping point, date and fare) the home screen offers to book again in one tap.
 * Field names are the keys of the stored card.
 */
public class Card implements Parcelable {
    private String cardName;
    private int srcId;
    private String srcName;
    private int destId;
    private String destName;
    private String doj;
    private String opName;
    private int opId;
    private int routeId;
    private String busType;
    private float netFare;
    private int bpId;
    private String bpName;
    private String bpTime;
    private int dpId;
    private String dpName;
    private String depTime;
    private double totalRatingForRoute;
    private double userRatingForRoute;
    private float inventoryScore;
    /**
     * Starts true, so a card is visible unless it is hidden explicitly.
     */
    private boolean showCard = true;

    /**
     * A no-argument constructor lets a reflective mapper create the card before it sets the
     * fields.
     */
    public Card() {
    }

    /**
     * A copy, so screens can change a card (its date, its visibility) without touching the stored
     * one.
     */
    public Card(Card card) {
        cardName = card.cardName;
        srcId = card.srcId;
        srcName = card.srcName;
        destId = card.destId;
        destName = card.destName;
        doj = card.doj;
        opName = card.opName;
        opId = card.opId;
        routeId = card.routeId;
        busType = card.busType;
        netFare = card.netFare;
        bpId = card.bpId;
        bpName = card.bpName;
        bpTime = card.bpTime;
        dpId = card.dpId;
        dpName = card.dpName;
        depTime = card.depTime;
        totalRatingForRoute = card.totalRatingForRoute;
        userRatingForRoute = card.userRatingForRoute;
        inventoryScore = card.inventoryScore;
        showCard = card.showCard;
    }

    /**
     * Reads fields in exactly the order and types that writeToParcel writes them. For example,
     * netFare is read as a float between busType and bpId, and a mismatch would shift every later
     * read.
     */
    protected Card(Parcel in) {
        cardName = in.readString();
        srcId = in.readInt();
        srcName = in.readString();
        destId = in.readInt();
        destName = in.readString();
        doj = in.readString();
        opName = in.readString();
        opId = in.readInt();
        routeId = in.readInt();
        busType = in.readString();
        netFare = in.readFloat();
        bpId = in.readInt();
        bpName = in.readString();
        bpTime = in.readString();
        dpId = in.readInt();
        dpName = in.readString();
        depTime = in.readString();
        totalRatingForRoute = in.readDouble();
        userRatingForRoute = in.readDouble();
        inventoryScore = in.readFloat();
        // showCard comes back from a byte, where any nonzero value means true.
        showCard = in.readByte() != 0;
    }

    public String getCardName() {
        return cardName;
    }

    public int getSrcId() {
        return srcId;
    }

    public String getSrcName() {
        return srcName;
    }

    public int getDestId() {
        return destId;
    }

    public String getDestName() {
        return destName;
    }

    public String getDoj() {
        return doj;
    }

    /**
     * doj is one of only two settable fields, so a screen can set a new journey date on a copy of
     * the card.
     */
    public void setDoj(String doj) {
        this.doj = doj;
    }

    public String getOpName() {
        return opName;
    }

    public int getOpId() {
        return opId;
    }

    public int getRouteId() {
        return routeId;
    }

    public String getBusType() {
        return busType;
    }

    public float getNetFare() {
        return netFare;
    }

    public int getBpId() {
        return bpId;
    }

    public String getBpName() {
        return bpName;
    }

    public String getBpTime() {
        return bpTime;
    }

    public int getDpId() {
        return dpId;
    }

    public String getDpName() {
        return dpName;
    }

    public String getDepTime() {
        return depTime;
    }

    public double getTotalRatingForRoute() {
        return totalRatingForRoute;
    }

    public double getUserRatingForRoute() {
        return userRatingForRoute;
    }

    public float getInventoryScore() {
        return inventoryScore;
    }

    public boolean isShowCard() {
        return showCard;
    }

    public void setShowCard(boolean showCard) {
        this.showCard = showCard;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardName);
        dest.writeInt(srcId);
        dest.writeString(srcName);
        dest.writeInt(destId);
        dest.writeString(destName);
        dest.writeString(doj);
        dest.writeString(opName);
        dest.writeInt(opId);
        dest.writeInt(routeId);
        dest.writeString(busType);
        dest.writeFloat(netFare);
        dest.writeInt(bpId);
        dest.writeString(bpName);
        dest.writeString(bpTime);
        dest.writeInt(dpId);
        dest.writeString(dpName);
        dest.writeString(depTime);
        dest.writeDouble(totalRatingForRoute);
        dest.writeDouble(userRatingForRoute);
        dest.writeFloat(inventoryScore);
        // The boolean is written as a byte, 1 or 0, to match the read in the Parcel constructor.
        dest.writeByte((byte) (showCard ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild cards through the protected Parcel
     * constructor.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
