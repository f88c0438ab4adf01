/*
 * Runs as a background WorkManager job that fetches the signed-in user's profile and spreads it
 * across the app's local state. The profile request's Single is mapped to a Result. A failed
 * response or an empty body gives failure. Otherwise the worker saves the auth token, passenger
 * data, identifiers, sign-in details and wallet flag, sends analytics and CLM login events, and
 * may register cards. All steps run in order inside one map call, so later steps read back data
 * that earlier steps stored.
 */
package `in`.redbus.android.temporary.notifyme.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.ClmUserAttributes
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.login.network.UserProfileApiService
import `in`.redbus.android.rbfirebase.RbFireUserCardController
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import io.reactivex.Single
import java.util.Objects

class FetchUserProfileDetailsWorker(appContext: Context, workerParams: WorkerParameters) :
    RxWorker(appContext, workerParams) {

    /**
     * The service is built from the app-wide Retrofit instance on each run; errors emitted by the
     * request are not caught here and end the Single with an error.
     */
    override fun createWork(): Single<Result> {
        val userProfileApiService =
            App.appComponent.provideBusRetrofit().create(UserProfileApiService::class.java)
        return userProfileApiService.userProfile
            .map { response ->
                if (!response.isSuccessful) return@map Result.failure()
                // The header is saved before the body check, so a token is stored even when the
                // body is missing.
                Utils.saveAuthToken(response.headers()["AuthToken"])
                val userProfileObject = response.body() ?: return@map  Result.failure()
                // Only values longer than seven characters are reformatted; an already-shortened
                // value such as 05/1990 has exactly seven characters and is left unchanged, which
                // keeps the MM/yyyy age parsing below consistent.
                if (userProfileObject.dateOfBirth != null && userProfileObject.dateOfBirth.length > 7) {
                    userProfileObject.dateOfBirth = Utils.formatDate(
                        userProfileObject.dateOfBirth,
                        "yyyy-MM-dd'T'HH:mm:ss", "MM/yyyy"
                    )
                }
                Model.savePrimaryPassengerData(userProfileObject)
                AppUtils.commonSharedPrefs?.edit()?.apply {
                    putString("userIdHash", userProfileObject.userIdHash)
                    putString("userUuid", userProfileObject.userUuid)
                    // commit writes the identifiers synchronously, whereas the flag updates below
                    // use apply.
                    commit()
                }
                sendGAUserIdDetails(userProfileObject.userIdHash)
                AuthUtils.setEmail(userProfileObject.primaryEmail)
                AuthUtils.setPhoneNumber(userProfileObject.primaryMobile)
                AuthUtils.setEmailOrPhoneSignedIn()
                App.setWalletActiveForUser(userProfileObject.isWalletEnabled)
                AppUtils.commonSharedPrefs?.edit()?.apply {
                    putBoolean("firstLaunchForIntl", false)?.apply()
                }
                AppUtils.commonSharedPrefs?.edit()?.apply {
                    putBoolean("launchForCountryChange", false)?.apply()
                }
                // Errors while building or sending the CLM attributes are only logged, so the work
                // still returns success.
                try {
                    if (userProfileObject.primaryMobile != null || userProfileObject.primaryEmail != null) {
                        Objects.requireNonNull(Model.getPrimaryPassengerData())
                        var dob = -1
                        var strdob: String? = null
                        if (Model.getPrimaryPassengerData().dateOfBirth != null) {
                            dob = Utils.getAge(Model.getPrimaryPassengerData().dateOfBirth, "MM/yyyy")
                            strdob = Model.getPrimaryPassengerData().dateOfBirth
                        }
                        var phCode = userProfileObject.phCode
                        // Example: phCode 91 becomes +91, and mobile 9876543210 then becomes
                        // +919876543210; with an empty code the number stays bare.
                        if (phCode.isNotEmpty()) {
                            phCode = "+$phCode"
                        }

                        var primaryMobile = userProfileObject.primaryMobile
                        if (primaryMobile != null && primaryMobile.isNotEmpty()) {
                            primaryMobile = phCode + primaryMobile
                        }
                        CLMFunnelEvent.onLoginSuccessful(
                            ClmUserAttributes(
                                userProfileObject.displayName,
                                primaryMobile,
                                userProfileObject.primaryEmail,
                                dob,
                                userProfileObject.userIdHash,
                                strdob,
                                userProfileObject.gender,
                                phCode
                            )
                        )
                    }
                } catch (ex: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance()
                        .log("Error in registering email and mobile with Nordalia")
                }
                // The same identifiers are also written through SharedPreferenceManager,
                // separately from the common preferences above.
                SharedPreferenceManager.putString("userIdHash", userProfileObject.userIdHash);
                SharedPreferenceManager.putString("userUuid", userProfileObject.userUuid);
                // Card registration uses the email hash from the stored passenger data and runs
                // only when fbAuthToken is present and non-empty.
                if (userProfileObject.fbAuthToken != null && userProfileObject.fbAuthToken.isNotEmpty()) {
                    RbFireUserCardController.getInstance().registerFoFbCards(
                        Model.getPrimaryPassengerData().emailHash,
                        userProfileObject.fbAuthToken
                    )
                }
                Result.success()
            }
    }

    /**
     * Pushes a userID analytics event whose map holds the single key userID.
     */
    fun sendGAUserIdDetails(userId: String) {
        val map = java.util.HashMap<String, String>()
        map["userID"] = userId
        AnalyticsEngine.getInstance().pushEvent("userID", map)
    }
}
