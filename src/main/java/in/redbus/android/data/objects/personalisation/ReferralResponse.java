package in.redbus.android.data.objects.personalisation;

import com.google.gson.annotations.SerializedName;

/**
 * Result of applying a referral code: the message to show, what to share and the referral
 * campaign. Parsed with Gson from the JSON the login flow passes on; the keys follow the campaign
 * keys of core's CampaignConfigData and are inferred from the getters.
 */
public class ReferralResponse {
    @SerializedName("Message")
    private String message;
    @SerializedName("ShareContent")
    private String shareContent;
    @SerializedName("ReferralCode")
    private String referralCode;
    @SerializedName("ReferralLink")
    private String referralLink;
    @SerializedName("ReferralLeft")
    private int referralLeft;
    @SerializedName("CampaignConfigData")
    private CampaignConfigData campaignConfigData;

    public String getMessage() {
        return message;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public int getReferralLeft() {
        return referralLeft;
    }

    public CampaignConfigData getCampaignConfigData() {
        return campaignConfigData;
    }

    /**
     * The campaign the referral belongs to, with the currency its amounts are in.
     */
    public static class CampaignConfigData {
        @SerializedName("CampaignConstruct")
        private String campaignConstruct;
        @SerializedName("FriendCampaignAmount")
        private int friendCampaignAmount;
        @SerializedName("MaximumRewardAmount")
        private int maximumRewardAmount;
        @SerializedName("ExpiryDate")
        private String expiryDate;
        @SerializedName("Currency")
        private String currency;

        public String getCampaignConstruct() {
            return campaignConstruct;
        }

        public int getFriendCampaignAmount() {
            return friendCampaignAmount;
        }

        public int getMaximumRewardAmount() {
            return maximumRewardAmount;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
