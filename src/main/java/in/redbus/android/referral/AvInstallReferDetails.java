package in.redbus.android.referral;

import java.util.List;

/**
 * What an install referral link carried: the referral code, the referrer's mail and the rewards
 * on offer.
 */
public class AvInstallReferDetails {
    private String referralCode;
    private String senderMail;
    private List<String> rewards;

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getSenderMail() {
        return senderMail;
    }

    public void setSenderMail(String senderMail) {
        this.senderMail = senderMail;
    }

    public List<String> getRewards() {
        return rewards;
    }

    public void setRewards(List<String> rewards) {
        this.rewards = rewards;
    }
}
