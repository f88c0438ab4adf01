/*
 * Turns a deep link into app navigation and into data for analytics and booking. processIntent
 * resolves a short link id through GetFullUrlFromShortUrl and publishes the outcome in state. The
 * query getters read single parameters from a full URL, and most of them fall back to the Branch
 * referring link when the URL lacks the parameter. getScreenIdToRedirect writes cities, date and
 * seats into the BookingDataStore singleton and returns a screen code. It returns GET_BUS_DATA
 * until it is called again with isInventoryFetchDone set, while getBusInventoryData publishes
 * fetched inventory on busInventoryLiveData. setIntentFromUri copies link parameters into an
 * Intent and pushes campaign analytics.
 */
package `in`.redbus.android.deeplink

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.FeatureConfig
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseViewModelK
import `in`.redbus.android.common.SingleLiveEvent
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.default
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.ET
import io.branch.referral.Branch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DeeplinkDispatchViewModel(private val getFullUrlFromShortUrl: GetFullUrlFromShortUrl, private val submitCampaignContextApi: submitCampaignContext,
                                private val getBusInventoryContext: GetBusInventoryContext, featureConfig: FeatureConfig) : BaseViewModelK() {

    /**
     * Starts from a default DeeplinkState because the updates use state.value?.copy, which would
     * do nothing if the value were null.
     */
    val state: MutableLiveData<DeeplinkState> = MutableLiveData<DeeplinkState>().default(DeeplinkState())
    val toastEvent = SingleLiveEvent<String>()

    private val busInventoryData = MutableLiveData<SearchResponse?>()
    /**
     * Read-only view of the private holder; a null value means the inventory fetch failed.
     */
    val busInventoryLiveData: LiveData<SearchResponse?> = busInventoryData


    fun processIntent(deepLinkId: String) {
        getFullUrlFromShortUrl.execute(deepLinkId) {
            it.onFailure {
                // fullUrlResponse is cleared on failure so observers never see a URL from an
                // earlier call. Assigning value directly is only allowed on the main thread.
                state.value = state.value?.copy(isLoading = false, error = it, fullUrlResponse = null)
            }.onSuccess {
                state.value = state.value?.copy(isLoading = false, error = null, fullUrlResponse = it)
            }
        }
    }


    fun getBusInventoryData(srcId: String, dstId: String, doj: String, routeId: Int) {
        getBusInventoryContext.execute(srcId, dstId, doj, routeId) {
            it.onFailure {
                // postValue lets this callback run on any thread.
                busInventoryData.postValue(null)
            }
            it.onSuccess {
                busInventoryData.postValue(it)
            }
        }
    }


    /**
     * Unlike most getters here, this has no referring-link fallback and returns null when absent.
     */
    fun getDeeplinkSrc(url: String) =
    Uri.parse(url).getQueryParameter("cmpgSrc")

    /**
     * Looks in the URL first, then in the Branch referring link, and gives -1 when neither has
     * routeId.
     */
    fun getRouteId(url: String): Int {
        return Uri.parse(url).getQueryParameter("routeId")?.toInt()
                ?: getReferringLink()?.let {
                    Uri.parse(it)?.getQueryParameter("routeId")?.toInt()
                } ?: -1
    }

    fun getScreenIdToRedirect(fullUrl: String, isInventoryFetchDone: Boolean = false): Int {
        val srcId = getBusInvSrcId(fullUrl)
        val dstId = getBusInvDstId(fullUrl)
        // The BTT flow ignores any doj in the link and uses today's date in the dd-MMM-yyyy
        // pattern.
        val doj = if (checkIfBTTFlow(fullUrl)) SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
            .format(Calendar.getInstance()
                .apply { timeInMillis = System.currentTimeMillis() }.timeInMillis)
        else getDateOfJourney(fullUrl)
        val routeId = getRouteId(fullUrl)
        val srcCityName = getBusInvSrcName(fullUrl)
        val dstCityName = getBusInvDstName(fullUrl)
        val bookingDataStore = BookingDataStore.getInstance()
        val seatsArray = getSelectedSeatsList(fullUrl)
        val clsValue = getCls(fullUrl)
        // A missing or non-numeric city id sends the user home; the getters return an empty string
        // when absent, which toLongOrNull turns into null. The source city is already stored
        // before the destination id is checked.
        bookingDataStore.setSourceCity(CityData(srcId.toLongOrNull() ?: return HOME_SCREEN, srcCityName))
        bookingDataStore.setDestCity(CityData(dstId.toLongOrNull() ?: return HOME_SCREEN, dstCityName))
        // serviceId is only copied in the BTT flow and only onto a bus that is already selected.
        if (checkIfBTTFlow(fullUrl) && null != bookingDataStore.selectedBus)
            bookingDataStore.selectedBus.setServiceId(Uri.parse(fullUrl).getQueryParameter("serviceId"))
        try {
            // A missing doj arrives as an empty string, so parse throws ParseException and the
            // catch below returns HOME_SCREEN.
            val journeyDate = if (checkIfBTTFlow(fullUrl)) Date() else SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(doj)
            val sysDate = Date()
            bookingDataStore.dateOfJourneyData = DateOfJourneyData.parse(doj)
            // A journey date already in the past falls back to today and opens the search screen
            if (DateUtils.isAfterDay(sysDate, journeyDate, false)) {
                val sysDoj = SDF_DD_MMM_YYY.format(sysDate)
                bookingDataStore.dateOfJourneyData = DateOfJourneyData.parse(sysDoj)
                return SEARCH_SCREEN
            } else if (clsValue.contains("com.lorralin.feature.srp.SrpActivity")) {
                return SEARCH_SCREEN
            } else if (!isInventoryFetchDone) return GET_BUS_DATA
            if (isInventoryFetchDone && null == bookingDataStore.selectedBus) {
                return SEARCH_SCREEN
            } else if (bookingDataStore.selectedBus != null) {
                if (seatsArray != null && seatsArray.isNotEmpty()) {
                    // Seats are keyed by routeId, which is -1 when no routeId was found.
                    bookingDataStore.selectedSeatsByRouteId.put(routeId, seatsArray)
                }
                return SEAT_LAYOUT
            } else return HOME_SCREEN
        } catch (e: ParseException) {
            return HOME_SCREEN
        }
    }

    fun getCls(url: String): String {
        return Uri.parse(url).getQueryParameter("cls") ?: ""
    }

    /**
     * For seats=A1,B2 this returns [A1, B2], for seats=A1 it returns [A1], and with no seats
     * parameter it returns null; an empty seats value gives a list holding one empty string.
     */
    fun getSelectedSeatsList(url: String): List<String>? {
        if ((Uri.parse(url).getQueryParameter("seats")?.contains(",") == true))
            return Uri.parse(url).getQueryParameter("seats")?.split(",")
        else if (Uri.parse(url).getQueryParameter("seats") != null)
            return listOf(Uri.parse(url).getQueryParameter("seats") ?: "")
        return null
    }

    fun getCouponCode(url: String) =
            Uri.parse(url).getQueryParameter("Oc")

    /**
     * With Dv=10 this gives 10% when dType is absent, empty or any other value, and the app
     * currency symbol followed by 10 when dType is exactly FLAT. Without Dv it returns null.
     */
    fun getCouponCodeDiscount(url: String) =
            if(null != Uri.parse(url).getQueryParameter("Dv")) {
                if(null==getCouponCodeDiscountType(url)||getCouponCodeDiscountType(url)!!.isEmpty())
                    Uri.parse(url).getQueryParameter("Dv") + "%"
                else if (getCouponCodeDiscountType(url) == DISCOUNT_FLAT)
                    App.getAppCurrencyUnicode() + Uri.parse(url).getQueryParameter("Dv")
                else
                    Uri.parse(url).getQueryParameter("Dv") + "%"
        } else null


    fun getCouponCodeDiscountType(url: String) =
            Uri.parse(url).getQueryParameter("dType")


    /**
     * Android reads a present value of false or 0 as false and any other value as true; an absent
     * key gives false.
     */
    fun isDataSubmissionRequired(url: String) =
            Uri.parse(url).getBooleanQueryParameter("shouldUpdateValues", false)


    /**
     * The empty-string fallback is what makes getScreenIdToRedirect choose HOME_SCREEN when no
     * source id exists anywhere.
     */
    fun getBusInvSrcId(url: String) =
    Uri.parse(url).getQueryParameter("fromCityId")
            ?: getReferringLink()?.let {
                Uri.parse(it)?.getQueryParameter("fromCityId")
            } ?: ""

    fun getBusInvSrcName(url: String) =
            Uri.parse(url).getQueryParameter("fromCityName")
                    ?: getReferringLink()?.let { Uri.parse(it)?.getQueryParameter("fromCityName") }
                    ?: ""

    fun getBusInvDstId(url: String) =
    Uri.parse(url).getQueryParameter("toCityId")
            ?: getReferringLink()?.let {
                Uri.parse(it)?.getQueryParameter("toCityId")
            } ?: ""

    fun getBusInvDstName(url: String) =
    Uri.parse(url).getQueryParameter("toCityName")
            ?: getReferringLink()?.let {
                Uri.parse(it)?.getQueryParameter("toCityName")
            } ?: ""

    /**
     * These three getters have no empty-string fallback and return null when neither URL nor
     * referring link has the key.
     */
    fun getBusInvOpId(url: String) =
            Uri.parse(url).getQueryParameter("opId")
                    ?: getReferringLink()?.let { Uri.parse(it)?.getQueryParameter("opId") }

    fun getBusInvAppInstallDiscount(url: String) =
            Uri.parse(url).getQueryParameter("appInstallDiscount")
                    ?: getReferringLink()?.let { Uri.parse(it)?.getQueryParameter("appInstallDiscount") }

    fun getBusInvAppInstallOffer(url: String) =
            Uri.parse(url).getQueryParameter("appInstallOffer")
                    ?: getReferringLink()?.let { Uri.parse(it)?.getQueryParameter("appInstallOffer") }


    fun getDateOfJourney(url: String) =
    Uri.parse(url).getQueryParameter("doj")
            ?: getReferringLink()?.let {
                Uri.parse(it)?.getQueryParameter("doj")
            } ?: ""

    /**
     * Formats as yyyy-MM-dd, which differs from the dd-MMM-yyyy form read from incoming links.
     */
    fun getDate(dateOfJourney: DateOfJourneyData): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(dateOfJourney.date)
    }


    fun checkIfHeaderClicked(url: String) =
            Uri.parse(url).getBooleanQueryParameter("isHeaderClicked", false)


    fun checkSCTracking(url: String) =
            Uri.parse(url).getBooleanQueryParameter("isSCTracking", false)


    fun isLoginRequired(url: String) =
            Uri.parse(url).getBooleanQueryParameter("isLoginRequired", false)


    fun checkIfBTTFlow(url: String) =
            Uri.parse(url).getBooleanQueryParameter("isBttFlow", false)


    /**
     * When defaultBPId is absent, toString on the null value yields the text null rather than a
     * null reference.
     */
    fun getdefaultBPId(url: String): String =
            Uri.parse(url).getQueryParameter("defaultBPId").toString()


    fun isBusInventoryRequired(url: String) =
            Uri.parse(url).getBooleanQueryParameter("busDataRequired", false)


    /**
     * The outcome is only reported as an analytics event; nothing else changes.
     */
    fun submitCampaignContext(url: String) {
        submitCampaignContextApi.execute(Uri.parse(url)) {
            it.onSuccess {
                RBAnalyticsEventDispatcher.getInstance().appLinkEvents.sendCampaignContextSubmitSuccess()
            }.onFailure {
                RBAnalyticsEventDispatcher.getInstance().appLinkEvents.sendCampaignContextSubmitFail()
            }
        }
    }


    fun setIntentFromUri(data: Uri?, launchIntent: Intent): Intent {
        var source = "NA"
        // Copy the query parameters of the Branch referring link into the intent
        if (!getReferringLink().isNullOrEmpty()) {
            var queryNames: MutableSet<String?>? = null
            // Each call to getReferringLink asks Branch again, and the loop below re-parses the
            // link for every key.
            val value = getReferringLink()?.let {
                Uri.parse(it)
            }
            if (value != null)
                queryNames = value.queryParameterNames
            if (queryNames != null && queryNames.size > 0) {
                for (key in queryNames) {
                    val value = getReferringLink()?.let { Uri.parse(it)?.getQueryParameter(key) }
                    launchIntent.putExtra(key, value)
                }
            }
        }
        // Parameters of data are copied after those of the referring link, so a key present in
        // both ends up with the value from data.
        var keys: MutableSet<String?>? = null
        if (data != null) keys = data.queryParameterNames
        val notification = HashMap<String, String?>()
        notification["selected_country"] = AppUtils.getAppCountry()
        if (keys != null) {
            for (key in keys) {
                // keys is only assigned when data is non-null, so the !! holds inside this loop.
                launchIntent.putExtra(key, data!!.getQueryParameter(key))
                when (key) {
                    "utm_source" -> source = data.getQueryParameter(key) ?: "NA"
                    "utm_medium" -> notification["source"] =
                            (data.getQueryParameter("utm_source") ?: source) + "_" + (data.getQueryParameter(key) ?: "NA")
                    "utm_campaign" -> notification["origin"] = data.getQueryParameter(key) ?: "NA"
                }
            }
        }
        AnalyticsEngine.getInstance().pushEvent("smc_event", notification)
        // notification always holds selected_country, so this condition is always true and the
        // tracker is always called.
        if (notification.size > 0) ET.sendCampaignToTracker(data.toString())
        // Every intent built here is marked as coming from a push, whatever opened the link.
        launchIntent.putExtra("frompush", true)
        return launchIntent
    }


    companion object {

        /**
         * Screen codes returned by getScreenIdToRedirect; GET_BUS_DATA asks the caller to fetch
         * inventory before deciding.
         */
        val HOME_SCREEN = 1
        val SEARCH_SCREEN = 2
        val SEAT_LAYOUT = 3
        val CUST_INFO = 4
        val PAYMENTS_SCREEN = 5
        val GET_BUS_DATA = 0
        val DISCOUNT_FLAT = "FLAT"

        @SuppressLint("SimpleDateFormat")
        val SDF_DD_MMM_YYY = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)

        // Link that opened the app as reported by Branch; empty when it cannot be read
        fun getReferringLink(): String? {
            return try {
                // JSONObject.getString throws when the key is missing, and the catch turns that
                // and any other failure into an empty string. Callers then find no query
                // parameters, or skip the copy in setIntentFromUri.
                Branch.getInstance().latestReferringParams.getString("~referring_link")

            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
    }
}
