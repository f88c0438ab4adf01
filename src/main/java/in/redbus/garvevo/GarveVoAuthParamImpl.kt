package `in`.redbus.garvevo

import com.garvevo.AuthParam

/**
 * A single shared instance; each getter reads GarveVoHelper.coreHelper at call time, so it throws
 * until initGarveVo assigns it.
 */
class GarveVoAuthParamImpl private constructor() : AuthParam {
    companion object {
        private val instanceLazy = lazy { HOLDER.INSTANCE }
        val instance: AuthParam
            get() = instanceLazy.value
    }

    object HOLDER {
        val INSTANCE: AuthParam = GarveVoAuthParamImpl()
    }

    override fun getAppVersion(): String? {
        return GarveVoHelper.coreHelper.appVersion
    }

    override fun getAuthToken(): String? {
        return GarveVoHelper.coreHelper.authToken
    }

    override fun getDeviceId(): String? {
        return GarveVoHelper.coreHelper.deviceId
    }

}
