/*
 * Animates the tracking screen's bottom card from its current top to 72% of screen height over 200
 * ms. Each animation frame rewrites the card's top margin, marks the fragment as enlarged, swaps
 * the toggle icon to the contract drawable and sets the map layout to full screen height.
 */
package `in`.redbus.busHire.srp.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import `in`.redbus.busHire.R
import `in`.redbus.busHire.safetyplus.util.ScreenUtil
import `in`.redbus.busHire.srp.util.UIUtils

internal class ExpandMapViewRunnable (val fragment: GPSTrackingFragment) : Runnable {
    override fun run() {
        val bottomContainer: ConstraintLayout = fragment.requireView().findViewById(R.id.gps_bottom_card_container)
        val bottomCardRect = UIUtils.locateView(bottomContainer)
        // The start value is the card's on-screen top. If UIUtils.locateView gives null, it falls
        // back to the title container's bottom plus dimen_250. On a 2000 px screen the end value
        // is 1440 px.
        val animator = ValueAnimator.ofInt(bottomCardRect?.top ?: (fragment.requireView().findViewById<View>(R.id.gps_page_title_container).bottom + fragment.resources.getDimensionPixelSize(R.dimen.dimen_250)) , (ScreenUtil.getScreenHeight() * 0.72).toInt())
        animator.duration = 200
        animator.addUpdateListener { animation ->
            val bottomContainer: ConstraintLayout = fragment.requireView().findViewById(R.id.gps_bottom_card_container)
            val params = bottomContainer.layoutParams as ViewGroup.MarginLayoutParams
            val value = animation.getAnimatedValue()
            // The animated value is read back as an Int and becomes 0 if parsing fails, while the
            // bottom margin stays at dimen_68.
            params.setMargins(0, value.toString().toIntOrNull() ?: 0, 0, fragment.resources.getDimensionPixelOffset(R.dimen.dimen_68))
            val bottomContainer2: ConstraintLayout = fragment.requireView().findViewById(R.id.gps_bottom_card_container)
            bottomContainer2.setLayoutParams(params)
            fragment.enlargeCollapseFlag = true
            val expandCollapseButton: ImageView = fragment.requireView().findViewById(R.id.expand_collapse_btn)
            expandCollapseButton.setImageDrawable(fragment.context?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.ic_contract_bh
                )
            })
            val mapLayout: ConstraintLayout = fragment.requireView().findViewById(R.id.map_layout)
            UIUtils.setHeight(mapLayout, ScreenUtil.getScreenHeight())
        }
        animator.start()
    }
}
