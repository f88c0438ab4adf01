/*
 * Groups the contracts for the mobile recharge screen as nested interfaces inside one
 * package-private holder class. View receives operators, plans, operator circles, recharge data or
 * an empty state. FragmentView shows plan details. Presenter declares nothing beyond the shared
 * presenter actions.
 */
package in.redbus.android.mobileRecharge;

import in.redbus.android.data.objects.recharge.MobileOperatorCircle;
import in.redbus.android.data.objects.recharge.MobileOperators;
import in.redbus.android.data.objects.recharge.MobilePlanDetail;
import in.redbus.android.data.objects.recharge.MobilePlans;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
class MobileRechargeInterface {
    interface View extends CommonActions {
        void showOperators(MobileOperators operatorList);

        void showPlans(MobilePlans plansList);

        void showEmptyState();

        void showRechargeData(RechargeData data);

        void showOperatorCircles(List<MobileOperatorCircle> circleList);
    }

    /**
     * Declares no methods of its own, so implementers need only the members inherited from
     * CommonPresenterActions.
     */
    interface Presenter extends CommonPresenterActions {

    }

    interface FragmentView extends CommonActions {
        void showPlanDetails(List<MobilePlanDetail> planDetail);
    }
}
