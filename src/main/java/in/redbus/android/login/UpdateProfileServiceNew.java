/*
 * Builds the request description for the user-details update. updateUserEmailAddress returns a PUT
 * RequestPOJO for the "User/v1/Details" path, with the given UpdateUserProfileRequest as body,
 * Object as the response type and an HttpHeaderInterceptor built from the app instance. It only
 * builds the request and sends nothing itself.
 */
package in.redbus.android.login;

import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingUtilsKt;
import com.lorralin.core.utils.AppUrlUtil;

import in.redbus.android.App;
import in.redbus.android.data.objects.personalisation.UpdateUserProfileRequest;
import in.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor;
import in.redbus.networkmodule.HTTPRequestMethod;
import in.redbus.networkmodule.RequestPOJO;

class UpdateProfileServiceNew {
    public UpdateProfileServiceNew() {}

    public static RequestPOJO<Object> updateUserEmailAddress(UpdateUserProfileRequest updateUserProfileRequest) {
        // Each call hands buildUrl a new StringBuilder, so no URL text carries over between
        // requests.
        return new RequestPOJO.Builder<Object>(HTTPRequestMethod.PUT, AppRatingUtilsKt.buildUrl(AppUrlUtil.INSTANCE, new StringBuilder(), "User/v1/Details"))
                .addRequestBody(updateUserProfileRequest)
                .addResponseTypeInstance(Object.class)
                .addInterceptor(new HttpHeaderInterceptor(App.getInstance()))
                .build();
    }
}
