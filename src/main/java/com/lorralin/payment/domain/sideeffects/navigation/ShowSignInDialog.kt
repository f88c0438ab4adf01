/*
 * Builds the login intent for the payment flow and adds extras chosen from the wallet-activation
 * state, feature flags and payment instrument. It then starts the intent for a result under the
 * action's request code.
 */
package com.lorralin.payment.domain.sideeffects.navigation

import androidx.appcompat.app.AppCompatActivity
import com.caldroid.R
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.data.MemCache
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import `in`.redbus.android.App
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.util.AuthUtils

// show login
internal suspend fun showSignInDialog(activity: AppCompatActivity, navigateAction: NavigateAction) {
    val intent =
        AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(activity).apply {
            putExtra("setClmUserAlias", true)
            if(!App.isWalletActivationRequired()){
                putExtra("showBottomSheet",true)
                putExtra("initiateWalletActivation",true)
            }
            // Runs only when wallet activation is required, the opposite of the check above, so a
            // user gets either the bottom-sheet extras or the verify-number labels, not both.
            if(MemCache.getFeatureConfig().isDeferredOtpEnabled &&
                AuthUtils.isUserSignedIn() &&
                App.isWalletActivationRequired()){
                putExtra("labelVerifyMobile", activity.getString(R.string.verify_number))
                putExtra("title", activity.getString(R.string.text_verify))
            }
            // Throws ClassCastException for any other action type; after this line navigateAction
            // is smart-cast for the when below.
            navigateAction as PaymentNavigateAction.ShowSignInDialogAction
            when (navigateAction.paymentInstrumentId) {
                // pay at bus instrument
                225 -> {
                    putExtra("featureId", 1)
                    putExtra(
                        "featureName",
                        "payAtBus"
                    )
                }
                else -> {
                    // Every instrument other than 225 is tagged as offerCode; only featureId
                    // depends on the login bottom sheet flag, 12 when it is on and 3 when it is
                    // off.
                    if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled) {
                        putExtra(
                            "featureId",
                            12
                        )
                    } else
                    putExtra("featureId", 3)
                    // This call sits outside the unbraced else, so featureName is set whichever
                    // featureId was chosen above.
                    putExtra(
                        "featureName",
                        "offerCode"
                    )
                }
            }
        }
    activity.startActivityForResult(intent, (navigateAction as PaymentNavigateAction.ShowSignInDialogAction).requestCode)
}
