/*
 * Renders a booked pilgrimage package ticket from the activity-scoped VelreNia view model and
 * rebuilds the screen on every state emission. onStart attaches one observer to the view model's
 * state and dispatches a request for the package cancellation policy. Each emission goes through
 * renderState, which clears and re-inflates the passenger, fare, itinerary, dress-code, inclusion,
 * exclusion, terms and cancellation containers, then sets up the action bar from the first
 * header-action item in the state. The fragment keeps no data of its own beyond the binding and
 * the shared view model, so everything shown comes from the latest state.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.pilgrimage

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.payment.reqres.KeyValue

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaHeaderActionItemModel
import `in`.redbus.android.databinding.CancellationPolicyRowBinding
import `in`.redbus.android.databinding.FareBreakupInfoBinding
import `in`.redbus.android.databinding.FragmentPilgrimageTicketDetailsBinding
import `in`.redbus.android.databinding.PassengerInfoBinding
import `in`.redbus.android.databinding.PilgrimageTrackTuppleBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shows a pilgrimage package ticket from the VelreNia screen state. The state comes from the view
 * model shared with the host activity, so this screen sees the same state as the other VelreNia
 * screens.
 */
class PilgrimageTicketDetailFragment : BaseFragmentVB<FragmentPilgrimageTicketDetailsBinding>(
    FragmentPilgrimageTicketDetailsBinding::inflate
) {

    /**
     * Scoped to the activity, so this fragment shares the view model with the other VelreNia
     * screens. The factory only runs when the activity has no instance yet.
     */
    private val velreNiaViewModel: VelreNiaViewModel by activityViewModels { BaseViewModelFactory { VelreNiaViewModel.getVelreNiaV2ViewModel(requireContext()) } }
    /**
     * A function value that forwards every action to the shared view model's dispatch. Being a
     * lambda property, it can be handed to anything that expects an (Action) -> Unit. In the shown
     * code, onStart uses it to request the cancellation policy.
     */
    internal val dispatchAction: (Action) -> Unit = { velreNiaViewModel.dispatch(it) }


    /**
     * Called by the state observer on each emission, and expects a non-null state. The ticket
     * block runs only when ticketDetailState.ticket is present. The cancellation-policy and
     * action-bar blocks run for every state, so they refresh even before the ticket arrives. Every
     * container is emptied before its rows are added, so repeated renders replace rows instead of
     * piling them up.
     */
    fun renderState(state: VelreNiaScreenState) {
        state.ticketDetailState?.ticket?.let {
            // The package name wins unless it is empty, in which case the itinerary's operator
            // name is used. If packageInfo is null, the same itinerary name is used. For example,
            // a packageInfo.name of "" with itineraryData.boName set shows the boName.
            val boName = it.packageInfo?.let { packageInfo ->
                if ((TextUtils.isEmpty(packageInfo.name))) it.itineraryData?.boName else packageInfo.name
            } ?: it.itineraryData?.boName
            // Shows the TIN label string, then " : ", then the raw ticket number.
            binding.ticketNumber.text = "${binding.ticketNumber.resources.getString(R.string.tin)} : ${it.ticketNo}"
            binding.dayNightPackageTitle.text = boName
            binding.packageTravels.text = it.travelsName
            // The first row comes from the same passenger layout and acts as a column header with
            // uppercased labels. The view named age carries the gender label, because each
            // passenger row below also puts gender into that view.
            binding.passengerInfoRow.removeAllViews()
            val passengerInfo = PassengerInfoBinding.inflate(
                LayoutInflater.from(binding.passengerInfoRow.context),
                null,
                false
            )
            passengerInfo.name.text =
                "${resources.getString(R.string.name).uppercase(Locale.getDefault())} - ${
                    resources.getString(R.string.age).uppercase(Locale.getDefault())
                }"
            passengerInfo.seatNo.text =
                resources.getString(R.string.seat_text).uppercase(Locale.getDefault())
            passengerInfo.age.text =
                resources.getString(R.string.text_gender).uppercase(Locale.getDefault())
            binding.passengerInfoRow.addView(passengerInfo.root)

            // Adds one row per passenger after the header row, in list order, with name and age
            // joined by " - ".
            it.passengerDetails.forEach { passenger ->
                val passengerInfoBind = PassengerInfoBinding.inflate(
                    LayoutInflater.from(binding.passengerInfoRow.context),
                    null,
                    false
                )
                passengerInfoBind.name.text = "${passenger.name} - ${passenger.age}"
                // A null or empty seat number is shown as "NA" so the column never appears blank.
                passengerInfoBind.seatNo.text =
                    if (TextUtils.isEmpty(passenger.seatNumber)) "NA" else passenger.seatNumber
                passengerInfoBind.age.text = passenger.gender
                binding.passengerInfoRow.addView(passengerInfoBind.root)
            }

            // Fare rows are first collected as KeyValue pairs and then inflated in one pass. Each
            // price component's name goes through Utils.getComponentName, and its value is
            // converted to Double.
            binding.fareBreakupRow.removeAllViews()
            val fareBreakupItems = mutableListOf<KeyValue>()
            it.customerPriceBreakUp?.forEach { priceBreakup ->
                val keyValue = KeyValue()
                keyValue.key = Utils.getComponentName(priceBreakup.componentName)
                keyValue.value = priceBreakup.value.toDouble()
                fareBreakupItems.add(keyValue)
            }
            // The discount becomes one extra row after the price components, and only when it is
            // greater than zero. A zero or negative discount adds no row.
            if (it.discount > 0) {
                val keyValue = KeyValue()
                keyValue.key = "Discount"
                keyValue.value = it.discount.toDouble()

                fareBreakupItems.add(keyValue)
            }
            // The total is the rupee string followed directly by totalAmountPaid, with no number
            // formatting applied.
            binding.totalAmount.text = "${
                resources.getString(R.string.rupee)
            }${it.totalAmountPaid}"
            fareBreakupItems.forEach { fareBreakup ->
                val fareBreakupBinding = FareBreakupInfoBinding.inflate(
                    LayoutInflater.from(binding.fareBreakupRow.context),
                    null,
                    false
                )
                // INVISIBLE rather than GONE keeps the icon's space, so the fare columns line up
                // with layouts that do show the icon.
                fareBreakupBinding.removeIcon.visibility = View.INVISIBLE
                fareBreakupBinding.fareType.text = fareBreakup.key
                // The amount is the rupee string plus the Double's default text, so a value of 250
                // is shown as "250.0".
                fareBreakupBinding.fareAmount.text = "${
                    resources.getString(R.string.rupee)
                }${fareBreakup.value}"
                // Any row whose key contains "discount" or "offer" in any letter case gets the
                // discount colour. Lowercasing with Locale.ENGLISH keeps this match the same
                // whatever the device locale is. The "Discount" row added above always matches.
                if (fareBreakup.key.lowercase(Locale.ENGLISH).contains("discount") || fareBreakup.key.lowercase(Locale.ENGLISH).contains("offer")
                ) {
                    fareBreakupBinding.fareType.setTextColor(
                        ContextCompat.getColor(
                            binding.fareBreakupRow.context,
                            R.color.pilgrimage_discount_color
                        )
                    )
                    fareBreakupBinding.fareAmount.setTextColor(
                        ContextCompat.getColor(
                            binding.fareBreakupRow.context,
                            R.color.pilgrimage_discount_color
                        )
                    )
                }
                binding.fareBreakupRow.addView(fareBreakupBinding.root)
            }

            binding.mobileNumber.text = "+910000000000"
            binding.emailUsText.setOnClickListener {

            }
            binding.callUsText.setOnClickListener {

            }

            //by default travel date will be used as day1 date
            //the date should be the travelDate for first day, for other date it will be incremented
            val tripDate = Calendar.getInstance()
            // The starting date comes from the first tripRoute entry, parsed with
            // DateUtils.SDF_YYYY_MM_DD. When tripRoute is present it must hold at least one entry,
            // because get(0) on an empty list throws.
            val itineraryData = it.itineraryData
            val bpDetails = it.bPDetails
            val dpDetails = it.dPDetails

            val tripStartTime =
                DateUtils.getDateAsLong(
                    itineraryData?.tripRoute?.get(0)?.date,
                    DateUtils.SDF_YYYY_MM_DD
                )
            tripDate.time = Date(tripStartTime)

            // itineraryData.details is a list of days, and each day is a list of entries. The
            // outer index becomes the "Day N" label, and tripDate moves forward one day after each
            // day's entries are added.
            binding.itineraryRow.removeAllViews()
            // Ends up holding the connector line of the very last row inflated across all days,
            // which is hidden once the loop finishes.
            var lastTrackLine: View? = null
            itineraryData?.details?.forEachIndexed { index, itineraryTrackInfo ->
                itineraryTrackInfo.forEach { data ->
                    val trackTuppleRow =
                        PilgrimageTrackTuppleBinding.inflate(
                            LayoutInflater.from(binding.itineraryRow.context),
                            null,
                            false
                        )
                    lastTrackLine = trackTuppleRow.trackLine
                    // Only the icon, title and detail of the benefit block depend on the tag. An
                    // entry with any other tag keeps the layout's defaults for these views, but
                    // still gets its time, date, day, title and description.
                    when (data.tag) {
                        "travel" -> {
                            trackTuppleRow.includePilgrimageBenefit.benefitIcon.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_bus_pkg
                                )
                            )
                            trackTuppleRow.includePilgrimageBenefit.benefitTitle.text =
                                data.data?.boName
                            // The bus-type detail is shown only when the value is neither empty
                            // nor only whitespace. For example, "  " trims to "" and hides the
                            // view.
                            trackTuppleRow.includePilgrimageBenefit.benefitDetail.visibility =
                                if (!TextUtils.isEmpty(data.data?.busType) && !TextUtils.isEmpty(
                                        data.data?.busType?.trim()
                                    )
                                ) View.VISIBLE else View.GONE
                            trackTuppleRow.includePilgrimageBenefit.benefitDetail.text =
                                data.data?.busType
                            // The boarding or dropping views and the contact row are shown first.
                            // The else branch below hides them again when the travel type is
                            // neither onward nor return.
                            trackTuppleRow.includePilgrimageBenefit.boardingDroppingPoint.visibility =
                                View.VISIBLE
                            trackTuppleRow.includePilgrimageBenefit.boardingDroppingDetail.visibility =
                                View.VISIBLE
                            trackTuppleRow.includePilgrimageBenefit.boardingDroppingLandmark.visibility =
                                View.VISIBLE
                            trackTuppleRow.includePilgrimageContactRow.contactRow.visibility =
                                View.VISIBLE
                            var boardingPoint: String? = ""
                            var boardingLandmark: String? = ""
                            var contactNumbers: String? = ""
                            // "onward" is checked before "return", so a travelType containing both
                            // words shows the boarding point. In the else branch the point,
                            // landmark and contact strings stay "", and the views that would show
                            // them are hidden.
                            when {
                                data.data?.travelType?.contains("onward") == true -> {
                                    trackTuppleRow.includePilgrimageBenefit.boardingDroppingPoint.text =
                                        resources.getString(R.string.tag_boarding_point)
                                    // Location and address are joined with a comma so that the
                                    // split below puts each one on its own line.
                                    boardingPoint = "${
                                        bpDetails.location
                                    },${
                                        bpDetails.address
                                    }"
                                    boardingLandmark = bpDetails.landmark
                                    contactNumbers = bpDetails.contactNo
                                }
                                data.data?.travelType?.contains("return") == true -> {
                                    trackTuppleRow.includePilgrimageBenefit.boardingDroppingPoint.text =
                                        resources.getString(R.string.dropping_point_header)
                                    boardingPoint = "${
                                        dpDetails.location
                                    },${
                                        dpDetails.address
                                    }"
                                    boardingLandmark = dpDetails.landmark
                                    contactNumbers = dpDetails.contactNo
                                }
                                else -> {
                                    trackTuppleRow.includePilgrimageBenefit.boardingDroppingPoint.visibility =
                                        View.GONE
                                    trackTuppleRow.includePilgrimageBenefit.boardingDroppingDetail.visibility =
                                        View.GONE
                                    trackTuppleRow.includePilgrimageBenefit.boardingDroppingLandmark.visibility =
                                        View.GONE
                                    trackTuppleRow.includePilgrimageContactRow.contactRow.visibility =
                                        View.GONE
                                }
                            }
                            // Each comma-separated piece is followed by ",\n", and the final two
                            // characters are then cut off. For example, "Temple Rd,Main St"
                            // becomes "Temple Rd,\nMain St". For an empty boardingPoint the split
                            // gives one empty piece, so points becomes ",\n" and is cut back to
                            // "". The substring therefore never gets a negative end.
                            var points = ""
                            boardingPoint?.split(",")?.forEach { point ->
                                points = "$points$point,\n"
                            }
                            points = points.substring(0, points.length - 2)
                            trackTuppleRow.includePilgrimageBenefit.boardingDroppingDetail.text =
                                points
                            trackTuppleRow.includePilgrimageBenefit.boardingDroppingLandmark.text =
                                "${
                                    resources.getString(R.string.landmark)
                                } : $boardingLandmark"
                            trackTuppleRow.includePilgrimageContactRow.contactNumbers.text =
                                contactNumbers
                        }
                        "activity" -> {
                            // Only an activityType equal to "sightseeing" in any letter case gets
                            // the sightseeing icon. Every other value, including null, gets the
                            // darshan icon.
                            when {
                                data.data?.activityType?.let {
                                    it.lowercase(Locale.getDefault()) == "sightseeing"
                                } == true -> {
                                    trackTuppleRow.includePilgrimageBenefit.benefitIcon.setImageDrawable(
                                        AppCompatResources.getDrawable(
                                            requireContext(),
                                            R.drawable.ic_sightseeing_new
                                        )
                                    )
                                }
                                else -> {
                                    trackTuppleRow.includePilgrimageBenefit.benefitIcon.setImageDrawable(
                                        AppCompatResources.getDrawable(
                                            requireContext(),
                                            R.drawable.ic_darshan
                                        )
                                    )
                                }
                            }
                            trackTuppleRow.includePilgrimageBenefit.benefitTitle.text =
                                data.data?.activityType
                            trackTuppleRow.includePilgrimageBenefit.benefitDetail.visibility =
                                if (!TextUtils.isEmpty(data.data?.activityInclPackage) && !TextUtils.isEmpty(
                                        data.data?.activityInclPackage?.trim()
                                    )
                                ) View.VISIBLE else View.GONE
                            trackTuppleRow.includePilgrimageBenefit.benefitDetail.text =
                                data.data?.activityInclPackage
                        }
                        "food" -> {
                            trackTuppleRow.includePilgrimageBenefit.benefitIcon.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_resturant
                                )
                            )
                            trackTuppleRow.includePilgrimageBenefit.benefitTitle.text =
                                "${
                                    data.data?.mealType
                                } - ${data.data?.mealServeType}"
                            // Same rule as the other tags: the meal description is shown only when
                            // it has non-whitespace text.
                            trackTuppleRow.includePilgrimageBenefit.benefitDetail.visibility =
                                if (!TextUtils.isEmpty(data.data?.mealDesc) && !TextUtils.isEmpty(
                                        data.data?.mealDesc?.trim()
                                    )
                                ) View.VISIBLE else View.GONE
                            trackTuppleRow.includePilgrimageBenefit.benefitDetail.text =
                                data.data?.mealDesc
                        }
                        "stay" -> {
                            trackTuppleRow.includePilgrimageBenefit.benefitIcon.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.default_amenities_min
                                )
                            )
                            trackTuppleRow.includePilgrimageBenefit.benefitTitle.text =
                                data.data?.hotelName
                            // The room type is shown as the detail line only when it has
                            // non-whitespace text.
                            trackTuppleRow.includePilgrimageBenefit.benefitDetail.visibility =
                                if (!TextUtils.isEmpty(data.data?.roomType) && !TextUtils.isEmpty(
                                        data.data?.roomType?.trim()
                                    )
                                ) View.VISIBLE else View.GONE
                            trackTuppleRow.includePilgrimageBenefit.benefitDetail.text =
                                data.data?.roomType
                        }
                    }
                    // data.time is read as an hours-and-minutes number whose last two digits are
                    // the minutes. Text shorter than three characters is treated as "0000", which
                    // shows as 12:00 am.
                    var formattedTime = "${data.time}"
                    if (formattedTime.length < 3) {
                        formattedTime = "0000"
                    }
                    // With four or more characters, the first two are the hours and the rest are
                    // the minutes. With exactly three, the first one is the hours. For example,
                    // 930 gives hours 9 and minutes 30, and 1745 gives hours 17 and minutes 45.
                    val minutes =
                        (if (formattedTime.length > 3) formattedTime.substring(2) else formattedTime.substring(
                            1
                        )).toInt()
                    val hours =
                        (if (formattedTime.length > 3) formattedTime.substring(
                            0,
                            2
                        ) else formattedTime.substring(
                            0,
                            1
                        )).toInt()
                    // Hours of 12 or more are pm. Hours 0 and 12 both show as 12. Tracing 1745:
                    // displayHours is 17 % 12 = 5, so the text is "05:45" with "pm". Tracing 930:
                    // the text is "09:30" with "am".
                    val formattedHours = if (hours >= 12) "pm" else "am"
                    val displayHours = if (hours % 12 == 0) 12 else hours % 12
                    val formattedTimeString =
                        "${if (displayHours < 10) "0$displayHours" else "$displayHours"}:${if (minutes < 10) "0$minutes" else "$minutes"}"
                    trackTuppleRow.includePilgrimageDayTimeRow.time.text = formattedTimeString
                    trackTuppleRow.includePilgrimageDayTimeRow.amPm.text = "$formattedHours"
                    // Every entry in the same day shows the same "dd MMM" date, because tripDate
                    // changes only after the inner loop ends.
                    trackTuppleRow.includePilgrimageDayTimeRow.date.text =
                        DateUtils.formatDate(Date(tripDate.time.time), "dd MMM")
                    trackTuppleRow.includePilgrimageDayTimeRow.day.text =
                        resources.getString(R.string.day) + " " + (index + 1)
                    trackTuppleRow.includePilgrimageTitleDetailRow.title.text =
                        data.title
                    trackTuppleRow.includePilgrimageTitleDetailRow.detail.text =
                        data.description
                    binding.itineraryRow.addView(trackTuppleRow.root)
                }
                // Advances the calendar by one day after each day's entries, so day two shows the
                // first route date plus one.
                tripDate.add(Calendar.DATE, 1)
            }
            // Hides the connector under the final entry so the track line ends there. Nothing
            // happens when there were no entries.
            lastTrackLine?.visibility = View.INVISIBLE

            binding.dressCodeRow.removeAllViews()
            // This method only ever hides the dress-code header. When the list has items, the
            // header keeps whatever visibility it already had.
            if (itineraryData?.dressCode.isNullOrEmpty()) {
                binding.dressCodeText.visibility = View.GONE
            }
            // Dress-code rows reuse the bullet layout with its bullet view hidden, so only the
            // text is shown.
            itineraryData?.dressCode?.forEach { dressCode ->
                val bulletText = LayoutInflater.from(requireContext())
                    .inflate(
                        R.layout.pilgrimage_bullet_with_text,
                        null
                    )
                val bulletTextView = bulletText.findViewById<TextView>(R.id.bullet_title)
                bulletTextView.visibility = View.GONE
                val bulletValueTextView =
                    bulletText.findViewById<TextView>(R.id.bullet_value)
                bulletValueTextView.text = dressCode
                binding.dressCodeRow.addView(bulletText)
            }

            binding.inclusionRow.removeAllViews()
            if (itineraryData?.inclusions.isNullOrEmpty()) {
                binding.inclusionText.visibility = View.GONE
            }
            // Each inclusion gets the bullet string as its marker. Elements may be null, and a
            // null element gives a row with empty value text.
            itineraryData?.inclusions?.forEach { inclusion ->
                val bulletText = LayoutInflater.from(requireContext())
                    .inflate(R.layout.pilgrimage_bullet_with_text, null)
                val bulletTextView = bulletText.findViewById<TextView>(R.id.bullet_title)
                bulletTextView.text = resources.getString(R.string.bullet)
                val bulletValueTextView =
                    bulletText.findViewById<TextView>(R.id.bullet_value)
                bulletValueTextView.text = inclusion?.value
                binding.inclusionRow.addView(bulletText)
            }

            binding.exclusionRow.removeAllViews()
            if (itineraryData?.exclusions.isNullOrEmpty()) {
                binding.exclusionText.visibility = View.GONE
            }
            // Built the same way as inclusions, into the exclusion container. The header is hidden
            // when the list is null or empty.
            itineraryData?.exclusions?.forEach { exclusion ->
                val bulletText = LayoutInflater.from(requireContext())
                    .inflate(R.layout.pilgrimage_bullet_with_text, null)
                val bulletTextView = bulletText.findViewById<TextView>(R.id.bullet_title)
                bulletTextView.text = resources.getString(R.string.bullet)
                val bulletValueTextView =
                    bulletText.findViewById<TextView>(R.id.bullet_value)
                bulletValueTextView.text = exclusion?.value
                binding.exclusionRow.addView(bulletText)
            }

            binding.termsConditionsRow.removeAllViews()
            if (itineraryData?.termsAndCondition.isNullOrEmpty()) {
                binding.termsConditions.visibility = View.GONE
            }
            // Terms are numbered from 1 in list order. The number is followed by a space, because
            // it sits in the bullet view next to the text.
            var currentOrder = 1
            itineraryData?.termsAndCondition?.forEach { termsAndCondition ->
                val bulletText = LayoutInflater.from(requireContext())
                    .inflate(
                        R.layout.pilgrimage_bullet_with_text,
                        null
                    )
                val bulletTextView = bulletText.findViewById<TextView>(R.id.bullet_title)
                bulletTextView.text = "$currentOrder "
                val bulletValueTextView =
                    bulletText.findViewById<TextView>(R.id.bullet_value)
                bulletValueTextView.text = termsAndCondition
                binding.termsConditionsRow.addView(bulletText)
                currentOrder++
            }
        }
        //Cancellation Policy Data
        binding.cancellationPolicyRow.removeAllViews()
        // The progress bar follows the cancellation-policy loading flag in the state.
        binding.cancellationProgressBar.visibility =
            if (state.cancellationPolicyState.loading) View.VISIBLE else View.GONE
        // A non-empty policy list makes the cancellation heading and container visible. An empty
        // or null list leaves their visibility unchanged.
        state.packageCancellationPoliciesPoko?.let {
            if (it.isNotEmpty()) {
                binding.cancellationPolicyText.visibility = View.VISIBLE
                binding.cancellationPolicyRow.visibility = View.VISIBLE
            }
        }
        // The title row comes from the same cancellation_policy_row layout as the data rows, and
        // it is always added even when there are no policies. Policy rows are then added inside
        // this title view rather than into cancellationPolicyRow, so that layout's root must be a
        // ViewGroup for the cast below.
        val titleView =
            LayoutInflater.from(binding.cancellationPolicyRow.context)
                .inflate(R.layout.cancellation_policy_row, null)
        binding.cancellationPolicyRow.addView(
            titleView
        )
        val seperatorView =
            LayoutInflater.from(binding.cancellationPolicyRow.context)
                .inflate(R.layout.line_seperator, null)
        binding.cancellationPolicyRow.addView(seperatorView)

        state.packageCancellationPoliciesPoko?.forEach { cancellationPolicy ->
            val binder = CancellationPolicyRowBinding.inflate(
                LayoutInflater.from(binding.cancellationPolicyRow.context),
                null,
                false
            )
            // Duration, percentage and charge are shown exactly as they arrive in the state, with
            // no formatting.
            binder.cancellationTime.text = cancellationPolicy.duration
            binder.deductionPercent.text = cancellationPolicy.percentage
            binder.cancellationCharge.text = cancellationPolicy.chargeAssociated
            (titleView as ViewGroup).addView(binder.root)
        }


        (state.items?.firstOrNull { it is VelreNiaItemState.HeaderActionItemState } as? VelreNiaItemState.HeaderActionItemState)?.let { headerActionUI ->
            binding.includeTicketDetailActions.root.visible()
            // Uses the first HeaderActionItemState in state.items. When there is none, the whole
            // action include is hidden by the elvis at the end of this block. showCancel has three
            // outcomes. True shows a tinted cancel button at full opacity. Null shows the same
            // tinted button at half opacity. False hides it and removes its listener.
            when (headerActionUI.showCancel) {
                true -> {
                    binding.includeTicketDetailActions.buttonCancel.visible()
                    val cancelDrawable =
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bus_buddy_cancel
                        )
                    // SRC_ATOP paints the tint colour over the drawable's opaque pixels, so the
                    // icon takes the item's tint. The icon goes into the top slot of the compound
                    // drawables.
                    cancelDrawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    binding.includeTicketDetailActions.buttonCancel.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        cancelDrawable,
                        null,
                        null
                    )
                    binding.includeTicketDetailActions.buttonCancel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        )
                    )
                    // Alpha is set back to 1 because an earlier render with showCancel null may
                    // have left it at 0.5.
                    binding.includeTicketDetailActions.buttonCancel.setAlpha(
                        1f
                    )
                    binding.includeTicketDetailActions.buttonCancel.setOnClickListener {}
                }
                false -> {
                    binding.includeTicketDetailActions.buttonCancel.gone()
                    binding.includeTicketDetailActions.buttonCancel.setOnClickListener(null)
                }
                null -> {
                    binding.includeTicketDetailActions.buttonCancel.visible()
                    val cancelDrawable =
                        AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.bus_buddy_cancel
                        )
                    cancelDrawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    binding.includeTicketDetailActions.buttonCancel.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        cancelDrawable,
                        null,
                        null
                    )
                    binding.includeTicketDetailActions.buttonCancel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        )
                    )
                    binding.includeTicketDetailActions.buttonCancel.setAlpha(
                        0.5f
                    )
                    binding.includeTicketDetailActions.buttonCancel.setOnClickListener {}
                }
            }
            // The reschedule, share and standalone-share buttons follow one pattern. True shows
            // the button with its icon and text tinted by tintColor. False hides it and clears its
            // click listener.
            when (headerActionUI.showReschedule) {
                true -> {
                    binding.includeTicketDetailActions.buttonReschedule.visible()
                    val rescheduleDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.reschedule_icon)
                    rescheduleDrawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    binding.includeTicketDetailActions.buttonReschedule.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        rescheduleDrawable,
                        null,
                        null
                    )
                    binding.includeTicketDetailActions.buttonReschedule.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        )
                    )
                    binding.includeTicketDetailActions.buttonReschedule.setOnClickListener {}
                }
                false -> {
                    binding.includeTicketDetailActions.buttonReschedule.gone()
                    binding.includeTicketDetailActions.buttonReschedule.setOnClickListener(null)
                }
            }
            when (headerActionUI.showShare) {
                true -> {
                    binding.includeTicketDetailActions.buttonShare.visible()
                    val shareDrawable =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bus_buddy_share)
                    shareDrawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    binding.includeTicketDetailActions.buttonShare.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        shareDrawable,
                        null,
                        null
                    )
                    binding.includeTicketDetailActions.buttonShare.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        )
                    )
                    binding.includeTicketDetailActions.buttonShare.setOnClickListener {}
                }
                false -> {
                    binding.includeTicketDetailActions.buttonShare.gone()
                    binding.includeTicketDetailActions.buttonShare.setOnClickListener(null)
                }
            }
            when (headerActionUI.showStandAloneShare) {
                true -> {
                    binding.includeTicketDetailActions.buttonShareAlone.visible()
                    val shareDrawable =
                        AppCompatResources.getDrawable(requireContext(), R.drawable.bus_buddy_share)
                    shareDrawable?.colorFilter = PorterDuffColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    // Unlike the other buttons, the standalone share puts its icon in the start
                    // slot, beside the text rather than above it.
                    binding.includeTicketDetailActions.buttonShareAlone.setCompoundDrawablesWithIntrinsicBounds(
                        shareDrawable,
                        null,
                        null,
                        null
                    )
                    binding.includeTicketDetailActions.buttonShareAlone.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            headerActionUI.tintColor
                        )
                    )
                    binding.includeTicketDetailActions.buttonShareAlone.setOnClickListener {}
                }
                false -> {
                    binding.includeTicketDetailActions.buttonShareAlone.gone()
                    binding.includeTicketDetailActions.buttonShareAlone.setOnClickListener(null)
                }
            }

            // Called after all four buttons have been configured, so the branches above do not
            // overwrite whatever it sets on the share buttons and the action root.
            VelreNiaHeaderActionItemModel.setProgressBar(
                headerActionUI,
                binding.includeTicketDetailActions.root,
                binding.includeTicketDetailActions.circularProgressIndicatorShare,
                binding.includeTicketDetailActions.buttonShare,
                binding.includeTicketDetailActions.buttonShareAlone,
            )

        } ?: binding.includeTicketDetailActions.root.gone()
    }

    /**
     * Any observers this fragment already owns are removed first, so each onStart leaves exactly
     * one observer and a state is not rendered twice. The cancellation policy is requested on
     * every start, so coming back to the screen asks for it again. The observer's !! means a null
     * state emission throws.
     */
    override fun onStart() {
        super.onStart()
        velreNiaViewModel.state.removeObservers(this)
        velreNiaViewModel.state.observe(this) { renderState(it!!) }
        dispatchAction(VelreNiaAction.GetPackageCancellationPolicyAction)
    }

    /**
     * The click listeners set here on the action buttons are replaced or cleared by renderState
     * whenever a header-action item is present.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonHelp.setOnClickListener {

        }
        // The toolbar's back arrow pops this destination off the navigation stack.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.includeTicketDetailActions.buttonShare.setOnClickListener {

        }
        binding.includeTicketDetailActions.buttonCancel.setOnClickListener {

        }

        binding.includeTicketDetailActions.buttonShare.setOnClickListener {

        }

        binding.includeTicketDetailActions.buttonShareAlone.setOnClickListener {

        }
    }

    /**
     * The factory takes no arguments, because the fragment reads all of its data from the shared
     * view model rather than from an arguments bundle.
     */
    companion object {
        fun newInstance() = PilgrimageTicketDetailFragment()
    }

}
