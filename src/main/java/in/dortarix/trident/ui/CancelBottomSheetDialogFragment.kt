/*
 * Shows a bottom sheet asking whether to leave the challenge, styled from the cancel-dialog part
 * of the activity-scoped view model's UI customization. Continue only logs the click and closes
 * the sheet. Exit builds a cancellation challenge request from the current session, logs it in
 * masked form, sends it with a loading indicator and a CancelResultHandler, then logs the click
 * and closes the sheet. While the sheet is dragged, the window dim is recomputed from the drag
 * offset.
 */
package `in`.dortarix.trident.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.dortarix.trident.core.CancelResultHandler
import `in`.dortarix.trident.core.ChallengeRequest
import `in`.dortarix.trident.core.ChallengeSession
import `in`.dortarix.trident.databinding.CancelBottomSheetDialogBinding
import kotlin.math.absoluteValue
import org.json.JSONObject

class CancelBottomSheetDialogFragment : BottomSheetDialogFragment() {

    internal val viewModel: ChallengeViewModel by activityViewModels()
    private lateinit var binding: CancelBottomSheetDialogBinding
    /**
     * Resolved on first use, in onCreateView after the fragment is attached, because the
     * activity-scoped view model cannot be reached before then.
     */
    internal val customization by lazy { viewModel.uiCustomization.cancelDialog }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CancelBottomSheetDialogBinding.inflate(inflater, container, false)
        binding.apply {
            // Header Text
            headerText.applyTextStyle(customization.headerTextCustomization)
            headerText.text = customization.headerText

            // Content Text
            contentText.applyTextStyle(customization.contentTextCustomization)
            contentText.text = customization.contentText

            // Exit button wrapper: filled background with an outline in the exit button's text colour
            val density = exitButtonWrapper.context.resources.getDisplayMetrics().density
            // The existing background is mutated before editing so the colour, radius and stroke
            // changes stay on this view and not on any drawable state it shares; a missing or
            // non-gradient background is replaced by a new GradientDrawable.
            val background = exitButtonWrapper.background?.mutate() as? GradientDrawable
                ?: GradientDrawable()
            background.color = ColorStateList.valueOf(
                Color.parseColor(customization.exitButtonCustomization.backgroundColor)
            )
            // The radius is given in dp and scaled to pixels, for example 8 at a density of 2.75
            // gives 22 px.
            background.cornerRadius =
                (customization.exitButtonCustomization.cornerRadius * density).toFloat()
            // The two-pixel padding matches the two-pixel stroke set below, so the inner button
            // does not cover the outline.
            exitButtonWrapper.setPadding(2, 2, 2, 2)
            background.setStroke(
                2, Color.parseColor(customization.exitButtonCustomization.textColor)
            )
            exitButtonWrapper.background = background

            // Exit Button
            exitButton.applyButtonStyle(customization.exitButtonCustomization)
            exitButton.text = customization.exitButtonText

            // Continue Button
            continueButton.applyButtonStyle(customization.continueButtonCustomization)
            continueButton.text = customization.continueButtonText
        }
        binding.exitButton.setOnClickListener {
            // The controller is treated as a ChallengeSession so its counter, parameters,
            // transaction IDs, tracker and sendCReq are in scope.
            with(viewModel.challengeController as ChallengeSession) {
                // incrementAndGet advances the shared counter before reading it, so if the last
                // request used 4 this one uses 5, which formatThreeDigits then formats for the
                // message.
                val count = attemptCounter.incrementAndGet().formatThreeDigits()
                // Only the identifiers, version, counter, app URL and the "01" cancel indicator
                // are filled; the data-entry, email, cardholder and recurring fields stay null
                // since nothing is submitted.
                val request = ChallengeRequest(
                    threeDSServerTransactionID = challengeParameters.threeDSServerTransactionID,
                    acsTransactionID = challengeParameters.acsTransactionID,
                    messageVersion = messageVersion,
                    sdkCounterStoA = count,
                    sdkTransactionID = sdkTransactionId,
                    email = null,
                    cardholderInfo = null,
                    challengeCancel = "01",
                    challengeHTMLDataEntry = null,
                    recurringExpiry = null,
                    recurringFrequency = null,
                    threeDSRequestorAppURL = challengeParameters.threeDSRequestorAppURL
                )
                // The request is logged through toMaskedJson before it is sent, so the lifecycle
                // log holds only its masked form.
                tracker.trackLifecycle(
                    `object` = "trident",
                    action = "info",
                    message = "cancel_challenge_request",
                    params = request.toMaskedJson()
                )
                // The reply goes to a CancelResultHandler built on this session.
                sendCReq(
                    request = request,
                    showLoading = true,
                    function = CancelResultHandler(this)
                )
            }
            // The click is recorded only after the request has been handed to sendCReq.
            viewModel.analyticsTracker.trackAction(
                `object` = "user",
                action = "info",
                message = "button_clicked",
                params = JSONObject().apply {
                    put("button_name", "EXIT")
                    put("screen_name", "CancelBottomSheetDialog")
                }
            )
            // Any exception from dismiss is dropped, so the click handler ends without propagating
            // it.
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }

        // Continue leaves the session untouched: it only records the click and closes the sheet.
        binding.continueButton.setOnClickListener {
            viewModel.analyticsTracker.trackAction(
                `object` = "user",
                action = "info",
                message = "button_clicked",
                params = JSONObject().apply {
                    put("button_name", "CONTINUE")
                    put("screen_name", "CancelBottomSheetDialog")
                }
            )
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The starting dim is set from customization so it applies before any drag happens.
        dialog?.window?.setDimAmount(customization.dimAmount)
        BottomSheetBehavior.from(view.parent as View).apply {
            // The sheet opens fully expanded rather than at its peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    val windowDim = customization.dimAmount
                    // The dim falls linearly as the offset rises: with dimAmount 0.6, an offset of
                    // 0.5 gives 0.6 − 0.3 = 0.3 and an offset of 1 gives 0.
                    dialog?.window?.setDimAmount(windowDim - (slideOffset * windowDim.absoluteValue))
                }
            })
        }
    }
}
