/*
 * Provides the values GarveVoCoreHelper asks for through a single lazily created instance. Each
 * property is computed on every read, so the auth token reflects the shared preferences at that
 * moment. A missing token, preference store or version name becomes an empty string.
 */
package `in`.redbus.android.garvevo

import com.lorralin.core.utils.AppUtils
import `in`.redbus.garvevo.GarveVoCoreHelper
import `in`.redbus.android.App

class GarveVoCoreHelperImpl private constructor(): GarveVoCoreHelper {

    object HOLDER {
        val INSTANCE = GarveVoCoreHelperImpl()
    }

    companion object {
        val instance: GarveVoCoreHelper by lazy { HOLDER.INSTANCE }
    }

    override val org: String get() {
        return "YOUR_ORG_ID"
    }

    override val appVersion: String get() {
        return App.getVersionName() ?: ""
    }

    override val authToken: String get() {
        return AppUtils.getCommonSharedPrefs()?.getString("AuthToken",null) ?: ""
    }

    override val authorisation: String get() {
        return "YOUR_AUTHORISATION_KEY"
    }

    override val deviceId: String get() {
        return ""
    }

    override val authority: String get() {
        return "ads.example"
    }
}
