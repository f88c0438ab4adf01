/*
 * Applies one precomputed frame of the ticket header's collapse animation to the fragment's views.
 * The caller supplies scale, alphas, status bar colour and margin. run() turns scale into a corner
 * radius, fades the content and the toolbar, and switches the labels and status bar at a scale
 * threshold. It resizes the card's margins only when the value changes, and the shared
 * AppBarOffsetListener remembers the last margin applied.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import kotlin.math.roundToInt

class VelreNiaAppBarRunnable(
    val fragment: VelreNiaV3Fragment,
    val scale: Double,
    val contentAlpha: Float,
    val toolbarAlpha: Float,
    val statusBarColor: Int,
    val marginValue: Int,
    val maxMargin: Int,
    val animationState: AppBarOffsetListener,
    val layoutParams: ConstraintLayout.LayoutParams
) : Runnable {
    override fun run() {
        // The runnable can execute after the fragment has dropped below STARTED; in that case it
        // returns without touching any view.
        if (!fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        // Radius shrinks with scale: scale 0.5 gives 8 * 0.5 = 4, converted to pixels, while scale
        // 0 gives 0.
        fragment.binding.materialCardViewVelreNiaHeader.radius = ((8 * scale).roundToInt()).toPx().toFloat()
        fragment.binding.labelSeat.alpha = contentAlpha
        fragment.binding.textSeat.alpha = contentAlpha
        fragment.binding.textAddonStatus.alpha = contentAlpha
        fragment.binding.progressBarAddonStatus.alpha = contentAlpha
        fragment.binding.buttonViewTicketDetail.alpha = contentAlpha
        fragment.binding.toolBarCollapsed.alpha = toolbarAlpha

        // At scale 0.1 or below the header counts as collapsed. The QR label is hidden only if it
        // was VISIBLE and restored only if it is INVISIBLE, so a GONE label stays GONE in both
        // branches.
        if (scale <= 0.1f) {
            fragment.binding.labelSeat.invisible()
            fragment.binding.textSeat.invisible()
            if (fragment.binding.labelQrCode.visibility == View.VISIBLE) {
                fragment.binding.labelQrCode.invisible()
            }
            fragment.activity?.window?.statusBarColor = statusBarColor
            @Suppress("DEPRECATION")
            fragment.activity?.window?.decorView?.systemUiVisibility = 0
        } else {
            fragment.binding.labelSeat.visible()
            fragment.binding.textSeat.visible()
            if (fragment.binding.labelQrCode.visibility == View.INVISIBLE) {
                fragment.binding.labelQrCode.visible()
            }
            fragment.activity?.window?.statusBarColor = statusBarColor
            @Suppress("DEPRECATION")
            fragment.activity?.window?.decorView?.systemUiVisibility = 8192
        }

        // Margins change only below maxMargin and only when they differ from the value recorded in
        // animationState, so repeated frames with the same margin trigger no layout pass.
        if (marginValue < maxMargin && animationState.currentMarginStart != marginValue) {
            val margin = marginValue
            val lp = layoutParams
            lp.marginStart = margin
            lp.marginEnd = margin
            lp.bottomMargin = margin
            fragment.binding.materialCardViewVelreNiaHeader.layoutParams = lp
            // Recording the applied margin keeps the check above accurate for the next frame.
            animationState.currentMarginStart = margin
        }
    }
}
