/*
 * Binds one deal or campaign card row. bindData fills it from a FilterResponse.Filter: messages,
 * the red-deal promo block, analytics events and the offer image. bindDataV4 fills only the offer
 * image from a SearchInterstitialAndOverlayResponse.Cd. SVG images load through SvgLoader, and
 * each entry point keeps its own Disposable so that a new bind cancels that entry point's earlier
 * load. Other images go to Picasso. dispose() cancels both pending loads and is meant for when the
 * row leaves use.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGImageView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.srp.helpers.TupleItemHelper
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import com.squareup.picasso.Picasso

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.SvgLoader

import io.reactivex.disposables.Disposable

import java.util.Locale

class OperatorDealsRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var disposableCampaign: Disposable? = null
    private var disposableV4: Disposable? = null
    fun dispose() {
        disposableCampaign?.dispose()
        disposableV4?.dispose()
    }

    /**
     * promoText is used only for red deals. logoBaseUrl is the prefix of the operator logo path.
     */
    fun bindData(
        campaignFilter: FilterResponse.Filter,
        promoText: String = "",
        logoBaseUrl: String = ""
    ) {
        val context = offerImage.context
        // The view is shown and filled only when there is detail text. With null or empty text its
        // visibility and text stay as the layout or an earlier bind left them.
        if (campaignFilter.detailmessage.isNullOrEmpty().not()) {
            subMessage.visibility = View.VISIBLE
            subMessage.text = campaignFilter.detailmessage
        }
        if (campaignFilter.msg.isNullOrEmpty().not()) {
            message.visibility = View.VISIBLE
            message.text = campaignFilter.msg
        }
        // The match ignores case, so "bo_reddeal" also selects the promo block. Every other type
        // hides the promo block and the counter message.
        val isRedDeal = campaignFilter.type.equals("BO_REDDEAL", ignoreCase = true)
        if (isRedDeal) {
            // discountType 2 means a percentage, so a unit formatted as 15 gives "15%". Any other
            // type gives the currency symbol added by ActivityDetailsUtils, then the formatted
            // amount.
            val discount = if (campaignFilter.discountType == 2) {
                "${TupleItemHelper.decimalFormatted(campaignFilter.discountUnit)}%"
            } else {
                val builder = StringBuilder()
                ActivityDetailsUtils.appendCurrencySymbol(builder, ' ')
                builder.append(TupleItemHelper.decimalFormatted(campaignFilter.discountUnit)).toString()
            }
            // The discount goes into the subtitle resource, which is parsed as HTML when it is set
            // below.
            val op_info = App.getContext().getString(R.string.reddeal_filter_card_subtitle, discount)
            try {
                // For example, base "b/", country "IN" and id 42 give "b/in/logo/42.png". The
                // country code is lowercased with Locale.ROOT so the device locale cannot change
                // the letters.
                val logoUrl =
                    logoBaseUrl + AppUtils.getAppCountryISO().lowercase(Locale.ROOT) + "/logo/" + campaignFilter.id + ".png"
                // If the layout has no logo view, the !! throws. The catch then runs, and its safe
                // call does nothing.
                Picasso.with(operatorLogo!!.context).load(logoUrl).into(operatorLogo)
            } catch (e: Exception) {
                e.printStackTrace()
                operatorLogo?.visibility = View.GONE
            }
            promoLayout?.visibility = View.VISIBLE
            operatorTitle?.text = campaignFilter.opName ?: ""
            redDealSubtitle?.text = Html.fromHtml(op_info, Html.FROM_HTML_MODE_LEGACY)
            cheaperCounterMessage?.visibility = View.VISIBLE
            cheaperCounterMessage?.text = promoText
        } else {
            promoLayout?.visibility = View.GONE
            cheaperCounterMessage?.visibility = View.GONE
        }
        // The bus-pass view event needs the store and both cities present, with non-empty names.
        // The names are passed to the event.
        if (null != BookingDataStore.getInstance() && null != BookingDataStore.getInstance().sourceCity && null != BookingDataStore.getInstance().destCity && BookingDataStore.getInstance().sourceCity.name.length > 0 && BookingDataStore.getInstance().destCity.name.length > 0) {
            if (campaignFilter.type.equals("BUSPASS", ignoreCase = true)) {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusPassInFunnelFilterCardViewEvent(
                    BookingDataStore.getInstance().sourceCity.name,
                    BookingDataStore.getInstance().destCity.name
                )
            }
        }

        try {
            // Any image string holding "svg" in any case, such as "deal.SVG", goes through the SVG
            // loader. Disposing the earlier load first keeps its callback from overwriting the
            // image after a rebind.
            if (campaignFilter.image.contains(SVG, true)) {
                disposableCampaign?.dispose()
                disposableCampaign = SvgLoader.parseSvgUrlDisposable(
                    campaignFilter.image
                ) { result ->
                    result.getOrNull()?.let { safeSvg ->
                        offerImage.setSVG(safeSvg)
                    }
                    // A failed or empty parse leaves the SVG unset and shows the bus placeholder
                    // as the background.
                    if (result.getOrNull() == null) {
                        offerImage.setBackgroundResource(R.drawable.bus_place_holder)
                    }
                }
            } else {
                Picasso.with(context).load(campaignFilter.image).into(offerImage)
            }
        } catch (e: java.lang.Exception) {
            // Only exceptions thrown while starting a load reach this catch. Failures inside the
            // SVG callback are handled there.
            FirebaseCrashlytics.getInstance().recordException(e)

        }
        // Sent on every bind, so a row rebound on scroll reports its campaign type again.
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents
            .topCardDisplayEvent(campaignFilter.type)
    }

    /**
     * isLayoutExpanded picks the image key: img when expanded, img3 when collapsed.
     */
    fun bindDataV4(
        campaignFilter: SearchInterstitialAndOverlayResponse.Cd, baseUrl: String,
        isLayoutExpanded: Boolean = true
    ) {
        val context = offerImage.context
        var campaignImageUrl: String
        if (isLayoutExpanded) {
            // For example, base "u/" and img "a" give "u/a.svg".
            campaignImageUrl = StringBuilder(baseUrl).append(campaignFilter.img).append(".svg")
                .toString()
        } else {
            campaignImageUrl = StringBuilder(baseUrl).append(campaignFilter.img3).append(".svg")
                .toString()
        }
        try {
            if (campaignImageUrl.contains(SVG, ignoreCase = true)) {
                disposableV4?.dispose()
                // Unlike bindData, a failed parse here sets no placeholder, so the earlier image
                // stays.
                disposableV4 = SvgLoader.parseSvgUrlDisposable(
                    campaignImageUrl
                ) { result ->
                    result.getOrNull()?.let { safeSvg ->
                        offerImage.setSVG(safeSvg)
                    }
                }
            } else {
                Picasso.with(context).load(campaignImageUrl).into(offerImage)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Views are looked up once when the holder is built. The nullable ones may be absent from a
     * layout, and every use of them goes through safe calls.
     */
    private val offerImage: SVGImageView = itemView.findViewById(R.id.offerimage)
    private val subMessage: TextView = itemView.findViewById(R.id.submessage)
    private val message: TextView = itemView.findViewById(R.id.message)
    private val offerMessage: TextView = itemView.findViewById(R.id.offermessage)
    val promoLayout: FrameLayout? = itemView.findViewById(R.id.reddeal_promo_layout)
    private val promoLogo: ImageView? = itemView.findViewById(R.id.promo_logo)
    val operatorLogo: ImageView? = itemView.findViewById(R.id.operator_logo)
    val operatorTitle: TextView? = itemView.findViewById(R.id.operator_title)
    val redDealSubtitle: TextView? = itemView.findViewById(R.id.red_deal_subtitle)
    val cheaperCounterMessage: TextView? = itemView.findViewById(R.id.cheaper_than_counter_msg)

    companion object {
        const val HTTP = "http"
        // Matched as a substring, ignoring case, in image URLs to choose the SVG loader.
        const val SVG = "SVG"
    }
}
