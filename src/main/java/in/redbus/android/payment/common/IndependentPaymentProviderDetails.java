/*
 * Builds an alert dialog describing one payment type, titled with its instrument name and showing
 * its message. newInstance packs the payment type and an offline block duration string into the
 * fragment arguments, and onCreateDialog reads them back when the dialog is built. For offline
 * types it also shows a "pay within" line that includes the duration. The negative button
 * dismisses explicitly, and the dialog is made cancelable when the fragment starts.
 */
package in.redbus.android.payment.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class IndependentPaymentProviderDetails extends DialogFragment {

    private static final String PAYMENT_TYPE = "payment type";
    private static final String OFFLINE_BLOCK = "offline block ";
    private TextView offlineBlockDurationText;
    private PaymentOptionsType.PaymentType paymentType;
    private IndependentPaymentProviderSelectionListener selectionListener;
    private TextView descriptionText;

    /**
     * Values go into the arguments Bundle rather than fields, so they survive the framework
     * recreating the fragment. offlineBlockDuration may be null, because it is read only for
     * offline types.
     */
    public static IndependentPaymentProviderDetails newInstance(PaymentOptionsType.PaymentType paymentType, String offlineBlockDuration) {

        Bundle args = new Bundle();
        args.putParcelable(PAYMENT_TYPE, paymentType);
        args.putString(OFFLINE_BLOCK, offlineBlockDuration);
        IndependentPaymentProviderDetails fragment = new IndependentPaymentProviderDetails();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        paymentType = getArguments().getParcelable(PAYMENT_TYPE);
        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.independent_payment_details, null);
        descriptionText = (TextView) dialogLayout.findViewById(R.id.description);
        offlineBlockDurationText = (TextView) dialogLayout.findViewById(R.id.time_out_duration);
        paymentType = getArguments().getParcelable(PAYMENT_TYPE);

        // For non-offline types, the duration view keeps its visibility from the layout. For
        // offline types, a duration of "30" yields the please_pay_within string, then " 30 ", then
        // the units string. The passed text is inserted as given.
        if(paymentType.isOffline){
            String offLineBlockDuration=  getArguments().getString(OFFLINE_BLOCK);
            offlineBlockDurationText.setVisibility(View.VISIBLE);
            offlineBlockDurationText.setText(getString(R.string.please_pay_within)+" "+offLineBlockDuration+" "+getString(R.string.offline_duration_units));
        }
        descriptionText.setText(paymentType.getMessage());
        AlertDialog createdDialog = new AlertDialog.Builder(getActivity())
                .setView(dialogLayout)
                .setTitle(paymentType.getInstrumentName())
                .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss
                        // can throw once the host activity has saved its state.
                        IndependentPaymentProviderDetails.this.dismissAllowingStateLoss();
                    }
                }).create();


        return createdDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets the back key and touches outside the dialog dismiss it.
        setCancelable(true);
    }

    public void setSelectionListener(IndependentPaymentProviderSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Callback taking the chosen payment item data and an offer code; it is registered through
     * setSelectionListener.
     */
    public interface IndependentPaymentProviderSelectionListener {

        void onIndependentProvideSelected(SelectedPaymentItemData selectedPaymentItemData, String offerCode);
    }
}
