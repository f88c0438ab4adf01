/*
 * Builds the GET request that asks the server for a new MRI id. It tags the request with the
 * device's MriClientId header and expects the answer as MriSessionData.
 */
package `in`.redbus.android.appConfig

import `in`.redbus.android.App
import `in`.redbus.android.busBooking.home.BusHomeApiServiceProvider
import `in`.redbus.android.data.objects.MriSessionData
import `in`.redbus.android.util.Utils
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class MriSessionService {
    fun generateMriId(): RequestPOJO<MriSessionData> {
        // The endpoint path is appended directly to the base URL, so the base URL must end with a
        // separator.
        val url: String = App.getBaseUrl() + "User/v1/GenerateMriId"
        val headers: MutableMap<String?, String>? = HashMap()
        // A zeroed advertising id is replaced by the Android id
        headers?.put("MriClientId",
            if (App.getGoogleAdvId() == "00000000-0000-0000-0000-000000000000") Utils.getAndroidId() else App.getGoogleAdvId())

        // The request is built from the shared base request, then given the response type and the
        // header map. The result is cast back to the typed RequestPOJO.
        return BusHomeApiServiceProvider.getBaseRequestPojo<MriSessionData>(HTTPRequestMethod.GET, url)
            .addResponseTypeInstance(MriSessionData::class.java)
            .addHeaders(headers)
            .build() as RequestPOJO<MriSessionData>
    }
}
