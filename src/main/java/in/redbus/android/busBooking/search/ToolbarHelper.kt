/*
 * Switches an app bar between a package-specific toolbar and the normal one. setupAppBarLayout
 * fades the toolbar and app bar backgrounds between the brand and pilgrimage colours. It then
 * either collapses the bar and hides the package container, or shows the container, fills in the
 * title, date and benefit rows and expands the bar. Measurements live in companion fields, so they
 * outlast a single call. A has_listener tag on the app bar lets a later call skip adding another
 * offset listener.
 */
package `in`.redbus.android.busBooking.search

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.appbar.AppBarLayout
import com.lorralin.core.utils.data.DateOfJourneyData

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.searchv3model.PackageDetail
import `in`.redbus.android.util.Utils

class ToolbarHelper {
    /**
     * Every field is static, so all app bars set up through this helper share one set of values.
     */
    companion object {
		@JvmStatic
		var totalMargin = 0
		@JvmStatic
		var actionBarHeight = 0
		@JvmStatic
		var totalHeight = 0
		/**
		 * Also serves as a first-run flag: zero means the measurements below have not been taken
		 * yet.
		 */
		@JvmStatic
		var margin10 = 0

		@JvmStatic
		var scaleRange = 0f
		@JvmStatic
		var marginRange = 0f
		@JvmStatic
		var alphaRange = 0f
		@JvmStatic
		var halfRange = 0

		@JvmStatic
		var lastValue = 0

		@JvmStatic
		fun setupAppBarLayout(isPackageToolbar: Boolean, appBarLayout: AppBarLayout, resources: Resources, theme: Resources.Theme, packageTitle: String, packageDetail: PackageDetail?, dateOfJourney: DateOfJourneyData) {
			val expandableToolbarContainer: ConstraintLayout = appBarLayout.findViewById(R.id.expandable_toolbar)
			val packageToolbarContainer: ConstraintLayout = appBarLayout.findViewById(R.id.package_toolbar_container)
			val title: TextView = appBarLayout.findViewById(R.id.title)
			val baseToolBar: Toolbar = appBarLayout.findViewById(R.id.baseToolBar)

			if (expandableToolbarContainer.visibility != View.VISIBLE) {
				expandableToolbarContainer.visibility = View.VISIBLE
			}

			val color1: Int
			val color2: Int

			// The colour order sets the fade's direction: package mode goes from brand to
			// pilgrimage blue, and normal mode goes back.
			if (isPackageToolbar) {
				color1 = ContextCompat.getColor(appBarLayout.context, R.color.brand_color)
				color2 = ContextCompat.getColor(appBarLayout.context, R.color.pilgrimage_blue_color)
			} else {
				color1 = ContextCompat.getColor(appBarLayout.context, R.color.pilgrimage_blue_color)
				color2 = ContextCompat.getColor(appBarLayout.context, R.color.brand_color)
			}

			// ArgbEvaluator blends each colour channel separately instead of treating the colour
			// as one raw int. Both animators take 800 ms and start together, so the toolbar and
			// app bar stay in step.
			val animator = ObjectAnimator.ofObject(baseToolBar, "backgroundColor", ArgbEvaluator(), color1, color2)
			animator.duration = 800

			val appBarAnimator = ObjectAnimator.ofObject(appBarLayout, "backgroundColor", ArgbEvaluator(), color1, color2)
			appBarAnimator.duration = 800

			// The non-package path fades the colours back, collapses the bar and stops.
			if (!isPackageToolbar) {
				appBarLayout.setTag(R.id.has_expanded_toolbar, false)
				appBarLayout.setExpanded(false, true)
				packageToolbarContainer.visibility = View.GONE
				animator.start()
				appBarAnimator.start()
				return
			}

			appBarLayout.setTag(R.id.has_expanded_toolbar, true)
			packageToolbarContainer.visibility = View.VISIBLE
			animator.start()
			appBarAnimator.start()

			val benefitCard: CardView = appBarLayout.findViewById(R.id.benefit_card)
			val packageTitleTv: TextView = appBarLayout.findViewById(R.id.package_title)
			val packageIncludesTv: TextView = appBarLayout.findViewById(R.id.package_include)
			val dateTitleTextView: TextView = appBarLayout.findViewById(R.id.date_title)

			// Alpha is zeroed first, so the date fades in from fully transparent even if an
			// earlier call left it visible.
			dateTitleTextView.alpha = 0f
			ObjectAnimator.ofFloat(dateTitleTextView, "alpha", 0f, 1f)
					.setDuration(400).start()

			dateTitleTextView.text = dateOfJourney.getDateOfJourney(18)

			// A null or empty package name in packageDetail falls back to the packageTitle
			// argument.
			packageTitleTv.text = if (!TextUtils.isEmpty(packageDetail?.packageDetail?.packageName)) packageDetail?.packageDetail?.packageName else packageTitle

			val loading_text: TextView = appBarLayout.findViewById(R.id.loading_text)
			val package_benefits: LinearLayout = appBarLayout.findViewById(R.id.package_benefits)
			// The old rows are cleared so that repeated calls don't add duplicate benefit rows.
			package_benefits.removeAllViews()

			// The loading text stays visible when the detail or the benefit list is null or empty;
			// otherwise one row per benefit replaces it.
			if (packageDetail?.packageDetail != null && packageDetail.packageDetail?.benefits != null) {
				val isRemove = packageDetail.packageDetail != null && packageDetail.packageDetail?.benefits?.size == 0
				when {
					isRemove.not() -> {
						loading_text.visibility = View.GONE
						packageDetail.packageDetail?.benefits?.let { benefitList ->
							for ((counter, benefit) in benefitList.withIndex()) {
								// Inflating with a parent attaches the row, so the new row becomes
								// child number counter. Its LinearLayout root must hold the icon
								// at index 0 and the text at index 1.
								LayoutInflater.from(appBarLayout.context).inflate(R.layout.benefit_item, package_benefits)
								val benefitItemIv: ImageView = (package_benefits.getChildAt(counter) as LinearLayout).getChildAt(0) as ImageView
								val benefitItemTv: TextView = (package_benefits.getChildAt(counter) as LinearLayout).getChildAt(1) as TextView

								benefitItemIv.setImageDrawable(Utils.getBenefitDrawable(appBarLayout.context, benefit.key))

								benefitItemTv.text = benefit.value
							}
						}
					}
					else -> {
						loading_text.visibility = View.VISIBLE
					}
				}
			} else {
				loading_text.visibility = View.VISIBLE
			}

			// For example, totalHeight 600px, _70sdp 190px, margin10 38px and action bar 140px
			// give totalMargin = 600 − 228 − 140 = 232. If actionBarSize doesn't resolve, only
			// margin10 is set.
			if (margin10 == 0) {
				margin10 = resources.getDimensionPixelSize(R.dimen._14sdp)

				val tv = TypedValue()
				if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
					actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
					totalHeight = resources.getDimensionPixelSize(R.dimen._205sdp)
					totalMargin = totalHeight - (resources.getDimensionPixelSize(R.dimen._70sdp) + margin10) - actionBarHeight
				}
			}

			lastValue = 0
			if (halfRange != 0) {
				appBarLayout.setExpanded(true, true)
				lastValue = 0

				benefitCard.scaleY = 1f
				benefitCard.scaleX = 1f

				// Reassigning layoutParams is what makes the restored bottom margin take effect.
				with(benefitCard.layoutParams as ConstraintLayout.LayoutParams) {
					bottomMargin = margin10
					benefitCard.layoutParams = this
				}

				packageIncludesTv.alpha = 1f
				packageTitleTv.alpha = 1f
				benefitCard.alpha = 1f

				// Returns early once a listener is already attached, so a repeat call doesn't
				// stack a second one.
				if (appBarLayout.getTag(R.id.has_listener) as Boolean) {
					return
				}
			}

			// The tag is set before the listener is added, so the next call sees it.
			appBarLayout.setTag(R.id.has_listener, true)
			appBarLayout.addOnOffsetChangedListener(ToolbarOffsetListener(benefitCard, packageIncludesTv, packageTitleTv, expandableToolbarContainer))
			appBarLayout.setExpanded(true, true)
		}
	}
}
