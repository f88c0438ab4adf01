/*
 * Builds GET request descriptions for the package home screen without sending them. One request is
 * for all active offers, decoded as a list of Offer; the other is for package home details,
 * decoded as PackageHomeDetails. Each method returns a RequestPOJO for a caller to run through the
 * network module. Both attach an HttpHeaderInterceptor built from App.getInstance(), so the App
 * instance must exist before either method is called.
 */
package in.redbus.android.busBooking.home.packageHomeDetails;

import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingUtilsKt;
import com.lorralin.core.utils.AppUrlUtil;

import in.redbus.android.App;
import in.redbus.android.busBooking.home.packageHomeDetails.models.PackageHomeDetails;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor;
import in.redbus.networkmodule.HTTPRequestMethod;
import in.redbus.networkmodule.RequestPOJO;

import java.util.HashMap;
import java.util.List;

public class PackageHomeService {

    /**
     * The offers request carries an extra header map with applyResponseCacheTime set to the string
     * "3600"; the details request below adds no header map.
     */
    public RequestPOJO<List<Offer>> getAllActiveOffers() {
        // The full address comes from buildBaseUrl, given AppUrlUtil.INSTANCE, a fresh
        // StringBuilder and the relative path, which already holds the query AllBusinessUnit=true.
        String getAllActiveOffer = AppRatingUtilsKt.buildBaseUrl(AppUrlUtil.INSTANCE, new StringBuilder(), "OfferAPI/v2/GetAllActiveOffersWithTiles?AllBusinessUnit=true");

        HashMap<String, Object> headers = new HashMap<>();
        headers.put("applyResponseCacheTime", "3600");

        return new RequestPOJO.Builder<List<Offer>>(HTTPRequestMethod.GET, getAllActiveOffer)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .addHeaders(headers)
                .addResponseTypeInstance(List.class, Offer.class)
                .build();
    }

    public RequestPOJO<PackageHomeDetails> getPackageHomeDetails(){
        String endPoint = AppRatingUtilsKt.buildBaseUrl(AppUrlUtil.INSTANCE, new StringBuilder(),
                "package-service/index");

        return new RequestPOJO.Builder<PackageHomeDetails>(HTTPRequestMethod.GET, endPoint)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .addResponseTypeInstance(PackageHomeDetails.class)
                .build();
    }
}
