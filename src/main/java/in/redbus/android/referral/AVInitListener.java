package in.redbus.android.referral;

/**
 * Two no-argument callbacks, one for success and one for error.
 */
public interface AVInitListener  {
 void onAvInitAndCampaignSuccess();
 void onAvInitAndCampaignError();
}
