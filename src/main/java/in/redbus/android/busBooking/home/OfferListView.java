/*
 * Callback contract for a selected offer.
 */
package in.redbus.android.busBooking.home;

import in.redbus.android.data.objects.Offer;

interface OfferListView {
    void offerSelected(Offer offer);
}
