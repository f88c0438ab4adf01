/*
 * Shows one or more image ads in a horizontally scrolling strip and reports their views and
 * clicks. A loadAdvertisement call stores the tracking options, waits for the first layout, and
 * asks FetchAd for ads. The reply goes through _adCallback to setUpBannerAds and render, which
 * post one framed ImageView per ad onto the main thread. When the first frame is added,
 * triggerFirstAdTracking reports the first view at once, when the view crosses screenBottomLimit
 * during scrolling, or on a later trackFirstAd call. Fling gestures move currentAdIndex, scroll
 * the strip and report the ad that comes into place.
 */
package com.garvevo

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.garvevo.internal.AdCallback
import com.garvevo.internal.Advertisement
import com.garvevo.internal.CacheWrapper
import com.garvevo.internal.FetchAd
import com.garvevo.internal.Injector
import com.garvevo.internal.TemplateAd
import com.garvevo.internal.TrackAd
import com.garvevo.internal.dpToPxI
import com.garvevo.internal.executor
import com.garvevo.internal.recyclerViewScrollListener
import com.garvevo.model.AdMetadata
import com.garvevo.model.AdResponseInfo
import com.garvevo.model.FontData
import com.garvevo.model.PlacementContextId
import com.garvevo.model.PlacementContextInfo
import org.json.JSONObject

/**
 * Root is a vertical LinearLayout holding a HorizontalScrollView, which holds a horizontal
 * LinearLayout with one FrameLayout per ad.
 */
class AdImageView : LinearLayout {

    constructor(context: Context) : this(context, null) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initViews()
    }

    /**
     * Reads the optional placementContextId XML attribute. A blank value leaves
     * _placementContextId null, so the loadAdvertisement overload without an id then throws.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.AdImageView, defStyleAttr, 0
        )

        val xmlTemplateId = typedArray.getString(R.styleable.AdImageView_placementContextId)

        typedArray.recycle()

        if (xmlTemplateId != null && xmlTemplateId.isNotBlank()) {
            _placementContextId = xmlTemplateId
        }

        initViews()
    }

    /**
     * onAdRendered gets the response info from the ad request. onAdDetailsReceived gets metadata
     * for a tracked ad and is posted to the main thread.
     */
    interface AdRenderListener {
        fun onAdRendered(adInfo: AdResponseInfo?)
        fun onAdDetailsReceived(ad: AdMetadata)
    }

    interface AdClickListener {
        fun onAdClicked(ad: AdMetadata)
    }

    interface AdErrorListener {
        fun onError(throwable: Throwable?)
    }

    interface AdFontListener {
        fun onFontsRequiredReceived(fontData: FontData)
    }

    /**
     * Passed to the app inside FontData. Fonts it supplies are merged into the map that
     * getSuppliedFont reads.
     */
    interface FontSetter {
        fun provideFonts(mutableMap: MutableMap<String, Typeface>)
    }

    /**
     * Integer codes for the kind of link an ad carries.
     */
    @Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class URLType {
        companion object {
            const val DEEPLINK = 0
            const val WEBLINK = 1
        }
    }

    /**
     * Action strings accepted by the public trackAd(JSONObject, ...) method. Any other value sends
     * nothing.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    annotation class TrackingType {
        companion object {
            const val VIEW = "VIEW"
            const val CLICK = "CLICK"
        }
    }

    /**
     * Field keys for template ads. SOURCE retention means the annotation itself is dropped from
     * the compiled classes.
     */
    @Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TemplateFields {
        companion object {
            const val TITLE = "title"
            const val HEADING = "heading"
            const val SUBHEADING = "subHeading"
            const val CTA = "cta"
        }
    }

    /**
     * Most fields below are written on the main thread by posted blocks and gesture callbacks.
     */
    internal var adViewPresent: Boolean = false
    private lateinit var _clientFontSupplied: MutableMap<String, Typeface>
    private var snackbar: Snackbar? = null
    /**
     * lateinit: reading it before the first ad response throws. trackFirstAd checks isInitialized
     * for this reason.
     */
    internal lateinit var _advertisementList: List<Advertisement>
    internal lateinit var _parentLinearLayout: LinearLayout
    internal lateinit var _templateAdsList: List<TemplateAd>
    internal var templateAdsPresent: Boolean = false
    private var scrollParent: ViewGroup? = null
    private lateinit var _horizontalSV: HorizontalScrollView
    private lateinit var _adContainer: FrameLayout
    private lateinit var _advertisementView: ImageView
    internal lateinit var flingDetector: GestureDetector
    /**
     * Width of one template ad, used by onFling to work out scroll offsets.
     */
    internal var adWidthForScroll: Int = 0
    internal var clickListener: OnClickListener? = null
    internal var adClickListener: AdClickListener? = null
    private var adRenderListener: AdRenderListener? = null
    private var adErrorListener: AdErrorListener? = null
    private var adFontListener: AdFontListener? = null
    /**
     * Track ids whose view report has had a response. trackAd(Int) checks it so each id is
     * reported once, and onFling compares its size to adCount.
     */
    private val _adTrackList = ArrayList<String>()
    /**
     * True until the first doAfterViewLoaded callback has run. After that, later loads skip
     * waiting for layout.
     */
    private var awaitingLayout = true
    private var currentAdIndex = 0
    private var adCount = 0
    /**
     * Screen y from which the view counts as visible: display height minus verticalAdjustment, set
     * in onAttachedToWindow.
     */
    private var screenBottomLimit: Int = 0
    /**
     * Reused by getLocationOnScreen so scroll callbacks don't allocate a new array.
     */
    private val locationBuffers = IntArray(2)
    private lateinit var observer: ViewTreeObserver.OnScrollChangedListener
    /**
     * Null until a loadAdvertisement call sets it. While null, triggerFirstAdTracking does
     * nothing.
     */
    private var disableViewTracking: Boolean? = null
    /**
     * Set by trackFirstAd when no ads exist yet, so the first render can send the requested view
     * report.
     */
    private var pendingTracking: Boolean = false
    private var verticalAdjustment: Int = 0
    /**
     * When true, toAdMetadata passes the redirect URL and header to the app even for openOutside
     * ads.
     */
    internal var inAppDisabled: Boolean = false
    internal var firstAdTracked: Boolean = false
    /**
     * Percentage down from the top of the view used as the visibility point. 50 means the vertical
     * middle.
     */
    internal var viewConfig: Float = 50f
    internal var _placementContextId: String? = null

    /**
     * Merges fonts supplied by the app into the map created by fontCallback. Calling it before
     * fontCallback throws, because the map is lateinit.
     */
    private val _fontSetter: FontSetter = object : FontSetter {
        override fun provideFonts(mutableMap: MutableMap<String, Typeface>) {
            _clientFontSupplied.putAll(mutableMap)
        }
    }

    /**
     * A failed result is dropped silently. adCount is set before rendering because render uses it
     * for ad widths and onFling uses it as the index bound.
     */
    private val _adCallback = object : AdCallback<CacheWrapper> {
        override fun onResponse(response: Result<CacheWrapper>) {
            val result = response.getOrNull() ?: return
            adCount = result.advertisement.size
            setUpBannerAds(result)
        }
    }

    /**
     * Only successful results reach the render listener.
     */
    private val _adInfoCallback = object : AdCallback<AdResponseInfo> {
        override fun onResponse(response: Result<AdResponseInfo>) {
            val result = response.getOrNull() ?: return
            adRenderListener?.onAdRendered(result)
        }
    }

    /**
     * With template ads the ad is picked by currentAdIndex; otherwise activeFeature indexes
     * _advertisementList. Details go to the render listener whenever any id is present. The view
     * report is sent only once per track id, and only while the view is attached.
     */
    internal fun trackAd(activeFeature: Int) {

        val adView = when (templateAdsPresent) {
            true -> {
                _templateAdsList[currentAdIndex].advertisement
            }
            false -> {
                _advertisementList[activeFeature]
            }
        }

        if (adView.advertiserId != null
                || (adView.campaignId != null)
                || (adView.advertisementId != null)) {

            Handler(Looper.getMainLooper()).post {
                adRenderListener?.onAdDetailsReceived(toAdMetadata(adView))
            }
        }

        if (adView.shouldTrackView) {
            // Both the track URL and the track id must be non-null. The destructuring below relies
            // on filterNotNull keeping them in this order.
            val trackInfo = arrayOf(adView.adViewTrackUrl, adView.adTrackId)

            if (trackInfo.all { x -> x != null }) {
                val (trackUrl, adTrackId) = trackInfo.filterNotNull()

                if (_adTrackList.contains(adTrackId)) return

                if (!isAttachedToWindow) return

                TrackAd.trackView(trackUrl, adTrackId, object : AdCallback<Boolean> {
                    override fun onResponse(result: Result<Boolean>) {
                        // The id is recorded only when the request returns, success or failure.
                        // Two calls made before the first response can therefore both send a
                        // report.
                        _adTrackList.add(adTrackId)
                        GarveVo.isDebug
                    }
                })

                //also track clientside certification
                val onlyTrack = adView.cViewUrl?.takeIf { it.isNotEmpty() } ?: return
                // Sends the client-side certification URL for the same track id. The callback is
                // null and the last flag is false here.
                TrackAd.trackView(onlyTrack, adTrackId, null, false)
            }
        }
    }

    /**
     * A null url does nothing. If no activity can open the link, inAppDisabled is set.
     * setSuperClick calls this before building the click metadata, so the app's click listener
     * then receives the redirect URL.
     */
    internal fun openUrl(url: String?) {
        if (url != null) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // As ClickDispatcher's ad click does: the app's ad click listener then gets the link
                // to open in the app.
                inAppDisabled = true
                if (GarveVo.isDebug)
                    Log.e("GarveVo", "GarveVo error: ${e.message}")
            }
        }
    }

    /**
     * Takes the ad list from the cache wrapper and renders every ad with the registered
     * ImageLoader.
     */
    private fun setUpBannerAds(myAdvertisement: CacheWrapper) {
        _advertisementList = ArrayList()
        _advertisementList = myAdvertisement.advertisement

        // Only the first ad's viewConfig is used for every ad; an empty list keeps the default.
        viewConfig = _advertisementList.firstOrNull()?.viewConfig?.toFloat() ?: 50f

        // An ImageLoader must be registered through GarveVo.init(); without one this throws.
        val imgLoader = GarveVo.imageLoader ?: run {
            throw GarveVoRuntimeException("You must call GarveVo.init() with a non-nul ImageLoader before using AdImageView")
        }

        for (advertisement in _advertisementList) {
            // render posts its view work to the main thread, so the frames appear in list order
            // after this loop has returned.
            render(advertisement, imgLoader, adCount)
        }
    }

    /**
     * Refreshes scrollParent on every call. The first call runs the callback right away if layout
     * is done, or on the next layout pass if not. Later calls run it at once.
     */
    private fun doAfterViewLoaded(callback: () -> Unit) {
        scrollParent = findScrollParent()

        if (awaitingLayout) {

            if (!isLaidOut || isLayoutRequested) {
                doOnLayout {
                    awaitingLayout = false
                    callback()
                }
            } else {
                awaitingLayout = false
                callback()
            }

        } else {
            callback()
        }
    }

    /**
     * Climbs the ancestors until the parent is a ScrollView, NestedScrollView or RecyclerView, or
     * is no longer a View, as at the window root. Returns that scrolling parent, or null when
     * there is none.
     */
    private fun findScrollParent(): ViewGroup? {
        var v: View = this

        while (v.parent !is ScrollView && v.parent !is NestedScrollView && v.parent !is RecyclerView && v.parent is View)
            v = v.parent as View

        return if (v.parent is View && ((v.parent is ScrollView
                            || v.parent is NestedScrollView || v.parent is RecyclerView)))
            v.parent as ViewGroup
        else null
    }

    /**
     * For openOutside ads the link has already been handed to the system, so the URL and header
     * are blank. When inAppDisabled is true they are filled in, so the app can open the link
     * itself.
     */
    internal fun toAdMetadata(adView: Advertisement): AdMetadata {

        val urlOrDeepLink = when (adView.openOutside && !inAppDisabled) {
            true -> ""
            else -> adView.redirectUrl
        }

        val wvHeaderText = when (adView.openOutside && !inAppDisabled) {
            true -> ""
            else -> adView.wvHeaderText
        }

        return AdMetadata(
                adView.advertiserId,
                adView.campaignId,
                adView.advertisementId,
                adView.placementContextId,
                urlOrDeepLink,
                adView.urlType,
                wvHeaderText
        )
    }

    /**
     * Example: the view's top at screen y 1700, measuredHeight 400 and viewConfig 50 give 1700 +
     * 200 = 1900. doOnAttach runs the block at once only when attached; otherwise the returned y
     * is 0.
     */
    internal fun getCurrentPositionOnScreen(): Int {

        // screen y of the point viewConfig percent down from the top of this view
        var y = 0

        doOnAttach {
            getLocationOnScreen(locationBuffers)

            y = locationBuffers[1] + (viewConfig * measuredHeight / 100).toInt()
        }

        return y
    }

    /**
     * Builds the fixed view tree and the gesture detector. Ad frames are added later, under
     * _parentLinearLayout.
     */
    private fun initViews() {
        this.removeAllViews() // Start afresh

        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.orientation = VERTICAL

        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        _horizontalSV = HorizontalScrollView(context)
        _horizontalSV.layoutParams = layoutParams
        _horizontalSV.isFillViewport = true
        _horizontalSV.isHorizontalScrollBarEnabled = false

        // initializing the gesture detector
        flingDetector = GestureDetector(context, CustomGestureDetector())

        // attaching the touch listener
        setScrollTouchListener(_horizontalSV)

        _parentLinearLayout = LinearLayout(context)
        val parentLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        _parentLinearLayout.layoutParams = parentLayoutParams
        _parentLinearLayout.orientation = LinearLayout.HORIZONTAL

        _horizontalSV.addView(_parentLinearLayout)

        this.addView(_horizontalSV)

    }

    /**
     * Only UP and MOVE events reach the detector from the scroll view. Other actions return false,
     * so the HorizontalScrollView handles them as usual.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setScrollTouchListener(horizontalSV: HorizontalScrollView) {

        horizontalSV.setOnTouchListener { v, p1 ->
            if (p1?.action == MotionEvent.ACTION_UP || p1?.action == MotionEvent.ACTION_MOVE) {
                flingDetector.onTouchEvent(p1)
            } else
                false
        }

    }

    /**
     * Turns horizontal flings into one-ad steps and scrolls the strip so the selected ad is in
     * place.
     */
    inner class CustomGestureDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent?): Boolean {
            return super.onDown(e)
        }

        override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
        ): Boolean {
            if (e1 == null || e2 == null) {
                return false
            }

            // A swipe left of more than 1 px moves to the next ad, capped at adCount - 1. A swipe
            // right moves back, floored at 0. With adCount 0 the cap makes the index -1.
            if (e1.x - e2.x > 1) {

                currentAdIndex += 1
                if (currentAdIndex >= adCount) currentAdIndex = adCount - 1

            } else if (e2.x - e1.x > 1) {
                currentAdIndex = if (currentAdIndex > 0) currentAdIndex - 1 else 0
            }

            // Step width for non-template ads is 75% of this view's width, matching the ad width
            // that render uses when there are several ads.
            val fromPosX = when (templateAdsPresent) {
                true -> adWidthForScroll
                else -> (measuredWidth * 0.75).toInt()
            }

            // Example: measuredWidth 1000 gives a step of 750. If SPACING_SMALL is 10 px, index 2
            // scrolls to (750 + 20) * 2 = 1540. For template ads at index 1, the large spacing
            // replaces one small spacing.
            val whereToScroll = when (templateAdsPresent) {
                true -> {

                    when (currentAdIndex) {
                        1 -> {

                            ((fromPosX + SPACING_LARGE) + SPACING_SMALL) * currentAdIndex
                        }

                        else -> (fromPosX + SPACING_SMALL * 2) * currentAdIndex
                    }
                }

                else -> (fromPosX + SPACING_SMALL * 2) * currentAdIndex
            }

            _horizontalSV.smoothScrollTo(whereToScroll, 0)

            // Skips tracking once every ad has a recorded view report. trackAd(Int) also checks
            // each id.
            if (_adTrackList.size < adCount) {

                trackAd(currentAdIndex)

            }

            // Resets inAppDisabled, which a click sets to true, so later clicks start from the
            // default again.
            inAppDisabled = false

            return true
        }

    }

    /**
     * Ads missing a height or width are skipped. The height is kept at the ad's aspect ratio.
     * Example: height 300 and width 600 give ratio 0.5. With three ads and measuredWidth 1000, the
     * frame is 750 by 375.
     */
    private fun render(advertisement: Advertisement, imgLoader: ImageLoader, totalAds: Int) {
        // only render when both dimensions are known
        val dimensions = arrayOf(advertisement.height, advertisement.width)

        if (dimensions.all { x -> x != null }) {
            val (height, width) = dimensions.filterNotNull()

            val ratio = height.toDouble() / width

            val roundedCorners = 12f

            val drawable = GradientDrawable()

            drawable.cornerRadius = roundedCorners

            // Posted so measuredWidth is read, and views are created, on the main thread.
            // _adContainer and _advertisementView are replaced for each ad, so they hold only the
            // latest one.
            Handler(Looper.getMainLooper()).post {
                val adWidth = if (totalAds > 1) (measuredWidth * 0.75).toInt() else measuredWidth

                _adContainer = FrameLayout(context)
                _advertisementView = ImageView(context)
                _advertisementView.layoutParams = FrameLayout.LayoutParams(adWidth, (adWidth * ratio).toInt())
                _advertisementView.background = drawable

                advertisement.imageUrl?.let { imgLoader.loadImage(it, _advertisementView) }

                setSuperClick(_advertisementView, advertisement)

                showSponsoredAdTag(advertisement.sponsoredTagIcon, adWidth)

                // The count is 1 only right after the first frame is added, so first-ad tracking
                // starts once per load.
                if (_parentLinearLayout.childCount == 1) triggerFirstAdTracking()
            }
        }
    }

    /**
     * The sponsored tag is 20% of the ad width, placed at the top-right corner. Without a
     * non-blank tag URL, only the ad image goes into the frame.
     */
    private fun showSponsoredAdTag(tagUrl: String?, adWidth: Int) {
        tagUrl?.takeIf { it.isNotBlank() }?.let { url ->
            val sponsoredView = ImageView(context)
            sponsoredView.tag = "sponsored"

            val layoutParams = FrameLayout.LayoutParams((adWidth * 0.2).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.END
            layoutParams.setMargins(0, SPONSORED_TAG_MARGIN, SPONSORED_TAG_MARGIN, 0)
            sponsoredView.layoutParams = layoutParams

            // The image loading and the two addView calls happen while holding the shared
            // companion LOCK.
            synchronized(LOCK) {
                GarveVo.imageLoader?.loadImage(url, sponsoredView)
                _adContainer.addView(_advertisementView)
                _adContainer.addView(sponsoredView)
            }
        } ?: _adContainer.addView(_advertisementView)

        _parentLinearLayout.addView(_adContainer)
    }

    /**
     * Replaces any earlier listener, which is first removed from the scroll parent. The new
     * listener isn't registered here; triggerFirstAdTracking adds it. Once the visibility point
     * rises above screenBottomLimit, it reports the first ad a single time and removes itself.
     */
    private fun setUpViewTreeObserver() {
        if (this::observer.isInitialized) {
            scrollParent?.viewTreeObserver?.removeOnScrollChangedListener(observer)
        }
        observer = object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                if (!firstAdTracked && screenBottomLimit > getCurrentPositionOnScreen()) {
                    trackAd(0)
                    firstAdTracked = true
                    scrollParent?.viewTreeObserver?.removeOnScrollChangedListener(this)
                }
            }
        }
    }

    /**
     * disableViewTracking false: reports the first ad by visibility, through a RecyclerView scroll
     * listener or the scroll observer. With no scroll parent, it reports at once.
     * disableViewTracking true: reports only if trackFirstAd asked for it earlier.
     */
    private fun triggerFirstAdTracking() {
        disableViewTracking?.let { disabled ->
            if (!disabled) {
                scrollParent?.let { parent ->
                    if (!isAttachedToWindow) return

                    if (parent is RecyclerView) {
                        // The RecyclerView path needs a placement id. Without one, nothing is set
                        // up.
                        _placementContextId?.let {
                            recyclerViewScrollListener(this, parent, viewConfig, verticalAdjustment, it)
                        }
                    } else {
                        setUpViewTreeObserver()

                        // Example: screenBottomLimit 1800 and a visibility point of 1900 mean the
                        // ad is not yet on screen, so the observer waits for scrolling.
                        if (screenBottomLimit > getCurrentPositionOnScreen()) {
                            if (isAttachedToWindow) {
                                trackAd(0)
                            }
                        } else {
                            parent.viewTreeObserver.addOnScrollChangedListener(observer)
                        }
                    }
                }
                if (scrollParent == null) trackAd(0)
            } else if (pendingTracking) {
                trackAd(0)
            }
        }
    }

    /**
     * Starts a new, empty font map, then asks the app for the fonts named in fontMap. The app
     * returns them through _fontSetter.
     */
    internal fun fontCallback(fontMap: Map<String, String>) {
        _clientFontSupplied = LinkedHashMap()

        adFontListener?.onFontsRequiredReceived(FontData(fontMap.toMutableMap(), _fontSetter))
    }

    /**
     * Null for a field with no supplied font. Throws if fontCallback has never run.
     */
    internal fun getSuppliedFont(field: String): Typeface? {
        return _clientFontSupplied[field]
    }

    /**
     * Reads the display height each time the view is attached, so verticalAdjustment from the
     * latest load call is used.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (disableViewTracking == false) {
            scrollParent = findScrollParent()

        }

        this.screenBottomLimit = this.context.applicationContext.resources.displayMetrics.heightPixels.minus(verticalAdjustment)

    }

    /**
     * Removes the scroll observer so a detached view gets no scroll callbacks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (this::observer.isInitialized) {
            scrollParent?.viewTreeObserver?.removeOnScrollChangedListener(observer)
        }

    }

    /**
     * Every event goes to the gesture detector. Events it reports as handled, which here means
     * flings, are taken from the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {

        return when {
            flingDetector.onTouchEvent(ev) -> {
                true
            }

            else -> super.onInterceptTouchEvent(ev)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return flingDetector.onTouchEvent(event)
    }

    fun setAdClickListener(adClickListener: AdClickListener) {
        this.adClickListener = adClickListener
    }

    fun setAdErrorListener(listener: AdErrorListener) {
        adErrorListener = listener
    }

    fun setAdFontListener(listener: AdFontListener) {
        adFontListener = listener
    }

    fun setAdRenderListener(listener: AdRenderListener) {
        adRenderListener = listener
    }

    /**
     * Only stores the listener. super is not called, so this view gets no click handling of its
     * own from it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    /**
     * The order matters: openUrl may set inAppDisabled before toAdMetadata runs, and inAppDisabled
     * stays true after the click.
     */
    internal fun setSuperClick(adImageView: View, advertisement: Advertisement) {
        adImageView.setOnClickListener {
            if (advertisement.openOutside) openUrl(advertisement.redirectUrl)
            trackAd(advertisement)
            adClickListener?.onAdClicked(toAdMetadata(advertisement))

            inAppDisabled = true
        }
    }

    // animating the snackbar insertion
    fun slideInSnackbar() {
        snackbar?.slideIn()
    }

    // animating the snackbar removal
    fun slideOutSnackbar() {
        snackbar?.slideOut()
    }

    /**
     * Reports a view or click for an ad described as JSON. For views, viewUrl is used when
     * present, else loadUrl. A missing key gives an empty string from optString.
     */
    fun trackAd(adInfo: JSONObject?,
                hPos: Int?,
                vPos: Int?,
                @TrackingType action: String) {

        if (adInfo == null) return

        val trackUrl = when {
            adInfo.has("viewUrl") -> adInfo.optString("viewUrl")
            else -> adInfo.optString("loadUrl")
        }

        val clickUrl = adInfo.optString("clickUrl")

        // Certification URLs come from the clientSideCertification object keyed by action. Without
        // it, both are empty strings.
        val (viewCertificateUrl, clickCertificateUrl) = adInfo.optJSONObject("clientSideCertification")?.let {
            val viewCertificateUrl = it.optString("VIEW")
            val clickCertificateUrl = it.optString("CLICK")

            arrayOf(viewCertificateUrl, clickCertificateUrl)
        } ?: arrayOf("", "")

        // The id comes from tracking.tracking_id when a tracking object exists, else from
        // trackingId.
        val advertId = when {
            adInfo.has("tracking") -> adInfo.optJSONObject("tracking")?.optString("tracking_id") ?: ""
            else -> adInfo.optString("trackingId")
        }

        // Example: hPos 2 and vPos null give "&H=2". Both null give an empty suffix.
        val locationString = "${when (hPos) { null -> ""; else -> "&H=$hPos"} }${
        when (vPos) { null -> ""; else -> "&V=$vPos"}}"

        val callBack = object : AdCallback<Boolean> {
            override fun onResponse(result: Result<Boolean>) {
            }
        }

        when (action) {
            TrackingType.VIEW -> {
                TrackAd.trackView(
                    trackUrl + locationString,
                    advertId,
                    callBack
                )
                //fire clientside track
                TrackAd.trackView(viewCertificateUrl, advertId, callBack, false)
            }
            TrackingType.CLICK -> {
                TrackAd.trackClick(
                    clickUrl + locationString,
                    advertId
                )
                TrackAd.trackClick(clickCertificateUrl, advertId, callBack, false)
            }
        }

    }

    /**
     * Manual first-ad report for loads made with disableViewTracking true. If no ads exist yet,
     * pendingTracking makes triggerFirstAdTracking send it after the first render. It does nothing
     * once the first ad is tracked.
     */
    fun trackFirstAd() {
        if (disableViewTracking == true) {
            if (!firstAdTracked) {
                if ((templateAdsPresent && _templateAdsList.isNotEmpty()) || (this::_advertisementList.isInitialized)) {
                    trackAd(0)
                    firstAdTracked = true
                } else {
                    pendingTracking = true
                }
            }
        }
    }

    /**
     * The request result arrives through _adCallback and _adInfoCallback.
     */
    private fun loadImage(placementContext: PlacementContext, authParam: AuthParam, jsonObject: JSONObject?) {
        // Clears previously rendered ads before a new request.
        _parentLinearLayout.removeAllViews()

        FetchAd.serveAd(placementContext, authParam, _adCallback, _adInfoCallback, jsonObject)
    }

    /**
     * Uses the id set in XML. A value such as "home|search" becomes two ids. The exception is
     * thrown inside the layout callback, so it can surface after this call has returned.
     */
    @JvmOverloads
    @Throws(RuntimeException::class)
    fun loadAdvertisement(
        authParam: AuthParam,
        jsonObject: JSONObject? = null,
        verticalAdjustment: Int? = null,
        disableViewTracking: Boolean = false
    ) {
        this.disableViewTracking = disableViewTracking

        this.verticalAdjustment = verticalAdjustment ?: 0

        doAfterViewLoaded {
            _placementContextId?.let { contextDetails ->

                _placementContextId = contextDetails

                loadImage(
                    PlacementContextId(
                        contextDetails.split("|")
                    ),
                    authParam, jsonObject
                )
            } ?: run {
                throw GarveVoRuntimeException("You must set a valid placementContextId in the XML. For multiple Ids, use | as delimiter ")
            }
        }

    }

    /**
     * Sends the given placement context unchanged. _placementContextId is not updated here.
     */
    @JvmOverloads
    fun loadAdvertisement(
        placementContext: PlacementContextInfo,
        authParam: AuthParam,
        jsonObject: JSONObject? = null,
        verticalAdjustment: Int? = null,
        disableViewTracking: Boolean = false
    ) {
        this.disableViewTracking = disableViewTracking

        this.verticalAdjustment = verticalAdjustment ?: 0

        doAfterViewLoaded {
            loadImage(placementContext, authParam, jsonObject)
        }

    }

    @JvmOverloads
    fun loadAdvertisement(
            placementContextId: String,
            authParam: AuthParam,
            jsonObject: JSONObject? = null,
            verticalAdjustment: Int? = null,
            disableViewTracking: Boolean = false
    ) {
        this.disableViewTracking = disableViewTracking
        this._placementContextId = placementContextId

        this.verticalAdjustment = verticalAdjustment ?: 0

        doAfterViewLoaded {
            loadImage(
                    PlacementContextId(
                            listOf(placementContextId)
                    ),
                    authParam, jsonObject
            )
        }

    }

    /**
     * The first id is kept for the RecyclerView tracking path. An empty array throws
     * ArrayIndexOutOfBoundsException here.
     */
    @JvmOverloads
    fun loadAdvertisement(
        placementContextId: Array<String>,
        authParam: AuthParam,
        jsonObject: JSONObject? = null,
        verticalAdjustment: Int? = null,
        disableViewTracking: Boolean = false
    ) {
        this.disableViewTracking = disableViewTracking
        this._placementContextId = placementContextId[0]

        this.verticalAdjustment = verticalAdjustment ?: 0

        doAfterViewLoaded {
            loadImage(
                    PlacementContextId(
                            placementContextId.asList()
                    ),
                    authParam, jsonObject
            )
        }

    }

    /**
     * This loads the image into an imageView if present in the cache. It first tries to show a
     * previously rendered bitmap then if that doesn't exist or is unavailable, it tries to use a
     * cached image url
     *
     * @param placementContextId - The placementContextId to use in the cached ad
     * @param authParam - The authparam to use in the cached ad
     * @param searchContext - The search context to use for the cached ad
     */
    @JvmOverloads
    fun loadCachedAd(placementContextId: String, authParam: AuthParam, searchContext: JSONObject? = null) {
        // The try block covers only handing the two tasks to the executor. Errors thrown inside
        // the tasks are not caught here.
        try {
            executor.execute {
                // A cached bitmap is shown first. Without one, the cached image URI is tried. Both
                // are set on the main thread, and only if an ad image view already exists.
                if (GarveVo.cachedAds.isCachedAdPresent()) {
                    val bitmap = GarveVo.cachedAds.cachedAdBitmap

                    if (bitmap != null) {
                        Handler(Looper.getMainLooper()).post {
                            if (this::_advertisementView.isInitialized)
                                _advertisementView.setImageBitmap(bitmap.data)
                        }
                    } else {
                        loadCachedAdFromUri()
                    }
                }
            }

            executor.execute {
                // Fetches a downloadable ad for the placement in the background. Its result is not
                // used in this method.
                Injector.downloadableAdFetcher().get(PlacementContextId(listOf(placementContextId)), authParam, searchContext)
            }
        } catch (e: Exception) {
            if (GarveVo.isDebug)
                Log.e("GarveVo", "GarveVo error: ${e.message}")
        }

    }

    private fun loadCachedAdFromUri() {
        val cachedAdUri = GarveVo.cachedAds.cachedAdUri

        if (cachedAdUri != null) {
            Handler(Looper.getMainLooper()).post {
                if (this::_advertisementView.isInitialized)
                    _advertisementView.setImageURI(cachedAdUri.data)
            }
        }
    }

    /**
     * Sends a view report for a clicked ad with its placement id. Unlike trackAd(Int), it does not
     * check or update _adTrackList, so each click sends a report.
     */
    internal fun trackAd(advertisement: Advertisement?) {

        if (advertisement == null) return

        if (!advertisement.shouldTrackView) return

        val trackInfo = arrayOf(advertisement.adViewTrackUrl, advertisement.adTrackId)

        if (!trackInfo.all { x -> x != null }) return

        val (trackUrl, adTrackId) = trackInfo.filterNotNull()

        TrackAd.trackView(
            trackingUrl = trackUrl,
            adId = adTrackId,
            callback = object : AdCallback<Boolean> {
                override fun onResponse(result: Result<Boolean>) {
                }
            },
            contextId = advertisement.placementContextId
        )

        //also track clientside certification
        val onlyTrack = advertisement.cViewUrl?.takeIf { it.isNotEmpty() } ?: return

        TrackAd.trackView(onlyTrack, adTrackId, null, false)

    }

    /**
     * The dp values are converted to pixels once, when the class is first used.
     */
    companion object {
        const val containsAd = "adViewPresent"
        val LOCK = Object()
        private val SPACING_SMALL: Int = 5f.dpToPxI()
        private val SPONSORED_TAG_MARGIN: Int = 3f.dpToPxI()
        private val SPACING_LARGE: Int = 16f.dpToPxI()
    }
}
