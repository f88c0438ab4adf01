/*
 * Holds a referral-code reply parsed by Gson: the SerializedName annotations map the JSON keys
 * ShareUrl, ReferralCode, Code, Message and DetailedMessage onto the fields, and Expose marks each
 * of them for a Gson set up to honour that annotation. Any key absent from the JSON leaves its
 * field null, and the getters and setters only read and write the fields.
 */
package com.cyveria.wom;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRefferCodeResponse {

    @SerializedName("ShareUrl")
    @Expose
    private String ShareUrl;

    @SerializedName("ReferralCode")
    @Expose
    private String ReferralCode;

    @SerializedName("Code")
    @Expose
    private String Code;

    @SerializedName("Message")
    @Expose
    private String Message;

    @SerializedName("DetailedMessage")
    @Expose
    private String DetailedMessage;

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.ShareUrl = shareUrl;
    }

    public String getReferralCode() {
        return ReferralCode;
    }

    public void setReferralCode(String referralCode) {
        this.ReferralCode = referralCode;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getDetailedMessage() {
        return DetailedMessage;
    }

    public void setDetailedMessage(String detailedMessage) {
        this.DetailedMessage = detailedMessage;
    }
}
