/*
 * Gson TypeToken that captures the full generic type ArrayList<Offer>, so deserialization keeps
 * the element type.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import com.google.gson.reflect.TypeToken
import `in`.redbus.android.data.objects.Offer
import java.util.ArrayList

class OfferListToken internal constructor() : TypeToken<ArrayList<Offer>>()
