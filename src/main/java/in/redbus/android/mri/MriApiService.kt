/*
 * Builds the POST request that sends a batch of DFD records to the MRI endpoint and expects
 * MriSessionData back.
 */
package `in`.redbus.android.mri

import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.busBooking.home.BusHomeApiServiceProvider
import `in`.redbus.android.data.mri.DFD
import `in`.redbus.android.data.objects.MriSessionData
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class MriApiService {

  fun buildDFDRequestObject(request:List<DFD>): RequestPOJO<MriSessionData> {

    // A non-empty mriEndPoint from the feature config wins; when it is null or empty, the URL
    // registered as mri_prod is used instead.
    val baseUrl: String = if(!MemCache.getFeatureConfig().mriEndPoint.isNullOrEmpty())
    MemCache.getFeatureConfig().mriEndPoint!!
    else RBUrlProvider.getUrl("mri_prod")
    // The base request from BusHomeApiServiceProvider gets the DFD list as its body and an
    // EventSource header of Android.
    val reqPojo: RequestPOJO<MriSessionData> = BusHomeApiServiceProvider
        .getBaseRequestPojo<MriSessionData>(HTTPRequestMethod.POST, baseUrl!!)
        .addRequestBody(request)
        .addHeaders(hashMapOf("EventSource" to "Android"))
        .addResponseTypeInstance(MriSessionData::class.java)
        .build()
    return reqPojo
  }

}
