/*
 * Exposes the addon listing and ticket detail lookups as RxJava Singles and leaves building each
 * request to the injected AddonService.
 */
package `in`.redbus.android.addons.data.network

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse

import `in`.redbus.android.login.network.RbNetworkRxAdapter

import io.reactivex.Single

/**
 * Each method gets a request from AddonService and turns it into a Single of its response through
 * RbNetworkRxAdapter.
 */
class AddonRepository(private val apiService: AddonService) {

    /**
     * The device name ends up in the request headers and listingRequest becomes the POST body,
     * both set by AddonService.fetchAddons.
     */
    fun getAddons(deviceName: String,listingRequest: AddonListingRequest): Single<AddonsResponse> {
        var getAddonsSingle = apiService.fetchAddons(deviceName,listingRequest)
        return RbNetworkRxAdapter.getResponseAsSingle(getAddonsSingle)
    }

    /**
     * tin goes unchanged to AddonService, which puts it into the ticket path, and no check is made
     * on it here.
     */
    fun getTicketDetails(tin: String): Single<TicketDetailPoko> {
        var ticketDetailsSingle = apiService.getTicketDetails(tin)
        return RbNetworkRxAdapter.getResponseAsSingle(ticketDetailsSingle)
    }



}
