/*
 * Routes clicks from payment, referral, profile, video and seat screens through one
 * View.OnClickListener. Each instance holds an integer kind and two untyped objects, and onClick
 * casts those objects to the types that kind expects before acting. Kinds 0 to 19 forward to a
 * static handler on the target's class, while kinds 20 to 26 do their work inline. The listener
 * keeps no state beyond its three constructor values, so whoever builds it must pair each kind
 * with the matching target and payload.
 */
package `in`.redbus.android.payment.gft.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.CredentialsApi
import com.google.android.gms.auth.api.signin.GoogleSignInApi
import com.google.android.material.snackbar.Snackbar
import com.alrovex.flywheel.Action

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.custInfo.CustInfoFareBreakup
import `in`.redbus.android.data.objects.referral.ReferredList
import `in`.redbus.android.data.objects.seat.SeatPricePloyDescriptionData
import `in`.redbus.android.kotlinExtensionFunctions.mute
import `in`.redbus.android.kotlinExtensionFunctions.unMute
import `in`.redbus.android.payment.gft.data.model.orderDetail.DialogMessageData
import `in`.redbus.android.payment.gft.data.model.orderDetail.Option
import `in`.redbus.android.payment.gft.ui.dialog.GFTBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.OfferComponentState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.OfferBottomSheetFragment
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PayNowConfirmationBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PaymentWalletOfferBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.ui.fragment.PaymentAdditionalFieldFragment
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.BasePaymentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.base.CommonInstrumentComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.GenericSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.NetBankingPaymentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.OfferSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.PagoVoucherAndInstallmentsSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.PreferredInstrumentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.SavedCardSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.UpiPaymentSectionComponent
import `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components.WalletPaymentSectionComponent
import `in`.redbus.android.referral.ReferAndEarnRevampedActivity
import `in`.redbus.android.referral.refer.adapter.ReferralTransactionAdapter
import `in`.redbus.android.root.BottomNavigationFragments.ProfileScreenFragment
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.temporary.notifyme.entities.NotifyMeScreenState
import `in`.redbus.android.temporary.notifyme.ui.screen.NotifyMeInputFragment
import `in`.redbus.android.videoview.VideoViewFragment

/**
 * Shared click listener: [kind] selects the handler, which receives [target] and [payload].
 */
class PaymentClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {
	/**
	 * Every branch casts target and payload without checking, so a kind built with the wrong pair
	 * throws ClassCastException only when the view is clicked, not when the listener is created.
	 * Any kind outside 0 to 26 does nothing.
	 */
	override fun onClick(view: View) {
		// The branches are independent, and one target type can appear under several kinds with a
		// different payload choosing the handler, as with kinds 10 and 11, 13 and 14, and 16 and
		// 17.
		when (kind) {
			0 -> {
				val screen = target as PaymentGFTActivity
				val option = payload as Option
				// This shape repeats through kind 19: cast both values, then pass target, payload
				// and the clicked view to a static handler.
				PaymentGFTActivity.onOptionClicked(screen, option, view)
			}
			1 -> {
				val dialog = target as GFTBottomSheetDialog
				val data = payload as DialogMessageData
				GFTBottomSheetDialog.onGftButtonClick(dialog, data, view)
			}
			2 -> {
				val sheet = target as OfferBottomSheetFragment
				val state = payload as PaymentScreenOfferState
				OfferBottomSheetFragment.onErrorMessageClick(sheet, state, view)
			}
			3 -> {
				val sheet = target as PayNowConfirmationBottomSheet
				val offerId = payload as String
				PayNowConfirmationBottomSheet.onCancelClicked(sheet, offerId, view)
			}
			4 -> {
				// The usual order is swapped here, with the screen state as the target and the
				// dialog as the payload.
				val state = target as PaymentScreenState
				val dialog = payload as PaymentWalletOfferBottomSheetDialog
				PaymentWalletOfferBottomSheetDialog.onRevertActionClicked(state, dialog, view)
			}
			5 -> {
				// The handler receives two views, one as the target and one as the clicked view,
				// and only the third argument is the view that was tapped.
				val clickedView = target as View
				val fragment = payload as PaymentAdditionalFieldFragment
				PaymentAdditionalFieldFragment.onPayNowClicked(clickedView, fragment, view)
			}
			6 -> {
				// Type arguments are erased at runtime, so this cast checks only the raw component
				// class. A component built for another section state passes here and can fail
				// later inside the handler.
				val section = target as BasePaymentSectionComponent<PaymentScreenItemState.PaymentSectionState<*>>
				val state = payload as PaymentScreenItemState
				BasePaymentSectionComponent.handleSectionHeaderClick(section, state, view)
			}
			7 -> {
				// The same erasure applies here, so any CommonInstrumentComponent passes this cast
				// whatever its type argument.
				val common = target as CommonInstrumentComponent<PaymentInstrumentState>
				val instrument = payload as PaymentInstrumentState
				CommonInstrumentComponent.onInstrumentSelected(common, instrument, view)
			}
			8 -> {
				val component = target as GenericSectionComponent
				val state = payload as PaymentScreenItemState.PaymentSectionState.GenericSectionState
				GenericSectionComponent.onOtherWalletClicked(component, state, view)
			}
			9 -> {
				val component = target as NetBankingPaymentSectionComponent
				val state = payload as PaymentScreenItemState.PaymentSectionState.NetBankingSectionState
				NetBankingPaymentSectionComponent.onFooterClicked(component, state, view)
			}
			10 -> {
				val component = target as OfferSectionComponent
				val state = payload as PaymentScreenItemState.OfferSectionState
				OfferSectionComponent.onStaticOfferFallbackClicked(component, state, view)
			}
			11 -> {
				val component = target as OfferSectionComponent
				val state = payload as OfferComponentState.DynamicOfferState
				OfferSectionComponent.onDynamicOfferRemoveClicked(component, state, view)
			}
			12 -> {
				val component = target as PagoVoucherAndInstallmentsSectionComponent
				val state = payload as PaymentScreenItemState.PaymentSectionState.PagoVoucherAndInstallmentsSectionState
				PagoVoucherAndInstallmentsSectionComponent.onHeaderClicked(component, state, view)
			}
			13 -> {
				val component = target as PreferredInstrumentSectionComponent
				val state = payload as PaymentScreenItemState.PreferredInstrumentState
				PreferredInstrumentSectionComponent.onHeaderToggled(component, state, view)
			}
			14 -> {
				val component = target as PreferredInstrumentSectionComponent
				val instrument = payload as CommonPaymentInstrumentData
				PreferredInstrumentSectionComponent.onInstrumentSelected(component, instrument, view)
			}
			15 -> {
				val component = target as SavedCardSectionComponent
				val state = payload as PaymentScreenItemState.SavedCardState
				SavedCardSectionComponent.onSavedCardClicked(component, state, view)
			}
			16 -> {
				val component = target as UpiPaymentSectionComponent
				val state = payload as PaymentScreenItemState.PaymentSectionState.UpiSectionState
				UpiPaymentSectionComponent.showAllUpiOnClick(component, state, view)
			}
			17 -> {
				val component = target as UpiPaymentSectionComponent
				val upiState = payload as PaymentInstrumentState.UpiState
				UpiPaymentSectionComponent.dispatchAddUpiClick(component, upiState, view)
			}
			18 -> {
				val component = target as WalletPaymentSectionComponent
				val state = payload as PaymentScreenItemState.PaymentSectionState.WalletSectionState
				WalletPaymentSectionComponent.onSectionFooterClicked(component, state, view)
			}
			19 -> {
				// The function-type cast is erased too, so any one-argument function passes it. A
				// wrong parameter type only fails when the callback is invoked with an Action.
				val onAction = target as (Action) -> Unit
				val instrument = payload as CommonPaymentInstrumentData
				// Only the action callback is needed here, so the handler is reached through the
				// Companion rather than a component instance.
				WalletPaymentSectionComponent.Companion.onWalletLinkClicked(onAction, instrument, view)
			}
			20 -> {
				// The activity serves only as a Context for starting the chooser, and the
				// analytics event is sent before the share sheet opens.
				val context: Context = target as ReferAndEarnRevampedActivity
				val message = payload as String
				RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents
					.referAndEarnSocialShareClickEvent()
				// This is a plain text share built with raw action and extra strings. Wrapping it
				// in createChooser shows the system picker titled Send Via on every click, rather
				// than reusing a default app.
				val intent = Intent()
				intent.action = "android.intent.action.SEND"
				intent.type = "text/plain"
				intent.putExtra("android.intent.extra.TEXT", message)
				context.startActivity(Intent.createChooser(intent, "Send Via"))
			}
			21 -> {
				// The clicked view is not used here; only the referral row reaches the adapter's
				// listener.
				val listener = target as ReferralTransactionAdapter.OnItemClickListener
				val item = payload as ReferredList
				listener.onRemindClick(item)
			}
			22 -> {
				val dialog = target as Dialog
				val fragment = payload as ProfileScreenFragment
				// The dialog is dismissed before any other step, so it closes whatever happens in
				// the sign-out and logout below.
				dialog.dismiss()
				// The as? cast yields null when the fragment has no activity or its host is
				// another type. That skips the Google sign-out, but the user is still logged out.
				val activity = fragment.activity as? RedbusActionBarActivity
				val credentialsApiClient = activity?.mCredentialsApiClient
				// Google sign-out only runs while the credentials client is connected
				if (credentialsApiClient != null && credentialsApiClient.isConnected) {
					val credentialsApi: CredentialsApi = Auth.CredentialsApi
					// Auto sign-in is disabled before signing out, and both calls go to the same
					// client that the check above found connected.
					credentialsApi.disableAutoSignIn((fragment.activity as RedbusActionBarActivity).mCredentialsApiClient)
					val signInApi: GoogleSignInApi = Auth.GoogleSignInApi
					signInApi.signOut((fragment.activity as RedbusActionBarActivity).mCredentialsApiClient)
				}
				// Neither Google call is awaited, so logout starts right after they are requested,
				// whether or not they ran.
				fragment.presenter.logOutUser()
			}
			23 -> {
				val state = target as NotifyMeScreenState.InputScreenState
				val fragment = payload as NotifyMeInputFragment
				// Here the state is the target and the fragment is the payload, and a null
				// buttonAction makes the click do nothing.
				val buttonAction = state.buttonAction
				if (buttonAction != null) {
					fragment.dispatchAction.invoke(buttonAction)
				}
			}
			24 -> {
				val activity = target as Activity
				val snackbar = payload as Snackbar
				// This opens the system developer options screen by its raw action string, then
				// dismisses the snackbar that offered it.
				activity.startActivity(Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))
				snackbar.dismiss()
			}
			25 -> {
				val fragment = target as VideoViewFragment
				val player = payload as MediaPlayer
				// isAudioPlaying still holds the state before the click: true means audio is on, so
				// this mutes. It is flipped only at the end.
				if (fragment.isAudioPlaying) {
					player.mute()
					fragment.binding.buttonMute.setBackgroundResource(R.drawable.ic_mute)
					// The fragment result under key Event, with a Type of MUTE or UN_MUTE, lets a
					// listener on the parent side react to the change.
					fragment.setFragmentResult("Event", bundleOf("Type" to "MUTE"))
				} else {
					player.unMute()
					fragment.binding.buttonMute.setBackgroundResource(R.drawable.ic_unmute)
					fragment.setFragmentResult("Event", bundleOf("Type" to "UN_MUTE"))
				}
				// Flipping the flag after both branches keeps it, the icon and the event in step.
				// For example, false at the click leads to unMute, ic_unmute and UN_MUTE, and the
				// flag becomes true, so the next click mutes.
				fragment.isAudioPlaying = !fragment.isAudioPlaying
			}
			26 -> {
				// The nullable cast accepts a null target, and the ?. call below then skips the
				// callback. A null payload still fails its non-null cast.
				val callback = target as CustInfoFareBreakup.FarebreakupCallback?
				val item = payload as SeatPricePloyDescriptionData
				// Only the item's position reaches the callback, not the whole description data.
				callback?.onSeatImagesClicked(item.position)
			}
			// The R8 else branch (the PhonePe SDK's UPI-app chooser lambda over its obfuscated classes npzhg/rmqfk/jmjou) is left out: no source builds that kind and the SDK runs its own copy.
		}
	}
}
