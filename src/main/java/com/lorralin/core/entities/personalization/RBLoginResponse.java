/*
 * Holds the signed-in user's profile, parsed by Gson from the login response JSON, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must stay
 * in step, field by field and in the same order. coTravellers is not written to the Parcel, so a
 * rebuilt copy has it null. The isNewUser methods check the per-service UserTypeData entries (bus,
 * rails, ryde) for the NEW user type. getGenderString turns the int gender into one of two code
 * strings.
 */
package com.lorralin.core.entities.personalization;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RBLoginResponse implements Parcelable {

    /**
     * Compared case-sensitively with each UserTypeData's user type, so "new" does not count as a
     * new user.
     */
    public static final String NEW_USER_VALUE = "NEW";
    public static final String MPAX_NAME = "4";
    /**
     * Returned by getGenderString: MPAX_MALE for gender 0 and MPAX_FEMALE for any other value.
     */
    public static final String MPAX_MALE = "22";
    public static final String MPAX_FEMALE = "23";
    /**
     * Stays null when the JSON has no "BUS" key. Every isNewUser check tests for that null before
     * reading the user type.
     */
    @SerializedName("BUS") private UserTypeData busUserTxn = null;
    @SerializedName("Cotravellers") private ArrayList<CoTraveller> coTravellers;
    @SerializedName("CreatedOn") private String createdOn;
    @SerializedName("DefaultCountry") private String userCountry;
    @SerializedName("DisplayName") private String displayName;
    @SerializedName("Dob") private String dateOfBirth;
    @SerializedName("FBAuthToken") private String fbAuthToken;
    @SerializedName("Gender") private int gender;
    @SerializedName("IsAccCreated") private boolean isAccCreated;
    @SerializedName("IsEmailVerified") private boolean isEmailVerified;
    @SerializedName("IsMobileVerified") private boolean isMobileVerified;
    /**
     * A boxed Boolean, so "unknown" (null) stays distinct from false. It is parcelled with
     * writeValue so that the null survives the round trip.
     */
    @SerializedName("IsWalletEnabled") private Boolean isWalletEnabled;
    @SerializedName("PEmail") private String primaryEmail;
    @SerializedName("PEmailHash") private String emailHash;
    @SerializedName("PMobile") private String primaryMobile;
    @SerializedName("PasswordExists") private boolean passwordExists;
    @SerializedName("PhoneCode") private String phCode;
    @SerializedName("RAILS") private UserTypeData railsUserTxn = null;
    @SerializedName("RYDE") private UserTypeData rydeUserTxn = null;
    @SerializedName("SuspensionInfo") private SuspensionInfo suspensionInfo;
    @SerializedName("UserIdHash") private String userIdHash;
    @SerializedName("Uuid") private String userUuid;
    @SerializedName("LoginRegionData") private LoginRegionData regionData;
    @SerializedName("WalletBalance") private WalletModel walletModel;

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Every read must appear at the
     * same position as its write, or later fields get the wrong bytes. Each boolean comes back
     * true for any non-zero byte. coTravellers is not read and stays null.
     */
    public RBLoginResponse(Parcel in) {
        displayName = in.readString();
        dateOfBirth = in.readString();
        gender = in.readInt();
        isEmailVerified = in.readByte() != 0;
        isMobileVerified = in.readByte() != 0;
        // readValue returns null when null was written, matching the writeValue call in
        // writeToParcel.
        isWalletEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        primaryEmail = in.readString();
        primaryMobile = in.readString();
        userIdHash = in.readString();
        passwordExists = in.readByte() != 0;
        phCode = in.readString();
        userCountry = in.readString();
        // Each nested object comes back null if writeToParcel was given null. Otherwise it is
        // rebuilt by that class's own CREATOR, using its class loader.
        walletModel = in.readParcelable(WalletModel.class.getClassLoader());
        fbAuthToken = in.readString();
        emailHash = in.readString();
        createdOn = in.readString();
        userUuid = in.readString();
        busUserTxn = in.readParcelable(UserTypeData.class.getClassLoader());
        railsUserTxn = in.readParcelable(UserTypeData.class.getClassLoader());
        rydeUserTxn = in.readParcelable(UserTypeData.class.getClassLoader());
        regionData = in.readParcelable(LoginRegionData.class.getClassLoader());
        suspensionInfo = in.readParcelable(SuspensionInfo.class.getClassLoader());
        isAccCreated = in.readByte() != 0;
    }

    /**
     * Android uses this to recreate instances and arrays from a Parcel. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<RBLoginResponse> CREATOR = new Creator<RBLoginResponse>() {
        @Override
        public RBLoginResponse createFromParcel(Parcel in) {
            return new RBLoginResponse(in);
        }

        @Override
        public RBLoginResponse[] newArray(int size) {
            return new RBLoginResponse[size];
        }
    };

    /**
     * Leaves every field at its default (null, 0 or false). Gson fills the fields afterwards, and
     * this constructor lets it run the field initializers.
     */
    public RBLoginResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserTypeData getBusUserTxn() {
        return busUserTxn;
    }

    public ArrayList<CoTraveller> getCoTravellers() {
        return coTravellers;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmailHash() {
        return emailHash;
    }

    public String getFbAuthToken() {
        return fbAuthToken;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Any gender other than 0 maps to the female code. For example, gender 0 returns "22", while
     * 1, 2 or -1 all return "23".
     */
    public String getGenderString() {
        if (gender == 0) {
            return MPAX_MALE;
        } else {
            return MPAX_FEMALE;
        }
    }

    public String getPhCode() {
        return phCode;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public String getPrimaryMobile() {
        return primaryMobile;
    }

    public UserTypeData getRailsUserTxn() {
        return railsUserTxn;
    }

    public LoginRegionData getRegionData() {
        return regionData;
    }

    public UserTypeData getRydeUserTxn() {
        return rydeUserTxn;
    }

    public SuspensionInfo getSuspensionInfo() {
        return suspensionInfo;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public String getUserIdHash() {
        return userIdHash;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public WalletModel getWalletModel() {
        return walletModel;
    }

    public boolean isAccCreated() {
        return isAccCreated;
    }

    public boolean isEmailVerified() {
        return isEmailVerified;
    }

    public boolean isMobileVerified() {
        return isMobileVerified;
    }

    /**
     * Checks bus, then rails, then ryde, and returns true at the first entry whose user type is
     * NEW. It returns false when all three are null or none is NEW. If anything in the checks
     * throws, the stack trace is printed and false is returned, because isNew is only set true
     * after a check has fully passed.
     */
    public boolean isNewUser() {
        boolean isNew = false;
        try {
            if (busUserTxn != null && busUserTxn.getUserType() != null && busUserTxn.getUserType().equals(NEW_USER_VALUE)) {
                isNew = true;
            } else if (railsUserTxn != null && railsUserTxn.getUserType() != null && railsUserTxn.getUserType().equals(NEW_USER_VALUE)) {
                isNew = true;
            } else if (rydeUserTxn != null && rydeUserTxn.getUserType() != null && rydeUserTxn.getUserType().equals(NEW_USER_VALUE)) {
                isNew = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isNew;
    }

    /**
     * Same null-guarded test as the bus branch of isNewUser, without the try/catch. Missing bus
     * data gives false.
     */
    public boolean isNewUserBus() {
        return busUserTxn != null && busUserTxn.getUserType()!=null && busUserTxn.getUserType().equals(NEW_USER_VALUE);
    }

    public boolean isNewUserRail() {
        return railsUserTxn != null && railsUserTxn.getUserType()!=null && railsUserTxn.getUserType().equals(NEW_USER_VALUE);
    }

    public boolean isNewUserRyde() {
        return rydeUserTxn != null && rydeUserTxn.getUserType()!=null && rydeUserTxn.getUserType().equals(NEW_USER_VALUE);
    }
    public boolean isPasswordExists() {
        return passwordExists;
    }

    /**
     * May return null. Unboxing the result straight into a boolean would throw
     * NullPointerException in that case.
     */
    public Boolean isWalletEnabled() {
        return isWalletEnabled;
    }

    public void setBusUserTxn(UserTypeData busUserTxn) {
        this.busUserTxn = busUserTxn;
    }

    public void setCoTravellers(ArrayList<CoTraveller> coTravellers) {
        this.coTravellers = coTravellers;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmailHash(String emailHash) {
        this.emailHash = emailHash;
    }

    public void setEmailVerified(boolean emailVerified) {
        isEmailVerified = emailVerified;
    }

    public void setFbAuthToken(String fbAuthToken) {
        this.fbAuthToken = fbAuthToken;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Accepts null, unlike setWalletEnabled below, which takes a primitive and can only set true
     * or false.
     */
    public void setIsWalletEnabled(Boolean walletEnabled) {
        isWalletEnabled = walletEnabled;
    }

    public void setMobileVerified(boolean mobileVerified) {
        isMobileVerified = mobileVerified;
    }

    public void setPasswordExists(boolean passwordExists) {
        this.passwordExists = passwordExists;
    }

    public void setPhCode(String phCode) {
        this.phCode = phCode;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public void setPrimaryMobile(String primaryMobile) {
        this.primaryMobile = primaryMobile;
    }

    public void setRailsUserTxn(UserTypeData railsUserTxn) {
        this.railsUserTxn = railsUserTxn;
    }

    public void setRegionData(LoginRegionData regionData) {
        this.regionData = regionData;
    }

    public void setRydeUserTxn(UserTypeData rydeUserTxn) {
        this.rydeUserTxn = rydeUserTxn;
    }

    public void setSuspensionInfo(SuspensionInfo suspensionInfo) {
        this.suspensionInfo = suspensionInfo;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public void setUserIdHash(String userIdHash) {
        this.userIdHash = userIdHash;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    /**
     * Writes the same field as setIsWalletEnabled, autoboxed, so after this call isWalletEnabled
     * is never null.
     */
    public void setWalletEnabled(boolean walletEnabled) {
        isWalletEnabled = walletEnabled;
    }

    public void setWalletModel(WalletModel walletModel) {
        this.walletModel = walletModel;
    }

    /**
     * Covers only the scalar profile fields. The nested service, region, suspension and wallet
     * objects and the co-traveller list are left out.
     */
    @Override
    public String toString() {
        return "RBLoginResponse{" +
                "displayName='" + displayName + '\'' +
                ", dateOfBirth='" + dateOfBirth + '\'' +
                ", gender=" + gender +
                ", isEmailVerified=" + isEmailVerified +
                ", isMobileVerified=" + isMobileVerified +
                ", isWalletEnabled=" + isWalletEnabled +
                ", primaryEmail='" + primaryEmail + '\'' +
                ", primaryMobile='" + primaryMobile + '\'' +
                ", fbAuthToken='" + fbAuthToken + '\'' +
                ", emailHash='" + emailHash + '\'' + '\'' +
                ", createdOn='" + createdOn +
                ", userUuid='" + userUuid +
                '}';
    }

    /**
     * The write order here defines the Parcel layout that the Parcel constructor reads back. Any
     * field added, removed or moved must change in both places. Booleans go out as byte 1 or 0.
     * Nested objects go through writeParcelable, which accepts null, and flags are passed on to
     * them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(dateOfBirth);
        dest.writeInt(gender);
        dest.writeByte((byte) (isEmailVerified ? 1 : 0));
        dest.writeByte((byte) (isMobileVerified ? 1 : 0));
        dest.writeValue(isWalletEnabled);
        dest.writeString(primaryEmail);
        dest.writeString(primaryMobile);
        dest.writeString(userIdHash);
        dest.writeByte((byte) (passwordExists ? 1 : 0));
        dest.writeString(phCode);
        dest.writeString(userCountry);
        dest.writeParcelable(walletModel, flags);
        dest.writeString(fbAuthToken);
        dest.writeString(emailHash);
        dest.writeString(createdOn);
        dest.writeString(userUuid);
        dest.writeParcelable(busUserTxn, flags);
        dest.writeParcelable(railsUserTxn, flags);
        dest.writeParcelable(rydeUserTxn, flags);
        dest.writeParcelable(regionData, flags);
        dest.writeParcelable(suspensionInfo, flags);
        // Last in the layout, matching the final read in the Parcel constructor.
        dest.writeByte((byte) (isAccCreated ? 1 : 0));
    }
}
