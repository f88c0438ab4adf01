/*
 * Routes clicks in the wallet section to one of two static handlers on
 * RedBusWalletSectionComponent, each given the section state, the component and the clicked view
 * in that order.
 */
package in.redbus.android.payment.paymentv3.ui.viewcomponent.components;

import android.view.View;

import in.redbus.android.payment.paymentv3.data.PaymentScreenItemState;

/**
 * Click listener for RedBusWalletSectionComponent.
 * The constructor's argument order selects the handler.
 */
public final class RedBusWalletClickListener implements View.OnClickListener {

    public final int kind;
    public final PaymentScreenItemState.RedBusWalletSectionState state;
    public final RedBusWalletSectionComponent component;

    /**
     * Passing the state first sets kind 0, so clicks call onExpandClick.
     */
    public RedBusWalletClickListener(PaymentScreenItemState.RedBusWalletSectionState state, RedBusWalletSectionComponent component) {
        this.kind = 0;
        this.state = state;
        this.component = component;
    }
    /**
     * Passing the component first sets kind 1, which reaches onCheckBoxClick through the default
     * branch.
     */
    public RedBusWalletClickListener(RedBusWalletSectionComponent component, PaymentScreenItemState.RedBusWalletSectionState state) {
        this.kind = 1;
        this.component = component;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {RedBusWalletSectionComponent.onExpandClick(state, component, v); break;}
            default: {RedBusWalletSectionComponent.onCheckBoxClick(state, component, v); break;}
        }
    }
}
