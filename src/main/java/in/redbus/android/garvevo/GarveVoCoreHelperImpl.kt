package `in`.redbus.android.garvevo

import com.lorralin.core.utils.AppUtils
import `in`.redbus.garvevo.GarveVoCoreHelper
import `in`.redbus.android.App

class GarveVoCoreHelperImpl private constructor(): GarveVoCoreHelper {

    object HOLDER {
        val INSTANCE = GarveVoCoreHelperImpl()
    }

    companion object {
        /**
         * The first read of instance creates the HOLDER object. The private constructor keeps
         * HOLDER.INSTANCE the only instance.
         */
        val instance: GarveVoCoreHelper by lazy { HOLDER.INSTANCE }
    }

    override fun getOrg(): String {
        return "YOUR_ORG_ID"
    }

    override fun getAppVersion(): String {
        return App.getVersionName() ?: ""
    }

    override fun getAuthToken(): String {
        // Returns an empty string, never null, when the shared prefs are unavailable or hold no
        // "AuthToken".
        return AppUtils.getCommonSharedPrefs()?.getString("AuthToken",null) ?: ""
    }

    override fun getAuthorisation(): String {
        return "YOUR_AUTHORISATION_KEY"
    }

    override fun getDeviceId(): String {
        return ""
    }

    override fun getAuthority(): String {
        return "ads.example"
    }
}
