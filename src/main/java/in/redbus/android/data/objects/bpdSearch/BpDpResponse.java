package in.redbus.android.data.objects.bpdSearch;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.common.CityData;

import java.util.ArrayList;

/**
 * Answer of the location search (Constants.getCityListUrl / getPackageCityListUrl): the matching
 * cities and boarding/dropping points under "response".
 */
public class BpDpResponse {

    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {

        @SerializedName("cities")
        private ArrayList<CityData> cities = new ArrayList<>();

        public ArrayList<CityData> getCities() {
            return cities;
        }
    }
}
