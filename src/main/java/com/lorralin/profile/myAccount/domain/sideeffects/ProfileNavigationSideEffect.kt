/*
 * Turns navigation actions from the profile screen into Android navigation. A composable collects
 * a NavigateAction flow once and, for each action, starts an activity, launches login through the
 * result launcher, hands a SCREEN_TYPE to the caller, or dispatches further actions. Screen ids go
 * to openScreenBasedOnId unless the user is signed out and the id is in a fixed list, in which
 * case the login sheet opens instead. The latest collected screen state supplies wallet data and
 * the wallet flag at the moment each action arrives. Some id branches dispatch
 * ProfileNavigationActions that this same collector has cases for.
 */
package com.lorralin.profile.myAccount.domain.sideeffects

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.aboutus.AboutUsV2Activity
import com.lorralin.profile.accountSettings.AccountSettingsActivity
import com.lorralin.profile.bankNeft.ui.RefundAccountsActivity
import com.lorralin.profile.gstDetails.GstDetailActivity
import com.lorralin.profile.help.HelpSectionNavigation
import com.lorralin.profile.myAccount.entities.actions.ProfileNavigationActions
import com.lorralin.profile.myAccount.entities.actions.ProfileScreenAction
import com.lorralin.profile.myAccount.entities.states.ProfileScreenState
import com.lorralin.profile.myAccount.entities.states.SCREEN_TYPE
import com.lorralin.profile.myAccount.helper.FeedbackHelper
import com.lorralin.profile.myAccount.helper.PreferenceType
import com.lorralin.profile.myAccount.helper.ProfilePref
import com.lorralin.profile.notificationPermission.NotificationPermissionActivity
import com.lorralin.profile.passengerInfo.coPax.ui.CoPaxListActivity
import com.lorralin.profile.passengerInfo.personalInfo.ui.PersonalInfoActivity
import com.lorralin.profile.paymentMethods.ProfilePaymentsActivity
import com.lorralin.profile.referAndEarn.ui.ReferAndEarnActivity
import com.lorralin.profile.taxDetails.TaxDetailsActivity
import com.lorralin.profile.wallet.WalletActivity
import com.lorralin.streaks.ui.screens.ViewAllStreaksActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@JvmField
val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

/**
 * getState gives the value used until the states flow emits. When onScreenType is null, every
 * branch that only reports a SCREEN_TYPE does nothing.
 */
@Composable
fun ProfileNavigationSideEffects(
    getState: () -> ProfileScreenState,
    states: Flow<ProfileScreenState>,
    navigateAction: Flow<NavigateAction>,
    dispatch: (Action) -> Unit,
    dispatchers: DispatcherProviderImpl,
    resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onScreenType: ((SCREEN_TYPE) -> Unit)? = null,
) {

    val context = LocalContext.current

    // state.value is read inside the collector, so each action sees the newest collected state
    // rather than the state when collection began.
    val state = states.collectAsStateWithLifecycle(initialValue = getState.invoke())


    // Keyed on Unit, so collection starts once and is not restarted on recomposition. It keeps the
    // context, dispatch and launcher from the first composition and is cancelled when the
    // composable leaves composition.
    LaunchedEffect(key1 = Unit) {
        // flowOn moves only the upstream emission to the default dispatcher. This collect block
        // still runs in the effect's own coroutine, which is where the activities are started.
        navigateAction.flowOn(dispatchers.default).collect {
            when (it) {
                is ProfileNavigationActions.OpenWalletScreen -> {
                    context.startActivity(
                        Intent(context, WalletActivity::class.java).putExtras(
                            Bundle().apply {
                                // If userWallet or its walletData is null, the extra is stored as
                                // null rather than left out.
                                putParcelable("WALLET_DATA", state.value.userWallet?.walletData)
                            })
                    )
                }

                is ProfileNavigationActions.OpenReferAndEarnScreen -> {
                    context.startActivity(Intent(context, ReferAndEarnActivity::class.java))
                }

                is ProfileNavigationActions.NavigateToPlayStore -> {
                    playStoreNavigation(it.activity)
                }

                is ProfileNavigationActions.OpenScreenBasedOnId -> {
                    // For example, id 8 while signed out is not in the login list, so it reaches
                    // openScreenBasedOnId, which has its own sign-in check.
                    if (!AuthUtil.isUserSignedIn()
                        && checkIfLoginBottomSheetRequired(id = it.id)
                    ) {
                        openLoginScreen(
                            context = context,
                            launcher = resultLauncher,
                            fullScreen = false
                        )
                    } else {
                        // scope is the LaunchedEffect coroutine, so work launched on it, such as
                        // the feedback email for id 16, is cancelled along with the effect.
                        openScreenBasedOnId(
                            id = it.id,
                            isWalletEnabled = state.value.isWalletEnabled,
                            context = context,
                            dispatch = dispatch,
                            scope = this,
                            resultLauncher,
                            onScreenType
                        )
                    }
                }

                is ProfileNavigationActions.NavigateToLoginActivity -> {
                    openLoginScreen(
                        context = context,
                        launcher = resultLauncher,
                        fullScreen = it.fullScreen
                    )
                }

                is ProfileNavigationActions.HelpNavigation -> {
                    // EMAIL and MOBILE need a non-null subTitle, because !! throws on null and
                    // that ends this collection. Navigation types not matched here are ignored.
                    when (it.info.navigationType) {
                        HelpSectionNavigation.EMAIL -> {
                            // The chooser opens with an empty subject and body, so only the
                            // address is filled in.
                            openEmailClient(
                                context = context,
                                email = it.info.subTitle!!,
                                "",
                                ""
                            )
                        }

                        HelpSectionNavigation.MOBILE -> {
                            openDailer(it.info.subTitle!!, context)
                        }

                        HelpSectionNavigation.HELP -> {
                            onScreenType?.invoke(SCREEN_TYPE.HELP)
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

// Screen ids that need a signed-in user before they can be opened
private fun checkIfLoginBottomSheetRequired(id: Int): Boolean {
    // Only membership matters, not order. Any id not listed, including ids with no screen, returns
    // false and is opened without a login prompt.
    return listOf(4, 5, 9, 10, 12, 18, 22, 23, 24, 27, 6).contains(id)
}

private fun openDailer(number: String, context: Context) {
    // A number already starting with "tel" is parsed as it is. Otherwise "tel:" is added, so
    // "12345" becomes "tel:12345". ACTION_DIAL fills in the dialer but does not place the call.
    if (number.startsWith("tel")) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(number))
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        context.startActivity(intent)
    } else {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        context.startActivity(intent)
    }
}

private fun openEmailClient(
    context: Context,
    email: String,
    subject: String,
    body: String
) {
    val initialIntentSelector =
        AppUtils.getStringResource(R.string.contact_support) + " - " + email
    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto. fromParts
    // encodes the address as the scheme-specific part.
    val emailIntent =
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
    emailIntent.putExtra(Intent.EXTRA_TEXT, body)
    context.startActivity(
        Intent.createChooser(
            emailIntent,
            initialIntentSelector
        )
    )
}

private fun openLoginScreen(
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    fullScreen: Boolean
) {
    // Assigning flags replaces any flags the returned login intent already had, leaving only
    // REORDER_TO_FRONT.
    val intentForLogin =
        AppCommunicatorHelper.authCommunicatorInstance.getLoginIntent(
            context
        ).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            putExtra(
                "isDeferredOtpEnabled",
                MemCache.getFeatureConfig().isDeferredOtpEnabled
            )
            putExtra("showFullScreenLogin", fullScreen)
            putExtra("featureId", -1)
        }
    // Launching through the result launcher lets the composable's result callback receive the
    // login outcome.
    launcher.launch(intentForLogin)
}

private fun openScreenBasedOnId(
    id: Int,
    isWalletEnabled: Boolean?,
    context: Context,
    dispatch: (Action) -> Unit,
    scope: CoroutineScope,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onScreenType: ((SCREEN_TYPE) -> Unit)? = null,
) {
    // Ids with no branch, such as 7, 25 or anything above 27, do nothing. Branches that call
    // coreCommunicator with ?. also do nothing when it is null.
    when (id) {
        0 -> {
            coreCommunicator?.openSettingsScreen(context)
        }

        1 -> {
            onScreenType?.invoke(SCREEN_TYPE.MY_BOOKING)
        }

        2 -> {
            val intent = Intent(context, ViewAllStreaksActivity::class.java)
            intent.putExtra("isFromAccounts", true)
            context.startActivity(intent)
        }

        3 -> {
            coreCommunicator?.openLoyaltyPassActivity(context)
        }

        4 -> {
            val intent = Intent(context, PersonalInfoActivity::class.java)
            intent.putExtra("PERSONAL_INFO", true)
            intent.putExtra("TITLE", context.getString(R.string.personal_info_title))
            intent.putExtra("BTN_TEXT", context.getString(R.string.save_changes_txt))
            context.startActivity(intent)
        }

        5 -> {
            context.startActivity(Intent(context, CoPaxListActivity::class.java))
        }

        6 -> {
            // The target class is looked up by name at runtime. Any failure, including a missing
            // class, is caught, and then the tap opens nothing.
            try {
                val intent = Intent(
                    context,
                    Class.forName("com.dordenia.profile.irctc.irctcDetails.IrctcFlowActivity")
                )
                intent.putExtra(
                    "IRCTC_URL",
                    MemCache.getURLConfig().irctcURL
                )
                intent.putExtra("SOURCE", "Redbus")
                intent.putExtra("USERTYPE", AuthUtil.getUserType())
                intent.putExtra("LOB", "Bus")
                context.startActivity(intent)
            } catch (e: Throwable) {
                e.localizedMessage
            }
        }

        8 -> {
            // isWalletEnabled is nullable, so null counts as not enabled. Signed-out users always
            // reach the wallet screen. Signed-in users without an enabled wallet get the
            // verify-mobile sheet instead.
            if (isWalletEnabled == true || !AuthUtil.isUserSignedIn()) {
                dispatch.invoke(ProfileNavigationActions.OpenWalletScreen)
            } else {
                // The flow flag is dispatched before the sheet is shown. false here marks the
                // wallet path, and id 12 sends true for refer-and-earn.
                dispatch.invoke(ProfileScreenAction.IsReferAndEarnVerifyFlow(false))
                dispatch.invoke(ProfileScreenAction.ShowVerifyMobileBottomSheet(true))
            }
        }

        9 -> {
            context.startActivity(Intent(context, ProfilePaymentsActivity::class.java))
        }

        10 -> {
            context.startActivity(Intent(context, GstDetailActivity::class.java))
        }

        11 -> {
            // If no offer intent is returned, nothing is launched. Otherwise it goes through the
            // result launcher, so the result reaches the screen's callback.
            coreCommunicator?.getOfferScreenIntent(context)?.apply {
                putExtra("isFromAccounts", true)
                launcher.launch(this)
            }
        }

        12 -> {
            // Refer-and-earn opens when the wallet flag is true, or when a communicator exists and
            // says no activation is needed. A null communicator with a flag that is not true leads
            // to the verify sheet.
            if (isWalletEnabled == true || (coreCommunicator != null && !coreCommunicator.isWalletActivationRequired())) {
                dispatch.invoke(ProfileNavigationActions.OpenReferAndEarnScreen)
            } else {
                dispatch.invoke(ProfileScreenAction.IsReferAndEarnVerifyFlow(true))
                dispatch.invoke(ProfileScreenAction.ShowVerifyMobileBottomSheet(true))
            }
        }

        13 -> {
            coreCommunicator?.openRedTvActivity(context)
        }

        14 -> {
            context.startActivity(Intent(context, AboutUsV2Activity::class.java))
        }

        15 -> {
            // Ids 15 and 17 dispatch the same action and differ only in the ProfilePref they pass.
            dispatch.invoke(ProfileScreenAction.UpdateAppRatingPreference(true, ProfilePref.APP_RATING))
        }

        16 -> {
            // sendEmail runs in the caller's scope, so leaving the screen cancels it.
            scope.launch {
                FeedbackHelper.sendEmail(context)
            }
        }

        17 -> {
            dispatch.invoke(ProfileScreenAction.UpdateAppRatingPreference(true, ProfilePref.HELP))
        }

        18 -> {
            context.startActivity(Intent(context, AccountSettingsActivity::class.java))
        }

        19 -> {
            // Ids 19, 20 and 21 open the same preference sheet with different PreferenceType
            // values.
            dispatch.invoke(ProfileScreenAction.ShowPreferenceBottomSheet(true, PreferenceType.LANGUAGE))
        }

        20 -> {
            dispatch.invoke(ProfileScreenAction.ShowPreferenceBottomSheet(true, PreferenceType.CURRENCY))
        }

        21 -> {
            dispatch.invoke(ProfileScreenAction.ShowPreferenceBottomSheet(true, PreferenceType.COUNTRY))
        }

        22 -> {
            context.startActivity(Intent(context, NotificationPermissionActivity::class.java))
        }
        23 -> {
            dispatch.invoke(ProfileScreenAction.ShowBookingProfileBottomSheet(true))
        }
        24 -> {
            context.startActivity(Intent(context, TaxDetailsActivity::class.java))
        }
        26 -> {
            onScreenType?.invoke(SCREEN_TYPE.PROMOS)
        }
        27 -> {
            context.startActivity(Intent(context, RefundAccountsActivity::class.java))
        }
    }
}

/**
 * Returns the value fixed when this file was initialised, not a new lookup from the helper.
 */
fun getCommunicator(): CommunicatorValueProvider? {
    return coreCommunicator
}

fun playStoreNavigation(activity: Activity) {
    // Reads the helper on every call. A null instance makes this a no-op.
    AppCommunicatorHelper.coreCommunicatorInstance?.openPlayStore(activity)
}
