/*
 * Shows a bottom sheet dialog with up to three images whose URLs come from the cached feature
 * config, and sends an expanded analytics event each time the dialog is set up. The sheet closes
 * from the close button, when its behavior reports the hidden state, or when it is dragged more
 * than 30% of the way from collapsed to hidden.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.BottomSheetOtgBinding

class OTGBottomSheet : BottomSheetDialogFragment() {

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val binding = BottomSheetOtgBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        // The inflated root sits inside the sheet container, whose CoordinatorLayout params carry
        // the BottomSheetBehavior used to attach the callback.
        val params = (binding.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior

        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        (binding.root.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        binding.imgClose.setOnClickListener { dialog.dismiss() }


        // A null list skips image loading completely.
        val urlList = MemCache.getFeatureConfig().otgImageUrl

        urlList?.let {
            // Exceptions raised while loading, including an index exception when fewer than three
            // URLs exist, are caught and printed, and the images after the failing index are not
            // loaded.
            try {
                if (it.isNotEmpty()) {
                    Picasso.with(activity).load(it[0]).placeholder(R.drawable.bg_rounded_red).into(binding.otgImage1)
                    Picasso.with(activity).load(it[1]).placeholder(R.drawable.bg_rounded_red).into(binding.otgImage2)
                    Picasso.with(activity).load(it[2]).placeholder(R.drawable.bg_rounded_red).into(binding.otgImage3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendOTGExpandedEvent()

    }


    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Below the collapsed height, slideOffset runs from 0 at collapsed to -1 at hidden. So
            // -0.3 means the sheet has been dragged 30% of the way toward hidden.
            if (slideOffset < -0.3) {
                dialog?.dismiss()
            }
        }
    }

}
