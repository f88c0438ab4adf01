/*
 * Shows whether a ticket can be cancelled, driven by the activity-scoped view model's state. Each
 * state it observes re-runs setupViews, which picks one branch: dismiss on a cancelled journey,
 * show an error, show a loading message, show a date-change-versus-cancel choice, forward straight
 * to the cancellation screen, or show a not-cancellable notice. User choices and display events go
 * back to the view model as actions through dispatch. The observer is registered in
 * onActivityCreated, which the framework calls after onViewCreated, so the binding exists when the
 * first state arrives.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.alrovex.flywheel.Action
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.databinding.DialogVelreNiaCancellationPolicyBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.MontserratBoldTypefaceSpan

class VelreNiaCancellationPolicyBottomSheetDialog :
    BaseBottomSheetDialogFragmentVB<DialogVelreNiaCancellationPolicyBinding>(DialogVelreNiaCancellationPolicyBinding::inflate){

    /**
     * Scoped to the host activity, so this sheet shares one instance and its state with the screen
     * that opened it; the factory runs only when no instance exists yet.
     */
    private val velreNiaViewModel: VelreNiaViewModel by activityViewModels {
        BaseViewModelFactory { VelreNiaViewModel.getVelreNiaV2ViewModel(requireContext()) }
    }

    /**
     * A function value over dispatch, used below for the display event and for forwarding straight
     * to cancellation.
     */
    internal val dispatchAction: (Action) -> Unit = { velreNiaViewModel.dispatch(it) }


    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment itself is the lifecycle owner here, so setupViews runs for each emitted
        // state until the sheet is destroyed.
        velreNiaViewModel.state.observe(this) {
            setupViews(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden once, when the view is created; no branch of setupViews shows the disclaimer
        // again.
        binding.labelCancellationDisclaimer.gone()
    }

    private fun setupViews(state: `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState) {
        // setupViews runs on every state, so the old listener is cleared first; the branches that
        // set no new one leave OK with no stale action.
        binding.buttonOk.setOnClickListener(null)
        // Branch order decides the outcome: a cancelled journey wins over everything, and the
        // policy's own exception is checked before the null-cancellable cases, so its message
        // beats the generic failure and loading texts.
        if (state.journeyStatus == `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.JourneyStatus.CANCELLED) {
            dismiss()
        } else if (state.cancellationPolicyState.exception != null) {
            val exception = state.cancellationPolicyState.exception
            binding.progressBarCancellationPolicy.gone()
            binding.textCancellationTitle.visible()
            binding.textCancellationTitle.text = resources.getString(R.string.this_ticket_cannot_be_cancelled)
            binding.textCancellationInstruction.text = exception.message

            binding.buttonOk.text = resources.getString(R.string.ok_got_it_caps)
            binding.buttonOk.setOnClickListener {
                dismiss()
            }
            binding.buttonNo.gone()
        } else if (state.cancellationPolicyState.isTicketCancellable == null && state.exception != null) {
            binding.progressBarCancellationPolicy.gone()
            binding.textCancellationTitle.gone()
            binding.textCancellationInstruction.text =
                resources.getString(R.string.sorry_unable_to_load_cancellation_details)
            binding.buttonOk.text = resources.getString(R.string.ok_got_it_caps)
            binding.buttonOk.setOnClickListener {
                dismiss()
            }
            binding.buttonNo.gone()

        } else if (state.cancellationPolicyState.isTicketCancellable == null) {
            binding.progressBarCancellationPolicy.visible()
            binding.textCancellationTitle.gone()
            binding.textCancellationInstruction.text =
                resources.getString(R.string.please_wait_cancellation_status_loading)
            binding.buttonOk.text = resources.getString(R.string.ok_got_it_caps)
            binding.buttonOk.setOnClickListener { dismiss() }
            binding.buttonNo.gone()

        } else if(state.cancellationPolicyState.isTicketCancellable==true){
            // The choice sheet needs all three: reschedulable true, policy data present and no
            // package info. A null anywhere in the safe-call chain makes the comparison false and
            // goes to the forward branch.
            if(state.ticketDetailState?.ticket?.isReschedulable == true && state.cancellationPolicyForTicketData != null && state.ticketDetailState?.ticket?.packageInfo == null) {

                binding.velreNiaFlexiCancellationPolicy.root.visible()

                val cancelButton = binding.velreNiaFlexiCancellationPolicy.cancelButton
                val changeDateButton = binding.velreNiaFlexiCancellationPolicy.changeDateButton
                val imgCross = binding.velreNiaFlexiCancellationPolicy.imgCross
                val titleImage = binding.velreNiaFlexiCancellationPolicy.titleImage
                val titleText = binding.velreNiaFlexiCancellationPolicy.titleText
                val subtitleText = binding.velreNiaFlexiCancellationPolicy.subtitleText
                val cancellationCharges = binding.velreNiaFlexiCancellationPolicy.cancellationCharges
                val rescheduleCharges = binding.velreNiaFlexiCancellationPolicy.rescheduleCharges

                // The image path gets ".png" appended, so a value of "a/b" loads "a/b.png"; with
                // no value the view keeps its layout visibility.
                if (!state.cancellationPolicyForTicketData.titleImg.isNullOrEmpty()) {
                    Picasso
                        .with(activity)
                        .load(state.cancellationPolicyForTicketData.titleImg + ".png")
                        .into(titleImage)
                    titleImage.visible()
                }

                titleText.text = state.cancellationPolicyForTicketData.titleText

                if (!state.cancellationPolicyForTicketData.titleSubText.isNullOrEmpty()) {
                    // The flag overload of fromHtml exists from API 24; older platforms use the
                    // single-argument form.
                    val text = if (Utils.isNougat()) {
                        Html.fromHtml(
                            state.cancellationPolicyForTicketData.titleSubText,
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    } else {
                        Html.fromHtml(state.cancellationPolicyForTicketData.titleSubText)
                    }
                    subtitleText.text = text
                } else {
                    subtitleText.gone()
                }

                // The bold span later covers as many leading characters as the charge string has,
                // so a charge of "100" bolds the first 3 characters of this formatted line.
                val getString1 = getString(
                    R.string.date_change_charges,
                    state.cancellationPolicyForTicketData.cancellationCharges,
                    state.cancellationPolicyForTicketData.cancellationPercentage
                )

                // With no percentage the reschedule line is just the raw charge, bolded in full; a
                // null charge gives empty text and a span end of 0.
                if (!state.cancellationPolicyForTicketData.reschedulePercentage.isNullOrEmpty()) {
                    val getString2 = getString(
                        R.string.date_change_charges,
                        state.cancellationPolicyForTicketData.rescheduleCharges,
                        state.cancellationPolicyForTicketData.reschedulePercentage
                    )

                    rescheduleCharges.text = applyBoldSpan(getString2, state.cancellationPolicyForTicketData.rescheduleCharges?.length?:0)
                } else {
                    rescheduleCharges.text = applyBoldSpan(
                        state.cancellationPolicyForTicketData.rescheduleCharges ?: "",
                        state.cancellationPolicyForTicketData.rescheduleCharges?.length ?: 0
                    )
                }

                cancellationCharges.text = applyBoldSpan(
                    getString1,
                    state.cancellationPolicyForTicketData.cancellationCharges?.length ?: 0
                )

                // The value must be a form Color.parseColor accepts, such as "#RRGGBB"; the color
                // is applied only when one is given.
                if (!state.cancellationPolicyForTicketData.rescheduledChargesTextColor.isNullOrEmpty()) {
                    rescheduleCharges.setTextColor(
                        Color.parseColor(
                            state.cancellationPolicyForTicketData.rescheduledChargesTextColor
                        )
                    )
                }
                // The flexi layout replaces the standard views, so the spinner, title, instruction
                // and OK button are all hidden here.
                binding.progressBarCancellationPolicy.gone()
                binding.textCancellationTitle.gone()
                binding.textCancellationInstruction.gone()
                binding.buttonOk.gone()


                imgCross.setOnClickListener {
                    dismiss()
                }


                // The sheet is dismissed before the action is dispatched: the date-change path opens
                // the reschedule screen.
                changeDateButton.setOnClickListener {
                    dismiss()
                    velreNiaViewModel.dispatch(
                        VelreNiaAction.OpenRescheduleJourneyScreenAction(
                            fromDateChangeVsCancelBottomSheet = true, isFullRescheduleScreen = true
                        )
                    )
                }


                // The cancel path opens the cancellation screen.
                cancelButton.setOnClickListener {
                    dismiss()
                    velreNiaViewModel.dispatch(
                        VelreNiaAction.OpenCancellationScreenAction(
                            fromDateChangeVsCancelBottomSheet = true
                        )
                    )
                }

                // Sent every time this branch runs, so a re-emitted state that lands here again
                // sends it again.
                dispatchAction(VelreNiaAction.DateChangeVsCancelBottomSheetDisplayed)
            } else {
                // No choice to offer: go straight to cancellation, flagged as not coming from the
                // choice sheet. Unlike the buttons above, the action is dispatched before the
                // dismiss.
                dispatchAction(VelreNiaAction.OpenCancellationScreenAction(false))
                dismiss()
            }

        } else {
            // Cancellability is known and false: a fixed notice with OK to dismiss and the No
            // button hidden.
            binding.progressBarCancellationPolicy.gone()
            binding.textCancellationTitle.visible()
            binding.textCancellationTitle.text = resources.getString(R.string.this_ticket_cannot_be_cancelled)
            binding.textCancellationInstruction.text = resources.getString(R.string.you_can_cancel_this_ticket_only)

            binding.buttonOk.text = resources.getString(R.string.ok_got_it_caps)
            binding.buttonOk.setOnClickListener {
                dismiss()
            }
            binding.buttonNo.gone()
        }
    }

    // Makes the first [end] characters bold, falling back to a plain bold style when the font is unavailable.
    fun applyBoldSpan(text: String,end:Int): SpannableString {
        // The span range 0 to end must lie within the text; here end is the length of a charge
        // string that the text itself contains, so it fits.
        val spannableText = SpannableString(text)

        try {
            // A null font and a missing-resource or null-pointer exception all end the same way: a
            // plain bold StyleSpan over the same range.
            val montserratTypeface = ResourcesCompat.getFont(App.getContext(), R.font.montserrat_bold)
            if (montserratTypeface != null) {
                spannableText.setSpan(
                    MontserratBoldTypefaceSpan("", montserratTypeface),
                    0,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableText.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Resources.NotFoundException) {
            spannableText.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: NullPointerException) {
            spannableText.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The caller sets this directly as TextView text, so the span flags only matter if the
        // text is later edited.
        return spannableText
    }

}
