/*
 * Gson type token that carries the generic type List<Offer> for parsing.
 */
package in.redbus.android.offers;

import com.google.gson.reflect.TypeToken;

import in.redbus.android.data.objects.Offer;

import java.util.List;

class OffersSliderFragment$1 extends TypeToken<List<Offer>> {
}
