/*
 * Holds the wallet balance block of the login response, parsed by Gson and carried in
 * RBLoginResponse's Parcel. Only the three balances, the enabled flag and currency go into the
 * Parcel, so offers and debitAmountBreakUp come back null in a rebuilt copy. Each nullable Double
 * is written as a presence byte, 0 for null and 1 when a double follows. isWalletEnabled packs
 * into a single byte: 0 for null, 1 for true, 2 for false. The constructor and writeToParcel must
 * keep the same order.
 */
package com.lorralin.core.entities.personalization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalletModel implements Parcelable {

    /**
     * Lets Android rebuild WalletModel instances and arrays from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator<WalletModel> CREATOR = new Creator<WalletModel>() {
        @Override
        public WalletModel createFromParcel(Parcel in) {
            return new WalletModel(in);
        }

        @Override
        public WalletModel[] newArray(int size) {
            return new WalletModel[size];
        }
    };
    @SerializedName("coreBalance")
    @Expose
    private Double coreBalance;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Declared as Object, so Gson fills it with its generic map, list, number or string form of
     * whatever JSON arrives.
     */
    @SerializedName("debitAmountBreakUp")
    @Expose
    private Object debitAmountBreakUp;
    @SerializedName("isWalletEnabled")
    @Expose
    private Boolean isWalletEnabled;
    @SerializedName("offerBalance")
    @Expose
    private Double offerBalance;
    @SerializedName("offers")
    @Expose
    private List<WalletOfferDetail> offers = null;
    @SerializedName("totalBalance")
    @Expose
    private Double totalBalance;

    /**
     * Reads totalBalance, offerBalance, coreBalance, the enabled flag and then currency. This is
     * the exact order writeToParcel uses.
     */
    public WalletModel(Parcel in) {
        // A 0 presence byte means the balance was null, and no double follows it in the Parcel.
        if (in.readByte() == 0) {
            totalBalance = null;
        } else {
            totalBalance = in.readDouble();
        }
        if (in.readByte() == 0) {
            offerBalance = null;
        } else {
            offerBalance = in.readDouble();
        }
        if (in.readByte() == 0) {
            coreBalance = null;
        } else {
            coreBalance = in.readDouble();
        }
        byte tmpIsWalletEnabled = in.readByte();
        // Decodes the three-state byte. 0 gives null, 1 gives true, and any other value gives
        // false, so the 2 that writeToParcel uses for false reads back as false.
        isWalletEnabled = tmpIsWalletEnabled == 0 ? null : tmpIsWalletEnabled == 1;
        currency = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Double getCoreBalance() {
        return coreBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public Object getDebitAmountBreakUp() {
        return debitAmountBreakUp;
    }

    public Boolean getIsWalletEnabled() {
        return isWalletEnabled;
    }

    public Double getOfferBalance() {
        return offerBalance;
    }

    public List<WalletOfferDetail> getOffers() {
        return offers;
    }

    public Double getTotalBalance() {
        return totalBalance;
    }

    public void setCoreBalance(Double coreBalance) {
        this.coreBalance = coreBalance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDebitAmountBreakUp(Object debitAmountBreakUp) {
        this.debitAmountBreakUp = debitAmountBreakUp;
    }

    public void setIsWalletEnabled(Boolean isWalletEnabled) {
        this.isWalletEnabled = isWalletEnabled;
    }

    public void setOfferBalance(Double offerBalance) {
        this.offerBalance = offerBalance;
    }

    public void setOffers(List<WalletOfferDetail> offers) {
        this.offers = offers;
    }

    public void setTotalBalance(Double totalBalance) {
        this.totalBalance = totalBalance;
    }

    /**
     * Each balance is written as a presence byte, followed by the double only when that byte is 1.
     * A null total writes just one byte, 0, while 12.5 writes 1 followed by 12.5.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (totalBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalBalance);
        }
        if (offerBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(offerBalance);
        }
        if (coreBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(coreBalance);
        }
        // Uses one byte for three states, so null survives the trip: null is 0, true is 1, false
        // is 2.
        dest.writeByte((byte) (isWalletEnabled == null ? 0 : isWalletEnabled ? 1 : 2));
        dest.writeString(currency);
    }

    /**
     * One entry of the offers list. It is not parcelled, and when the JSON omits them, amount
     * reads 0.0 and isRefundable reads false.
     */
    public class WalletOfferDetail {

        @SerializedName("amount")
        @Expose
        private double amount;
        @SerializedName("expirationDate")
        @Expose
        private String expirationDate;
        @SerializedName("isRefundable")
        @Expose
        private boolean isRefundable;
        @SerializedName("offerName")
        @Expose
        private String offerName;

        public double getAmount() {
            return amount;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public String getOfferName() {
            return offerName;
        }

        public boolean isRefundable() {
            return isRefundable;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public void setOfferName(String offerName) {
            this.offerName = offerName;
        }

        public void setRefundable(boolean refundable) {
            isRefundable = refundable;
        }
    }
}
