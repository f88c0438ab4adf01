/*
 * Holds the data of a referral request as a Gson-mapped bean that is read and written only through
 * its getters and setters.
 */
package com.cyveria;

import com.google.gson.annotations.SerializedName;

public class RefferRequestData {
    /**
     * Each SerializedName gives the exact JSON key, matched case-sensitively, so renaming a Java
     * field leaves its key unchanged.
     */
    @SerializedName("AvClick")
    private String AvClick;
    @SerializedName("ReferralCode")
    private String ReferralCode;
    @SerializedName("ShareUrl")
    private String ShareUrl;
    @SerializedName("UserKey")
    private String UserKey;
    /**
     * Because this is a boxed Boolean, it stays null rather than false until it is set or supplied
     * by the JSON.
     */
    @SerializedName("hasReferrer")
    private Boolean hasReferrer;

    public String getReferralCode() {
        return ReferralCode;
    }

    public void setReferralCode(String referralCode) {
        this.ReferralCode = referralCode;
    }
    public String getAvClick() {
        return AvClick;
    }
    public void setAvClick(String avClick) {
        this.AvClick = avClick;
    }
    public String getUserKey() {
        return UserKey;
    }
    public void setUserKey(String userKey) {
        this.UserKey = userKey;
    }

    public String getShareUrl() {
        return ShareUrl;
    }
    public void setShareUrl(String shareUrl) {
        this.ShareUrl = shareUrl;
    }
    public Boolean getHasReferrer() {
        return hasReferrer;
    }
    public void setHasReferrer(Boolean hasReferrer) {
        this.hasReferrer = hasReferrer;
    }
}
