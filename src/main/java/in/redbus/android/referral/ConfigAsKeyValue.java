package in.redbus.android.referral;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Referral config response (ReferNEarnService.getReferralConfig), handed as a whole to
 * ReferNEarnInterface.onReferralConfigLoaded; no caller reads its entries.
 */
@EvdezoInclude
public class ConfigAsKeyValue {
}
