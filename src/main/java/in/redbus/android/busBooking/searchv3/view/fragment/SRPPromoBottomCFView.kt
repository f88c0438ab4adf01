/*
 * Holds a collapsible promo panel. onFinishInflate binds the child views and makes the drop-down
 * arrow a toggle: it shows or hides promoExpandedGroup, swaps the arrow icon and reports to
 * promoEventListener. initialize fills the header, the optional text and one inflated row per
 * detail entry, resets the panel to collapsed and schedules one tap of the arrow after 10 seconds.
 * That pending tap is cancelled when initialize runs again and when the view is detached.
 * initialize must run before the arrow is tapped, because the click handler reads
 * promoEventListener.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.caverock.androidsvg.SVGImageView
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse

import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.Utils

class SRPPromoBottomCFView : ConstraintLayout {


    lateinit var promoExpandedGroup: Group
    lateinit var promoLogoImage: ImageView
    lateinit var promoTitle: TextView
    lateinit var promoDropDown: ImageView
    lateinit var optionalText: TextView
    lateinit var descriptionView: LinearLayout
    /**
     * True while the expanded group is shown. It is flipped only after the listener call, so the
     * listener receives the state from before the toggle.
     */
    internal var promoExpanded = false
    lateinit var promoEventListener: PromoEventListener
    /**
     * Posts to the looper of the thread that constructs the view. It is shared by initialize and
     * onDetachedFromWindow so both can cancel the same runnable.
     */
    private val autoExpandHandler = Handler()
    private val autoExpandRunnable = Runnable {
        // This goes through performClick, so it toggles like a tap and also fires
        // onPrimoClick; it is skipped if the promo is already expanded by then.
        if (!promoExpanded) primoPopUpAutoClick()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){

    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {

    }

    fun initialize(baseUrl: String, contexualFilterOverlay: SearchInterstitialAndOverlayResponse.Overlay, eventListener: PromoEventListener){



        this.promoEventListener = eventListener

        optionalText.text = Utils.getDecodedString(contexualFilterOverlay.content?.optionalText)

        // Resetting here means a view that is initialized again starts collapsed, whatever state
        // it was left in.
        promoExpanded = false
        promoExpandedGroup.gone()

        promoTitle.text = contexualFilterOverlay.header?.title
        PicassoUtils.loadUrl(promoLogoImage, baseUrl + contexualFilterOverlay.header?.imgUrl)

        // Clears rows from an earlier initialize so the detail list is not duplicated.
        descriptionView.removeAllViews()

        promoDropDown.setImageResource(R.drawable.down_arrow_min)

        contexualFilterOverlay.content?.detail?.forEach {
            // Each row is inflated without a parent and then appended to descriptionView in the
            // order of the detail list.
            with(LayoutInflater.from(context).inflate(R.layout.item_v4_srp_desc_view, null, false)) {
                val promoImage = findViewById<SVGImageView>(R.id.image_promo)
                val titleView: TextView = findViewById(R.id.text_promo_title)
                PicassoUtils.loadUrl(promoImage, baseUrl + it.imgUrl)
                titleView.text = it.text
                titleView.text = it.subTitle
                descriptionView.addView(this)
            }
        }
        // Expand the promo automatically after 10 seconds
        autoExpandHandler.removeCallbacks(autoExpandRunnable)
        // The delay is 10000 ms; the removeCallbacks just above keeps at most one pending
        // auto-expand.
        autoExpandHandler.postDelayed(autoExpandRunnable, 10000.toLong())
    }

    override fun onDetachedFromWindow() {
        // Stops the runnable from clicking a view that is no longer attached.
        autoExpandHandler.removeCallbacks(autoExpandRunnable)
        super.onDetachedFromWindow()
    }


    public override fun onFinishInflate() {
        super.onFinishInflate()

        // These ids must exist in the inflated layout, because every lateinit view field is
        // assigned only here.
        promoExpandedGroup = findViewById(R.id.promo_expanded_group)
        promoLogoImage = findViewById(R.id.image_promo)
        promoTitle = findViewById(R.id.text_promo_title)
        promoDropDown = findViewById(R.id.image_drop_down)
        descriptionView = findViewById(R.id.description_view)
        optionalText = findViewById(R.id.optional_desc)


        promoDropDown.setOnClickListener {

            if (promoExpanded) {
                promoExpandedGroup.gone()
                promoDropDown.setImageResource(R.drawable.down_arrow_min)

            } else {
                promoExpandedGroup.visible()
                promoDropDown.setImageResource(R.drawable.down_arrow_max)
            }
            // Example: when collapsed, a tap shows the group, sends onPrimoClick(false), and then
            // sets promoExpanded to true.
            promoEventListener.onPrimoClick(promoExpanded)
            promoExpanded = !promoExpanded

        }
    }

    /**
     * Goes through the arrow's click listener, so the listener event fires exactly as for a real
     * tap.
     */
    fun primoPopUpAutoClick(){
        promoDropDown.performClick()
    }
}
