/*
 * Pairs a presenter and a view for loading and showing a cancellation policy and service notes.
 * The presenter first gets its view and request values through setCancellationPresenterDetails.
 * fetchCancellationPolicy then loads the policy and reports back through the view's show methods.
 * setServiceNotes joins note text and hands it to the same view.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import com.lorralin.core.entities.seat.CancelPolicyV2;

import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface CancellationPolicyInterface {

    interface Presenter extends CommonPresenterActions {
        public void fetchCancellationPolicy();
        /**
         * In the presenter below, both other methods call the view stored here, so this call has
         * to come first.
         */
        public void setCancellationPresenterDetails(CancellationPolicyView policyView,String operatorId, String cancelPolicy,
                                                    int bpTime, String journeyDate, ArrayList<Double> fares, String serviceStartTime,int zcafeDuration, boolean isPc);
        public void setServiceNotes(Map<String, String> mWheelChairMap);
    }


    public interface CancellationPolicyView extends CommonActions {
        public void showCancellationPolicy(CancelPolicyV2 cancelPolicy);
        public void showServiceNotes(String serviceNotes);
        public void hideServiceNotes();
        public void hideCancellationPolicy();
        public void showInfoMessages(List<String> message);
        public void setCancellationPolicyCompleteData(CancelPolicyV2 policyCompleteData);
        public void showRefundableTag(boolean isRefundable);
    }


}
