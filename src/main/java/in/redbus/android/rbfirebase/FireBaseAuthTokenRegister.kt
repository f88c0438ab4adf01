/*
 * Fetches a Firebase auth token for a signed-in user through a backend call keyed on the primary
 * passenger's email, then stores it and registers Firebase cards. When FirebaseAuth already has a
 * current user, the method only pushes an analytics event. Otherwise it clears the Firebase
 * logged-in preference and subscribes to the token request. On success it writes the token and
 * email hash onto the passenger data before passing them to RbFireUserCardController.
 */
package `in`.redbus.android.rbfirebase

import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.L
import `in`.redbus.android.busBooking.home.FireBaseTokenManager
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.SharedPreferenceManager
import io.reactivex.disposables.CompositeDisposable

/** Note: use this function to fetch user token for firebase and update RbFireUserCardController
 * Auth - this code - logged in user
 * Auth token - token for that logged in user
 * */

object FireBaseAuthTokenRegister {

    fun registerOrFetchAndRegisterAuthToken() {

        L.d("**FireBase**", " current user status "+FirebaseAuth.getInstance().currentUser)
        // Both guards must pass, passenger data and sign-in, before any Firebase state is read
        // further or changed.
        val primaryPassengerData = Model.getPrimaryPassengerData() ?: return
        if(!AuthUtils.isUserSignedIn())
            return

        //use this bundle to track events
        val analyticsBundle = Bundle()
        if(FirebaseAuth.getInstance().currentUser == null){
            // fetch firebase auth token and update controller
            if(primaryPassengerData.primaryEmail.isNullOrBlank()){
                // The request needs the email, so a null or blank email stops here after an
                // analytics event.
                AnalyticsEngine.getInstance()
                    .pushEvent("FB_Auth_RB_Email_NA",
                               analyticsBundle)
                return
            }
            SharedPreferenceManager.setFirebaseLoggedIn(false)
            /** fetch data from the json end point*/

            L.d("**FireBase**", " start API")
            val manager = FireBaseTokenManager()
            val disposable = CompositeDisposable()
            disposable.add(manager.getNewFireBaseToken(FireBaseTokenManager.RbFireBaseTokenRequest(
                primaryPassengerData.primaryEmail)).subscribeWith(object : NetworkCallSingleObserver<FireBaseTokenManager.RbFireBaseAuthTokenModel>(){
                override fun onCallSuccess(t: FireBaseTokenManager.RbFireBaseAuthTokenModel?) {
                    L.d("**FireBase**", " API success")
                    // A null model ends the callback with nothing saved or registered.
                    t ?:return
                    // add to analytics
                    analyticsBundle.putString("RB_Email_Hash",
                                              t.emailHash)
                    AnalyticsEngine.getInstance()
                        .pushEvent("FB_Auth_API_Called",
                                   analyticsBundle)
                    //update RbModel base passenger with the retrieved data
                    primaryPassengerData.fbAuthToken = t.fbAuthToken
                    primaryPassengerData.emailHash = t.emailHash
                    // The token and hash are saved before registration, so stored data matches
                    // what the controller receives.
                    Model.savePrimaryPassengerData(primaryPassengerData)

                    //RbFirebaseCardsController
                    val firebaseAuthToken  = t.fbAuthToken
                    // Cards register only with a non-empty token, even if the hash is null.
                    if(!firebaseAuthToken.isNullOrEmpty())
                        RbFireUserCardController.getInstance()
                            .registerFoFbCards(t.emailHash, t.fbAuthToken)
                }

                // Network errors are only logged, with no retry and no event.
                override fun onNetworkError(networkErrorType: NetworkErrorType) {
                    L.d("**FireBase**", " API error")
                }

                override fun onNoInternet() {
                    return
                }
            }))
        }else{
            AnalyticsEngine.getInstance().pushEvent("FB_Auth_Token_Valid", analyticsBundle)
        }

    }
}
