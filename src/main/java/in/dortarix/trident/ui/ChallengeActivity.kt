/*
 * Builds a challenge screen whose toolbar, labels, paddings and footer are styled from the UI
 * customization of the view model's transaction. onCreate applies every style to the inflated
 * binding, then registers LiveData observers (each given this activity) and click, switch and
 * back-press handlers before setting the content view. loadImages fills an ImageView from the
 * first image variant that loads. onPause and onResume each report one analytics event before
 * calling super. The private companion helpers reach the screen only through the activity's
 * binding, viewModel and uiCustomization.
 */
package `in`.dortarix.trident.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import `in`.dortarix.trident.core.ImageData
import `in`.dortarix.trident.core.JsonUtils
import `in`.dortarix.trident.customization.UiCustomization
import `in`.dortarix.trident.databinding.ActivityChallengeBinding
import kotlinx.coroutines.launch

class ChallengeActivity : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate; every companion helper reads it, so none of them may run
     * before onCreate has inflated the binding.
     */
    lateinit var binding: ActivityChallengeBinding
    val viewModel: ChallengeViewModel by viewModels()
    /**
     * Resolved on first access, which happens in onCreate, so the view model's transaction must
     * already be available when the activity is created.
     */
    val uiCustomization: UiCustomization by lazy {
        viewModel.transaction.uiCustomization
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChallengeBinding.inflate(layoutInflater)
        // Without this flag the status bar color set next would not be drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Falls back to the toolbar background when no separate status bar color is given.
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so every
        // color in the customization must be a valid color string such as "#RRGGBB".
        window.statusBarColor =
            Color.parseColor(uiCustomization.toolbarCustomization.statusBarColor ?: uiCustomization.toolbarCustomization.backgroundColor)
        binding.headerZone.setBackgroundColor(Color.parseColor(uiCustomization.toolbarCustomization.backgroundColor))
        binding.toolbarTitle.apply{
            applyFontStyle(uiCustomization.toolbarCustomization.textFontStyle)
            // The configured size is read as scaled pixels, so it follows the user's font scale
            // setting.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, uiCustomization.toolbarCustomization.textFontSize.toFloat())
            setTextColor(Color.parseColor(uiCustomization.toolbarCustomization.textColor))
            text=uiCustomization.toolbarCustomization.headerText
        }
        // Exactly one of the two cancel views is shown: the tinted icon when useCloseIcon is set,
        // otherwise the text button styled like the toolbar title.
        if (uiCustomization.toolbarCustomization.useCloseIcon) {
            binding.cancelIcon.setVisibleIf(true)
            binding.cancelText.setVisibleIf(false)
            // SRC_IN keeps the icon's shape and replaces its colors with the configured one.
            binding.cancelIcon.setColorFilter(
                Color.parseColor(
                    uiCustomization.toolbarCustomization.iconBackgroundColor
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.cancelIcon.setVisibleIf(false)
            binding.cancelText.setVisibleIf(true)
            binding.cancelText.apply {
                applyFontStyle(uiCustomization.toolbarCustomization.textFontStyle)
                setTextSize(TypedValue.COMPLEX_UNIT_SP,uiCustomization.toolbarCustomization.textFontSize.toFloat())
                setTextColor(Color.parseColor(uiCustomization.toolbarCustomization.textColor))
                text = uiCustomization.toolbarCustomization.buttonText
            }
        }

        binding.brandingZone.setHorizontalPadding(uiCustomization.screenHorizontalPadding)
        binding.challengeInfoZone.setHorizontalPadding(uiCustomization.screenHorizontalPadding)
        binding.challengeHeaderText.applyTextStyle(uiCustomization.labelCustomization.challengeHeader)
        binding.challengeInfoText.applyTextStyle(uiCustomization.labelCustomization.challengeContent)
        binding.challengeAddInfo.applyTextStyle(uiCustomization.labelCustomization.challengeContent)
        binding.challengeLabelZone.setHorizontalPadding(uiCustomization.screenHorizontalPadding)
        binding.challengeInfoLabel.applyTextStyle(uiCustomization.labelCustomization.challengeLabel)
        binding.challengeActionZone.apply {
            // Horizontal padding is set first because the following setPadding reuses paddingLeft
            // and paddingRight and replaces only the top. For example, 16 dp at density 2.75 gives
            // 44 px, and toInt drops any fraction.
            setHorizontalPadding(uiCustomization.screenHorizontalPadding)
            // Top padding is given in dp and converted to pixels here
            setPadding(
                paddingLeft,
                (uiCustomization.screenVerticalPadding * context.resources.displayMetrics.density).toInt(),
                paddingRight,
                paddingBottom
            )
        }
        binding.whitelistInfoZone.setHorizontalPadding(uiCustomization.screenHorizontalPadding)
        binding.whitelistInfoText.applyTextStyle(uiCustomization.labelCustomization.challengeContent)
        binding.whyInfoLabel.applyTextStyle(uiCustomization.labelCustomization.challengeContent)
        binding.whyInfoText.applyTextStyle(uiCustomization.labelCustomization.challengeContent)
        binding.expandInfoLabel.applyTextStyle(uiCustomization.labelCustomization.challengeContent)
        binding.expandInfoText.applyTextStyle(uiCustomization.labelCustomization.challengeContent)
        // The footer zone is shown only when showJpBrandingFooter is true.
        binding.dortarixZone.setVisibleIf(uiCustomization.showJpBrandingFooter)
        // Only the font style is taken from the content label here, not its size or color.
        binding.processingText.applyFontStyle(uiCustomization.labelCustomization.challengeContent.fontStyle)
        // Observers are tied to this activity's lifecycle, so they get updates only while it is at
        // least started and are removed when it is destroyed.
        viewModel.challengeState.observe(this, ChallengeStateRenderer(this))
        viewModel.isCancelled.observe(this, WebChallengeVisibilityUpdater(this))
        viewModel.isValid.observe(this, ChallengeTextVisibilityUpdater(this))
        binding.cancel.setOnClickListener { showCancelSheet(this, it) }
        viewModel.isRetryAllowed.observe(this, ChallengeFinishHandler(this))
        binding.whyInfoWrapper.setOnClickListener { toggleWhyInfo(this, it) }
        binding.expandInfoWrapper.setOnClickListener { toggleExpandInfo(this, it) }
        viewModel.isResumed.observe(this, LoaderVisibilityHandler(this))
        binding.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchToggled(this, buttonView, isChecked)
        }
        // The content view is set only after all views have been styled and wired; the views
        // already exist because the binding was inflated at the start.
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(CancelBackPressedCallback(this))
    }

    /**
     * Candidates are tried in the order high, medium, extraHigh, skipping nulls and stopping after
     * the first load that does not throw. For example, if high is null and medium throws,
     * extraHigh is tried. If every load fails, or imageData is null, the view is left as it was
     * and no error reaches the caller. The loop runs in lifecycleScope, so it is cancelled when
     * the activity is destroyed.
     */
    fun loadImages(imageView: ImageView, imageData : ImageData?) {
        val imageList = listOf(imageData?.high,imageData?.medium,imageData?.extraHigh)
        var imageLoaded = false

        // Tries each image in turn until one of them loads
        lifecycleScope.launch {
            for (imageUrl in imageList) {
                if (imageLoaded) break
                if (imageUrl == null) continue
                // A thrown exception only marks this attempt as failed so the loop moves on to the
                // next variant.
                imageLoaded = try {
                    imageView.loadImageFromURL(imageUrl)
                    true
                } catch (ex: Exception) {
                    false
                }
            }
        }
    }

    override fun onPause() {
       // The event is logged before super.onPause.
       viewModel.analyticsTracker.trackAction(
            "user", "info", "on_pause", JsonUtils.jsonObjectOf("event", "onPause")
        )
        super.onPause()
    }

    override fun onResume() {
       viewModel.analyticsTracker.trackAction(
            "user", "info", "on_resume", JsonUtils.jsonObjectOf("event", "onResume")
        )
        super.onResume()
    }
    
    companion object {
        /**
         * A visible text is hidden and the arrow turned back 180 degrees; a hidden or invisible
         * text is shown and the arrow turned forward. Because rotationBy is relative, each pair of
         * taps returns the icon to its starting angle. Exceptions are ignored, so a failed tap
         * leaves the screen as it was.
         */
        private fun toggleWhyInfo(activity: ChallengeActivity, view: View) {
            if(activity.binding.whyInfoText.visibility == View.VISIBLE) {
                try {
                    val child = activity.binding.whyInfoIcon
                    child.animate().rotationBy(-180f).setDuration(250)
                        .setInterpolator(LinearInterpolator())
                        .start()
                    activity.binding.whyInfoText.visibility = View.GONE
                } catch (ex: Exception) {
                    // do nothing.
                }
            } else {
                try {
                    val child = activity.binding.whyInfoIcon
                    child.animate().rotationBy(+180f).setDuration(250)
                        .setInterpolator(LinearInterpolator())
                        .start()
                    activity.binding.whyInfoText.visibility = View.VISIBLE
                } catch (ex: Exception) {
                    // do nothing.
                }
            }
        }

        /**
         * Same toggle as toggleWhyInfo, applied to the expandable info text and its icon.
         */
        private fun toggleExpandInfo(activity: ChallengeActivity, view: View) {
            if(activity.binding.expandInfoText.visibility == View.VISIBLE) {
                try {
                    val child = activity.binding.expandInfoIcon
                    child.animate().rotationBy(-180f).setDuration(250)
                        .setInterpolator(LinearInterpolator())
                        .start()
                    activity.binding.expandInfoText.visibility = View.GONE
                } catch (ex: Exception) {
                    // do nothing.
                }
            } else {
                try {
                    val child = activity.binding.expandInfoIcon
                    child.animate().rotationBy(+180f).setDuration(250)
                        .setInterpolator(LinearInterpolator())
                        .start()
                    activity.binding.expandInfoText.visibility = View.VISIBLE
                } catch (ex: Exception) {
                    // do nothing.
                }
            }
        }

        /**
         * Each tap creates and shows a new bottom sheet under the tag "CancelBottomSheetDialog".
         */
        private fun showCancelSheet(activity: ChallengeActivity, view: View) {
            CancelBottomSheetDialogFragment().show(
                activity.supportFragmentManager, "CancelBottomSheetDialog"
            )
        }

        /**
         * Stores "Y" or "N" in the view model's sdkTransactionId. A checked switch gets the submit
         * button's background color as its thumb tint and an unchecked one gets a fixed light
         * grey. The tint changes only when the state toggles, so the switch's starting look is
         * left to its layout.
         */
        private fun onSwitchToggled(activity: ChallengeActivity, buttonView: CompoundButton?, isChecked: Boolean) {
            activity.viewModel.sdkTransactionId = if (isChecked) "Y" else "N"
            if(isChecked) {
                activity.binding.switchView.setThumbTintList(
                    ColorStateList.valueOf(Color.parseColor(
                        activity.uiCustomization.submitButtonCustomization.backgroundColor
                    ))
                )
            }else {
                activity.binding.switchView.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#EBEBEB")))
            }
        }
    }
}
