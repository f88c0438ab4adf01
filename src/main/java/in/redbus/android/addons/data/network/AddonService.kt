/*
 * Builds request descriptions for the addon listing POST and the ticket detail GET but runs
 * neither of them; callers such as AddonRepository hand the returned RequestPOJO on to be run.
 * Both requests get their URL from buildBaseUrl with AppUrlUtil and a relative path, both attach a
 * header interceptor built from the App instance, and each names its response class so the reply
 * can be parsed into the matching type.
 */
package `in`.redbus.android.addons.data.network

import com.belvalix.rubi.common.gems.bottomsheet.apprating.buildBaseUrl
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.networkcommon.AddonsNetworkMapper
import com.lorralin.core.utils.AppUrlUtil

import `in`.redbus.android.App
import `in`.redbus.android.network.networkmodue.utils.networkinterceptors.HttpHeaderInterceptor
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class AddonService {

    /**
     * A new interceptor and a new StringBuilder are made on every call, so two built requests do
     * not share these objects.
     */
    fun fetchAddons(deviceName: String, listingRequest: AddonListingRequest): RequestPOJO<AddonsResponse> {
        return RequestPOJO.Builder<AddonsResponse>(
            HTTPRequestMethod.POST,
            buildBaseUrl(
                AppUrlUtil,
                StringBuilder(),
                "Order/v1/GetAddOns",
            ),
        )
            .addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            .addHeaders(AddonsNetworkMapper.getAddonsHeaders(deviceName))
            .addRequestBody(listingRequest)
            .addResponseTypeInstance(AddonsResponse::class.java)
            .build()
    }

    /**
     * Unlike fetchAddons, this GET sets no extra headers and no body; only the interceptor, the
     * path key-value and the response type are added.
     */
    fun getTicketDetails(tin: String): RequestPOJO<TicketDetailPoko> {
        // The ticket id fills the "{uuid}" path placeholder
        return RequestPOJO.Builder<TicketDetailPoko>(
            HTTPRequestMethod.GET,
            buildBaseUrl(
                AppUrlUtil,
                StringBuilder(),
                "Ticket/v1/{uuid}",
            ),
        )
            .addInterceptor(HttpHeaderInterceptor(App.getInstance()))
            .addPathkeyValue(AddonsNetworkMapper.getTicketDetailPath(tin))
            .addResponseTypeInstance(TicketDetailPoko::class.java)
            .build()
    }
}
