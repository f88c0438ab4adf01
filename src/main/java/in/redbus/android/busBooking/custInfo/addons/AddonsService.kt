/*
 * Builds POST request descriptions for the addon listing endpoints; it does not send them. Version
 * 1 takes one AddonListingRequest body and version 2 takes a list. Both attach the header
 * interceptor and device-based headers, and parse the reply into AddonsResponse.
 * AddonsNetworkService turns the returned RequestPOJO into a Single and runs it.
 */
package `in`.redbus.android.busBooking.custInfo.addons

import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.networkcommon.AddonsNetworkMapper
import com.lorralin.core.utils.AppUrlUtil
import com.belvalix.rubi.common.gems.bottomsheet.apprating.UrlBuildHelper
import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class AddonsService {

    fun fetchAddons(
        deviceName: String,
        listingRequest: AddonListingRequest): RequestPOJO<AddonsResponse> {
        // The URL comes from UrlBuildHelper with a fresh StringBuilder and the v1 path.
        val pojoBuilder = RequestPOJO.Builder<AddonsResponse>(HTTPRequestMethod.POST,
            UrlBuildHelper.buildUrl(AppUrlUtil, StringBuilder(), "Order/v1/GetAddOns"))
            .addInterceptor(HttpHeaderInterceptor(
                App.getInstance()))
            .addHeaders(AddonsNetworkMapper.getAddonsHeaders(deviceName))
            .addRequestBody(listingRequest)
            .addResponseTypeInstance(AddonsResponse::class.java)
        return pojoBuilder.build()
    }

    fun fetchAddonsV2(
        deviceName: String,
        listingRequest: List<AddonListingRequest>): RequestPOJO<AddonsResponse> {
        // Differs from fetchAddons only in the v2 path and the list body. The response type is the
        // same, so callers share one success check.
        val pojoBuilder = RequestPOJO.Builder<AddonsResponse>(HTTPRequestMethod.POST,
            UrlBuildHelper.buildUrl(AppUrlUtil, StringBuilder(), "Order/v2/GetAddOns"))
            .addInterceptor(HttpHeaderInterceptor(
                App.getInstance()))
            .addHeaders(AddonsNetworkMapper.getAddonsHeaders(deviceName))
            .addRequestBody(listingRequest)
            .addResponseTypeInstance(AddonsResponse::class.java)
        return pojoBuilder.build()
    }
}
