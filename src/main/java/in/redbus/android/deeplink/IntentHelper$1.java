/*
 * Handles the reply to a city-id lookup for a deep link and decides where the app goes next. A
 * reply with nonzero source and destination ids and non-null names becomes two CityData objects.
 * The captured business unit then picks a ferry path or a bus path, and each path sends an
 * analytics event before it launches its screen. Every other outcome ends in
 * IntentHelper.showErrorAndGoHome with the captured context: a null reply, a missing field,
 * another unit, a thrown exception, a network error or no internet.
 */
package in.redbus.android.deeplink;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.BusinessUnit;
import com.lorralin.core.utils.L;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.SeoGetCityIdResponse;
import in.redbus.android.error.NetworkErrorType;

class IntentHelper$1 implements CityIdCallback {
    public final BusinessUnit val$unit;
    public final String val$eventUrl;
    public final Context val$context;
    public final Uri val$uri;

    public IntentHelper$1(BusinessUnit businessUnit, String eventUrl, Context context, Uri uri) {
        this.val$unit = businessUnit;
        this.val$eventUrl = eventUrl;
        this.val$context = context;
        this.val$uri = uri;
    }

    @Override
    public void success(@Nullable SeoGetCityIdResponse seoGetCityIdResponse) {
        final Context context = this.val$context;
        try {
            // Both checks must pass before any CityData is built; for example, sourceId 12 with
            // destinationId 0 still goes to the error path.
            if (seoGetCityIdResponse == null) {
                IntentHelper.showErrorAndGoHome(context);
            } else if (seoGetCityIdResponse.getSourceId() == 0 || seoGetCityIdResponse.getSourceName() == null || seoGetCityIdResponse.getDestinationId() == 0 || seoGetCityIdResponse.getDestinationName() == null) {
                IntentHelper.showErrorAndGoHome(context);
            } else {
                final CityData sourceCity = new CityData(seoGetCityIdResponse.getSourceId(), seoGetCityIdResponse.getSourceName());
                final CityData destinationCity = new CityData(seoGetCityIdResponse.getDestinationId(), seoGetCityIdResponse.getDestinationName());
                try {
                    BusinessUnit businessUnit = this.val$unit;
                    String eventUrl = this.val$eventUrl;
                    // Only FERRY and BUS are routed; a null or any other unit falls to the error
                    // branch.
                    if (businessUnit == BusinessUnit.FERRY) {
                        RBAnalyticsEventDispatcher.getInstance().getFerryGaEvents().ferryDeepLinkEvent("/ferry-tickets", eventUrl);
                        IntentHelper.launchFerryHome(context, sourceCity, destinationCity);
                    } else if (businessUnit == BusinessUnit.BUS) {
                        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().busSrpDeepLinkEvent(eventUrl);
                        // Only the bus path forwards the captured uri to its launcher; the ferry
                        // path uses just the two cities.
                        IntentHelper.launchSrpWithDoj(context, sourceCity, destinationCity, this.val$uri);
                    } else {
                        IntentHelper.showErrorAndGoHome(context);
                    }
                } catch (Exception e) {
                    IntentHelper.showErrorAndGoHome(context);
                    L.d(e);
                }
            }
        } catch (Exception e) {
            IntentHelper.showErrorAndGoHome(context);
            L.d(e);
        }
    }

    @Override
    public void networkError(@Nullable NetworkErrorType type) {
        IntentHelper.showErrorAndGoHome(this.val$context);
    }

    @Override
    public void noInternet() {
        IntentHelper.showErrorAndGoHome(this.val$context);
    }
}
