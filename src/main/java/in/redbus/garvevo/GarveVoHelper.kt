package `in`.redbus.garvevo

import android.app.Application

import com.garvevo.AdImageView
import com.garvevo.GarveVo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

object GarveVoHelper {

    /**
     * Assigned only inside the background coroutine started by initGarveVo; reading it earlier
     * throws.
     */
    lateinit var coreHelper: GarveVoCoreHelper
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    fun loadAd(
        adImageView: AdImageView,
        contextId: String,
        disableViewTracking: Boolean = false,
        verticalAdjustment: Int = 0,
        searchContext: JSONObject? = null
    ) {
        adImageView.loadAdvertisement(
            contextId,
            GarveVoAuthParamImpl.instance,
            searchContext,
            verticalAdjustment,
            disableViewTracking
        )
    }

    fun loadAd(
        adImageView: AdImageView,
        disableViewTracking: Boolean = false,
        verticalAdjustment: Int = 0
    ) {
        adImageView.loadAdvertisement(
            GarveVoAuthParamImpl.instance,
            verticalAdjustment = verticalAdjustment,
            disableViewTracking = disableViewTracking
        )
    }

    fun loadAd(
        adImageView: AdImageView,
        contextIds: Array<String>,
        disableViewTracking: Boolean = false,
        verticalAdjustment: Int = 0,
        searchContext: JSONObject? = null
    ) {

        // The context ids go over as one array, ahead of the auth params.
        adImageView.loadAdvertisement(
            contextIds,
            GarveVoAuthParamImpl.instance,
            searchContext,
            verticalAdjustment,
            disableViewTracking
        )
    }

    fun initGarveVo(
        application: Application,
        coreHelper: GarveVoCoreHelper,
        debug: Boolean = false
    ) {
        // Init runs asynchronously on IO, so a loadAd call made right after initGarveVo can run
        // before coreHelper is set or GarveVo.init completes.
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                GarveVoHelper.coreHelper = coreHelper
                GarveVo.init(
                    GarveVo.SDKConfig.Builder()
                        .setImageLoader(GarveVoImageLoader())
                        .setAuthorization(coreHelper.authorisation)
                        .setOrg(coreHelper.org)
                        .setAuthority(coreHelper.authority)
                        .setApplication(application)
                        .build()
                )
                // The debug flag is applied after GarveVo.init, in the same coroutine.
                GarveVo.isDebug = debug
            }
        }
    }
}
