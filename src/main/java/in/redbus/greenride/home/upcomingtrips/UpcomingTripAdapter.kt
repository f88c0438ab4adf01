/*
 * Shows a list of upcoming trips as cards in a RecyclerView, using one of two card layouts per
 * trip and opening a details or search screen when a card is tapped. getItemViewType picks the
 * layout from rideFor and the ride data, onCreateViewHolder inflates it, and onBindViewHolder
 * fills it through the show helpers. Both kinds of card share setTripStatus for the status badge.
 * Each bind sets a click listener that logs an analytics event and then calls
 * processUpComingClick, which logs a second event and chooses where to navigate. The trip list is
 * read by position and is never changed by the adapter.
 */
package `in`.redbus.greenride.home.upcomingtrips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.rpool.RPoolGAEvents
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.ConfigRoutePlan
import `in`.redbus.greenride.models.UpcomingTrip
import `in`.redbus.greenride.utils.navigateToDriverRideDetails
import `in`.redbus.greenride.utils.navigateToPassengerRideDetailsScreen
import `in`.redbus.greenride.utils.navigateToSRPActivity

/**
 * The list is read by position in getItemCount, getItemViewType and onBindViewHolder, so it must
 * not change unless the adapter is told about it.
 */
class UpcomingTripAdapter(private val upcomingtrips: List<UpcomingTrip>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        const val DRIVER_VIEW_TYPE = 1
        const val PASSENGER_VIEW_TYPE = 2
    }

    /**
     * Uses rideData!!, so callers must rule out a null list first; both callers do this with a
     * short-circuit null test before calling. Returns true for an empty list or when the first
     * entry has a null or empty driver name.
     */
    private fun isEmptyRideData(upcoming: UpcomingTrip): Boolean {
        return upcoming.rideData!!.isEmpty() || upcoming.rideData!!.isNotEmpty() && upcoming.rideData!![0].driverName.isNullOrEmpty()
    }

    /**
     * Picks a destination from isRideAvailable, tripStatus and rideFor. plan is the trip's
     * routePlan, which the click listener has already dereferenced with !!, so plan!! below holds
     * for clicks from this adapter.
     */
    private fun processUpComingClick(upcoming: UpcomingTrip, context: Context, plan: ConfigRoutePlan?) {
        // This is the second analytics event per tap; the click listener sends
        // sendEventFromUpComingCardClick just before calling here.
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendEventFromAllScreens(
            upcoming.routePlan!!.sourceAddress.addressDetails,
            upcoming.routePlan!!.destinationAddress.addressDetails,
            upcoming.isInterCity
        )

        // Available rides go to a details screen whatever the status; status 2 only changes the
        // passenger call, which gets no third argument here and an explicit false below.
        if (upcoming.isRideAvailable && upcoming.tripStatus == 2) {
            if (upcoming.routePlan?.rideFor == 1) {

                // The last argument is always true in this branch because tripStatus is 2 here.
                navigateToDriverRideDetails(
                    context,
                    upcoming.dateInIpoc,
                    upcoming.rideOptionId,
                    upcoming.totalSeats,
                    upcoming.tripStatus == 2
                )

            } else {

                navigateToPassengerRideDetailsScreen(
                    context,
                    upcoming.rideOptionId
                )
            }
        } else if (upcoming.isRideAvailable) {
            if (upcoming.routePlan?.rideFor == 1) {
                // Same call as the status 2 branch, but the last argument evaluates to false here.
                navigateToDriverRideDetails(
                    context,
                    upcoming.dateInIpoc,
                    upcoming.rideOptionId,
                    upcoming.totalSeats,
                    upcoming.tripStatus == 2
                )

            } else {
                navigateToPassengerRideDetailsScreen(
                    context,
                    upcoming.rideOptionId,
                    false
                )
            }
        } else {
            // With no ride available, both cases open the search screen, and the last flag is true
            // only when rideFor is 1.
            if (upcoming.routePlan?.rideFor == 1) {
                navigateToSRPActivity(context, upcoming.rideOptionId, null, plan!!.isSeeding, true)
            } else {
                navigateToSRPActivity(context, upcoming.rideOptionId, null, plan!!.isSeeding, false)
            }
        }
    }

    /**
     * Checks run in a fixed order and the first match wins; for example, a checked-in passenger on
     * a status 2 trip shows the on-trip text, not the started text. The checked-in flag is ignored
     * when forPax is false.
     */
    private fun setTripStatus(
        upcoming: UpcomingTrip,
        tripStatus: TextView,
        context: Context,
        forPax: Boolean
    ) {
        if (forPax && upcoming.isCheckedIn) {
            tripStatus.text = context.getString(R.string.text_on_trip)
            tripStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_38))
        } else if (upcoming.tripStatus == 2) {
            tripStatus.text = context.getString(R.string.text_trip_started)
            tripStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_ff9))
        } else if (upcoming.isRideDelayed) {
            tripStatus.text = context.getString(R.string.text_trip_delayed)
            tripStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.orange_ff9))
        } else {
            // Fallback for a trip that is not checked in (or not a passenger card), not status 2
            // and not delayed.
            tripStatus.text = context.getString(2131889483)
            tripStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_38))
        }
    }

    /**
     * Sets the vehicle icon on the driver card. Only the exact, case-sensitive value "BIKE" picks
     * the first drawable; any other vehicleType, including null, gets the second. The background
     * drawable is the same either way.
     */
    private fun setUpcomingPanelForDriver(
        driverHolder: UpcomingDriverHolder,
        upcoming: UpcomingTrip,
        context: Context
    ) {
        if ("BIKE" == upcoming.vehicleType) {
            driverHolder.transcationimage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    2131232872
                )
            )
        } else {
            driverHolder.transcationimage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    2131232862
                )
            )
        }

        driverHolder.transcationimage.background = ContextCompat.getDrawable(
            context,
            2131232909
        )
    }

    /**
     * Passenger variant of the shared card: the icon and background are always set. This is
     * reached only for rideFor 2 trips on the driver layout, which getItemViewType uses for such
     * trips only when ride data is missing or empty, so the test below passes on every call from
     * onBindViewHolder.
     */
    private fun showUpcomingCardForPassenger(
        upcoming: UpcomingTrip,
        driverHolder: UpcomingDriverHolder,
        context: Context
    ) {
        driverHolder.transcationimage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                2131232908
            )
        )
        driverHolder.transcationimage.background = ContextCompat.getDrawable(
            context,
            R.drawable.passenger_mytrips_background
        )
        // Texts are set when there is no ride data, or when its first entry lacks a driver name.
        if (upcoming.rideData == null || isEmptyRideData(upcoming)) {
            driverHolder.seatsCount.text = context.getString(R.string.text_not_matched_yet)
            driverHolder.seatsCount.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    2131100013
                )
            )
            driverHolder.upcomingTripTime.text =
                DateUtils.convertEpochToExpectedDateAndTimeFormat(
                    upcoming.dateInIpoc,
                    "dd MMM yyyy , hh:mm a"
                )
        }
    }

    /**
     * Fills the shared card used for driver trips and for trips without a matched driver. Route
     * names and the status badge are set for every trip, then forPax chooses the passenger or the
     * driver seat display.
     */
    private fun showUpcomingTripWithSrcAndDestCard(
        driverHolder: UpcomingDriverHolder,
        upcoming: UpcomingTrip,
        forPax: Boolean
    ) {
        driverHolder.sourceName.setText(upcoming.routePlan?.sourceAddress?.addressDetails)
        driverHolder.destinationName.setText(upcoming.routePlan?.destinationAddress?.addressDetails)
        // Context is taken from a child view because this method receives no Context argument.
        val context = driverHolder.seatsCount.context

        val tripstatus = driverHolder.tripstatus
        setTripStatus(upcoming, tripstatus, context, forPax)

        if (forPax) {
            showUpcomingCardForPassenger(upcoming, driverHolder, context)
        } else {

            // Seat branches are tested in order: all seats free, then none free, then partly
            // filled. A trip with 0 total and 0 available seats matches the first branch and shows
            // the no-seats-filled text.
            if (upcoming.totalSeats == upcoming.availableSeats) {
                driverHolder.upcomingTripTime.text =
                    DateUtils.convertEpochToExpectedDateAndTimeFormat(
                        upcoming.dateInIpoc,
                        "dd MMM yyyy , hh:mm a"
                    )
                driverHolder.seatsCount.text = context.getString(R.string.text_no_seats_filled)
                driverHolder.seatsCount.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        2131100013
                    )
                )
                setUpcomingPanelForDriver(driverHolder, upcoming, context)


            } else if (upcoming.availableSeats == 0) {
                driverHolder.upcomingTripTime.text =
                    DateUtils.convertEpochToExpectedDateAndTimeFormat(
                        upcoming.dateInIpoc,
                        "dd MMM yyyy , hh:mm a"
                    )
                driverHolder.seatsCount.text = context.getString(R.string.text_seats_filled)
                driverHolder.seatsCount.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        2131099648
                    )
                )
                setUpcomingPanelForDriver(driverHolder, upcoming, context)
            } else {

                driverHolder.upcomingTripTime.text =
                    DateUtils.convertEpochToExpectedDateAndTimeFormat(
                        upcoming.dateInIpoc,
                        "dd MMM yyyy , hh:mm a"
                    )
                // Shows filled out of total; for example, totalSeats 4 and availableSeats 1 give 3
                // of 4.
                driverHolder.seatsCount.text =
                    context.getString(
                        R.string.text_seats_filled_out_of_total,
                        upcoming.totalSeats - upcoming.availableSeats,
                        upcoming.totalSeats
                    )
                driverHolder.seatsCount.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        2131099648
                    )
                )
                setUpcomingPanelForDriver(driverHolder, upcoming, context)
            }
        }
    }


    /**
     * Fills the passenger card, which getItemViewType assigns only when rideData is non-empty and
     * its first entry has a driver name, so data!! holds for items routed here.
     */
    private fun showpatchedPassengerCard(
        passengerHolder: UpcomingPassengerHolder,
        upcoming: UpcomingTrip
    ) {
        val data = upcoming.rideData?.takeUnless { it.isEmpty() }?.get(0)
        val context = passengerHolder.pickupTime.context
        passengerHolder.pickupTime.text = Utils.getDecodedString(
            context.getString(
                R.string.text_pickup_at_time, DateUtils.convertMinutesToTime(
                    data!!.pickUpAt
                )
            )
        )
        val tripstatus = passengerHolder.tripstatus
        // forPax is always true here, so a checked-in trip shows the on-trip badge first.
        setTripStatus(upcoming, tripstatus, context, true)

        passengerHolder.triptime.text =
            (DateUtils.convertEpochToExpectedDateAndTimeFormat(
                upcoming.dateInIpoc,
                "dd MMM yyyy , hh:mm a"
            ))
        // Status 2 picks the on-the-way wording for the driver name; every other status uses the
        // riding-with wording.
        if (upcoming.tripStatus == 2) {
            passengerHolder.ridingWith.setText(
                Utils.getDecodedString(
                    context.getString(
                        R.string.text_dname_upcoming_on_the_way,
                        data.driverName
                    )
                )
            )
        } else {
            passengerHolder.ridingWith.setText(
                Utils.getDecodedString(
                    context.getString(
                        R.string.text_riding_with_upcomnig_dname,
                        data.driverName
                    )
                )
            )

        }

    }

    override fun getItemCount(): Int {
        return upcomingtrips.size
    }

    /**
     * rideFor 1 always gives the driver layout; any other trip gets the passenger layout only if
     * it has ride data whose first entry names a driver.
     */
    override fun getItemViewType(position: Int): Int {
        val trip = upcomingtrips[position]

        return if (trip.routePlan?.rideFor == 1 || trip.rideData == null || isEmptyRideData(trip)) {
            DRIVER_VIEW_TYPE
        } else {
            PASSENGER_VIEW_TYPE
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // create a new view
        val viewHolder: RecyclerView.ViewHolder
        // Layouts are inflated with attachToRoot false because RecyclerView attaches the item view
        // itself.
        if (viewType == DRIVER_VIEW_TYPE) {
            val upcomingCard =
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.home_upcoming_driver_trip,
                        parent,
                        false
                    )
            viewHolder = UpcomingDriverHolder(this, upcomingCard)
        } else {
            val upcomingCard =
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.home_upcoming_passenger_trip,
                        parent,
                        false
                    )
            viewHolder = UpcomingPassengerHolder(this,upcomingCard)
        }

        return viewHolder
    }

    /**
     * Holds the views of the shared trip layout. Each lookup must find a view of the cast type in
     * the inflated layout, or the cast throws when the holder is created.
     */
    class UpcomingDriverHolder(private val adapter: UpcomingTripAdapter,rootview: View) :
        RecyclerView.ViewHolder(rootview) {
        val upcomingTripTime: TextView
        val sourceName: TextView
        val destinationName: TextView
        val seatsCount: TextView
        val transcationimage: ImageView
        val upcomingTripWithSeats: ConstraintLayout
        val tripstatus: TextView

        init {
            upcomingTripTime = rootview.findViewById<View>(`in`.redbus.android.greenride.R.id.tv_upcoming_trip_time) as TextView
            sourceName = rootview.findViewById<View>(`in`.redbus.android.greenride.R.id.tv_source_name) as TextView
            destinationName = rootview.findViewById<View>(`in`.redbus.android.greenride.R.id.tv_destination_name) as TextView
            seatsCount = rootview.findViewById<View>(R.id.tv_seats_count) as TextView

            transcationimage = rootview.findViewById<View>(R.id.transcationimage) as ImageView
            upcomingTripWithSeats =
                rootview.findViewById<View>(R.id.frame_upcoming_trip_with_match_seats_container) as ConstraintLayout
            tripstatus = rootview.findViewById<View>(R.id.tripstatus) as TextView
        }
    }

    /**
     * Holds the views of the passenger layout; as with the driver holder, a missing or differently
     * typed view makes the cast throw at creation.
     */
    class UpcomingPassengerHolder(private val adapter: UpcomingTripAdapter,rootview: View) :
        RecyclerView.ViewHolder(rootview) {
        val tripstatus: TextView
        val ridingWith: TextView
        val pickupTime: TextView
        val triptime: TextView

        init {
            tripstatus = rootview.findViewById<View>(R.id.tripstatus) as TextView
            ridingWith = rootview.findViewById<View>(R.id.tv_riding_with) as TextView
            pickupTime = rootview.findViewById<View>(R.id.tv_pickup_time) as TextView
            triptime = rootview.findViewById<View>(`in`.redbus.android.greenride.R.id.tv_upcoming_trip_time) as TextView
        }
    }

    /**
     * The driver holder is also used for rideFor 2 trips without a matched driver, and forPax is
     * true only when rideFor is 2. Trips with any other rideFor value are shown as driver cards.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val upcoming = upcomingtrips[position]
        val context = holder.itemView.getContext()

        if (holder is UpcomingPassengerHolder) {
            showpatchedPassengerCard(holder, upcoming)
        } else {
            showUpcomingTripWithSrcAndDestCard(
                holder as UpcomingDriverHolder,
                upcoming,
                upcoming.routePlan?.rideFor == 2
            )
        }
        // The listener is replaced on every bind, so it always holds the trip now at this
        // position. It dereferences routePlan with !! before processUpComingClick runs.
        holder.itemView.setOnClickListener {
            RPoolGAEvents()
                .sendEventFromUpComingCardClick(
                    upcoming.routePlan!!.sourceAddress.addressDetails,
                    upcoming.routePlan!!.destinationAddress.addressDetails,
                    upcoming.dateInIpoc.toString(),
                    upcoming.routePlan!!.rideFor == 1
                )

            processUpComingClick(upcoming, context,upcoming.routePlan)
        }
    }
}
