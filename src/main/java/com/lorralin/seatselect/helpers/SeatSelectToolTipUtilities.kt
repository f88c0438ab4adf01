/*
 * Creates Balloon tooltips for the seat-selection screen: a full-width offers popup built from a
 * SetupPopUpAction, and a small text-only tooltip. Both functions return a built Balloon without
 * showing it, so the caller chooses the anchor and when to display it.
 */
package com.lorralin.seatselect.helpers

import android.content.Context
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner

import com.lorralin.seatselect.databinding.PopupOffersBinding
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec

import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl

object SeatSelectToolTipUtilities {
    fun createOffersPopup(
        context: Context,
        layoutInflater: LayoutInflater,
        lifecycleOwner: LifecycleOwner,
        action: SeatSelectScreenAction.UiAction.SetupPopUpAction,
    ): Balloon {
        // The binding's root becomes the balloon's layout, so the text and image views set here
        // are the ones shown in the popup.
        val binding = PopupOffersBinding.inflate(layoutInflater)

        binding.textTitle.text = action.title
        binding.textSubTitle.text = action.subTitle
        binding.textDescription.text = action.description
        binding.buttonOkay.text = action.buttonText

        binding.imageOffer.loadUrl(action.imageUrl)

        // With a width ratio of 1 and margins of 16 on each side, the popup spans the screen minus
        // those margins. Its arrow aligns with the anchor view, and passing lifecycleOwner lets
        // the library dismiss the popup when that owner is destroyed.
        val popup = Balloon.Builder(context = context).apply {
            setWidthRatio(1f)
            setHeight(BalloonSizeSpec.WRAP)
            setMarginLeft(16)
            setMarginRight(16)
            setElevation(8)
            setCornerRadius(8f)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setLayout(binding.root)
            setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            setBackgroundColorResource(R.color.charcoalGrey)
            setDismissWhenClicked(true)
            setDismissWhenTouchOutside(true)
            setLifecycleOwner(lifecycleOwner)
            build()
        }.build()

        // The listener is attached after building because it needs the popup reference. It gives
        // the Okay button the same effect as tapping the balloon.
        binding.buttonOkay.setOnClickListener {
            popup.dismiss()
        }

        return popup
    }

    /**
     * The tooltip wraps its text in both dimensions with small padding. Touching outside does not
     * dismiss it; only a click on the balloon itself, or the caller, closes it.
     */
    fun getPricePloyToolTip(context: Context, text: String): Balloon {
        return Balloon.Builder(context).run {
            setWidth(BalloonSizeSpec.WRAP)
            setHeight(BalloonSizeSpec.WRAP)
            setElevation(2)
            setArrowSize(10)
            setArrowTopPadding(2)
            setCornerRadius(4f)
            setPaddingLeft(8)
            setPaddingTop(4)
            setPaddingRight(8)
            setPaddingBottom(4)
            setTextSize(12f)
            setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            setTextColorResource(android.R.color.white)
            setTextTypeface(R.font.montserrat_bold)
            setBackgroundColorResource(R.color.charcoalGrey)
            setDismissWhenClicked(true)
            setDismissWhenTouchOutside(false)
            setText(text)
            build()
            build()
        }
    }
}
