/*
 * Turns each navigation action from the refer-and-earn screen into an Android side effect: it
 * finishes the host activity, opens the web viewer, shows a share sheet, or starts login for a
 * result. ReferAndEarnNavigationSideEffect calls emit for every collected action and supplies the
 * context and the result launcher. The launcher's callback, not this class, decides what happens
 * once login returns. Action types that match no branch are ignored.
 */
package com.lorralin.profile.referAndEarn.domain.sideeffects

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.profile.R
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnNavigateAction
import com.lorralin.profile.referAndEarn.helper.ReferAndEArnUtils
import com.lorralin.profile.webViewer.WebViewActivity
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationActionCollector(
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : FlowCollector<NavigateAction> {
    override suspend fun emit(value: NavigateAction) {
        when (value) {
            is ReferAndEarnNavigateAction.TopBarBackClick -> {
                // The back click is logged with the referrals label before finishing; if the
                // context does not resolve to an activity, the screen stays open.
                ProfileAnalyticEvents.userClicksOnBack(AppUtils.getStringResource(R.string.referrals_text))
                context.getActivity()?.finish()
            }

            is ReferAndEarnNavigateAction.FAQClick -> {
                // The web viewer takes its title from the "TITLE" extra and its page from the
                // "URL" extra, here the cached terms link from the URL config.
                val faqIntent = Intent(context, WebViewActivity::class.java)
                faqIntent.putExtra(
                    "TITLE",
                    AppUtils.getStringResource(R.string.refer_earn_faq_title)
                )
                faqIntent.putExtra(
                    "URL",
                    MemCache.getURLConfig().referAndEarnTermsNCondition
                )
                context.startActivity(faqIntent)
            }

            is ReferAndEarnNavigateAction.ShareCode -> {
                // The share text is built from the action's referral data, share URL, code and
                // friend amount.
                val message = ReferAndEArnUtils.getReferUrl(
                    value.refData,
                    value.shareUrl,
                    value.code,
                    value.friendCampAmount
                )
                // When the core communicator is null, no share sheet appears and nothing is
                // reported.
                AppCommunicatorHelper.coreCommunicatorInstance?.shareIntentWithString(
                    context,
                    message
                )
            }

            is ReferAndEarnNavigateAction.OpenLoginIntent -> {
                val walletActivation = value.isWalletActivation
                try {
                    // This intent is started through the launcher rather than startActivity, so
                    // the login result reaches the callback in ReferAndEarnNavigationSideEffect.
                    val intent = AppCommunicatorHelper.authCommunicatorInstance.getLoginIntent(context)
                    // Assigning flags replaces any flags the login intent already carried with
                    // REORDER_TO_FRONT alone.
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    // With a configured maximum reward the title reads prompt + " " + amount; with
                    // none it falls back to the generic refer-and-earn text.
                    val title = if (MemCache.getFeatureConfig().maximumRewardAmount != null) {
                        context.getString(R.string.login_to_earn) + " " + MemCache.getFeatureConfig().maximumRewardAmount
                    } else context.getString(R.string.refer_n_earn_text)
                    intent.putExtra("login_context", title)
                    intent.putExtra("activation_skippable", false)
                    intent.putExtra("initiateWalletActivation", walletActivation)
                    // Only when deferred OTP is enabled does the intent also carry the
                    // verify-number label, a verify title and a feature name.
                    if (MemCache.getFeatureConfig().isDeferredOtpEnabled) {
                        intent.putExtra(
                            "labelVerifyMobile",
                            context.getString(R.string.verify_number)
                        )
                        intent.putExtra("title", context.getString(R.string.text_verify))
                        intent.putExtra("featureName", "referNErn")
                    }
                    intent.putExtra("featureId", 5)
                    launcher.launch(intent)
                } catch (e: Throwable) {
                    e.localizedMessage
                }
            }

            else -> {

            }
        }
    }
}
