/*
 * Starts the login screen for a result from the payment flow. Its extras depend on
 * wallet-activation status, the deferred-OTP and login-bottom-sheet flags, and the action's
 * payment instrument. The result returns to the activity under the action's requestCode. Each call
 * starts the activity once.
 */
package com.lorralin.feature.payment.domain.sideeffects.navigation

import androidx.appcompat.app.AppCompatActivity
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction

internal suspend fun showSignInDialog(activity: AppCompatActivity, action: NavigateAction) {
    val intent = AppCommunicatorHelper.authCommunicatorInstance.getLoginIntent(activity)
    intent.putExtra("setClmUserAlias", true)
    // A missing core communicator makes this comparison false, so these extras are added only when
    // the communicator reports false.
    if(AppCommunicatorHelper.getCoreCommunicatorInstance()?.isWalletActivationRequired()==false){
        intent.putExtra("showBottomSheet", true)
        intent.putExtra("initiateWalletActivation", true)
    }
    if(MemCache.getFeatureConfig().isDeferredOtpEnabled){
        // Both checks must be true. A missing communicator skips the verify label and title.
        if(AppCommunicatorHelper.getCoreCommunicatorInstance()?.isUserSignedIn() == true &&  AppCommunicatorHelper.getCoreCommunicatorInstance()?.isWalletActivationRequired() == true){
            intent.putExtra("labelVerifyMobile", activity.getString(R.string.verify_number))
            intent.putExtra("title", activity.getString(R.string.text_verify))
        }
    }
    // Callers must pass a ShowSignInDialogAction, or this cast throws ClassCastException.
    val action = action as PaymentNavigateAction.ShowSignInDialogAction
    action.paymentInstrumentId?.let {
        // 225 is the pay-at-bus instrument
        if (action.paymentInstrumentId == 225) {
            intent.putExtra(
                "featureId",
                1
            )
            intent.putExtra(
                "featureName",
                "payAtBus"
            )
            activity.startActivityForResult(intent, action.requestCode)
            // Stops the offer-code extras below from overwriting featureId and starting a second
            // activity.
            return
        }
    }
    // Reached when the instrument id is null or not 225.
    if(MemCache.getFeatureConfig().isLoginBottomSheetEnabled())
        intent.putExtra("featureId", 12)
    else
    intent.putExtra("featureId", 3)
    intent.putExtra("featureName", "offerCode")
    activity.startActivityForResult(intent, action.requestCode)
}
