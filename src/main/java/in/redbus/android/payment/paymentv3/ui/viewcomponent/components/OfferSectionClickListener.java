/*
 * Routes clicks in the offer section to OfferSectionComponent's static handlers, passing the
 * component held since construction and the clicked view. Kinds 0 to 3 select the static offer
 * toggle, static offer input apply, sign-in and dynamic offer showcase handlers; any other value,
 * negatives included, opens the dynamic offer sheet.
 */
package in.redbus.android.payment.paymentv3.ui.viewcomponent.components;

import android.view.View;

/**
 * Click listener for OfferSectionComponent.
 * Each kind dispatches to a handler on the component class.
 */
public final class OfferSectionClickListener implements View.OnClickListener {

    public final int kind;
    public final OfferSectionComponent component;

    public OfferSectionClickListener(OfferSectionComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {OfferSectionComponent.onStaticOfferToggleClicked(component, v); break;}
            case 1: {OfferSectionComponent.onStaticOfferInputApplyClicked(component, v); break;}
            case 2: {OfferSectionComponent.onSignInClicked(component, v); break;}
            case 3: {OfferSectionComponent.onDynamicOfferShowcaseClicked(component, v); break;}
            default: {OfferSectionComponent.onDynamicOfferSheetOpenClicked(component, v); break;}
        }
    }
}
