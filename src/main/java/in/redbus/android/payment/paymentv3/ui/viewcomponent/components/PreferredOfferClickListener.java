/*
 * Routes clicks on one preferred offer to OfferSectionComponent's static handlers, passing the
 * component, that offer's PreferredOfferState and the clicked view. Each listener is bound to one
 * offer: the state reference is fixed at construction, so a listener built for one offer never
 * acts on another.
 */
package in.redbus.android.payment.paymentv3.ui.viewcomponent.components;

import android.view.View;

import in.redbus.android.payment.paymentv3.data.OfferComponentState;

/**
 * Click listener for preferred offers in OfferSectionComponent.
 * Each kind dispatches to a handler on the component class.
 */
public final class PreferredOfferClickListener implements View.OnClickListener {

    public final int kind;
    public final OfferSectionComponent component;
    public final OfferComponentState.PreferredOfferState state;

    public PreferredOfferClickListener(OfferSectionComponent component, OfferComponentState.PreferredOfferState state, int kind) {
        this.kind = kind;
        this.component = component;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 3 map to apply, applied terms, applying terms and showcase apply; any other
        // value falls through to showcase terms.
        switch (kind) {
            case 0: {OfferSectionComponent.onPreferredOfferApplyClicked(component, state, v); break;}
            case 1: {OfferSectionComponent.onPreferredOfferAppliedTermsClicked(component, state, v); break;}
            case 2: {OfferSectionComponent.onPreferredOfferApplyingTermsClicked(component, state, v); break;}
            case 3: {OfferSectionComponent.onPreferredOfferShowcaseApplyClicked(component, state, v); break;}
            default: {OfferSectionComponent.onPreferredOfferShowcaseTermsClicked(component, state, v); break;}
        }
    }
}
