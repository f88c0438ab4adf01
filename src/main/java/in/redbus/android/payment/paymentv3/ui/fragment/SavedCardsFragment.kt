/*
 * Shows the user's saved payment cards in a list and routes the card actions of a shared screen
 * model to dialogs, toasts and a web payment processor. The fragment dispatches actions into
 * SavedCardsScreenModel and observes three of its LiveData streams: state for rendering, navigate
 * actions for confirmation dialogs, and event actions for toasts and card calls to the processor.
 * The processor is built on a posted task after onActivityCreated and cleared in onDestroy, so any
 * event that arrives before it exists is dropped.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.common.uicomponents.VerticalSpaceItemDecoration
import `in`.redbus.android.databinding.FragmentSavedCardsBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.RepositoryProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.actions.SavedCardAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.SavedCardsScreenState
import `in`.redbus.android.payment.paymentv3.processor.web.WebPaymentProcessor
import `in`.redbus.android.payment.paymentv3.ui.adapter.SavedCardsListAdapter
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.DisableVisaNoOtpConfirmationBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.viewmodel.SavedCardsScreenModel
import `in`.redbus.android.utilities.getApiEnvironment

class SavedCardsFragment : BaseFragmentVB<FragmentSavedCardsBinding>(FragmentSavedCardsBinding::inflate) {
    /**
     * The model comes from a factory-supplied builder that takes the fragment's context, and it is
     * scoped to this fragment by the viewModels delegate.
     */
    private val screenModel: SavedCardsScreenModel by viewModels {
        BaseViewModelFactory {
            SavedCardsScreenModel.getSavedCardsScreenModel(requireContext())
        }
    }

    /**
     * Stays null until the posted task in onActivityCreated (or initPaymentProcessor) runs, so
     * every use goes through a safe call.
     */
    private var webPaymentProcessor: WebPaymentProcessor? = null
    /**
     * The single entry point into the model, passed to the adapter, the bottom sheet and the
     * processor so that all of them feed the same model.
     */
    private val dispatchAction: (Action) -> Unit = {
        screenModel.dispatch(it)
    }
    private val savedCardsListAdapter: SavedCardsListAdapter by lazyAndroid {
        SavedCardsListAdapter(dispatchAction)
    }

    /**
     * Handles one-off events; the three card cases are forwarded only when the processor already
     * exists, otherwise nothing happens.
     */
    private fun processEvent(action: EventAction) {
        when (action) {
            is ShowToastAction -> {
                Toast.makeText(requireContext(), action.message, action.duration).show()
            }
            is SavedCardAction.CheckIfCardsAreEnrolledForVisaNoOtpFlowAction -> {
                webPaymentProcessor?.checkEligibility(action.visaEligibilityCheck)
            }
            is SavedCardAction.DisEnrollVisaNoOtpAction -> {
                webPaymentProcessor?.deEnrollVisaNoOtp(action.disEnrollVisaNoOtp)
            }
            is SavedCardAction.DeleteVisaSavedCardAction -> {
                webPaymentProcessor?.deleteVisaCard(action.deleteVisaCard)
            }
        }
    }

    /**
     * Turns navigate actions into user confirmations; the delete is dispatched only after the user
     * picks the positive button.
     */
    private fun processNavigate(action: NavigateAction) {
        TAG.logVerbose(action.javaClass.toString())
        when (action) {
            is SavedCardAction.ShowConfirmationDeletingSavedCardAction -> {
                // Captures the card token of this action, so the DeleteSavedCardAction it
                // dispatches targets the card the dialog was opened for.
                val dialogClickListener = DialogInterface.OnClickListener { dialog, _ ->
                    dispatchAction(SavedCardAction.DeleteSavedCardAction(action.cardToken))
                    dialog.dismiss()
                }
                AlertDialog.Builder(requireContext()).setTitle(getString(R.string.confirm_deletion_text))
                        .setMessage(getString(R.string.delete_card_confirmation_text))
                        .setPositiveButton(getString(R.string.delete), dialogClickListener).setNegativeButton(getString(R.string.cancel_text)) { dialog, _ ->
                            dialog?.dismiss()
                        }.create().show()
            }
            is SavedCardAction.ShowConfirmationForDisablingVisaNoOtpFlowAction -> {
                // Opened on the activity's fragment manager, with the dispatcher and token, so
                // that the sheet can send its own action back into the model.
                DisableVisaNoOtpConfirmationBottomSheetDialog.newInstance(dispatchAction, action.cardToken).show(requireActivity().supportFragmentManager, "javaClass")
            }
        }
    }

    /**
     * Renders a full state snapshot each time the model emits one.
     */
    private fun setupViews(state: SavedCardsScreenState) {
        TAG.logVerbose(state.toString())
        // Only visible item states are listed. A null map submits null, which the adapter treats
        // as an empty list.
        savedCardsListAdapter.submitList(state.savedCardItemStates?.values?.filter { it.isVisible }?.toList())

        if (state.loading) {
            binding.progressBarSavedCards.visible()
        } else {
            binding.progressBarSavedCards.gone()
        }

        // The empty text depends on the unfiltered map: a map of two hidden cards leaves the list
        // blank but keeps this text hidden.
        if (state.savedCardItemStates?.isEmpty() == true) {
            binding.textViewZeroSavedCards.visible()
        } else {
            binding.textViewZeroSavedCards.gone()
        }
        // Only the presence of an error toggles this view; the error content is not shown here.
        if (state.error != null) {
            binding.textError.visible()
        } else {
            binding.textError.gone()
        }
    }

    /**
     * Loads the cards at once, then builds the processor on a later pass of the current thread's
     * looper.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dispatchAction(SavedCardAction.GetSavedCardsAction)
        // Falls back to "NA" when the prefs or the key are absent, giving the identifier
        // "redbus:NA".
        val customerId = AppUtils.getCommonSharedPrefs()?.getString("userUuid", "NA") ?: "NA"
        // Deferring the work means the activity lookup of frameLayout_payment_processor happens
        // after the current message finishes, not inline.
        Handler().post {
            webPaymentProcessor =
                    WebPaymentProcessor(
                            requireActivity(),
                            requireActivity().findViewById(R.id.frameLayout_payment_processor),
                            dispatchAction,
                            RepositoryProvider.provideResourceRepository(requireContext().applicationContext),
                            Gson(), FirebaseCrashlytics.getInstance(),
                            "redbus:${customerId}",
                            getApiEnvironment(requireContext()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the processor against the activity only when both still exist.
        if (webPaymentProcessor != null)
            activity?.let { webPaymentProcessor?.clear(it) }
    }

    /**
     * Observers are tied to the view lifecycle, so emissions stop once the view is destroyed.
     */
    override fun onStart() {
        super.onStart()
        screenModel.state.observe(viewLifecycleOwner) {
            setupViews(it)
        }

        screenModel.navigateLiveData.observe(viewLifecycleOwner) {
            processNavigate(it)
        }

        screenModel.eventLiveData.observe(viewLifecycleOwner) {
            processEvent(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy adapter is created here on first access, with 8 dp of vertical spacing between
        // the rows.
        binding.recyclerViewSavedCards.adapter = savedCardsListAdapter
        binding.recyclerViewSavedCards.addItemDecoration(VerticalSpaceItemDecoration(8.toPx(), false))
    }

    companion object {
        // The posted task of onActivityCreated, for bpdpSelection's DispatchRunnable (kind 20).
        @JvmStatic
        fun initPaymentProcessor(fragment: SavedCardsFragment, customerId: String) {
            // Builds the same processor as the posted task, using the customer id it is given
            // instead of reading it from prefs.
            fragment.webPaymentProcessor =
                    WebPaymentProcessor(
                            fragment.requireActivity(),
                            fragment.requireActivity().findViewById(R.id.frameLayout_payment_processor),
                            fragment.dispatchAction,
                            RepositoryProvider.provideResourceRepository(fragment.requireContext().applicationContext),
                            Gson(), FirebaseCrashlytics.getInstance(),
                            "redbus:${customerId}",
                            getApiEnvironment(fragment.requireContext()))
        }
    }
}
