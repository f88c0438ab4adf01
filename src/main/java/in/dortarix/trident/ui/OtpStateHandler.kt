/*
 * Drives the OTP screen's views from incoming OtpState values. Each value is logged to analytics,
 * then compared with the fragment's recorded otpState to decide which views to show, hide, fade or
 * spin. fragment.animatedViews holds the views the next transition will fade or prune, so every
 * branch rebuilds or edits it. The new state is written back to fragment.otpState at the end.
 * SUBMITTED writes it early and returns, and any other value, including null, returns without
 * recording anything.
 */
package `in`.dortarix.trident.ui

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.ChallengeType
import org.json.JSONObject

/**
 * Implementing the function type lets the instance itself be passed wherever an (OtpState?) ->
 * Unit observer is expected. It keeps no state of its own and reads and writes everything through
 * the fragment.
 */
internal class OtpStateHandler(private val fragment: AutoReadOtpFragment) : (OtpState?) -> Unit {
    override fun invoke(state: OtpState?) {
        // Logging happens before the when, so ignored states and null are tracked too.
        fragment.autoReadViewModel.analyticsTracker.trackAction(
            "user", "info", "otp_state", JSONObject().apply { put("upcoming_state", state) }
        )
        // Duration in milliseconds shared by every fade-out in this handler.
        val animDuration = 300L
        when (state) {
            OtpState.FETCHING -> {
                // Fetching starts from an empty tracked list, then shows and tracks the header,
                // subtext and resend row alongside the spinning loader.
                fragment.animatedViews.clear()
                for (view in listOf(fragment.binding.headerText, fragment.binding.subText, fragment.binding.resendLabel, fragment.binding.resendTimer)) {
                    view.visibility = View.VISIBLE
                    fragment.animatedViews.add(view)
                }
                fragment.binding.microLoader.visibility = View.VISIBLE
                // Loading the animation can throw, for example requireContext throws
                // IllegalStateException when the fragment is detached, so failure only costs the
                // rotation.
                try {
                    val rotateAnim: Animation =
                        AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.rotate_icon)
                    rotateAnim.interpolator = LinearInterpolator()
                    fragment.binding.microLoader.startAnimation(rotateAnim)
                } catch (exception: Exception) {
                    // the loader keeps working without its rotation
                }
                fragment.binding.resendTimer.text = fragment.otpViewModel.text.value
                // When otpViewModel.isCompleted is true, the resend option is shown right away.
                if (fragment.otpViewModel.isCompleted) {
                    fragment.showResendOption(true)
                }
            }

            OtpState.POPULATING -> {
                val previousState = fragment.otpState
                // The layout switch runs only on entering POPULATING. A repeat POPULATING, or one
                // arriving from STOP_AUTO_SUBMIT, only refreshes the field text. For example,
                // FETCHING then POPULATING fades and swaps views, while POPULATING then POPULATING
                // just updates the field.
                if (previousState != OtpState.POPULATING && previousState != OtpState.STOP_AUTO_SUBMIT) {
                    if (previousState != null) {
                        // fade the current views out before switching to the submitting layout
                        val fadeOut = AlphaAnimation(1f, 0f)
                        fadeOut.setDuration(animDuration)
                        // The header changes as the fade starts. The old views are hidden and the
                        // tracked list replaced only when the fade ends, about 300 ms later.
                        fadeOut.setAnimationListener(AnimationCallbackListener(
                            startCallback = {
                                fragment.binding.headerText.text = fragment.headerSubmitting
                            },
                            endCallback = {
                                for (view in fragment.animatedViews) {
                                    view.visibility = View.GONE
                                }
                                showSubmittingViews()
                            })
                        )
                        for (view in fragment.animatedViews) {
                            view.startAnimation(fadeOut)
                        }
                    } else {
                        // With no previous state nothing is on screen to fade, so the submitting
                        // layout appears at once.
                        fragment.binding.headerText.text = fragment.headerSubmitting
                        showSubmittingViews()
                    }
                } else {
                    fragment.binding.otpField.setText(fragment.otpViewModel.error.value)
                    // Moves the cursor to the end of the replaced text.
                    fragment.binding.otpField.setSelection(fragment.binding.otpField.length())
                    // fragment.otpState still holds the previous state here, and POPULATING is
                    // written over it at the end of invoke, so STOP_AUTO_SUBMIT is requested again
                    // through the view model.
                    if (fragment.otpState == OtpState.STOP_AUTO_SUBMIT) {
                        // keep auto submit stopped while the OTP is still being populated
                        fragment.otpViewModel.updateOtpState(OtpState.STOP_AUTO_SUBMIT)
                    }
                }
            }

            OtpState.SUBMITTED -> {
                // Collects the non-header views so they can be hidden once the header's own fade
                // finishes.
                val viewsToAnimate = ArrayList<View>()
                val alphaAnim = AlphaAnimation(1f, 0f)
                alphaAnim.setDuration(animDuration)

                alphaAnim.setAnimationListener(AnimationCallbackListener(
                    startCallback = {
                        // no op
                    },
                    endCallback = {
                        // no op
                    })
                )
                // Every tracked view except the header fades in this first pass.
                for (eachView in fragment.animatedViews) {
                    if (eachView != fragment.binding.headerText) {
                        viewsToAnimate.add(eachView)
                        eachView.startAnimation(alphaAnim)
                    }
                }
                // Afterwards only the header is tracked, and it gets the second fade that sets the
                // submitting text.
                fragment.animatedViews.clear()
                fragment.animatedViews.add(fragment.binding.headerText)

                val alphaAnim2 = AlphaAnimation(1f, 0f)
                alphaAnim2.setDuration(animDuration)
                alphaAnim2.setAnimationListener(AnimationCallbackListener(
                    startCallback = {
                        fragment.binding.headerText.text = fragment.headerSubmitting
                    },
                    endCallback = {
                        for (eachView in viewsToAnimate) {
                            eachView.visibility = View.GONE
                        }
                    })
                )
                for (view in fragment.animatedViews) {
                    view.startAnimation(alphaAnim2)
                }
                // Recorded here because the early return skips the write at the end of invoke.
                fragment.otpState = state
                // The value from otpViewModel.error is sent as the response, with an empty string
                // when it is null.
                fragment.autoReadViewModel.submitChallengeResponse(
                    fragment.otpViewModel.error.value ?: "",
                    ChallengeType.TEXT,
                    isCancelled = false
                )
                return
            }

            OtpState.STOP_AUTO_SUBMIT -> { // hide extra views, purely UI
                fragment.binding.headerText.text = fragment.headerSubmitOTP
                fragment.binding.otpField.setText(fragment.otpViewModel.error.value)
                fragment.binding.microLoader.visibility = View.GONE
                fragment.binding.microLoader.clearAnimation()
                // The subtext is hidden, keeping its space, only when arriving from FETCHING or
                // FETCH_FAIL, and it is dropped from tracking.
                if (fragment.otpState == OtpState.FETCHING || fragment.otpState == OtpState.FETCH_FAIL) {
                    fragment.binding.subText.visibility = View.INVISIBLE
                    fragment.animatedViews.remove(fragment.binding.subText)
                }
                fragment.binding.headerText.visibility = View.VISIBLE
                fragment.binding.otpField.visibility = View.VISIBLE
                fragment.animatedViews.add(fragment.binding.headerText)
                fragment.animatedViews.add(fragment.binding.otpField)
                if (fragment.otpViewModel.isCompleted) {
                    fragment.showResendOption(true)
                } else {
                    fragment.binding.resendTimer.visibility = View.VISIBLE
                }
                fragment.binding.submitButton.visibility = View.VISIBLE
                // Stop-auto-submit and the loader leave the tracked list, so later fades skip
                // them, and the submit button joins it.
                fragment.animatedViews.remove(fragment.binding.stopAutoSubmit)
                fragment.animatedViews.remove(fragment.binding.microLoader)
                fragment.animatedViews.add(fragment.binding.submitButton)
            }

            OtpState.ENTER_OTP -> {
                fragment.binding.headerText.text = fragment.headerEnterOTP
                // Cleanup depends on the state being left. FETCHING stops the loader. POPULATING
                // also hides the stop button and restores the sent subtext. FETCH_FAIL,
                // STOP_AUTO_SUBMIT and no state only reset the subtext.
                when (fragment.otpState) {
                    OtpState.FETCHING -> {
                        fragment.binding.microLoader.clearAnimation()
                        fragment.binding.microLoader.visibility = View.GONE
                    }

                    OtpState.POPULATING -> {
                        fragment.binding.stopAutoSubmit.visibility = View.GONE
                        fragment.binding.subText.text = fragment.subTextOtpSent
                        fragment.binding.microLoader.clearAnimation()
                        fragment.binding.microLoader.visibility = View.GONE
                        fragment.binding.microLoader.visibility = View.INVISIBLE
                    }

                    OtpState.FETCH_FAIL,
                    OtpState.STOP_AUTO_SUBMIT,
                    null -> {
                        fragment.binding.subText.text = fragment.subTextOtpSent
                    }

                    else -> {
                    }
                }
                fragment.binding.otpField.setText(fragment.otpViewModel.error.value)
                // The tracked list is rebuilt to six views: four made visible here plus the resend
                // label and timer.
                fragment.animatedViews.clear()
                for (view in listOf(fragment.binding.headerText, fragment.binding.subText, fragment.binding.otpField, fragment.binding.submitButton)) {
                    view.visibility = View.VISIBLE
                    fragment.animatedViews.add(view)
                }
                val animatedViews2 = listOf(fragment.binding.resendLabel, fragment.binding.resendTimer)
                for (eachAnimatedView in animatedViews2) {
                    fragment.animatedViews.add(eachAnimatedView)
                }
                // When otpViewModel.isCompleted is true the resend option is shown. Otherwise the
                // timer stays visible with the view model's current text.
                if (fragment.otpViewModel.isCompleted) {
                    fragment.showResendOption(true)
                } else {
                    fragment.binding.resendTimer.visibility = View.VISIBLE
                    fragment.binding.resendTimer.text = fragment.otpViewModel.text.value
                }
            }

            OtpState.FETCH_FAIL -> {
                // A repeated FETCH_FAIL changes nothing on screen and only records the state
                // again.
                if (fragment.otpState != OtpState.FETCH_FAIL) {
                    fragment.binding.headerText.text = fragment.headerCouldNotFetch
                    fragment.binding.subText.text = fragment.subTextTryResend
                    fragment.binding.microLoader.visibility = View.GONE
                    if (fragment.otpViewModel.isCompleted) {
                        fragment.showResendOption(true)
                    }
                    // Coming from an earlier state, the existing views stay and only the loader is
                    // stopped and untracked. With no prior state the list is built from scratch
                    // with the header, subtext and resend label.
                    if (fragment.otpState != null) {
                        fragment.binding.microLoader.clearAnimation()
                        fragment.animatedViews.remove(fragment.binding.microLoader)
                    } else {
                        fragment.animatedViews.clear()
                        for (view in listOf(fragment.binding.headerText, fragment.binding.subText, fragment.binding.resendLabel)) {
                            view.visibility = View.VISIBLE
                            fragment.animatedViews.add(view)
                        }
                    }
                }
            }

            else -> return
        }
        fragment.otpState = state
    }

    /**
     * Shows and tracks the submitting layout, fills the field with the OTP and starts the loader
     * rotation.
     */
    private fun showSubmittingViews() {
        // Replaces the tracked list with the four submitting views.
        fragment.animatedViews.clear()
        for (view in listOf(fragment.binding.headerText, fragment.binding.microLoader, fragment.binding.otpField, fragment.binding.stopAutoSubmit)) {
            view.visibility = View.VISIBLE
            fragment.animatedViews.add(view)
        }
        // The field gets the same otpViewModel.error value that SUBMITTED later sends.
        fragment.binding.otpField.setText(fragment.otpViewModel.error.value)
        // As in FETCHING, a failed load or a detached fragment only skips the rotation.
        try {
            val rotateAnimation: Animation = AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.rotate_icon)
            rotateAnimation.interpolator = LinearInterpolator()
            fragment.binding.microLoader.startAnimation(rotateAnimation)
        } catch (exception: Exception) {
            // the loader keeps working without its rotation
        }
    }
}
