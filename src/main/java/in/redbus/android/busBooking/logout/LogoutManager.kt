/*
 * Signs the user out through an injected Retrofit service that POSTs to the sign-out endpoint,
 * delivering the empty-bodied Response on the Android main thread; the init block injects the
 * service at construction, before logoutUser can be called.
 */
package `in`.redbus.android.busBooking.logout

import `in`.redbus.android.App
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

class LogoutManager {
    @Inject
    lateinit var logoutService: LogoutService

   /**
    * JvmOverloads gives Java callers a no-argument overload that passes false for signing out of
    * all devices.
    */
   @JvmOverloads
    fun logoutUser(signOutFromAllDevices: Boolean = false): Single<Response<Void>> {
        return logoutService.logoutUser(signOutFromAllDevices).observeOn(AndroidSchedulers.mainThread())
    }

    init {
        App.getAppComponent().inject(this)
    }

    interface LogoutService {
        @POST("User/v1/SignOut")
        fun logoutUser(@Query("SignOutFromAllDevices") signOutFromAllDevices: Boolean): Single<Response<Void>>
    }

}
