/*
 * Shows a bottom sheet dialog whose title, message, button label and warning image are chosen by
 * an integer type kept in the fragment arguments. onCreateView inflates the layout and fills it
 * for types 2, 3 and 4; any other type keeps the layout's own content. It then wires the close
 * icon and the bottom button to dismiss the sheet through DismissOnClickListener, and logs one
 * analytics event. The event reads source and destination cities from BookingDataStore, so those
 * must be set before the view is created.
 */
package `in`.redbus.android.busBooking.custInfo.addons

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

@StabilityInferred(parameters = 0)
class GenericBottomSheet(): BottomSheetDialogFragment() {

    // The type travels in the arguments, so a copy the system recreates shows the same content.
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * With no arguments, or no "type" key in them, this gives 0, which matches no branch below.
     */
    val type: Int get() = arguments?.getInt("type") ?: 0

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.generic_bottom_sheet_cust_info, container, false)
        val imgCross: ImageView = v.findViewById(R.id.imgCross)
        val imgWarning: ImageView = v.findViewById(R.id.imgWarning)
        val bottonGeneric: TextView = v.findViewById(R.id.bottonGeneric)
        val content: TextView = v.findViewById(R.id.content)
        val title: TextView = v.findViewById(R.id.title)
        // Types 2 and 4 both show the warning image with the same drawable and differ only in
        // title and message.
        if (type == 2) {
            imgWarning.visible()
            title.text = getString(R.string.ksrtc_you_are_booking_a_general_quota_seat)
            bottonGeneric.text = getString(R.string.okay)
            imgWarning.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.woman_red))
            content.text = getString(R.string.ksrtc_female_seat_error)
        } else if (type == 3) {
            imgWarning.gone()
            title.text = getString(R.string.child_fare_policy)
            bottonGeneric.text = getString(R.string.okay)
            // The four policy strings are joined with newlines into a single message, one per
            // line.
            content.text = getString(R.string.ksrtc_policy_0) + "\n" +
                    getString(R.string.ksrtc_policy_1) + "\n" +
                    getString(R.string.ksrtc_policy_2) + "\n" +
                    getString(R.string.ksrtc_policy_3)
        } else if (type == 4) {
            imgWarning.visible()
            title.text = getString(R.string.you_are_booking_a_general_quota_seat)
            bottonGeneric.text = getString(R.string.okay)
            imgWarning.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.woman_red))
            content.text = getString(R.string.ksrtc_policy_4)

        }
        imgCross.setOnClickListener(DismissOnClickListener(this, 0))
        bottonGeneric.setOnClickListener(DismissOnClickListener(this, 1))
        // A selection from either round-trip flag switches the route source to the round-trip
        // store, for both source and destination.
        val isRoundTrip: Boolean = BookingDataStore.getInstance().isRoundTripSelection || BookingDataStore.getInstance().isRTCRoundTripSelection
        val sourceValue: String = (if (isRoundTrip) BookingDataStore.getRoundTripBookingDataStore() else BookingDataStore.getInstance()).sourceCity.name
        val destValue: String = (if (isRoundTrip) BookingDataStore.getRoundTripBookingDataStore() else BookingDataStore.getInstance()).destCity.name
        // For source "A" and destination "B", srp_values becomes "A_B".
        val properties = hashMapOf<String, Any>(
            "bus_operator" to "ksrtc",
            "srp_values" to "${sourceValue}_${destValue}"
        )
        // Only types 2 and 3 add srp_clicks; type 4 and any other type log just the operator and
        // route.
        when (type) {
            2 -> properties.put("srp_clicks","female_pax_consent_shown")
            3 -> properties.put("srp_clicks", "child_policy_popup_shown")
        }
        RBAnalyticsEventDispatcher.getInstance().logGAEvents("srp_click_event", properties)
        return v
    }
}
