/*
 * Presents the payment offers sheet: a list of offers from the activity-scoped
 * PaymentScreenViewModel and a section where a code can be typed and applied. While the view is at
 * least STARTED, it collects paymentScreenOfferState. Each emission resubmits the list to
 * OfferListAdapter and re-renders the code section through renderStaticOfferState. Clicks from
 * list items and from the code section all pass through dispatchAction, which hands them to the
 * view model and decides whether the sheet closes. isClicked and isExpanded carry the expand state
 * across re-renders, and the text watcher is detached and reattached on every render.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alrovex.flywheel.Action
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.common.uicomponents.HorizontalSpaceItemDecoration
import `in`.redbus.android.common.uicomponents.VerticalSpaceItemDecoration
import `in`.redbus.android.databinding.Paymentv3BottomSheetFragmentOfferBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.OfferComponentState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.processor.offer.OfferProcessor
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel
import `in`.redbus.android.utilities.animateVisibility
import kotlinx.coroutines.launch

private val TAG = "OFFER_BOTTOM_SHEET"

internal class OfferBottomSheetFragment : BaseBottomSheetDialogFragmentVB<Paymentv3BottomSheetFragmentOfferBinding>(Paymentv3BottomSheetFragmentOfferBinding::inflate) {

    /**
     * Becomes true after the first expand/collapse tap; until then, every render collapses the
     * code section.
     */
    private var isClicked: Boolean = false

    /**
     * Records whether expand() or collapse() ran last; while true, each render re-measures the
     * section height.
     */
    private var isExpanded: Boolean = false

    /**
     * Shared with the host activity, so the sheet sees the same offer state as the payment screen.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(requireContext())
        }
    }

    /**
     * Every action reaches the view model first. Then an update from the list (any source except
     * STATIC) or a terms request closes the sheet. A STATIC update leaves the sheet open, so the
     * states that follow render in the code section.
     */
    private val dispatchAction by lazyAndroid<(Action) -> Unit> {
        { action ->
            paymentScreenViewModel.processAction(action)
            when(action) {
                is PaymentScreenAction.OfferAction.UpdateOfferAction -> {
                    if(action.source != PaymentScreenOfferState.OfferUsageState.Source.STATIC) {
                        dismiss()
                    }
                }
                is PaymentScreenAction.OfferAction.ShowTermsAndConditionsAction -> {
                    dismiss()
                }
                else -> {
                    // Do Nothing
                }
            }
        }
    }

    private val offerListAdapter by lazyAndroid {
        OfferListAdapter(dispatchAction)
    }

    /**
     * Enables the apply button only for text that is not blank and is longer than one character,
     * and hides any shown message once such text is typed. Example: "A" keeps the button disabled,
     * while "AB" enables it and hides an old error.
     */
    private val textWatcher by lazyAndroid<TextWatcher> {
        object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(s.isNullOrBlank().not() && s.length > 1) {
                    if(binding.includeOfferStatic.textOfferStaticInputMessage.isVisible) {
                        binding.includeOfferStatic.textOfferStaticInputMessage.gone()
                        binding.includeOfferStatic.textOfferStaticInputMessage.text = null
                    }
                }
                binding.includeOfferStatic.buttonOfferStaticInput.isEnabled = s.isNullOrBlank().not() && s.length > 1
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog_AdjustKeyboard
    }

    /**
     * Detaches the watcher and drops focus from the input and root before the dialog is torn down
     * by super.
     */
    override fun onDismiss(dialog: DialogInterface) {
        binding.includeOfferStatic.editTextOfferStaticInput.removeTextChangedListener(textWatcher)
        binding.includeOfferStatic.editTextOfferStaticInput.clearFocus()
        binding.root.clearFocus()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewOffers.adapter = offerListAdapter
        binding.recyclerViewOffers.addItemDecoration(VerticalSpaceItemDecoration(8.toPx()))
        binding.recyclerViewOffers.addItemDecoration(
            HorizontalSpaceItemDecoration(16.toPx(), left = false, rect = true)
        )
        // Close only dismisses; it dispatches no action.
        binding.buttonClose.setOnClickListener(this@OfferBottomSheetFragment::onCloseClick)
        // The code section is made visible here; each render then collapses it unless the user has
        // tapped the toggle.
        binding.includeOfferStatic.constraintLayoutOfferStaticExpandCollapse.visible()
        binding.includeOfferStatic.editTextOfferStaticInput.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        // Collection is tied to the view lifecycle: it stops below STARTED, starts again on each
        // return to STARTED and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                paymentScreenViewModel.paymentScreenOfferState.collect {
                    setupViews(offerState = it)
                }
            }
        }
    }

    /**
     * A null offerItems map submits a null list, which empties the adapter; list order follows the
     * order of the map's values.
     */
    private fun setupViews(offerState: PaymentScreenOfferState) {
        binding.constrainLayoutOfferOr.visible()
        offerListAdapter.submitList(
            offerState.offerItems?.values?.map {
                it.uiState
            }
        )
        renderStaticOfferState(offerState)
    }

    private fun renderStaticOfferState(offerStateState: PaymentScreenOfferState) {
        // The button label comes from bText for every state, before the branch below sets the
        // rest.
        binding.includeOfferStatic.buttonOfferStaticInput.text = offerStateState.offerComponentState.staticOfferState.bText
        // Removing first keeps at most one registration across repeated renders and stops the
        // setText calls below from running the watcher.
        binding.includeOfferStatic.editTextOfferStaticInput.removeTextChangedListener(textWatcher)
        // Applied shows the code locked, with its message. Applying locks both input and button
        // and hides the message. Initial and Removed leave the input editable with no message, and
        // Removed also clears the text. Invalid keeps the input editable and shows the message.
        // NotApplied locks the input but shows the message. The watcher is reattached only for
        // Initial, Invalid, NotApplied and Removed.
        when (val staticOfferState = offerStateState.offerComponentState.staticOfferState) {
            is OfferComponentState.StaticOfferState.Applied -> {
                binding.includeOfferStatic.constrainLayoutOfferStatic.visible()
                binding.includeOfferStatic.buttonOfferStaticInput.isEnabled = true
                binding.includeOfferStatic.editTextOfferStaticInput.setText(staticOfferState.code)
                binding.includeOfferStatic.editTextOfferStaticInput.isEnabled = false
                binding.includeOfferStatic.textOfferStaticInputMessage.visible()
                binding.includeOfferStatic.textOfferStaticInputMessage.text = staticOfferState.message
                binding.includeOfferStatic.textOfferStaticInputMessage.setOnClickListener(null)
                binding.includeOfferStatic.editTextOfferStaticInput.removeTextChangedListener(textWatcher)
            }
            is OfferComponentState.StaticOfferState.Applying -> {
                binding.includeOfferStatic.constrainLayoutOfferStatic.visible()
                binding.includeOfferStatic.buttonOfferStaticInput.isEnabled = false
                binding.includeOfferStatic.editTextOfferStaticInput.setText(staticOfferState.code)
                binding.includeOfferStatic.editTextOfferStaticInput.isEnabled = false
                binding.includeOfferStatic.textOfferStaticInputMessage.gone()
                binding.includeOfferStatic.textOfferStaticInputMessage.setOnClickListener(null)
                binding.includeOfferStatic.editTextOfferStaticInput.removeTextChangedListener(textWatcher)
            }
            is OfferComponentState.StaticOfferState.Initial -> {
                binding.includeOfferStatic.constrainLayoutOfferStatic.visible()
                binding.includeOfferStatic.buttonOfferStaticInput.isEnabled = true
                binding.includeOfferStatic.editTextOfferStaticInput.setText(staticOfferState.code)
                binding.includeOfferStatic.editTextOfferStaticInput.isEnabled = true
                binding.includeOfferStatic.textOfferStaticInputMessage.gone()
                binding.includeOfferStatic.textOfferStaticInputMessage.setOnClickListener(null)
                binding.includeOfferStatic.editTextOfferStaticInput.addTextChangedListener(textWatcher)
            }
            is OfferComponentState.StaticOfferState.Invalid -> {
                binding.includeOfferStatic.constrainLayoutOfferStatic.visible()
                binding.includeOfferStatic.buttonOfferStaticInput.isEnabled = true
                binding.includeOfferStatic.editTextOfferStaticInput.setText(staticOfferState.code)
                binding.includeOfferStatic.editTextOfferStaticInput.isEnabled = true
                binding.includeOfferStatic.textOfferStaticInputMessage.visible()
                binding.includeOfferStatic.textOfferStaticInputMessage.text = staticOfferState.message
                // With a fallback code, the message becomes tappable and an offer-shown event is
                // sent; this happens on every render of an Invalid state.
                if(staticOfferState.fallbackOfferCode != null) {
                    OfferProcessor.sendOfferShownEvent("Error Message", staticOfferState.fallbackOfferCode)
                    binding.includeOfferStatic.textOfferStaticInputMessage.setOnClickListener {
                        // The captured state is this Invalid one, so the cast in
                        // onErrorMessageClick holds.
                        onErrorMessageClick(offerStateState)
                    }
                } else {
                    binding.includeOfferStatic.textOfferStaticInputMessage.setOnClickListener(null)
                }

                binding.includeOfferStatic.editTextOfferStaticInput.addTextChangedListener(textWatcher)
            }
            is OfferComponentState.StaticOfferState.NotApplied -> {
                binding.includeOfferStatic.constrainLayoutOfferStatic.visible()
                binding.includeOfferStatic.buttonOfferStaticInput.isEnabled = true
                binding.includeOfferStatic.editTextOfferStaticInput.setText(staticOfferState.code)
                binding.includeOfferStatic.editTextOfferStaticInput.isEnabled = false
                binding.includeOfferStatic.textOfferStaticInputMessage.visible()
                binding.includeOfferStatic.textOfferStaticInputMessage.text = staticOfferState.message
                binding.includeOfferStatic.textOfferStaticInputMessage.setOnClickListener(null)
                binding.includeOfferStatic.editTextOfferStaticInput.addTextChangedListener(textWatcher)
            }
            is OfferComponentState.StaticOfferState.Removed -> {
                binding.includeOfferStatic.constrainLayoutOfferStatic.visible()
                binding.includeOfferStatic.buttonOfferStaticInput.isEnabled = true
                binding.includeOfferStatic.editTextOfferStaticInput.text.clear()
                binding.includeOfferStatic.editTextOfferStaticInput.isEnabled = true
                binding.includeOfferStatic.textOfferStaticInputMessage.gone()
                binding.includeOfferStatic.textOfferStaticInputMessage.setOnClickListener(null)
                binding.includeOfferStatic.editTextOfferStaticInput.addTextChangedListener(textWatcher)
            }
        }
        // A render never expands the section; it only collapses it while the toggle has not been
        // tapped.
        if(isClicked.not()) {
            collapse()
        }
        // The content may have changed height, so an expanded section is re-measured to fit it.
        if(isExpanded) {
            updateLayoutHeight(binding.includeOfferStatic.constraintLayoutOfferStaticExpandCollapse)
        }
        // These listeners are reassigned on every render, and each call replaces the one before.
        binding.includeOfferStatic.buttonOfferStaticExpandCollapse.setOnClickListener(this@OfferBottomSheetFragment::onStaticExpandCollapseClick)
        binding.includeOfferStatic.buttonOfferStaticInput.setOnClickListener(this@OfferBottomSheetFragment::onStaticApplyClick)
    }

    companion object {
        /**
         * Takes no arguments; all content comes from the shared view model.
         */
        fun newInstance(): OfferBottomSheetFragment {
            return OfferBottomSheetFragment()
        }

        // The error-message click of the static offer, for PaymentClickListener.
        @JvmStatic
        fun onErrorMessageClick(sheet: OfferBottomSheetFragment, offerStateState: PaymentScreenOfferState, v: View?) {
            sheet.onErrorMessageClick(offerStateState)
        }

        // The sheet's own clicks, for OfferBottomSheetFragmentClickListener.
        @JvmStatic
        fun onCloseClick(sheet: OfferBottomSheetFragment, v: View?) = sheet.onCloseClick(v)

        @JvmStatic
        fun onStaticExpandCollapseClick(sheet: OfferBottomSheetFragment, v: View?) = sheet.onStaticExpandCollapseClick(v)

        @JvmStatic
        fun onStaticApplyClick(sheet: OfferBottomSheetFragment, v: View?) = sheet.onStaticApplyClick(v)
    }

    /**
     * Sets isClicked after toggling, so later renders stop forcing a collapse.
     */
    private fun onStaticExpandCollapseClick(view: View?) {
        expandOrCollapseStaticOffer()
        isClicked = true
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * Sends the Invalid state's fallback code as a STATIC update, which keeps the sheet open. The
     * cast and orEmpty rely on this listener being set only for an Invalid state with a non-null
     * fallback.
     */
    private fun onErrorMessageClick(offerStateState: PaymentScreenOfferState) {
        dispatchAction(
            PaymentScreenAction.OfferAction.UpdateOfferAction(
                offerId = (offerStateState.offerComponentState.staticOfferState as OfferComponentState.StaticOfferState.Invalid).fallbackOfferCode.orEmpty(),
                source = PaymentScreenOfferState.OfferUsageState.Source.STATIC,
                sourceForAnalytics = "Error Message"
            )
        )
    }

    private fun collapse() {
        binding.includeOfferStatic.constraintLayoutOfferStaticExpandCollapse.animateVisibility(false)
        binding.includeOfferStatic.buttonOfferStaticExpandCollapse.animate().rotation(0f).start()
        isExpanded = false
    }

    private fun expand() {
        binding.includeOfferStatic.constraintLayoutOfferStaticExpandCollapse.animateVisibility(true)
        binding.includeOfferStatic.buttonOfferStaticExpandCollapse.animate().rotation(180f).start()
        isExpanded = true
    }

    /**
     * Chooses by the section's current height. A height of 0 means collapsed, so it expands and
     * returns true; any other height makes it collapse and return false.
     */
    private fun expandOrCollapseStaticOffer(): Boolean {
        return if (binding.includeOfferStatic.constraintLayoutOfferStaticExpandCollapse.height == 0) {
            expand()
            true
        } else {
            collapse()
            false
        }
    }

    /**
     * Measures the view at its current exact width with unbounded height to get its content
     * height, then writes that height into the layout params. Example: a width of 1000px and
     * content needing 240px set the height to 240 and request a new layout.
     */
    private fun updateLayoutHeight(view: View) {
        val parentView = view
        parentView.measure(View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0 ,View.MeasureSpec.UNSPECIFIED))

        val height = parentView.measuredHeight
        val params = parentView.layoutParams
        params.height = height
        parentView.requestLayout()
    }

    /**
     * Blank text returns from the method without dispatching. Any other text is sent unchanged,
     * spaces included, as the offer id with STATIC source, so the sheet stays open to show the
     * result.
     */
    private fun onStaticApplyClick(view: View?) {
        binding.includeOfferStatic.editTextOfferStaticInput.text
            .toString()
            .let {
                if(it.isNullOrBlank()) {
                    return
                }
                dispatchAction(
                    PaymentScreenAction.OfferAction.UpdateOfferAction(
                        offerId = it,
                        source = PaymentScreenOfferState.OfferUsageState.Source.STATIC
                    )
                )
            }
    }
}
