package in.redbus.android.payment.paymentv3.ui.fragment;

import in.redbus.android.base.BaseFragmentVB;

/**
 * Runnable that dispatches to a fragment action chosen by kind.
 * kind=0: AddCardFragment invalid card error follow-up
 * kind=1: AddCardFragment scrollToBottom
 * any other kind: PaymentStatusFragment dispatchDelayedActions
 */
public final class PaymentFragmentActionRunnable implements Runnable {

    public final int kind;
    public final BaseFragmentVB fragment;

    public PaymentFragmentActionRunnable(BaseFragmentVB fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Each cast must match the fragment passed in. A mismatched kind and fragment throws
        // ClassCastException when the runnable executes, not when it is built.
        switch (kind) {
            case 0: {if (fragment.getActivity() != null) fragment.getActivity().onBackPressed(); break;}
            case 1: {AddCardFragment.scrollToBottom((AddCardFragment) fragment); break;}
            default: {PaymentStatusFragment.dispatchDelayedActions((PaymentStatusFragment) fragment); break;}
        }
    }
}
