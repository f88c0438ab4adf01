/*
 * Fills one bus row from an OpenTicketSRPContentModel. bindView writes the schedule, name, rating
 * and seat texts, then shows or hides the arrival fields. It then wires the arrival area to open
 * the boarding-point directions dialog and finishes with the driver and co-driver section. Each
 * lookup goes through findViewById on the shared row view, and the click lambdas capture the model
 * from the latest bind.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTicketSRPContentModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

/**
 * Binds one bus row. Each field and its visibility is written on every bind, while listeners carry
 * over when a holder is reused.
 */
class OpenTicketContentViewHolder(var view: View):
        RecyclerView.ViewHolder(view) {
    /**
     * Hides the co-driver group and the more-details link before anything else, so a reused holder
     * always starts collapsed. The driver block appears only when both the driver name and the
     * driver number are non-empty.
     */
    private fun updateStaffInformation(viewModel: OpenTicketSRPContentModel) {
        view.findViewById<Group>(R.id.codriver_group).gone()
        view.findViewById<TextView>(R.id.text_more_details).gone()
        if (viewModel.data.driverName.isNotEmpty() && viewModel.data.driverNumber.isNotEmpty()) {
            val group = view.findViewById<Group>(R.id.driver_group)
            group.visible()
            view.findViewById<TextView>(R.id.ot_driver_name).text = viewModel.data.driverName
            // The number is formatted through the ind_ph_code string with the raw number as its
            // argument. The same formatted string is what the click below hands to openDialPad.
            view.findViewById<TextView>(R.id.text_driver_number).text =
                    view.resources.getString(R.string.ind_ph_code, viewModel.data.driverNumber)

            view.findViewById<TextView>(R.id.text_driver_number).setOnClickListener {
                viewModel.eventListener
                        .openDialPad(view.resources.getString(R.string.ind_ph_code,
                                viewModel.data.driverNumber))
            }

            // The co-driver is revealed lazily and only when both of its fields are non-empty. At
            // first only the more-details link shows.
            if (viewModel.data.coDriverName.isNotEmpty() && viewModel.data.coDriverNumber.isNotEmpty()
            ) {
                view.findViewById<TextView>(R.id.text_more_details).visible()
                // Tapping the link hides it, shows the co-driver group and fills the co-driver
                // texts only then, so they are written on tap rather than on bind.
                view.findViewById<TextView>(R.id.text_more_details).setOnClickListener {
                    view.findViewById<TextView>(R.id.text_more_details).gone()
                    view.findViewById<Group>(R.id.codriver_group).visible()
                    view.findViewById<TextView>(R.id.ot_codriver_name).text =
                            viewModel.data.coDriverName
                    view.findViewById<TextView>(R.id.text_codriver_number).text = view.resources
                            .getString(R.string.ind_ph_code, viewModel.data.coDriverNumber)
                }
                view.findViewById<TextView>(R.id.text_codriver_number).setOnClickListener {
                    viewModel.eventListener
                            .openDialPad(view.resources.getString(R.string.ind_ph_code,
                                    viewModel.data.coDriverNumber))
                }
            }
        } else {
            // With no driver, only the driver group needs hiding here, because the co-driver group
            // and link were already hidden at the top.
            view.findViewById<Group>(R.id.driver_group).gone()
        }

    }

    /**
     * Writes every text field first, then arrival visibility, then the arrival click, then the
     * staff section.
     */
    fun bindView(viewModel: OpenTicketSRPContentModel) {
        view.findViewById<TextView>(R.id.bus_boarding_time).text = viewModel.data.boardingTime
        // Drop time is formatted through text_with_separator with extra_space and the drop time as
        // arguments. Seats left below uses text_with_divider in the same way.
        view.findViewById<TextView>(R.id.ot_bus_drop_timing).text = view.resources
                .getString(R.string.text_with_separator,
                        view.resources.getString(R.string.extra_space), viewModel.data.dropTime)
        view.findViewById<TextView>(R.id.ot_bus_name).text = viewModel.data.busName
        view.findViewById<TextView>(R.id.ot_arrival_time).text = viewModel.data.eta
        view.findViewById<TextView>(R.id.ot_bus_details).text = viewModel.data.busDetails
        view.findViewById<TextView>(R.id.ot_ratings_count).text = viewModel.data.ratingsCount
        view.findViewById<TextView>(R.id.route_details).text = viewModel.data.routeDetails
        view.findViewById<TextView>(R.id.ot_seats_left).text = view.resources
                .getString(R.string.text_with_divider,
                        view.resources.getString(R.string.extra_space), viewModel.data.seatsLeft)
        view.findViewById<TextView>(R.id.ot_rating).text = viewModel.data.rating
        view.findViewById<TextView>(R.id.ot_rating).setBackgroundResource(
                Utils.getRatingBgDrawable(viewModel.data.rating.toDouble()))

        // When eta == "-1", hide both the arrival time and the estimated arrival label
        if (viewModel.data.eta.equals("-1")) {
            // The match is an exact string comparison, so only the text "-1" hides these two
            // views.
            view.findViewById<TextView>(R.id.ot_arrival_time).gone()
            view.findViewById<TextView>(R.id.estimated_arrival_text).gone()
        } else {
            // Visibility is restored explicitly because a reused holder may still have these views
            // hidden from an earlier "-1" row.
            view.findViewById<TextView>(R.id.ot_arrival_time).visible()
            view.findViewById<TextView>(R.id.estimated_arrival_text).visible()
        }

        // Tapping the arrival container sends this row's fields to showDirectionToBPDialog. The
        // time range is built as "boarding - drop", for example "10:00 - 14:30".
        view.findViewById<ConstraintLayout>(R.id.open_tkt_eta_view).setOnClickListener {
            viewModel.eventListener
                    .showDirectionToBPDialog(viewModel.data.busName, viewModel.data.busDetails,
                            viewModel.data.eta,
                            "${viewModel.data.boardingTime} - ${viewModel.data.dropTime}",
                            viewModel.data.rating, viewModel.data.ratingsCount,
                            viewModel.data.seatsLeft, viewModel.data.openTktBoardingPoint,
                            viewModel.data.routeId, viewModel.data.operatorId, viewModel.data.doj)
        }
        updateStaffInformation(viewModel)
    }
}
