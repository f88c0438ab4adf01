/*
 * Shows a Compose bottom sheet that offers a return-trip deal on the bus held in BookingDataStore,
 * then either records a dismissal or starts a round-trip search. newInstance packs the source,
 * destination and journey date into the fragment arguments, and onViewCreated reads the two cities
 * back into lateinit fields and sends a display event. The composable reads the offer, city names
 * and operator from shared singletons each time it composes. The main button opens
 * CalendarActivity through calendarLauncher. That callback fills the round-trip booking store with
 * the picked date and the stored cities, starts RoundTripBusSearch and closes the sheet, so the
 * city fields must be set before any date comes back.
 */
package `in`.redbus.android.busBooking.roundtrip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.home.CalendarActivity
import `in`.redbus.android.busBooking.search.RoundTripBusSearch
import `in`.redbus.android.busDetailV2.component.montserratFontFamily
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.seat.RoundTripNudgeData
import `in`.redbus.android.util.SharedPreferenceManager
import java.util.Calendar

/**
 * A BottomSheetDialogFragment whose whole view is one ComposeView; it must be built through
 * newInstance so that onViewCreated finds its three required arguments.
 */
class RoundTripRedDealNudgeBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Bundle keys, private to this class, shared by newInstance when writing the arguments and
         * by onViewCreated when reading them back.
         */
        private const val INTENT_SOURCE_CITY = "Source"
        private const val INTENT_DEST_CITY = "Destination"
        private const val INTENT_DOJ = "Doj"
        /**
         * Sent to CalendarActivity as the "req_code" extra only; the result itself comes back
         * through calendarLauncher, not through a request code.
         */
        private const val CALENDER_REQUEST_CODE = 372

        /**
         * Each argument is stored as a Parcelable under its key, so the values survive the
         * fragment being recreated from its arguments.
         */
        @JvmStatic
        fun newInstance(
            sourceCityData: CityData,
            destinationCityData: CityData,
            dateOfJourneyData: DateOfJourneyData) = RoundTripRedDealNudgeBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(INTENT_SOURCE_CITY, sourceCityData)
                putParcelable(INTENT_DEST_CITY, destinationCityData)
                putParcelable(INTENT_DOJ, dateOfJourneyData)
            }
        }
    }

    /**
     * Both fields are assigned in onViewCreated and read only by the calendar result callback,
     * which can run only after a button in the created view is tapped.
     */
    private lateinit var sourceCityData: CityData
    private lateinit var destinationCityData: CityData

    @Composable
    fun DisplayRoundTripRedDealNudge() {
        // The source name comes from ActivityDetailsUtils, while the destination and operator come
        // from BookingDataStore, so the two city labels are read from different stores.
        val sourceName = ActivityDetailsUtils.getSourceCityName()
        val destinationName = BookingDataStore.getInstance().destCity.name
        val travelsName = BookingDataStore.getInstance().selectedBus.travelsName
        // Only the first campaign in cmpgList is consulted for the return-trip offer.
        val roundTripRedDealInfo =
            BookingDataStore.getInstance().selectedBus.rbpCampaign?.cmpgList?.get(0)?.roundTripRedDealInfo
        val offerPercentage = roundTripRedDealInfo?.offerPercentage
        // A non-empty percentage wins, so "15" becomes "15%". Otherwise the currency symbol, a
        // space and offerValue are joined into text such as "<symbol> 200".
        val discountAmount = if (!offerPercentage.isNullOrEmpty()) {
            "$offerPercentage%"
        } else {
            App.getAppCurrencyUnicode() + " " + roundTripRedDealInfo?.offerValue
        }

        // Stacked top to bottom are a raised header with the offer and a close icon, a card with
        // the return route and operator text, the date button and the one-way text button.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .background(
                    colorResource(id = R.color.white),
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                ),
            verticalArrangement = Arrangement.Top
        ) {
            Surface(
                elevation = AppBarDefaults.TopAppBarElevation,
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.roundtrip_percentage),
                        contentDescription = "",
                        modifier = Modifier.padding(12.dp),
                        tint = colorResource(id = R.color.red_d8)
                    )
                    // The resolved discount is put into the format string, so the header and the
                    // card's last line show the same amount.
                    Text(
                        text = App.getContext().resources.getString(R.string.book_roundtrip_reddeal, discountAmount),
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp, bottom = 12.dp),
                        fontSize = 16.sp,
                        fontFamily = montserratFontFamily,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.black)
                    )
                    // Aligned to the top of the row so the close icon stays in the corner when the
                    // headline wraps onto several lines.
                    Icon(painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "Close",
                        modifier = Modifier
                            .padding(top = 12.dp, end = 12.dp)
                            .align(Alignment.Top)
                            .clickable {
                                // A tap here and the one-way button do the same work: save the
                                // current time as the nudge's last shown moment, store
                                // RoundTripNudgeData(true, false) and log a dismissal. Only the
                                // event label differs between the two.
                                SharedPreferenceManager.saveRedDealNudgeShownLastDate(System.currentTimeMillis())
                                BookingDataStore.getRoundTripBookingDataStore().setRoundTripNudgeData(
                                    RoundTripNudgeData(true, false)
                                )
                                RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                                    .sendRoundTripNudgeDismissedEvent("Close button")
                                dismiss()
                            }, colorResource(id = R.color.black))
                }
            }
            Column(modifier = Modifier.wrapContentHeight(), verticalArrangement = Arrangement.Top) {
                Card(modifier = Modifier
                    .padding(top = 24.dp, bottom = 24.dp, start = 16.dp, end = 16.dp)
                    .background(colorResource(id = R.color.white)),
                    elevation = 3.dp,
                    shape = RoundedCornerShape(16.dp),) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .background(colorResource(id = R.color.white)),
                        verticalArrangement = Arrangement.Top) {
                        // The return trip runs from the destination back to the source
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Names are capped at 20 characters by truncateStringWithEllipsis, so
                            // both cities stay on one row.
                            Text(
                                text = truncateStringWithEllipsis(destinationName ?: "", 20),
                                fontSize = 14.sp,
                                fontFamily = montserratFontFamily,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = R.color.black)
                            )
                            Icon(
                                painter = painterResource(id = R.drawable.right_arrow_black),
                                contentDescription = "To",
                                modifier = Modifier.padding(start = 10.5.dp),
                                tint = colorResource(id = R.color.black)
                            )
                            Text(
                                text = truncateStringWithEllipsis(sourceName ?: "", 20),
                                fontSize = 14.sp,
                                fontFamily = montserratFontFamily,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = R.color.black),
                                modifier = Modifier.padding(start = 10.5.dp)
                            )
                        }
                        Row(horizontalArrangement = Arrangement.Start, modifier = Modifier.padding(top = 12.dp)) {
                            // The sentence is built from four styled pieces. The operator name and
                            // the discount are set in bold black at 14sp, while the two connecting
                            // strings keep the default size and colour.
                            Text(buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        fontFamily = montserratFontFamily
                                    )
                                ) {
                                    append(App.getContext().resources.getString(R.string.reddeals_book_with))
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily = montserratFontFamily,
                                        fontWeight = FontWeight.Bold,
                                        color = colorResource(id = R.color.black)
                                    )
                                ) {
                                    // The spaces on both sides keep the bold operator name apart
                                    // from the connecting strings around it.
                                    append(" $travelsName ")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontFamily = montserratFontFamily
                                    )
                                ) {
                                    append(App.getContext().resources.getString(R.string.reddeals_to_get))
                                }
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp,
                                        fontFamily = montserratFontFamily,
                                        fontWeight = FontWeight.Bold,
                                        color = colorResource(id = R.color.black)
                                    )
                                ) {
                                    append(
                                        App.getContext().resources.getString(R.string.reddeals_up_to_discount_off, discountAmount)
                                    )
                                }
                            })
                        }
                    }
                }
                // The current one-way journey date is passed as BOARDING_DATE, and the analytics
                // event is sent only after the calendar launch has been requested.
                Button(onClick = {
                        val intent = Intent(activity, CalendarActivity::class.java)
                        intent.putExtra("req_code", CALENDER_REQUEST_CODE)
                        intent.putExtra("BOARDING_DATE", BookingDataStore.getInstance().dateOfJourneyData)
                        calendarLauncher.launch(intent)
                        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRoundTripSelectDateTapEvent()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 0.dp),
                    enabled = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.red_d8))
                ) {

                }
                Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
                    // Leaves the one-way booking as it is and records the dismissal exactly as the
                    // close icon does.
                    TextButton(onClick = {
                            SharedPreferenceManager.saveRedDealNudgeShownLastDate(System.currentTimeMillis())
                            BookingDataStore.getRoundTripBookingDataStore().setRoundTripNudgeData(
                                RoundTripNudgeData(true, false)
                            )
                            RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                                .sendRoundTripNudgeDismissedEvent("Continue with one-way trip")
                            dismiss()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = 24.dp,
                                start = 0.dp,
                                end = 0.dp,
                                bottom = 28.dp
                            )
                            .align(Alignment.CenterHorizontally),
                        enabled = true,
                        ) {

                    }
                }
            }
        }
    }

    /**
     * Applies the sheet's dialog style in place of the default bottom-sheet theme.
     */
    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment has no context, so nothing is composed in that case.
        val context = context?:return null
        return ComposeView(context).apply {
            setContent {
                // The content is wrapped in RedBusTheme, so the Material components inside take
                // their defaults from the app theme.
                RedBusTheme {
                    DisplayRoundTripRedDealNudge()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! makes a missing argument fail here with a NullPointerException, rather than later
        // in the calendar callback that uses these fields.
        sourceCityData = arguments?.getParcelable<CityData>(INTENT_SOURCE_CITY)!!
        destinationCityData = arguments?.getParcelable<CityData>(INTENT_DEST_CITY)!!
        // The journey date argument is required
        arguments?.getParcelable<DateOfJourneyData>(INTENT_DOJ)!!
        // The display event is sent each time the view is created, which includes recreation of
        // the fragment.
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRoundTripNudgeDisplayEvent()
    }

    // Opens the round-trip search once a return date has been picked
    private val calendarLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A RESULT_OK result is expected to carry its date extras, and a missing intent
                // throws here.
                val data = result.data!!
                // A missing extra defaults to 0. Calendar is lenient by default, so a day of 0
                // resolves to the last day of the month before.
                val dayOfMonth = data.getIntExtra("dayOfMonth", 0)
                val month = data.getIntExtra("month", 0)
                val year = data.getIntExtra("year", 0)
                val calendar = Calendar.getInstance()
                // This Kotlin indexed assignment calls Calendar.set(year, month, day), where the
                // month is zero-based. The time of day keeps its current value.
                calendar[year, month] = dayOfMonth

                // DAY_OF_WEEK is read after the set, which makes Calendar recompute its fields, so
                // the weekday matches the picked date.
                val dateOfJourneyData =
                    DateOfJourneyData(
                        calendar[Calendar.DAY_OF_MONTH],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.YEAR],
                        calendar[Calendar.DAY_OF_WEEK])
                // The whole round-trip store is filled here, with return date, the two cities from
                // the arguments, both round-trip flags and nudge data (true, true), before the
                // search screen is started.
                BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData = dateOfJourneyData
                BookingDataStore.getRoundTripBookingDataStore().sourceCity = sourceCityData
                BookingDataStore.getRoundTripBookingDataStore().destCity = destinationCityData
                BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true)
                BookingDataStore.getRoundTripBookingDataStore()
                    .setIsRoundTripFlowEnabled(true)
                BookingDataStore.getRoundTripBookingDataStore().setRoundTripNudgeData(RoundTripNudgeData(true, true))
                MemCache.setIsFirstFilterLoad(true)
                // The intent carries no extras, and the new screen is started from this fragment's
                // context; requireContext throws if the fragment has been detached.
                val intent = Intent(activity, RoundTripBusSearch::class.java)
                requireContext().startActivity(intent)
                // srp_values joins the two city names with an underscore, for example
                // "CityA_CityB", and the operator name is read again from the selected bus.
                val srpEventMaps = mapOf(
                    "srp_clicks" to "return_journey_opted",
                    "srp_values" to sourceCityData.name + "_" + destinationCityData.name,
                    "bus_operator" to BookingDataStore.getInstance().selectedBus.travelsName
                )
                RBAnalyticsEventDispatcher.getInstance()
                    .logGAEvents("srp_click_event", srpEventMaps)
                // The sheet closes only on a successful pick. A cancelled calendar leaves it open
                // and the store untouched.
                dismiss()
            }
        }

    /**
     * Keeps strings of up to maxLength characters unchanged. Longer ones keep maxLength - 3
     * characters plus "...", so with 20 a 25-character name becomes its first 17 characters and
     * the ellipsis, 20 in total.
     */
    private fun truncateStringWithEllipsis(str: String, maxLength: Int): String {
        return if (str.length > maxLength) {
            str.take(maxLength - 3) + "..."
        } else {
            str
        }
    }
}
