/*
 * Supplies active offers through a callback, reports failures as strings, and can cancel pending
 * work.
 */
package `in`.redbus.android.commonhome.offers.repository

import `in`.redbus.android.commonhome.network.Callback
import `in`.redbus.android.commonhome.network.Terminator
import `in`.redbus.android.data.objects.Offer

interface OfferRepository : Terminator {
    fun getAllActiveOffers(callback: Callback<List<Offer>, String>)
}
