/*
 * Holds one Action and a PaymentScreenViewModel until run, then calls a static view-model method
 * picked by kind with both. Kinds 0, 1 and 2 call runProcessActionLambda0, 6 and 7; any other
 * value calls runProcessActionLambda14.
 */
package in.redbus.android.payment.paymentv3.viewmodel;

import com.alrovex.flywheel.Action;

/**
 * Runnable that dispatches an action to a PaymentScreenViewModel handler chosen by kind.
 */
public final class PaymentScreenActionRunnable implements Runnable {

    public final int kind;
    public final PaymentScreenViewModel viewModel;
    public final Action action;

    public PaymentScreenActionRunnable(PaymentScreenViewModel viewModel, Action action, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {PaymentScreenViewModel.runProcessActionLambda0(viewModel, action); break;}
            case 1: {PaymentScreenViewModel.runProcessActionLambda6(viewModel, action); break;}
            case 2: {PaymentScreenViewModel.runProcessActionLambda7(viewModel, action); break;}
            default: {PaymentScreenViewModel.runProcessActionLambda14(viewModel, action); break;}
        }
    }
}
