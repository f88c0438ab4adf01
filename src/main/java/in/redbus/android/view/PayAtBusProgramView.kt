/*
 * Renders a pay-at-bus promotion card from a PayAtBus object: a title, up to two feature lines
 * with SVG icons, a header icon and a paged testimonial carousel. The view binding is attached in
 * onFinishInflate, so the view must come from XML inflation before any other method runs.
 * setPayAtBusData fills in the content and shows or hides each section according to what data is
 * present. collapse and expand toggle the features, testimonials and bottom spacer, and record the
 * state in the arrow image's tag. showDownArrowToExpand makes the title bar switch between those
 * states on tap, while showCloseButton opens the card and shows a cross icon.
 */
package `in`.redbus.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.caverock.androidsvg.SVG
import com.google.android.material.tabs.TabLayoutMediator
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.TestimonialAdapter
import `in`.redbus.android.data.objects.seat.PayAtBus
import `in`.redbus.android.databinding.ViewPayAtBusProgramBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils

@StabilityInferred(parameters = 0)
class PayAtBusProgramView : LinearLayout {
    lateinit var binding: ViewPayAtBusProgramBinding

    // Base URL that the pay-at-bus icon names are appended to
    private val imageBaseUrl: String = "https://cdn.example/Images/payatbus/"

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun setTitle(heading: String?) {
        binding.textTitle.text = heading
    }

    /**
     * The tag string is the only record of the collapsed state, and the toggle in
     * showDownArrowToExpand compares against this exact string; rotation 0 leaves the arrow
     * pointing as drawn.
     */
    fun collapse() {
        binding.ctaImage.tag = "collapsed"
        binding.ctaImage.rotation = 0f
        binding.layoutFeatures.gone()
        binding.layoutTestimonials.gone()
        binding.bottomSpaceView.gone()
    }

    /**
     * Rotating by 180 degrees flips the arrow, and the tag value must match the string the toggle
     * checks.
     */
    fun expand() {
        binding.ctaImage.tag = "expanded"
        binding.ctaImage.rotation = 180f
        binding.layoutFeatures.visible()
        binding.layoutTestimonials.visible()
        binding.bottomSpaceView.visible()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is made here because the children exist only after inflation; every other
        // method reads binding and would throw UninitializedPropertyAccessException if called
        // earlier.
        binding = ViewPayAtBusProgramBinding.bind(this)
    }

    /**
     * The visibility set here can undo an earlier collapse(), so call collapse or expand after
     * filling in the data.
     */
    fun setPayAtBusData(payAtBus: PayAtBus) {
        setTitle(payAtBus.heading)
        val featureList = payAtBus.list
        val images = payAtBus.images
        if (!featureList.isNullOrEmpty()) {
            binding.layoutFeatures.visible()
            // Only indexes 0 and 1 map to views, so for a list of three entries the third is
            // ignored.
            featureList.forEachIndexed { index, text ->
                if (index == 0) {
                    binding.featureOneText.text = featureList[index]
                    // The icon is made visible before loading starts and hidden again by the
                    // failure callback, so a broken URL leaves no empty icon slot.
                    if (!images?.listIcon.isNullOrEmpty()) {
                        binding.featureOneImage.visible()
                        val imageUrl = "$imageBaseUrl${images?.listIcon}"
                        SvgLoader.parseSvgUrl(
                            imageUrl,
                            object : SvgLoader.Companion.SvgCallback {
                                override fun failure() {
                                    binding.featureOneImage.gone()
                                }

                                override fun success(svg: SVG) {
                                    binding.featureOneImage.setSVG(svg)
                                }
                            }
                        )
                    } else {
                        binding.featureOneImage.gone()
                    }
                } else if (index == 1) {
                    binding.featureTwoText.text = featureList[index]
                    if (!images?.listIconSec.isNullOrEmpty()) {
                        binding.featureTwoImage.visible()
                        val imageUrl = "$imageBaseUrl${images?.listIconSec}"
                        SvgLoader.parseSvgUrl(
                            imageUrl,
                            object : SvgLoader.Companion.SvgCallback {
                                override fun failure() {
                                    binding.featureTwoImage.gone()
                                }

                                override fun success(svg: SVG) {
                                    binding.featureTwoImage.setSVG(svg)
                                }
                            }
                        )
                    } else {
                        binding.featureTwoImage.gone()
                    }
                }
            }
        } else {
            binding.layoutFeatures.gone()
        }

        // When headIcon is missing, the header image is left as it was; only a failed load hides
        // it.
        if (!images?.headIcon.isNullOrEmpty()) {
            val imageUrl = "$imageBaseUrl${images?.headIcon}"
            SvgLoader.parseSvgUrl(
                imageUrl,
                object : SvgLoader.Companion.SvgCallback {
                    override fun failure() {
                        binding.imgPayAtVoucherIcon.gone()
                    }

                    override fun success(svg: SVG) {
                        binding.imgPayAtVoucherIcon.setSVG(svg)
                    }
                }
            )
        }
        val testimonials = payAtBus.testimonial
        if (testimonials.isNullOrEmpty()) {
            binding.layoutTestimonials.gone()
        } else {
            binding.layoutTestimonials.visible()
            // The cast requires the hosting context to be an AppCompatActivity; any other context
            // throws ClassCastException here.
            val viewpagerAdapter = TestimonialAdapter(context as AppCompatActivity, testimonials)
            binding.pagerTestimonial.adapter = viewpagerAdapter
            // The empty configure lambda leaves the tabs unlabeled, so the tab row only serves as
            // a page indicator kept in sync with the pager.
            TabLayoutMediator(binding.tabIndicator, binding.pagerTestimonial) { _, _ -> }.attach()
        }

        // This runs whether or not testimonials are shown, passing the testimonials container, a
        // _5sdp radius and white to the rounding helper.
        Utils.makeCornerRounded(
            context,
            binding.layoutTestimonials,
            resources.getDimension(R.dimen._5sdp),
            R.color.white,
            0f,
            -1,
            null
        )
    }

    /**
     * Takes a color resource id, not a color value; it is resolved through ContextCompat, as in
     * setTopTitleBackground.
     */
    fun setTitleTextColor(color: Int) {
        binding.textTitle.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTopTitleBackground(color: Int) {
        binding.layoutPatAtBusTitle.setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun showCloseButton() {
        binding.ctaImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cross_black))
        binding.ctaImage.setColorFilter(ContextCompat.getColor(context, R.color.track_sub_text))
        // Padding of 4 units, converted with toPx on every side, shrinks the cross inside the same
        // image bounds.
        binding.ctaImage.setPadding(4.toPx(), 4.toPx(), 4.toPx(), 4.toPx())
        // Forces the content sections open, so the close variant starts expanded.
        expand()
    }

    fun showDownArrowToExpand() {
        binding.ctaImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_down_arrow))
        collapse()
        // Tapping anywhere on the title bar, not just the arrow, toggles the card by reading the
        // tag that collapse or expand last set.
        binding.layoutPatAtBusTitle.setOnClickListener {
            if (binding.ctaImage.tag == "collapsed") {
                expand()
            } else {
                collapse()
            }
        }
    }
}
