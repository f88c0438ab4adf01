/*
 * Captures the generic type ArrayList<Offer?>? so that Gson can deserialize offer lists.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import com.google.gson.reflect.TypeToken
import `in`.redbus.android.data.objects.Offer
import java.util.ArrayList

class OfferListTypeToken : TypeToken<ArrayList<Offer?>?>()
