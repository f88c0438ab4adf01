/*
 * Carries referral display values (currency code, maximum amount, maximum people benefited, image)
 * and a version code between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, four strings then an int, or values land
 * in the wrong fields. CREATOR is what getParcelableExtra uses to rebuild the object, as the
 * referral screen does when it reads the extra stored under KEY.
 */
package com.cyveria.wom;

import android.os.Parcel;
import android.os.Parcelable;

public class ReferralInfo implements Parcelable {

    public static final String KEY = "ReferralInfo";
    private String countryCurrencyCode;
    private String maxReferralAmount;
    /**
     * Read through getMaxPeopleBenefited but written through setMaxBenefited; both use this field.
     */
    private String maxBenefited;
    private String image;
    /**
     * -1 marks a version that was never set; VER_1 to VER_3 are the named values a caller can
     * assign.
     */
    private int referralVersionCode = -1;
    public static final int VER_1 = 1;
    public static final int VER_2 = 2;
    public static final int VER_3 = 3;

    public static final Parcelable.Creator<ReferralInfo> CREATOR
            = new Parcelable.Creator<ReferralInfo>() {
        public ReferralInfo createFromParcel(Parcel in) {
            return new ReferralInfo(in);
        }

        public ReferralInfo[] newArray(int size) {
            return new ReferralInfo[size];
        }
    };

    public  ReferralInfo()
    {

    }
    /**
     * Reads in exactly the order writeToParcel writes, so adding a field means changing both.
     */
    public ReferralInfo(Parcel in) {
        this.countryCurrencyCode = in.readString();
        this.maxReferralAmount = in.readString();
        this.maxBenefited = in.readString();
        this.image = in.readString();
        this.referralVersionCode = in.readInt();
    }

    public String getCountryCurrencyCode() {
        return countryCurrencyCode;
    }

    public void setCountryCurrencyCode(String countryCurrencyCode) {
        this.countryCurrencyCode = countryCurrencyCode;
    }

    public int getReferralVersionCode() {
        return referralVersionCode;
    }

    public void setReferralVersionCode(int referralVersionCode) {
        this.referralVersionCode = referralVersionCode;
    }

    public String getMaxReferralAmount() {
        return maxReferralAmount;
    }

    public void setMaxReferralAmount(String maxReferralAmount) {
        this.maxReferralAmount = maxReferralAmount;
    }

    public String getMaxPeopleBenefited() {
        return maxBenefited;
    }

    public void setMaxBenefited(String maxBenefited) {
        this.maxBenefited = maxBenefited;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryCurrencyCode);
        dest.writeString(this.maxReferralAmount);
        dest.writeString(this.maxBenefited);
        dest.writeString(this.image);
        dest.writeInt(this.referralVersionCode);
    }
}
