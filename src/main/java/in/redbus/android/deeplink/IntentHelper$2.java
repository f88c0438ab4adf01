/*
 * Handles the SEO lookup reply for a deep link. It turns the source and destination into CityData,
 * stores them as journey data and launches the search-results screen through the shared
 * IntentHelper.deeplinkIntent. Failures from the request or from parsing the ids call
 * showErrorAndGoHome with a null context.
 */
package in.redbus.android.deeplink;

import android.content.Intent;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.L;

import in.redbus.android.common.ApiCommunicator;
import in.redbus.android.data.objects.SeoResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.navigate.Navigator;

import org.jetbrains.annotations.NotNull;

class IntentHelper$2 implements ApiCommunicator<SeoResponse> {
    IntentHelper$2() {
    }

    @Override
    public void onError(@NotNull NetworkErrorType errorType) {
        L.e("SEO Response Failure");
        IntentHelper.showErrorAndGoHome(null);
    }

    @Override
    public void onSuccess(SeoResponse seoResponse) {
        L.d("SEO Response Success" + seoResponse.toString());
        try {
            // If either city name is null, nothing is launched and no error is shown.
            if (seoResponse.getCityNameSource() != null && seoResponse.getCityNameDestination() != null) {
                // A null or non-numeric id makes Long.parseLong throw NumberFormatException, which
                // is logged and handed to showErrorAndGoHome, as onError does; no search opens.
                CityData cityData = new CityData(Long.parseLong(seoResponse.getCityIdSource()), seoResponse.getCityNameSource());
                CityData cityData2 = new CityData(Long.parseLong(seoResponse.getCityIdDestination()), seoResponse.getCityNameDestination());
                IntentHelper.storeJourneyData(cityData, cityData2, null);
                // The extras go onto the static intent shared with IntentHelper, so they must be
                // set before launchActivity runs.
                Intent intent = IntentHelper.deeplinkIntent;
                intent.putExtra("SOURCE", cityData);
                intent.putExtra("DESTINATION", cityData2);
                intent.putExtra("bos", 0);
                IntentHelper.launchActivity(null, Navigator.getSrpScreenClass());
            }
        } catch (NumberFormatException e) {
            L.e("Could not get correct source or destination id fetchIDfromAPI ");
            IntentHelper.showErrorAndGoHome(null);
        }
    }

    /**
     * Takes no action, so a lost connection neither launches a screen nor shows the error.
     */
    @Override
    public void onInternetFailure() {
    }
}
