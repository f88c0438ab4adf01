/*
 * On click, copies the offer code of the interstitial card's new offer, read from the shared
 * BookingDataStore, to the clipboard, then sends a copy event with "SL".
 */
package com.lorralin.seatselect.ui;

import android.view.View;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.util.Utils;

public final class OfferCodeCopyListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        SeatSelectV2Activity.Companion companion = SeatSelectV2Activity.Companion;
        Utils.copyToClipboard(App.getContext(),BookingDataStore.getInstance().getInterstitialCardNewOffer().getOfferCode());
        RBAnalyticsEventDispatcher.getInstance().getOfferDiscoveryFunnelABEvents().sendOfferDiscoveryCopyEvent("SL");
    }
}
