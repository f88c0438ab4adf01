/*
 * Gson TypeToken capturing ArrayList<CityData> so the generic element type survives erasure at
 * runtime.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import com.google.gson.reflect.TypeToken;
import com.lorralin.core.entities.common.CityData;

import java.util.ArrayList;

class CitySelectionNetworkServiceCityListType extends TypeToken<ArrayList<CityData>> {}
