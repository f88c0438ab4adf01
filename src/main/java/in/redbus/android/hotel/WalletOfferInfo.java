package in.redbus.android.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The wallet amount a hotel booking may use with the applied offer and without it, handed from
 * the customer info screen to the payment screen (extra "wallet_offer_info").
 */
public class WalletOfferInfo implements Parcelable {

    private final float walletAmount;
    private final float walletAmountWithoutOffer;

    public static final Creator<WalletOfferInfo> CREATOR = new Creator<WalletOfferInfo>() {
        @Override
        public WalletOfferInfo createFromParcel(Parcel in) {
            return new WalletOfferInfo(in.readFloat(), in.readFloat());
        }

        @Override
        public WalletOfferInfo[] newArray(int size) {
            return new WalletOfferInfo[size];
        }
    };

    public WalletOfferInfo(float walletAmount, float walletAmountWithoutOffer) {
        this.walletAmount = walletAmount;
        this.walletAmountWithoutOffer = walletAmountWithoutOffer;
    }

    public float getWalletAmount() {
        return walletAmount;
    }

    public float getWalletAmountWithoutOffer() {
        return walletAmountWithoutOffer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(walletAmount);
        dest.writeFloat(walletAmountWithoutOffer);
    }
}
