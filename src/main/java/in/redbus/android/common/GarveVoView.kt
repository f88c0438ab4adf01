/*
 * Loads GarveVo ads into AdImageView widgets on several screens and reports their "Displayed" and
 * "Tapped" events to analytics. Each AdSource maps to placement context ids read from the garvevo
 * cohort response stored in BookingDataStore. Card sources yield a list, and snackbar sources
 * yield a single id. A source with no mapping, or no stored response, loads nothing. When no
 * search context is passed, both loadView overloads use the stored cohorts as targeting JSON. The
 * My Trips banner path calls the card loadView first, then sets its own click and render
 * listeners, and opens taps in a custom tab or a WebView.
 */
package `in`.redbus.android.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.garvevo.AdImageView
import com.garvevo.AdImageView.AdClickListener
import com.garvevo.AdImageView.AdErrorListener
import com.garvevo.AdImageView.AdRenderListener
import com.garvevo.model.AdMetadata
import com.garvevo.model.AdResponseInfo

import `in`.redbus.garvevo.GarveVoHelper
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.common.screens.web.WebViewFileDownload
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Utils

import org.json.JSONObject

object GarveVoView {

    /**
     * The source string becomes the analytics label. HOME_SCREEN_CARD_VIEW and
     * COMMON_HOME_SCREEN_CARD_VIEW carry the same string, so their events share one label.
     */
    enum class AdSource(val source: String) {
        HOME_SCREEN_SNACKBAR("Snackbar_Home Screen"),
        BUS_BUDDY_SNACKBAR("Snackbar_Bus buddy"),
        LIVE_TRACKING_SNACKBAR("Live Tracking Screen"),
        LIVE_TRACKING_CARD_VIEW("Live Tracking Screen Card View"),
        BUS_BUDDY_CARD_VIEW("Bus Buddy Card View"),
        HOME_SCREEN_CARD_VIEW("Home Screen Card View"),
        COMMON_HOME_SCREEN_CARD_VIEW("Home Screen Card View"),
        MY_TRIPS_CARD_VIEW("MY_TRIPS_CARD_VIEW"),
        MY_ACCOUNTS_CARD_VIEW("MY_ACCOUNTS_CARD_VIEW")

    }

    /** @param adSource The enum representing the source reported with the ad's impression events
     * @param searchContext Targeting context; the stored garvevo cohorts are used when it is null
     * */
    fun loadView(view: AdImageView, adSource: AdSource, searchContext: JSONObject? = null) {

        // Snackbar sources map to null here, as does a missing cohort response, so the method
        // returns before any ad request or listener is set.
        val contextIds = getContextIdForCardAd(adSource) ?: return

        // The allCohorts string is parsed with JSONObject only when no searchContext was given. If
        // it is null too, the ad is requested with a null context.
        GarveVoHelper.loadAd(view, contextIds.toTypedArray(),
            searchContext = searchContext
                ?: BookingDataStore.getInstance().garvevoCohortResponse?.allCohorts?.let { JSONObject(it) })
        view.setAdErrorListener(object : AdErrorListener {
            override fun onError(error: Throwable?) {
                // errors are ignored
            }
        })
        view.setAdRenderListener(object : AdRenderListener {

            override fun onAdDetailsReceived(dataObject: AdMetadata) {}

            // Display is reported only on render, not when ad details arrive. This overload sets
            // no click listener, so taps are left to the caller.
            override fun onAdRendered(dataObject: AdResponseInfo?) {
                RBAnalyticsEventDispatcher
                    .getInstance()
                    .busHomeScreenEvents
                    .sendAdEvent(adSource.source, "Displayed")
            }
        })
    }

    /** @param adSource The enum representing the source reported with the ad's click and impression events
     * @param searchContext Targeting context; the stored garvevo cohorts are used when it is null
     * */
    fun loadView(
        view: AdImageView,
        activity: Activity,
        adSource: AdSource,
        searchContext: JSONObject? = null
    ) {

        // This overload serves snackbar sources and passes one context id string. Card sources
        // return null here and load nothing.
        val contextIds: String? = getContextIdForSnackBarAd(adSource)

        if (contextIds == null) {
            return
        } else {
            GarveVoHelper.loadAd(
                view,
                contextIds,
                searchContext = searchContext ?: BookingDataStore.getInstance().garvevoCohortResponse?.allCohorts?.let {
                    JSONObject(it)
                })
            view.setAdClickListener(object : AdClickListener {

                override fun onAdClicked(dataObject: AdMetadata) {
                    // Only urlType 1 is handled. A null redirectUrl returns before navigation, so
                    // no "Tapped" event is sent either.
                    if (dataObject.urlType == 1) {
                        val url = dataObject.redirectUrl ?: return
                        Navigator.openChromeTabs(activity, url)
                        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents
                            .sendAdEvent(adSource.source, "Tapped")
                    }

                }
            })
            view.setAdErrorListener(object : AdErrorListener {
                override fun onError(error: Throwable?) {
                    // errors are ignored
                }
            })

            view.setAdRenderListener(object : AdRenderListener {

                override fun onAdDetailsReceived(dataObject: AdMetadata) {}

                override fun onAdRendered(dataObject: AdResponseInfo?) {
                    RBAnalyticsEventDispatcher
                        .getInstance()
                        .busHomeScreenEvents
                        .sendAdEvent(adSource.source, "Displayed")
                }
            })
        }
    }

    /**
     * Reports the event under the MY_TRIPS_CARD_VIEW label with the ad's position appended,
     * whatever screen called it. For example, adTypes ["a","b","b"] with id "b" gives index 1 and
     * label "MY_TRIPS_CARD_VIEW_1".
     */
    private fun sendCardAdEvent(adTypes: List<String>?, advertisementId: String?, eventName: String) {

        // A null id or list sends nothing.
        advertisementId ?: return
        adTypes ?: return

        var index = -1

        // the first matching position is reported
        adTypes.forEachIndexed { _index, contextId ->
            if (index == -1 && contextId == advertisementId) {
                index = _index
            }
        }
        // An id not found in the list sends no event.
        if (index != -1) {
            RBAnalyticsEventDispatcher
                .getInstance()
                .busHomeScreenEvents
                .sendAdEvent(AdSource.MY_TRIPS_CARD_VIEW.source + "_" + index, eventName)
        }
    }

    /**
     * Home screen and bus buddy cards both read the homePage list. Any missing link in the stored
     * response chain yields null.
     */
    fun getContextIdForCardAd(adSource: AdSource): List<String>? {
        return when (adSource) {
            AdSource.HOME_SCREEN_CARD_VIEW -> {
                BookingDataStore.getInstance().garvevoCohortResponse?.activeAdds?.homePage?.regularAd
            }
            AdSource.BUS_BUDDY_CARD_VIEW -> {
                BookingDataStore.getInstance().garvevoCohortResponse?.activeAdds?.homePage?.regularAd
            }
            AdSource.COMMON_HOME_SCREEN_CARD_VIEW -> {
                BookingDataStore.getInstance().garvevoCohortResponse?.activeAdds?.commonHomePage?.regularAd
            }
            AdSource.MY_TRIPS_CARD_VIEW -> {
                BookingDataStore.getInstance().garvevoCohortResponse?.activeAdds?.myBookings?.regularAd
            }
            AdSource.MY_ACCOUNTS_CARD_VIEW -> {
                BookingDataStore.getInstance().garvevoCohortResponse?.activeAdds?.myAccounts?.regularAd
            }
            else -> {
                null
            }
        }
    }

    /**
     * Card sources fall to the else branch and yield null.
     */
    fun getContextIdForSnackBarAd(adSource: AdSource): String? {
        return when (adSource) {
            AdSource.HOME_SCREEN_SNACKBAR -> {
                BookingDataStore.getInstance().garvevoCohortResponse?.activeAdds?.homePage?.snackbarAd
            }
            AdSource.LIVE_TRACKING_SNACKBAR -> {
                BookingDataStore.getInstance().garvevoCohortResponse?.activeAdds?.liveTracking?.snackbarAd
            }
            AdSource.BUS_BUDDY_SNACKBAR -> {
                BookingDataStore.getInstance().garvevoCohortResponse?.activeAdds?.velreNia?.snackbarAd
            }
            else -> null
        }
    }

    /**
     * Opens the url in a branded Chrome custom tab when supported, otherwise in the in-app
     * WebViewFileDownload screen.
     */
    fun onGarveVoCardClick(url: String, context: Context) {

        if (Utils.isChromeCustomTabsSupported(context)) {

            val builder = CustomTabsIntent.Builder().apply {

                setToolbarColor(ContextCompat.getColor(context, R.color.brand_color))
                setStartAnimations(
                    context,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
                setExitAnimations(
                    context,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            }.build()

            // FLAG_ACTIVITY_NO_HISTORY keeps the opened tab out of the activity history, so
            // leaving it does not return to it.
            builder.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)

            builder.launchUrl(context, Uri.parse(url))

        } else {

            // The WebView screen reads the url from the "contentUrl" extra.
            val webViewIntent = Intent(context, WebViewFileDownload::class.java)
            webViewIntent.putExtra(
                "contentUrl",
                url
            )

            context.startActivity(webViewIntent)
        }
    }

    /**
     * The click and render listeners here are set after loadView has set its own, and both sets
     * report events for MY_TRIPS_CARD_VIEW.
     */
    fun renderBannerAdsForMyTrips(
        adView: AdImageView,
        linearGarvevoContainer: LinearLayout,
        context: Context
    ) {

        loadView(adView, GarveVoView.AdSource.MY_TRIPS_CARD_VIEW)

        adView.setAdClickListener(object : AdClickListener {
            override fun onAdClicked(ad: AdMetadata) {
                val redirectUrl = ad.redirectUrl
                val urlType = ad.urlType
                val adClickUrl = ad.advertisementId
                if (urlType == 1) {


                    // The tap is counted before the null check on redirectUrl, so a tap with no
                    // url is still reported. The position is looked up by placementContextId.
                    sendCardAdEvent(
                        getContextIdForCardAd(GarveVoView.AdSource.MY_TRIPS_CARD_VIEW),
                        ad.placementContextId,
                        "Tapped"
                    )

                    if (redirectUrl == null)
                        return;

                    onGarveVoCardClick(redirectUrl, context)
                }
            }
        })

        adView.setAdRenderListener(object : AdRenderListener {
            override fun onAdDetailsReceived(dataObject: AdMetadata) {
                // "Displayed" is sent only for details with a non-empty advertisementId. This runs
                // alongside the render-time event that loadView sets up.
                if ((dataObject.advertisementId?.length ?: 0) > 0) {
                    sendCardAdEvent(
                        getContextIdForCardAd(GarveVoView.AdSource.MY_TRIPS_CARD_VIEW),
                        dataObject.placementContextId,
                        "Displayed"
                    )
                }
            }

            override fun onAdRendered(dataObject: AdResponseInfo?) {
                if (dataObject != null) {
                    // A render with no successful ids hides the whole container. A null result
                    // leaves the container as it is.
                    if (dataObject.successIds.isEmpty())
                        linearGarvevoContainer.gone()
                }
            }
        })
    }

}
