/*
 * Builds the ad cards shown inside an AdImageView from the TemplateAd list in a CacheWrapper. The
 * companion's setTemplateAds prepares the host and posts creation of a TemplateAds. Its init posts
 * one render for each ad that has a width and a height. Each render inflates a layout, sizes it,
 * fills images, texts, colours and click targets, then appends it to the host's linear layout.
 * Fields such as template, heading, cta, ctaType and templateType are overwritten for every card,
 * so each posted block runs to its end on the main looper while holding AdImageView.LOCK.
 */
package com.garvevo

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringDef
import androidx.constraintlayout.widget.ConstraintLayout
import com.garvevo.internal.CacheWrapper
import com.garvevo.internal.TemplateAd
import com.garvevo.internal.TextAndStyle
import com.garvevo.internal.dpToPxI
import com.garvevo.internal.getColor

/**
 * One instance renders every card of one host; the sizing helpers read templateWidth and
 * templateCount, so init sets them before any render runs.
 */
@SuppressLint("ViewConstructor")
class TemplateAds(context: Context) : ConstraintLayout(context) {

    lateinit var adImageView: AdImageView
    internal var adList: List<TemplateAd>? = null
    var cardBody : ConstraintLayout? = null
    var bottomContainer : View? = null
    lateinit var template : View
    var title: TextView? = null
    /**
     * Pixel width of the card being rendered, converted from the ad's dp width; TEMPLATE_TWO also
     * uses it as its banner width.
     */
    var templateWidth = 0
    /**
     * Size of the whole list, counting entries that are later skipped; a value of 1 switches
     * renderTemplate and computeAdWidth to a full-width single card.
     */
    var templateCount = 0
    /**
     * Assigned in setCTA just before applyTextStyle reads it to choose between tinting the button
     * and tinting the chevron.
     */
    lateinit var ctaType: String
    lateinit var templateType: String
    lateinit var imageHolder : ImageView
    lateinit var heading : TextView
    lateinit var subHeading : TextView
    lateinit var logo : ImageView
    lateinit var cta: TextView
    lateinit var sponsoredTag : ImageView
    lateinit var bottomButton: TextView
    lateinit var knowMoreTag: TextView
    lateinit var chevron : ImageView

    /**
     * Must run on a view whose _parentLinearLayout exists, since every posted render appends a
     * card to it.
     */
    internal fun init(rootView: AdImageView, data: CacheWrapper){
        adImageView = rootView
        adImageView.setPadding(0, verticalPadding, 0, verticalPadding)

        // When templateAd is null, adList and templateCount keep their old values and the check
        // below throws.
        data.templateAd?.let { adList = it; templateCount = it.size }

        val loader = GarveVo.imageLoader
        val templateAds = data.templateAd
        if (loader == null || templateAds == null)
            throw GarveVoRuntimeException("You must call GarveVo.init() with a non-nul ImageLoader before using AdImageView")

        for((index, templateAd) in templateAds.withIndex()) {
            // The layout is picked by the wrapper's shared templateId, while per-card styling
            // later uses each ad's own templateID.
            val templateId = data.templateId ?: ""
            val width: Int
            val height: Int
            val adWidth = templateAd.advertisement.width
            val adHeight = templateAd.advertisement.height

            // An ad missing its width or height is skipped, but the index still counts it, so
            // margins follow positions in the full list.
            if (adWidth == null || adHeight == null) continue else {
                width = adWidth
                height = adHeight
            }

            // Each card gets its own post, and the loop values are captured for it; posts on the
            // main looper run in order, one card at a time.
            Handler(Looper.getMainLooper()).post {
                synchronized(AdImageView.LOCK) {
                    templateWidth = dpToPxI(width)

                    inflateTemplateView(templateId)
                    setTemplateLayoutParams(index, width, height)
                    templateType = templateAd.templateID ?: ""
                    renderTemplate(templateAd, loader, template as ConstraintLayout)
                }
            }
        }
    }


    /**
     * An id that matches none of the first three constants falls back to template_4. Inflating
     * against adImageView with attachToRoot false lets renderTemplate add the card later.
     */
    @SuppressLint("NonConstantResourceId")
    private fun inflateTemplateView(templateId: @TemplateType String){
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        template = when (templateId){
            TemplateType.TEMPLATE_ONE -> inflater.inflate(R.layout.template_1, adImageView, false)
            TemplateType.TEMPLATE_TWO -> inflater.inflate(R.layout.template_2, adImageView, false)
            TemplateType.TEMPLATE_THREE -> inflater.inflate(R.layout.template_3, adImageView, false)
            else -> inflater.inflate(R.layout.template_4, adImageView, false)
        }

    }


    /**
     * LinearLayout params are used because cards go into a linear layout. With three cards, the
     * first gets the wide left margin, the last gets the wide right one, and the middle gets small
     * margins on all sides. A single card hits the index 0 branch first.
     */
    private fun setTemplateLayoutParams(index: Int, width: Int, height: Int) {
        val layoutParams = LinearLayout.LayoutParams(dpToPxI(width), dpToPxI(height))

        if (index == 0)
            layoutParams.setMargins(horizontalMargin, smallMargin, smallMargin, smallMargin)
        else if (index == templateCount - 1)
            layoutParams.setMargins(smallMargin, smallMargin, horizontalMargin, smallMargin)
        else
            layoutParams.setMargins(smallMargin, smallMargin, smallMargin, smallMargin)

        template.layoutParams = layoutParams
    }


    /**
     * The views found here are stored in the shared fields, and the setters called below read
     * them, so the lookups must come first.
     */
    private fun renderTemplate(templateAd: TemplateAd, loader: ImageLoader, view : ConstraintLayout) {
        val titleView = templateAd.title

        // The title view is created once per instance, by the first card whose title has non-empty
        // text.
        if (title == null && titleView != null) { // inflate title only once and only when tile object is not null
            if (!titleView.text.isNullOrEmpty())
                setTitle(titleView)
        }

        imageHolder = view.findViewById(R.id.imageView)
        heading = view.findViewById(R.id.heading)
        subHeading = view.findViewById(R.id.sub_heading)
        logo = view.findViewById(R.id.logo)
        sponsoredTag = view.findViewById(R.id.sponsored_tag)
        // Picks the view that setLogoCtaMaxWidth limits; setCTA later decides which of the two is
        // visible.
        cta = if(templateAd.ctaType == CtaType.BUTTON) view.findViewById(R.id.bottom_button)
              else view.findViewById(R.id.know_more_tag)
        cardBody = view.findViewById(R.id.cardBody)

        // Only TEMPLATE_THREE and TEMPLATE_FOUR have a footer to tint; for other types
        // setCardBgColor skips the footer colour.
        if (templateAd.templateID == TemplateType.TEMPLATE_THREE)
            bottomContainer =  view.findViewById(R.id.bottomContainer)
        else if(templateAd.templateID == TemplateType.TEMPLATE_FOUR)
            bottomContainer =  view.findViewById(R.id.cta)
        else
            bottomContainer = null


        var bannerWidth = 0
        var bannerHeight = 0
        // A missing banner size leaves 0 px for that side.
        templateAd.bannerImg?.width?.let { bannerWidth = dpToPxI(it) }
        templateAd.bannerImg?.height?.let { bannerHeight = dpToPxI(it) }

        imageHolder.layoutParams =
            if (templateAd.templateID == TemplateType.TEMPLATE_TWO)
                FrameLayout.LayoutParams(templateWidth, bannerHeight)
            else
                FrameLayout.LayoutParams(bannerWidth, bannerHeight)

        // A single card fills the host width minus both wide margins, e.g. 1080 − 2 × 48 = 984 px
        // on a density-3 screen.
        if(templateCount == 1){
            val adWidth = adImageView.measuredWidth - 2 * horizontalMargin
            val params = LayoutParams(adWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)

            if (templateAd.templateID == TemplateType.TEMPLATE_TWO) {
                // Keeps the banner's aspect ratio. For example, a 300×150 banner gives 0.5, so a
                // 984 px width yields a 492 px image height.
                val ratio : Double = bannerHeight / bannerWidth.toDouble()
                imageHolder.layoutParams = FrameLayout.LayoutParams(adWidth, (ratio * adWidth).toInt())
            }
            params.setMargins(horizontalMargin, smallMargin, horizontalMargin, smallMargin)
            view.layoutParams = params
        }

        loader.loadImage(templateAd.bannerImg?.imgUrl, imageHolder)

        // The sponsored icon is capped at a fifth of the card width, e.g. 800 px gives 160 px.
        val sponsoredTagWidth = computeAdWidth(templateAd)
        val sponsoredTagMaxWidth = (sponsoredTagWidth * 0.2).toInt()

        templateAd.advertisement.sponsoredTagIcon?.let {
            sponsoredTag.maxWidth = sponsoredTagMaxWidth
            loader.loadImage(it, sponsoredTag)
        }

        // setCTA sets ctaType and chevron before styling the CTA, and applyTextStyle depends on
        // both.
        setHeading(templateAd)
        setSubHeading(templateAd)
        setLogoCtaMaxWidth(templateAd)
        setCTA(templateAd)

        loader.loadImage(templateAd.logo?.imgUrl, logo)
        var logoWidth : Int? = templateAd.logo?.width?.let { dpToPxI(it) }
        var logoHeight : Int? = templateAd.logo?.height?.let { dpToPxI(it) }

        // Sizes are applied only when both are given; a zero side falls back to 20 dp for height
        // or 66 dp for width.
        if(logoWidth != null && logoHeight != null) {
            logoHeight = if (logoHeight == 0) dpToPxI(20.0f) else logoHeight
            logoWidth = if (logoWidth == 0) dpToPxI(66.0f) else logoWidth

            logo.layoutParams.height = logoHeight
            logo.layoutParams.width = logoWidth
        }

        setCardBgColor(templateAd)
        setClickListener(templateAd)

        // Appended last, so the card enters the host fully styled and in loop order.
        adImageView._parentLinearLayout.addView(template)
    }


    /**
     * Exactly one CTA is shown: the button for BUTTON, and the text with its chevron for any other
     * value. The shown view receives the ad's click handling.
     */
    private fun setCTA(templateAd: TemplateAd){
        bottomButton = template.findViewById(R.id.bottom_button)
        knowMoreTag = template.findViewById(R.id.know_more_tag)
        chevron = template.findViewById(R.id.chevron)
        val knowMoreContainer : LinearLayout = template.findViewById(R.id.cta)

        if (templateAd.ctaType == CtaType.BUTTON) {
            ctaType = CtaType.BUTTON
            knowMoreContainer.visibility = View.GONE
            knowMoreTag.visibility = View.GONE
            chevron.visibility = View.GONE

            bottomButton.visibility = View.VISIBLE
            applyTextStyle(bottomButton, templateAd.cta)
            adImageView.setSuperClick(bottomButton, templateAd.advertisement)
        }
        else {
            ctaType = CtaType.TEXT
            knowMoreContainer.visibility = View.VISIBLE
            knowMoreTag.visibility = View.VISIBLE
            chevron.visibility = View.VISIBLE

            bottomButton.visibility = View.GONE
            applyTextStyle(knowMoreTag, templateAd.cta)
            adImageView.setSuperClick(knowMoreTag, templateAd.advertisement)
        }
    }


    /**
     * Empty colour strings are ignored, and getColor falls back to white. The body is tinted
     * through its background drawable, the footer through backgroundTintList.
     */
    private fun setCardBgColor(templateAd: TemplateAd){

        templateAd.containerStyle?.let { style ->
            style.bgColorBody
                ?.takeIf { it.isNotEmpty() }
                ?.let { cardBody?.background?.setTint(getColor(it, Color.WHITE)) }

            style.bgColorFooter
                ?.takeIf { it.isNotEmpty() }
                ?.let { bottomContainer?.backgroundTintList =
                    ColorStateList.valueOf(getColor(it, Color.WHITE)) }
        }
    }


    /**
     * The whole card is made clickable in addition to the CTA wired in setCTA.
     */
    private fun setClickListener(templateAd : TemplateAd){
        adImageView.setSuperClick(template, templateAd.advertisement)
    }


    private fun setHeading(templateAd: TemplateAd){
        applyTextStyle(heading, templateAd.heading)
    }


    /**
     * Limits the logo and CTA to a share of the free width. For example, with TEMPLATE_ONE, an 800
     * px card and a 300 px banner leave 500 px, so each gets 200 px. Other types divide the full
     * card width.
     */
    private fun setLogoCtaMaxWidth(templateAd : TemplateAd){

        val cardBodyWidth = computeAdWidth(templateAd)
        val imageWidth = templateAd.bannerImg?.width?.let { dpToPxI(it) } ?: 0
        val remainingWidth = if (templateAd.templateID == TemplateType.TEMPLATE_ONE)
            cardBodyWidth - imageWidth
        else cardBodyWidth

        val maxWidth = (remainingWidth / 2.5).toInt()
        logo.maxWidth = maxWidth
        cta.maxWidth = maxWidth
    }


    private fun setSubHeading(templateAd: TemplateAd){
        applyTextStyle(subHeading, templateAd.subHeading)
    }


    /**
     * Inserted at index 0 of adImageView so the title sits above the cards, with a left margin
     * matching the first card's.
     */
    private fun setTitle(style: TextAndStyle) {
        title = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).also { params -> params.setMargins(horizontalMargin, 0, 0, titleBottomMargin) }
            it.setTextColor(Color.BLACK)     // title will be black
            applyTextStyle(it, style)
            adImageView.addView(it, 0)
        }

    }


    /**
     * A single card uses the host's measured width; otherwise the ad's dp width is converted, or 0
     * when it is absent.
     */
    internal fun computeAdWidth(templateAd : TemplateAd) =
        if(templateCount == 1) adImageView.measuredWidth
        else templateAd.advertisement.width?.let {dpToPxI(it)} ?: 0




    // Applies the text, size, colour, CTA tint and typeface of the given style to the TextView
    fun applyTextStyle(view: TextView, style: TextAndStyle?) {
        if (style == null) return

        // setting text
        style.text?.let { view.text = it }

        // Heading and subheading are looked up now, and the type is copied, because template and
        // templateType change when the next card renders. The posted check runs after the current
        // render block. It limits the subheading to one ellipsized line when the heading wraps to
        // two lines, except for TEMPLATE_THREE.
        if(style.field == "heading") {
            val heading: TextView = template.findViewById(R.id.heading)
            val subHeading: TextView = template.findViewById(R.id.sub_heading)

            val cardTemplateType = templateType
            Handler(Looper.getMainLooper()).post {
                if (cardTemplateType != TemplateType.TEMPLATE_THREE && heading.lineCount == 2) {
                    subHeading.maxLines = 1
                    subHeading.ellipsize = TextUtils.TruncateAt.END
                }
            }
        }

        // setting text size
        style.fontSize?.takeUnless { it.isBlank() }?.let { fontSizeString ->
            view.textSize = fontSizeString.toFloat()
        }

        // setting text color
        // text can be the body, title, heading, subheading of the ad, cta text needs separate clause
        // as we have to set the color to chevron too when applied to text cta type
        style.fontColor?.takeUnless { it.isBlank() }
                    ?.let { fontColorString ->
            view.setTextColor(getColor(fontColorString, R.color.black))
        }

        // cta requires special formatting and style
        if (style.field == "cta") {
            // Only a non-blank bgColor is applied, with a fallback that depends on the template
            // type.
            style.bgColor
                ?.takeUnless { it.isBlank() }
                ?.let { bgColorString ->
                    val defaultColor =
                        if (templateType == TemplateType.TEMPLATE_THREE || templateType == TemplateType.TEMPLATE_FOUR)
                            R.color.cta_gi_def_color else R.color.cta_def_color

                    // applying ctaBgColor
                    when (ctaType) {
                        // BUTTON tints the button background, TEXT tints the chevron icon, and any
                        // other ctaType value changes nothing.
                        CtaType.BUTTON -> view.backgroundTintList =
                            ColorStateList.valueOf(getColor(bgColorString, defaultColor))

                        CtaType.TEXT -> chevron.setColorFilter(getColor(bgColorString, defaultColor))
                    }
                }
        }

        // checking for valid typeface variant before proceeding
        val typfaceString = arrayOf(style.fontFamily, style.fontWeight)
        // setting typeface from supplied font map
        if (typfaceString.all { it != null })
            // A font is set only when both family and weight are present, and only for the four
            // named fields; the font is looked up by field name on the host.
            style.field
                ?.takeIf { it == "subHeading" || it == "cta" || it == "title" || it == "heading" }
                ?.let { view.typeface = adImageView.getSuppliedFont(it) }
    }


/**
 * The spacing values are pixel sizes converted from dp once, when the companion is first used.
 */
companion object {

    // display constants, computed once
    val verticalPadding = dpToPxI(20.0f)
    val smallMargin = dpToPxI(5.0f)
    val horizontalMargin = dpToPxI(16.0f)
    val titleBottomMargin = dpToPxI(12.0f)


    /**
     * Resets the host's list before copying the wrapper's, so a null list leaves it empty. Fonts
     * are passed on before any card is styled.
     */
    internal fun setTemplateAds(adImageView: AdImageView, cacheWrapper: CacheWrapper) {
        adImageView._templateAdsList = ArrayList()
        adImageView.fontCallback(cacheWrapper.fontMap)
        cacheWrapper.templateAd?.let { adImageView._templateAdsList = it }
        adImageView.templateAdsPresent = true
        // Scroll settings come from the first ad: viewConfig defaults to 50 and adWidthForScroll
        // to 0 px when no first ad is present.
        adImageView.viewConfig = adImageView._templateAdsList.getOrNull(0)?.advertisement?.viewConfig?.toFloat() ?: 50f
        adImageView.adWidthForScroll = dpToPxI( cacheWrapper.templateAd?.getOrNull(0)?.advertisement?.width ?: 0 )

        // Creation is posted under the same lock as the card renders, so the instance is built
        // after the setup above.
        Handler(Looper.getMainLooper()).post {
            synchronized(AdImageView.LOCK) {
                TemplateAds(adImageView.context).init(adImageView, cacheWrapper)
            }
        }
    }
}

// allowed CTA types
@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class CtaType {
    companion object {
        const val BUTTON = "BUTTON"
        const val TEXT = "TEXT"
    }
}

// allowed template types
@StringDef(value = [TemplateType.TEMPLATE_ONE, TemplateType.TEMPLATE_TWO, TemplateType.TEMPLATE_THREE, TemplateType.TEMPLATE_FOUR])
@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
annotation class TemplateType {
    companion object {
        const val TEMPLATE_ONE = "TLT_1"
        const val TEMPLATE_TWO = "TLT_2"
        const val TEMPLATE_THREE = "TLT_3"
        const val TEMPLATE_FOUR = "TLT_4"
    }
}
}
