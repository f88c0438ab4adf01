/*
 * Exposes the profile, image, co-passenger and ride-user calls as RxJava Singles. Each method
 * builds its request through UserProfileImageService or MyBookingService and hands it to
 * RbNetworkRxAdapter.getResponseAsSingle, so the request object is created as soon as the method
 * is called.
 */
package `in`.redbus.android.login.network

import `in`.redbus.android.App
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.data.objects.personalisation.UpdateUserProfileRequest
import `in`.redbus.android.root.BottomNavigationFragments.mybookings.MyBookingService
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.networkmodule.BaseDTO
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.MultipartBody
import org.json.JSONArray

class UserProfileNetworkManager @Inject constructor(userProfileApiService: UserProfileApiService) {

    private val apiService: UserProfileApiService = userProfileApiService
    private val myBookingService = MyBookingService()
    private val userProfileImageService = UserProfileImageService()

    /**
     * Injection runs during construction, so App.appComponent has to be initialised before any
     * instance is made.
     */
    init {
        App.appComponent.inject(this)
    }

    fun updateUserProfile(updateUserProfileRequest: UpdateUserProfileRequest): Single<RBLoginResponse> {
        return RbNetworkRxAdapter.getResponseAsSingle(userProfileImageService.updateUserProfile(updateUserProfileRequest))
    }

    fun getUserProfile(): Single<RBLoginResponse> {
        return RbNetworkRxAdapter.getResponseAsSingle(userProfileImageService.getUserProfile())
    }

    fun uploadProfileImage(userImage: MultipartBody.Part): Single<String> {
        return RbNetworkRxAdapter.getResponseAsSingle(userProfileImageService.uploadProfileImage(userImage))
    }

    fun deleteCoPassenger(idArr:JSONArray):Single<Void>{
        return RbNetworkRxAdapter.getResponseAsSingle(userProfileImageService.deleteCoPassenger(idArr))
    }

  /**
   * Ride-user status comes from MyBookingService rather than the profile service, and yields a
   * Single of RpoolUserStatusResponse.
   */
  fun checkUserStatus(): Single<RpoolUserStatusResponse> {
         return RbNetworkRxAdapter.getResponseAsSingle(myBookingService.isRideUserExists())
  }
}
