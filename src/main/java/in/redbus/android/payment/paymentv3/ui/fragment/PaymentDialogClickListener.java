/*
 * Forwards a dialog button press, together with the dialog and the pressed button index, to a
 * static abort handler on the fragment class the kind selects.
 */
package in.redbus.android.payment.paymentv3.ui.fragment;

import android.content.DialogInterface;

import in.redbus.android.base.BaseFragmentVB;

/**
 * Dialog button listener for WebPaymentFragment and TransactionProcessingFragment.
 * Each kind dispatches to a handler on the fragment class.
 */
public final class PaymentDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseFragmentVB fragment;

    public PaymentDialogClickListener(BaseFragmentVB fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 1 cast to TransactionProcessingFragment for confirm and cancel, and any
        // other kind casts to WebPaymentFragment, so a kind paired with the other fragment type
        // throws ClassCastException only when the button is pressed.
        switch (kind) {
            case 0: {TransactionProcessingFragment.onAbortConfirmClicked((TransactionProcessingFragment) fragment, dialog, which); break;}
            case 1: {TransactionProcessingFragment.onAbortCancelClicked((TransactionProcessingFragment) fragment, dialog, which); break;}
            default: {WebPaymentFragment.onAbortConfirmed((WebPaymentFragment) fragment, dialog, which); break;}
        }
    }
}
