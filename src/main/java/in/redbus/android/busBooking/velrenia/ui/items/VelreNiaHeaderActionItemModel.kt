/*
 * Binds one header row of booking actions from a HeaderActionItemState. It shows or hides the
 * flexi banner and the cancel, reschedule, share and stand-alone share buttons, and tints each
 * icon and label with the state's tint color. bind() sets each view's visibility, opacity and
 * click listener. It then calls setProgressBar last, which can override the share buttons'
 * visibility while a share is in progress. Tapping the flexi info icon opens a bottom sheet built
 * by showDetailsPopUp, and closing that sheet resets flag and the info icon.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.visible

import java.util.Objects

/**
 * Header row of a bus buddy booking: cancel, reschedule and share buttons plus an optional flexi
 * banner. Each button tap goes to VelreNiaHeaderActionClickListener with the click type of that
 * button.
 */
class VelreNiaHeaderActionItemModel(
    view: View
) : BaseItemModel<VelreNiaItemState.HeaderActionItemState>(view) {

    /**
     * Set back to false when the flexi info bottom sheet is dismissed.
     */
    var flag: Boolean = false

    companion object {

        const val SHARE_PDF_ACTION = 2
        private const val BUB_CANCEL = 1
        private const val BUB_RESCHEDULE = 2
        private const val BUB_RESCHEDULE_DISABLE = 3
        private const val BUB_RESCHEDULE_ENABLE = 4
        private const val BUB_SHARE = 5
        private const val BUB_STANDALONE_SHARE = 6

        /**
         * Inflates the header layout without attaching it, so the parent's layout params are
         * applied and the caller decides when the view is added.
         */
        fun create(parent: ViewGroup): VelreNiaHeaderActionItemModel {
            return VelreNiaHeaderActionItemModel(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bus_buddy_header_action, parent, false)
            )
        }

        /**
         * Switches the share area between a progress indicator and a share button. It runs at the
         * end of bind() because it overrides share visibility set there. showShare is checked
         * before showStandAloneShare in both branches. So when both are true, only the regular
         * share button is used: while loading the indicator takes its place, otherwise it is shown
         * and the stand-alone one is gone.
         */
        fun setProgressBar(
            state: VelreNiaItemState.HeaderActionItemState,
            layout: ConstraintLayout,
            progressBar: View,
            buttonShare: View,
            buttonShareAlone: View
        ) {
            Objects.toString(state)
            if (state.showProgressBar) {
                val constraintSet = ConstraintSet()
                when {
                    // The button is made invisible rather than gone so it keeps its size and
                    // position, and the indicator pinned to all four of its edges sits centred in
                    // that same spot.
                    state.showShare -> {
                        buttonShare.invisible()
                        // Cloning copies the layout's current constraints, so the connects below
                        // change only the indicator's anchors and leave every other view where it
                        // was.
                        constraintSet.clone(layout)
                        constraintSet.connect(
                            progressBar.id,
                            ConstraintSet.TOP,
                            buttonShare.id,
                            ConstraintSet.TOP
                        )
                        constraintSet.connect(
                            progressBar.id,
                            ConstraintSet.BOTTOM,
                            buttonShare.id,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.connect(
                            progressBar.id,
                            ConstraintSet.START,
                            buttonShare.id,
                            ConstraintSet.START
                        )
                        constraintSet.connect(
                            progressBar.id,
                            ConstraintSet.END,
                            buttonShare.id,
                            ConstraintSet.END
                        )
                    }
                    // Same anchoring as the branch above, but against the stand-alone share
                    // button, which is likewise kept in place as invisible.
                    state.showStandAloneShare -> {
                        buttonShareAlone.invisible()
                        constraintSet.clone(layout)
                        constraintSet.connect(
                            progressBar.id,
                            ConstraintSet.TOP,
                            buttonShareAlone.id,
                            ConstraintSet.TOP
                        )
                        constraintSet.connect(
                            progressBar.id,
                            ConstraintSet.BOTTOM,
                            buttonShareAlone.id,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.connect(
                            progressBar.id,
                            ConstraintSet.START,
                            buttonShareAlone.id,
                            ConstraintSet.START
                        )
                        constraintSet.connect(
                            progressBar.id,
                            ConstraintSet.END,
                            buttonShareAlone.id,
                            ConstraintSet.END
                        )
                    }
                }
                // If neither share flag is set, nothing was cloned or connected before this apply,
                // and the indicator is still made visible.
                constraintSet.applyTo(layout)
                progressBar.visible()
            } else {
                // When not loading, the indicator is removed and one share button is kept. With
                // neither flag set, both buttons keep the gone state bind() already gave them.
                progressBar.gone()
                when {
                    state.showShare -> {
                        buttonShare.visible()
                        buttonShareAlone.gone()
                    }
                    state.showStandAloneShare -> {
                        buttonShareAlone.visible()
                        buttonShare.gone()
                    }
                }
            }
        }
    }

    private val constraintLayout by bind<ConstraintLayout>(R.id.constrain_layout_velre_nia_head)
    private val rescheduleButton by bind<AppCompatButton>(R.id.button_reschedule)
    private val cancelButton by bind<AppCompatButton>(R.id.button_cancel)
    private val shareButton by bind<AppCompatButton>(R.id.button_share)
    private val standAloneShareButton by bind<AppCompatButton>(R.id.button_share_alone)
    private val flexiTitle by bind<TextView>(R.id.title_flexi)
    private val flexiLogoImage by bind<ImageView>(R.id.image_flexi_logo)
    val flexiInfoImage by bind<ImageView>(R.id.image_flexi_info)
    private val dividerView by bind<View>(R.id.view_divider)
    private val progressIndicator by bind<View>(R.id.circularProgressIndicator_share)
    /**
     * Read from the feature config once, on first use by this item model, so later config changes
     * are not seen by this instance.
     */
    private val isRescheduleV2ScreenEnabled by lazy {
        MemCache.getFeatureConfig().isRescheduleV2ScreenEnabled()
    }

    /**
     * Applies the whole state on each call. Every branch sets visibility explicitly, and each
     * button branch also sets or clears its listener, so nothing from a previously bound state
     * carries over.
     */
    override fun bind() {
        // The flexi banner depends only on flexiData being present; the logo and the info icon
        // each have their own extra condition.
        if (state.flexiInfoObject?.reschedule?.flexiData != null) {
            flexiTitle.text = state.flexiInfoObject?.reschedule?.flexiData?.titleText
            if (!state.flexiInfoObject?.reschedule?.flexiData?.titleImage.isNullOrEmpty()) {
                // The image name gets a .png suffix, e.g. a titleImage of flexi_logo loads
                // flexi_logo.png; showDetailsPopUp loads titleImage without that suffix.
                Picasso.with(itemView.context)
                    .load("${state.flexiInfoObject?.reschedule?.flexiData?.titleImage}.png")
                    .into(flexiLogoImage)
                flexiLogoImage.visible()
            } else {
                flexiLogoImage.gone()
            }
            // The info icon opens the details sheet only when there are flx lines to show;
            // otherwise it is hidden and its listener is cleared too.
            if (!state.flexiInfoObject?.reschedule?.flx.isNullOrEmpty()) {
                flexiInfoImage.visible()
                flexiInfoImage.setOnClickListener {
                    showDetailsPopUp()
                }
            } else {
                flexiInfoImage.gone()
                flexiInfoImage.setOnClickListener(null)
            }
            flexiTitle.visible()
            dividerView.visible()
        } else {
            flexiLogoImage.gone()
            flexiTitle.gone()
            dividerView.gone()
            flexiInfoImage.gone()
        }
        // showCancel is a nullable Boolean with three outcomes. true shows the button at full
        // opacity with click type 1, and null shows it at half opacity with click type 2. false
        // hides it and drops its listener.
        when (state.showCancel) {
            true -> {
                cancelButton.visible()
                // The drawable is mutated before its color filter is set, so the tint does not
                // spread to other users of the same drawable resource. SRC_ATOP colors the icon's
                // pixels and keeps its transparency. tintColor is a color resource id, resolved
                // through ContextCompat.
                cancelButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    AppCompatResources.getDrawable(cancelButton.context, R.drawable.bus_buddy_cancel)
                        ?.mutate()?.apply {
                            colorFilter = PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    cancelButton.context,
                                    this@VelreNiaHeaderActionItemModel.state.tintColor
                                ),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        },
                    null,
                    null
                )
                cancelButton.setTextColor(
                    ContextCompat.getColor(
                        cancelButton.context,
                        state.tintColor
                    )
                )
                cancelButton.alpha = 1f
                cancelButton.setOnClickListener(VelreNiaHeaderActionClickListener(this, 1))
            }
            // Same icon and text tint as the true case; only the opacity and the click type
            // differ.
            null -> {
                cancelButton.visible()
                cancelButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    AppCompatResources.getDrawable(cancelButton.context, R.drawable.bus_buddy_cancel)
                        ?.mutate()?.apply {
                            colorFilter = PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    cancelButton.context,
                                    this@VelreNiaHeaderActionItemModel.state.tintColor
                                ),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        },
                    null,
                    null
                )
                cancelButton.setTextColor(
                    ContextCompat.getColor(
                        cancelButton.context,
                        state.tintColor
                    )
                )
                cancelButton.alpha = .5f
                cancelButton.setOnClickListener(VelreNiaHeaderActionClickListener(this, 2))

            }
            else -> {
                cancelButton.gone()
                cancelButton.setOnClickListener(null)
            }
        }

        // Reschedule is shown dimmed while its data is not loaded on the v2 screen
        if (state.showReschedule) {
            // Both conditions must hold to dim the button. Example: with data not loaded but the
            // v2 screen off, this test fails and the button takes the full-opacity path with click
            // type 3.
            if (!state.isRescheduleDataLoaded && isRescheduleV2ScreenEnabled) {
                rescheduleButton.visible()
                rescheduleButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    AppCompatResources.getDrawable(rescheduleButton.context, R.drawable.datechange_icon)
                        ?.mutate()?.apply {
                            colorFilter = PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    rescheduleButton.context,
                                    this@VelreNiaHeaderActionItemModel.state.tintColor
                                ),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        },
                    null,
                    null
                )
                rescheduleButton.setTextColor(
                    ContextCompat.getColor(
                        rescheduleButton.context,
                        state.tintColor
                    )
                )
                rescheduleButton.alpha = .5f
                // In the dimmed state a tap does something only when there is a reschedule error
                // message, sending click type 4. Without one the button has no listener at all.
                if (!state.rescheduleError.isNullOrEmpty()) {
                    rescheduleButton.setOnClickListener(VelreNiaHeaderActionClickListener(this, 4))
                } else {
                    rescheduleButton.setOnClickListener(null)
                }
            } else {
                // Reached when the reschedule data is loaded or the v2 screen is off.
                rescheduleButton.visible()
                rescheduleButton.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    AppCompatResources.getDrawable(rescheduleButton.context, R.drawable.datechange_icon)
                        ?.mutate()?.apply {
                            colorFilter = PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    rescheduleButton.context,
                                    this@VelreNiaHeaderActionItemModel.state.tintColor
                                ),
                                PorterDuff.Mode.SRC_ATOP
                            )
                        },
                    null,
                    null
                )
                rescheduleButton.setTextColor(
                    ContextCompat.getColor(
                        rescheduleButton.context,
                        state.tintColor
                    )
                )
                rescheduleButton.alpha = 1f

                rescheduleButton.setOnClickListener(VelreNiaHeaderActionClickListener(this, 3))
            }
        } else {
            // A hidden reschedule button also loses its listener, so it cannot send a click built
            // for an earlier state.
            rescheduleButton.gone()
            rescheduleButton.setOnClickListener(null)
        }

        if (state.showShare) {
            shareButton.visible()
            // The regular share button carries its icon above the text.
            shareButton.setCompoundDrawablesWithIntrinsicBounds(
                null,
                AppCompatResources.getDrawable(shareButton.context, R.drawable.bus_buddy_share)?.mutate()?.apply {
                    colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            shareButton.context,
                            this@VelreNiaHeaderActionItemModel.state.tintColor
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                },
                null,
                null
            )
            shareButton.setTextColor(
                ContextCompat.getColor(
                    shareButton.context,
                    state.tintColor
                )
            )
            shareButton.setOnClickListener(VelreNiaHeaderActionClickListener(this, 5))
        } else {
            shareButton.gone()
            shareButton.setOnClickListener(null)
        }

        if (state.showStandAloneShare) {
            standAloneShareButton.visible()
            // The stand-alone share button carries its icon at the start (left) side instead of on
            // top.
            standAloneShareButton.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    standAloneShareButton.context,
                    R.drawable.bus_buddy_share
                )?.mutate()?.apply {
                    colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            standAloneShareButton.context,
                            this@VelreNiaHeaderActionItemModel.state.tintColor
                        ), PorterDuff.Mode.SRC_ATOP
                    )
                },
                null,
                null,
                null
            )
            standAloneShareButton.setTextColor(
                ContextCompat.getColor(
                    standAloneShareButton.context,
                    state.tintColor
                )
            )
            // Both share buttons send the same click type 5; only their layout differs.
            standAloneShareButton.setOnClickListener(VelreNiaHeaderActionClickListener(this, 5))
        } else {
            standAloneShareButton.gone()
            standAloneShareButton.setOnClickListener(null)
        }

        // set progress bar
        setProgressBar(
            state,
            constraintLayout,
            progressIndicator,
            shareButton,
            standAloneShareButton
        )
    }

    /**
     * Builds a fresh bottom sheet on each tap from the flexi data in the current state. The layout
     * is inflated with no parent, hence the suppressed lint warning; the dialog supplies its own
     * container in setContentView.
     */
    @SuppressLint("InflateParams")
    private fun showDetailsPopUp() {
        val dialog = BottomSheetDialog(itemView.context)
        val contentView =
            LayoutInflater.from(itemView.context).inflate(R.layout.dialog_flx_info, null)
        contentView.textView_flx_tite.text = state.flexiInfoObject?.reschedule?.flexiData?.titleText
        // Each flx entry becomes one line of the info text, e.g. two entries show as two lines
        // separated by a newline.
        contentView.textViewInfo.text = state.flexiInfoObject?.reschedule?.flx?.joinToString("\n")
        // Unlike the banner logo, this load uses titleImage as is and falls back to the
        // placeholder drawable on error.
        contentView.imageView_flx_logo.loadUrl(
            state.flexiInfoObject?.reschedule?.flexiData?.titleImage,
            onErrorImage = R.drawable.placeholder
        )
        contentView.iv_back.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(contentView)
        dialog.show()
        // Any dismissal, from the back icon or otherwise, resets flag and puts the grey info icon
        // back on the row's info image.
        dialog.setOnDismissListener {
            flag = false
            flexiInfoImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_info_grey
                )
            )
        }

    }

    /**
     * Clears the click listeners of the four action buttons.
     */
    override fun unbind() {
        rescheduleButton.setOnClickListener(null)
        cancelButton.setOnClickListener(null)
        shareButton.setOnClickListener(null)
        standAloneShareButton.setOnClickListener(null)
    }
}

// Views of dialog_flx_info, looked up by id in place of the synthetic view properties.
private val View.imageView_flx_logo get() = findViewById<ImageView>(R.id.imageView_flx_logo)
/**
 * Each of these getters runs a fresh findViewById search on the view it is called on;
 * showDetailsPopUp calls them on the inflated dialog content.
 */
private val View.iv_back get() = findViewById<ImageView>(R.id.iv_back)
private val View.textViewInfo get() = findViewById<TextView>(R.id.textViewInfo)
private val View.textView_flx_tite get() = findViewById<TextView>(R.id.textView_flx_tite)
