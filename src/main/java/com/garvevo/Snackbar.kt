/*
 * Builds an ad banner inside an AdImageView from cached snackbar data and can slide it sideways so
 * only its image stays in view. setSnackbar passes the heading font and the advertisement list to
 * the host view, then posts initView to the main thread. initView inflates the layout, wires
 * clicks, applies the style, starts ad tracking and attaches the layout. slideIn and slideOut then
 * move the panel, with slidOut recording whether it currently sits shifted. Tapping the visible
 * cross button rewrites the stored engagement rules of the placement.
 */
package com.garvevo

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginStart
import com.garvevo.internal.Advertisement
import com.garvevo.internal.CacheWrapper
import com.garvevo.internal.Injector
import com.garvevo.internal.SnackbarData
import com.garvevo.internal.SnackbarEngRules
import com.garvevo.internal.SnackbarStyle
import com.garvevo.internal.doAsync
import com.garvevo.internal.dpToPxI
import com.garvevo.internal.getColor

class Snackbar(context: Context) : ConstraintLayout(context) {

    companion object {

        /**
         * Shared by every Snackbar instance, so initView bodies posted through setSnackbar never
         * run at the same time, even for different banners.
         */
        private val lock = Any()

        /**
         * Used for both the logo and the cross button, so a missing loader makes initView throw on
         * the main thread.
         */
        private fun loadCdnImage(url: String?, intoView: ImageView) {
            // Throws when GarveVo has no ImageLoader.
            GarveVo.imageLoader?.loadImage(url, intoView)
                ?: throw GarveVoRuntimeException("You must call GarveVo.init() with a non-nul ImageLoader before using AdImageView")
        }

        /**
         * The font map is keyed "heading", which is the key setHeading later passes to
         * getSuppliedFont; a missing family is stored as an empty string. Only the first
         * advertisement is shown, so an empty list throws inside the posted block.
         */
        internal fun setSnackbar(snackbar: Snackbar, view: AdImageView, data: CacheWrapper) {
            val fonts = mutableMapOf<String, String>()
            val headingFont: String = (data.snackbarData?.snackbarStyle?.fontFamily ?: "")
            fonts["heading"] = headingFont

            view._advertisementList = data.advertisement
            view.fontCallback(fonts)

            // View creation must happen on the UI thread, and setSnackbar may be reached from
            // elsewhere, so the work is queued on the main looper.
            Handler(Looper.getMainLooper()).post {
                synchronized(lock) {
                    snackbar.initView(view, data.snackbarData, data.advertisement[0])
                }
            }
        }
    }

    private var adImageView: AdImageView? = null
    private lateinit var snackbarLayout: ConstraintLayout
    private lateinit var placementContextId: String
    private lateinit var imageFrame: FrameLayout
    lateinit var imageView: ImageView
    private lateinit var crossLeft: ImageView
    private lateinit var crossRight: ImageView
    internal lateinit var heading: TextView
    private var slidable: Boolean = false
    /**
     * One drawable serves as the layout background throughout; the slide animations swap its shape
     * between null, which fills the plain bounds, and a rounded shape.
     */
    private val backgroundDrawable: ShapeDrawable = ShapeDrawable()
    /**
     * Assigned only when the style is slidable; animateIn reads it only under the same condition,
     * so it is never read uninitialized.
     */
    private lateinit var bgCornerRadius: FloatArray
    private var crossLeftAlign: Boolean = false
    private var hideAfterSlide: Boolean = false
    private var slidOut: Boolean = false
    private var slideOffset: Int = 0
    internal lateinit var snackbarView: ConstraintLayout

    private fun setBackground(snackbarStyle: SnackbarStyle) {

        // RoundRectShape wants eight values as x/y radius pairs clockwise from top-left; a
        // top-left radius of 8 becomes the first two entries, 8 and 8.
        val radii = floatArrayOf(
            snackbarStyle.bgRadiusTopLeft, snackbarStyle.bgRadiusTopLeft,
            snackbarStyle.bgRadiusTopRight, snackbarStyle.bgRadiusTopRight,
            snackbarStyle.bgRadiusBottomRight, snackbarStyle.bgRadiusBottomRight,
            snackbarStyle.bgRadiusBottomLeft, snackbarStyle.bgRadiusBottomLeft
        )
        if (slidable) {
            bgCornerRadius = radii
        }
        // background color
        snackbarStyle.snackbarBgColor?.takeIf { it.isNotEmpty() }?.let {
            // An empty or missing color leaves the paint's existing color unchanged.
            backgroundDrawable.paint.color = getColor(it, Color.WHITE)
        }
        snackbarLayout.background = backgroundDrawable
    }

    private fun setCTA(snackbarStyle: SnackbarStyle) {
        // crossBtnLeftAlign is nullable, so null falls through to the right-side button.
        if (snackbarStyle.crossBtnLeftAlign == true) {
            crossLeft.visibility = VISIBLE
            crossRight.visibility = GONE
            crossLeftAlign = true
            loadCdnImage(snackbarStyle.crossBtnCdnUrl, crossLeft)
            setCustomClickListener(crossLeft)
        } else {
            crossRight.visibility = VISIBLE
            crossLeft.visibility = GONE
            loadCdnImage(snackbarStyle.crossBtnCdnUrl, crossRight)
            setCustomClickListener(crossRight)
        }
    }

    private fun setCustomClickListener(view: View) {
        view.setOnClickListener {
            // The id is set only when the advertisement carries one; without it the click does
            // nothing.
            if (!this::placementContextId.isInitialized) return@setOnClickListener
            // stamp the stored engagement rules of this placement in the background
            doAsync {
                val contextKey = "snackbar_eng_$placementContextId"
                val data = Injector.localStorage.get(contextKey)
                data?.let { strData ->
                    val engRules = Injector.snackbarSerializer.toEngagementRules(strData)
                    // The first five fields are copied unchanged; the last two are replaced by the
                    // current epoch millis as a string and true.
                    val updatedRules = SnackbarEngRules(
                        engRules.contextId, engRules.lastSeenOn, engRules.lastClickedOn,
                        engRules.dailyViewCount, engRules.dailyClickCount,
                        System.currentTimeMillis().toString(), true
                    )
                    val updatedRulesStr = Injector.snackbarSerializer.fromEngagementRules(updatedRules)
                    Injector.localStorage.save(contextKey, updatedRulesStr)
                }
            }
        }
    }

    private fun setHeading(snackbarStyle: SnackbarStyle) {
        //Heading Text Styles
        // text content, text size, text font and text color
        heading.apply {
            typeface = this@Snackbar.adImageView?.getSuppliedFont("heading")
            // The size is read as sp; an empty or null value gives 12, while a non-numeric string
            // throws NumberFormatException.
            textSize = snackbarStyle.fontSize?.takeIf { it.isNotEmpty() }?.toFloat() ?: 12f
            text = snackbarStyle.headingText ?: ""
            snackbarStyle.textColor?.takeIf { it.isNotBlank() }?.let {
                setTextColor(
                    getColor(
                        it, Color.BLACK
                    )
                )
            }
        }
    }

    /**
     * @param view The parent that shows this banner.
     * @param snackbarData Holds the snackbar style.
     */
    internal fun initView(
        view: AdImageView,
        snackbarData: SnackbarData?,
        advertisement: Advertisement
    ) {

        // If the advertisement has no id, any earlier value is kept, or the field stays
        // uninitialized on the first call.
        this.adImageView = view
        advertisement.placementContextId?.let{
            placementContextId = it
        }
        slidable = snackbarData?.snackbarStyle?.slidable ?: false

        // Clears any previous banner, so repeated calls do not stack layouts.
        this.adImageView?.removeAllViews()

        val layoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with the parent but not attaching it lets the layout be configured first and
        // added only at the end of this method.
        snackbarLayout =
            layoutInflater.inflate(
                R.layout.snackbar_layout,
                this.adImageView,
                false
            ) as ConstraintLayout

        snackbarLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        snackbarLayout.minHeight = 40f.dpToPxI()

        imageFrame = snackbarLayout.findViewById(R.id.imageFrame)
        heading = snackbarLayout.findViewById(R.id.heading)
        imageView = snackbarLayout.findViewById(R.id.logo)
        crossLeft = snackbarLayout.findViewById(R.id.cross_button_left)
        crossRight = snackbarLayout.findViewById(R.id.cross_button_right)
        snackbarView = snackbarLayout.findViewById(R.id.snackbarView)

        // All three areas get the host view's ad click handling; the cross buttons get their own
        // listener in setCTA instead.
        view.setSuperClick(imageFrame, advertisement)
        view.setSuperClick(heading, advertisement)
        view.setSuperClick(snackbarView, advertisement)

        // Without a style the layout is still added, but no image, heading text or cross button
        // setup is applied.
        snackbarData?.snackbarStyle?.let {

            setBackground(it)

            imageFrame.background = GradientDrawable().apply {
                cornerRadius = it.adImageRadius
            }
            // Clips the logo to the rounded outline of the frame background.
            imageFrame.clipToOutline = true

            loadCdnImage(advertisement.imageUrl, imageView)
            setHeading(it)
            setCTA(it)
        }

        this.adImageView?.trackAd(advertisement)
        view.addView(snackbarLayout)
    }

    fun slideIn() {
        if (slidable && !slidOut) {
            animateIn()
        }
    }

    /**
     * Only acts while shifted. slidOut stays true until the animation ends, so a second call
     * during the 400 ms restarts the return animation.
     */
    fun slideOut() {
        if (slidable && slidOut) {
            if (crossLeftAlign) {
                crossLeft.visibility = VISIBLE
            } else {
                crossRight.visibility = VISIBLE
            }
            heading.visibility = VISIBLE

            snackbarLayout.animate()
                .setDuration(400)
                .translationX(0f)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        slidOut = false
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                        // Drops the rounded shape as the panel returns, so the full-width
                        // background is drawn as a plain rectangle.
                        backgroundDrawable.shape = null
                        snackbarLayout.background = backgroundDrawable
                    }
                })
                .start()
        }
    }

    /**
     * Hides the heading and the active cross button first, so only the image remains on the
     * visible part.
     */
    private fun animateIn() {
        if (!slidOut) {
            if (crossLeftAlign) {
                crossLeft.visibility = GONE
            } else {
                crossRight.visibility = GONE
            }
            heading.visibility = GONE

            // For a 1000 px layout, a 120 px image frame and a 16 px start margin, the offset is
            // 864, so the layout moves right until only the frame and its margin remain at the
            // right edge.
            slideOffset =
                ((snackbarLayout.measuredWidth - imageFrame.width) - imageFrame.marginStart)
            // With this flag the whole width is used, pushing the panel fully off screen.
            if (hideAfterSlide) {
                slideOffset = snackbarLayout.measuredWidth
            }

            snackbarLayout.animate()
                .setDuration(400)
                .translationX(slideOffset.toFloat())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // A fully hidden panel is set to GONE rather than marked as shifted, so
                        // slideOut will not bring it back.
                        if (hideAfterSlide) {
                            snackbarLayout.visibility = GONE
                        } else {
                            slidOut = true
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                        if (slidable) {
                            // Rounded corners apply only while the panel is shifted, using the
                            // radii captured in setBackground.
                            backgroundDrawable.shape = RoundRectShape(bgCornerRadius, null, null)
                            snackbarLayout.background = backgroundDrawable
                        }
                    }
                })
                .start()
        }

    }

}
