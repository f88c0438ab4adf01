package in.redbus.android.referral;

import in.redbus.android.mvp.interfaces.CommonActions;

/**
 * Callbacks a referral view receives while its config loads, fails or arrives, on top of
 * CommonActions.
 */
interface ReferNEarnInterface extends CommonActions {

    void onReferralError();

    void onReferralLoading();

    void onReferralConfigLoaded(ConfigAsKeyValue configAsKeyValue);

}
