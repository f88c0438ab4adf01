/*
 * Zips any list with an amenities rating check, pairing the list unchanged with the check's
 * isAmenitiesRated flag.
 */
package `in`.redbus.android.busBooking.velrenia.data.journey

import com.lorralin.core.entities.velrenia.AmenitiesRatedCheckPoko

import io.reactivex.functions.BiFunction

internal class ListAmenitiesZipper : BiFunction<List<*>, AmenitiesRatedCheckPoko, Pair<List<*>, Boolean>> {
    override fun apply(t1: List<*>, t2: AmenitiesRatedCheckPoko) = Pair(t1, t2.isAmenitiesRated)

}
