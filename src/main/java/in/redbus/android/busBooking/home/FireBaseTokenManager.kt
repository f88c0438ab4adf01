package `in`.redbus.android.busBooking.home

import com.google.gson.annotations.SerializedName
import `in`.redbus.android.App
import `in`.redbus.android.util.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Fetches the Firebase auth token of the signed-in user (FireBaseAuthTokenRegister). The service is
 * injected in the constructor.
 */
class FireBaseTokenManager {

    @Inject
    lateinit var fireBaseTokenService: FireBaseTokenService

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Runs on the io scheduler and delivers on the main thread.
     */
    fun getNewFireBaseToken(request: RbFireBaseTokenRequest): Single<RbFireBaseAuthTokenModel> {
        return fireBaseTokenService.getFireBaseToken(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    interface FireBaseTokenService {
        @POST(Constants.FIREBASE_TOKEN_UPDATE_URL)
        fun getFireBaseToken(@Body request: RbFireBaseTokenRequest): Single<RbFireBaseAuthTokenModel>
    }

    data class RbFireBaseTokenRequest(@SerializedName("Email") val email: String?)

    data class RbFireBaseAuthTokenModel(
        @SerializedName("FbAuthToken") val fbAuthToken: String?,
        @SerializedName("EmailHash") val emailHash: String?
    )
}
