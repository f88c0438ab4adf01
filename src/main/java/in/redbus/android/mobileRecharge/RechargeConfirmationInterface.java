/*
 * Pairs the confirmation presenter, which adds nothing to CommonPresenterActions, with a view that
 * can display a loaded RechargeOrderResponse.
 */
package in.redbus.android.mobileRecharge;

import in.redbus.android.data.objects.recharge.RechargeOrderResponse;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

interface RechargeConfirmationInterface {
    interface Presenter extends CommonPresenterActions {
    }

    interface View extends CommonActions {
        void showRechargeOrder(RechargeOrderResponse rechargeOrder);
    }
}
