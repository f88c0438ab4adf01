/*
 * Binds a list of ride passengers into RecyclerView rows, each inflated from one dialog layout and
 * held by the nested holder class. The adapter reads everything from the passengers list and the
 * constructor flags and keeps no other state. Binding fills name, addresses, photo and shared
 * distance. It tints three background shapes with a colour looked up by the passenger's ride
 * option, chooses a patched status for the action view, and switches between flywheel, city and
 * intercity layouts. Clicks go out through the callback, either with numeric action codes or
 * through the direction handler, carrying the passenger at that position.
 */
package `in`.redbus.greenride.srp

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.RidePassengerPickupAndDropDetails
import `in`.redbus.greenride.utils.setImageToImageView
import `in`.redbus.greenride.views.PatchedPassengerActionView

/**
 * statusMap maps a ride option string to a colour resource id. isTripStarted and isInterCity apply
 * to every row and choose the action state and the layout section.
 */
class PassengerDetails(private val context: Context,
    private val passengers: List<RidePassengerPickupAndDropDetails>,
    private val callBack: RidePassengerActionBSDialogCallBack,
    private val statusMap: Map<String, Int>,
    private val isTripStarted: Boolean,
    private val isInterCity: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return passengers.size
    }

    /**
     * Sets every view of the row from passengers[position]. For intercity rows with neither notes
     * nor preferences, it hides the note and preference views and returns early.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rideStatus =
            passengers[position].dpRideDetails.paxRideOption
        // A ride option missing from statusMap falls back to marker_color_1, so the lookup never
        // fails.
        val color = statusMap.getOrElse(rideStatus) { R.color.marker_color_1 }

        // The cast holds because onCreateViewHolder only creates PassengerDetails_2. The last
        // argument is true only when gender equals 0.
        setImageToImageView(
            context,
            (holder as PassengerDetails_2).profileImage,
            passengers[position].user.image,
            passengers[position].user.gender == 0
        )
        holder.paxName.text = passengers[position].user.name
        holder.paxPickupAddress.text = passengers[position].pickup.addressDetails
        holder.paxDropAddress.text = passengers[position].drop.addressDetails
        // The distance is formatted into the km_shared_with_value string resource.
        holder.matchingDistance.text = context.getString(
            R.string.km_shared_with_value,
            passengers[position].matchingDistance
        )
        holder.companyName.text = passengers[position].user.companyName
        // Action code 2: view profile
        holder.optionViewProfile.setOnClickListener {
            callBack.onRidePassengerActionClick(
                2,
                passengers[position]
            )
        }
        // Action code 3: remove passenger
        holder.optionRemove.setOnClickListener {
            callBack.onRidePassengerActionClick(
                3,
                passengers[position]
            )
        }
        // Directions pass the whole passenger to a separate callback method rather than an action
        // code.
        holder.directionPassenger.setOnClickListener {
            callBack.onDirectionClick(passengers[position])
        }

        // A passenger counts as started only when pActualStartTime is above 0; zero or a negative
        // value means not yet started.
        val isStart = passengers[position].dpRideDetails.pActualStartTime > 0
        // Three cases apply. If both the trip and this passenger have started, the row gets
        // PATCHED_RIDE_STARTED. If the trip has started but this passenger has not, it gets
        // NOT_PATCHED. If the trip has not started, it gets PATCHED_RIDE_NOT_STARTED whatever the
        // passenger's start time.
        if (isTripStarted && isStart) {
            holder.passengerActions.setPassengerActions(
                PatchedPassengerActionView.PatchedStatus.PATCHED_RIDE_STARTED,
                passengers[position], callBack
            )
        } else if (isTripStarted) {
            holder.passengerActions.setPassengerActions(
                PatchedPassengerActionView.PatchedStatus.NOT_PATCHED,
                passengers[position], callBack
            )
        } else {
            holder.passengerActions.setPassengerActions(
                PatchedPassengerActionView.PatchedStatus.PATCHED_RIDE_NOT_STARTED,
                passengers[position], callBack
            )
        }

        // Each cast throws a ClassCastException unless the background's current drawable is a
        // GradientDrawable. setColor below then recolours that shape in place.
        val passengerIdViewBackground = holder.passengerId.background.current as GradientDrawable
        val arrowDownBackground = holder.arrowDown.background.current as GradientDrawable
        val arrowUpBackground = holder.arrowUp.background.current as GradientDrawable

        // All three shapes take the same colour, resolved from the resource id through
        // ContextCompat.
        passengerIdViewBackground.setColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        arrowDownBackground.setColor(
            ContextCompat.getColor(
                context,
                color
            )
        )
        arrowUpBackground.setColor(
            ContextCompat.getColor(
                context,
                color
            )
        )

        // isSharedFlyWheelRide is nullable, so only an explicit true takes the flywheel branch;
        // null and false both show the profile option and divider.
        val isFlyWheelRide = passengers[position].dpRideDetails.isSharedFlyWheelRide
        if (isFlyWheelRide == true) {
            holder.paxTripDetailsContainer.visibility = View.GONE
            holder.optionViewProfile.visibility = View.GONE
            holder.dividerView.visibility = View.GONE
            holder.flyWheelText.visibility = View.VISIBLE
            holder.flyWheelView.visibility = View.VISIBLE
            // Only the text before the first space is shown; a name with no space is used whole.
            holder.flyWheelText.text =
                context.getString(
                    R.string.join_flywheel_ride_text,
                    passengers[position].user.name.substringBefore(" ")
                )
        } else {
            holder.optionViewProfile.visibility = View.VISIBLE
            holder.dividerView.visibility = View.VISIBLE
            holder.flyWheelText.visibility = View.GONE
            holder.flyWheelView.visibility = View.GONE
        }

        // This runs after the flywheel branch and sets the final visibility of the trip details
        // container. It is hidden for intercity or flywheel rows and shown otherwise, so the GONE
        // set in the flywheel branch is only restated here.
        holder.paxTripDetailsContainer.visibility = (isInterCity || isFlyWheelRide == true).ternary(View.GONE) ?: View.VISIBLE
        if (isInterCity) {
            holder.paxIntercityRideDetails.visibility = View.VISIBLE
            // Intercity rows show the localities of the closest pickup and drop points, in
            // addition to the full addresses set earlier.
            holder.pickupAddressTv.text = passengers[position].closestPickUp.locality
            holder.dropAddressTv.text = passengers[position].closestDrop.locality

            // When notes and preferences are both null or empty, the whole section is hidden and
            // binding stops, since nothing after this block remains to set.
            if (passengers[position].dpRideDetails.pRideNotes.isNullOrEmpty() && passengers[position].matchingRidePreferences.isNullOrEmpty()) {
                holder.notePreferenceTitleTv.visibility = View.GONE
                holder.notePreferenceSubTv.visibility = View.GONE
                holder.preferenceLL.visibility = View.GONE
                return
            }
            // The title shows when at least one of notes or preferences is present. The two parts
            // below are then shown or hidden independently.
            holder.notePreferenceTitleTv.visibility = View.VISIBLE

            if (passengers[position].dpRideDetails.pRideNotes.isNullOrEmpty()) {
                holder.notePreferenceSubTv.visibility = View.GONE
            } else {
                holder.notePreferenceSubTv.visibility = View.VISIBLE
                holder.notePreferenceSubTv.text = passengers[position].dpRideDetails.pRideNotes
            }

            if (passengers[position].matchingRidePreferences.isNullOrEmpty()) {
                holder.preferenceLL.visibility = View.GONE
            } else {
                holder.preferenceLL.visibility = View.VISIBLE
                // Only the second item of each pair is kept. The first value is displayed and the
                // rest are counted: three preferences give the count "2", and a single preference
                // gives "0".
                val preferencesList = passengers[position].matchingRidePreferences.toList().map { it.second }
                val remaningPreferenceSize = (preferencesList.size.minus(1)).toString()
                holder.preferenceText.text = preferencesList[0]
                holder.preferenceViewMore.setText(
                    context.getString(
                        R.string.plus_symbol_with_text,
                        remaningPreferenceSize
                    )
                )

                // Tapping the count reuses action code 2, the same code as view profile.
                holder.preferenceViewMore.setOnClickListener {
                    callBack.onRidePassengerActionClick(
                        2,
                        passengers[position]
                    )
                }
            }
        }
    }

    /**
     * Inflates dialog_ride_passenger_actions without attaching it to the parent. viewType is
     * ignored, so every row gets the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PassengerDetails_2(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dialog_ride_passenger_actions, parent, false)
        )
    }

    /**
     * Looks up the row's child views once, when the holder is created. Some ids come from the
     * in.redbus.android.greenride R class rather than this module's R.
     */
    class PassengerDetails_2(passengerView: View) :
        RecyclerView.ViewHolder(passengerView) {
        val passengerId: View = passengerView.findViewById(R.id.passenger_id)
        val arrowUp: View = passengerView.findViewById(R.id.view_arrow_down)
        val arrowDown: View = passengerView.findViewById(R.id.view_arrow_up)
        val profileImage: ImageView =
            passengerView.findViewById(`in`.redbus.android.greenride.R.id.img_passenger_profile_image)
        val directionPassenger: TextView =
            passengerView.findViewById(R.id.tv_directions)
        val paxName: TextView =
            passengerView.findViewById(`in`.redbus.android.greenride.R.id.tv_passenger_name)
        val companyName: TextView =
            passengerView.findViewById(R.id.tv_company_name)
        val matchingDistance: TextView =
            passengerView.findViewById(R.id.tv_ride_distance)
        val paxPickupAddress: TextView =
            passengerView.findViewById(`in`.redbus.android.greenride.R.id.pickup_address)
        val paxDropAddress: TextView =
            passengerView.findViewById(`in`.redbus.android.greenride.R.id.drop_address)
        val optionViewProfile: TextView =
            passengerView.findViewById(R.id.tv_details)
        val optionRemove: ImageView =
            passengerView.findViewById(R.id.img_remove)
        val flyWheelText: TextView =
            passengerView.findViewById(R.id.tv_flywheel_text)
        val flyWheelView: ImageView =
            passengerView.findViewById(R.id.img_flywheel_view)
        val paxTripDetailsContainer: ConstraintLayout =
            passengerView.findViewById(R.id.cl_passenger_trip_details_container)
        val dividerView: View = passengerView.findViewById(R.id.divider)
        /**
         * Custom view that renders the per-passenger actions for the PatchedStatus chosen in
         * onBindViewHolder.
         */
        val passengerActions: PatchedPassengerActionView =
            passengerView.findViewById(R.id.passenger_actions_view)
        val paxIntercityRideDetails: ConstraintLayout =
            passengerView.findViewById(R.id.paxIntercityRideDetails)

        val pickupAddressTv: TextView =
            passengerView.findViewById(`in`.redbus.android.greenride.R.id.pickupAddressTv)
        val dropAddressTv: TextView =
            passengerView.findViewById(`in`.redbus.android.greenride.R.id.dropAddressTv)

        val notePreferenceSubTv: TextView =
            passengerView.findViewById(`in`.redbus.android.greenride.R.id.notePreferenceSubTv)

        val preferenceText: TextView =
            passengerView.findViewById(R.id.preferenceText)

        /**
         * Shows the formatted count of preferences beyond the first.
         */
        val preferenceViewMore: TextView =
            passengerView.findViewById(R.id.preferenceViewMore)

        val preferenceLL: LinearLayout =
            passengerView.findViewById(`in`.redbus.android.greenride.R.id.preferenceLL)

        val notePreferenceTitleTv: TextView =
            passengerView.findViewById(R.id.notePreferenceTitleTv)
    }
}
