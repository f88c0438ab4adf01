/*
 * Callback for a create-order request made for CustInfoView. On success it opens the VelreNia
 * screen with the response's transaction id and order UUID, applies a slide transition, finishes
 * the screen and hides the progress overlay. Network errors show a toast and hide the overlay but
 * keep the screen open, while other errors also finish it.
 */
package in.redbus.android.busBooking.custInfo;

import android.view.View;
import android.widget.Toast;

import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo;
import com.lorralin.core.utils.AppUtils;

import in.redbus.android.R;
import in.redbus.android.buspass.common.ApiCallback;
import in.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response;
import in.redbus.android.navigate.Navigator;

import org.jetbrains.annotations.Nullable;

class CustInfoView$11 implements ApiCallback<BusCreateOrderV3Response> {
    public final CustInfoView custInfoView;
    
    public CustInfoView$11(CustInfoView custInfoView) {
        super();
        this.custInfoView = custInfoView;
    }

    @Override
    public void onSuccess(@Nullable BusCreateOrderV3Response body) {
        // The transaction id and order UUID from the response go into the VelreNia launch info.
        String transactionId = body.getTin();
        String orderId = body.getOrderUUId();
        String TAG = CustInfoView.NAME;

        // Along with the two ids and the app country ISO code, the launch info takes fixed flags
        // and the literal others. The argument order must match the VelreNiaV3LaunchInfo
        // constructor.
        Navigator.navigateToVelreNiaScreen(this.custInfoView, new VelreNiaV3LaunchInfo(transactionId,true,false, AppUtils.INSTANCE.getAppCountryISO(),false,false,null,false,"others","",orderId,null));
        // Placed after the navigation call and before finish, so the slide animations apply to
        // this transition.
        this.custInfoView.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        this.custInfoView.finish();
        // Hides the progress overlay.
        this.custInfoView.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkError(String errorMsg) {
        CustInfoView custInfoView = this.custInfoView;
        if(errorMsg == null || errorMsg.isEmpty()){
            // A null or empty message falls back to the no-connection text.
            Toast.makeText(custInfoView.getViewContext(),R.string.oops_missing_active_internet_connection,Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(custInfoView.getViewContext(), errorMsg,Toast.LENGTH_SHORT).show();
        }
        custInfoView.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(String errorMsg) {
        CustInfoView custInfoView = this.custInfoView;
        // The fallback here is the generic something-went-wrong text, and unlike onNetworkError
        // the screen is finished afterwards.
        if(errorMsg == null || errorMsg.isEmpty()){
            Toast.makeText(custInfoView.getViewContext(), R.string.oops_something_went_wrong,Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(custInfoView.getViewContext(), errorMsg,Toast.LENGTH_SHORT).show();
        }
        custInfoView.progressLayout.setVisibility(View.GONE);
        custInfoView.finish();
    }
}
