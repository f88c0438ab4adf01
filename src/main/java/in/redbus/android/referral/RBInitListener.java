package in.redbus.android.referral;

/**
 * Told when the referral SDK initialization and its campaign step have succeeded.
 */
public interface RBInitListener {
    void onRbInitAndCampaignSuccess();
}
