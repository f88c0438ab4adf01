/*
 * Renders a payment-confirmation screen as a RecyclerView of typed cards. Each cell reports an
 * integer type through getCellType. onCreateViewHolder maps types 1 to 8 to a layout and a holder,
 * and onBindViewHolder casts the cell back to its model and calls that holder's setModel. The
 * inner holders send user actions (calls, emails, pay, fare break-up, feedback, contact picking,
 * keyboard hiding) to the one PaymentConfirmationListener given to the adapter. The contact and
 * GST holders write into one shared GSTAndAlternateContactNumbersBody, and the contact holder
 * sends it to the listener when alternate numbers change. setData refills the list in place and
 * redraws every card.
 */
package `in`.redbus.busHire.srp.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.paymentconfirmation.AdvanceAmountCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.BasePaymentConfirmationCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.BusAndDriverData
import `in`.redbus.busHire.srp.model.paymentconfirmation.CompletedTripPaymentInfoCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.Contact
import `in`.redbus.busHire.srp.model.paymentconfirmation.ContactDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.DriverAndOperatorDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.FareDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTAndAlternateContactNumbersBody
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTDetailCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.OnGoingTripFeedbackCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.OtpData
import `in`.redbus.busHire.srp.model.paymentconfirmation.TripDetailCell
import `in`.redbus.busHire.utils.AppUtils
import android.widget.TextView
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.EditText
import android.widget.ImageView
import `in`.redbus.busHire.utils.ViewGroupWithKeyboardEventCallBack

/**
 * The adapter keeps the very list object passed in as cells, so setData's clear and addAll also
 * change the caller's list. The inner holder classes capture this instance, so they can reach
 * listener and the shared body.
 */
class PaymentConfirmationAdapter(
    private val cells: ArrayList<BasePaymentConfirmationCell>,
    internal val listener: PaymentConfirmationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There is one body per adapter, shared by every contact and GST holder it creates.
     * GSTDetailViewHolder.setModel writes gst, and ContactDetailViewHolder writes alternateNumbers
     * at bind and on each update. Only updateNumbers hands the whole body, including the last gst
     * written, to the listener.
     */
    internal val gstAndAlternateContactsBody = GSTAndAlternateContactNumbersBody()

    override fun getItemCount() = cells.size

    /**
     * The value returned here is the viewType that onCreateViewHolder receives, so a cell type
     * must be one of 1 to 8 or creation throws.
     */
    override fun getItemViewType(position: Int) = cells[position].getCellType()

    /**
     * The casts work only because the cell at a position has the type that created this holder. A
     * cell whose getCellType does not match its class fails here with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TripDetailViewHolder -> holder.setModel(cells[position] as TripDetailCell)
            is DriverAndOperatorViewHolder -> holder.setModel(cells[position] as DriverAndOperatorDetailCell)
            is FareDetailViewHolder -> holder.setModel(cells[position] as FareDetailCell)
            is AdvanceAmountViewHolder -> holder.setModel(cells[position] as AdvanceAmountCell)
            is ContactDetailViewHolder -> holder.setModel(cells[position] as ContactDetailCell)
            is GSTDetailViewHolder -> holder.setModel(cells[position] as GSTDetailCell)
            is OnGoingTripFeedbackViewHolder -> holder.setModel(cells[position] as OnGoingTripFeedbackCell)
            is CompletedTripPaymentInfoViewHolder -> holder.setModel(cells[position] as CompletedTripPaymentInfoCell)
        }
    }

    /**
     * Type to holder mapping: 1 is trip detail, 2 is driver and operator, 3 is fare detail, 4 is
     * advance amount, 5 is contact detail, 6 is GST, 7 is ongoing-trip feedback and 8 is
     * completed-trip payment info. Any other viewType reaches the else branch and throws a plain
     * Exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                // Every branch inflates with attachToRoot false, because RecyclerView attaches
                // item views itself and would fail on an already attached child.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_confirmation_trip_detail_cell, parent, false)
                TripDetailViewHolder(view)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_confirmation_operator_details, parent, false)
                DriverAndOperatorViewHolder(view)
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_confirmation_fare_details_cell, parent, false)
                FareDetailViewHolder(view)
            }

            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.payment_confirmation_advance_paid_cell, parent, false)
                AdvanceAmountViewHolder(view)
            }

            5 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.payment_confirmation_add_contact_details_cell,
                        parent,
                        false
                    )
                ContactDetailViewHolder(view)
            }

            6 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.payment_confirmation_gst_cell,
                        parent,
                        false
                    )
                GSTDetailViewHolder(view)
            }

            7 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.payment_confirmation_on_going_trip_feedback_cell,
                        parent,
                        false
                    )
                OnGoingTripFeedbackViewHolder(view)
            }

            8 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.payment_confirmation_completed_trip_payment_info_cell,
                        parent,
                        false
                    )
                CompletedTripPaymentInfoViewHolder(view)
            }

            else -> throw Exception()
        }
    }

    /**
     * This class is not inner, so it cannot reach listener. It only fills the trip summary and
     * toggles the departure and return sections. Whether the sections are open is kept on the cell
     * as isExpanded, not on the holder.
     */
    class TripDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The departure stops are the source, then every onward via route in order, then the
         * destination, with a null city written as "". For example, source A, via [B, C] and
         * destination D give [A, B, C, D], shown with dOJStart by an adapter tagged "departure".
         */
        private fun setDepartureList(cell: TripDetailCell) {
            val departureList = ArrayList<String>()
            val srcCityName = cell.srcCityName ?: ""
            departureList.add(srcCityName)
            departureList.addAll(cell.onWardViaRoutes)
            val destCityName = cell.destCityName ?: ""
            departureList.add(destCityName)
            val departureTime = cell.dOJStart ?: ""
            val departureAdapter = TripDetailListAdapter("departure", departureList, departureTime)
            itemView.departure_info_list.adapter = departureAdapter
            itemView.departure_info_list.layoutManager = LinearLayoutManager(itemView.context)
        }

        /**
         * The return leg always has two entries. First comes the last onward via route, or the
         * destination when there are none, and then the source. For example, via [B, C] with
         * source A gives [C, A], and no via routes with destination D gives [D, A].
         */
        private fun setReturnList(cell: TripDetailCell) {
            val returnList = ArrayList<String>()
            val departureRoutes = if (cell.onWardViaRoutes.isNotEmpty()) {
                cell.onWardViaRoutes[cell.onWardViaRoutes.lastIndex]
            } else {
                cell.destCityName ?: ""
            }
            returnList.add(departureRoutes)
            val srcCityName = cell.srcCityName ?: ""
            returnList.add(srcCityName)

            val returnTime = cell.dOJEnd ?: ""
            val returnAdapter = TripDetailListAdapter("return", returnList, returnTime)
            itemView.return_info_list.adapter = returnAdapter
            itemView.return_info_list.layoutManager = LinearLayoutManager(itemView.context)
        }

        /**
         * Only the summary texts are written at bind, and numberOfPeople is shown through
         * toString. The click handler reads cell.isExpanded when it is tapped, so the toggle
         * follows the cell's flag rather than any view state.
         */
        fun setModel(cell: TripDetailCell) {
            itemView.trip_routes_tv.text = cell.tripRoutes
            itemView.no_of_people_tv.text = cell.numberOfPeople.toString()
            itemView.pick_up_time_tv.text = cell.formattedPickUpDate

            itemView.expand_btn.setOnClickListener {
                // Opening builds both lists again with new adapters and layout managers on every
                // expand. Any change to the cell's routes or times therefore shows the next time
                // it opens.
                if (!cell.isExpanded) {
                    setDepartureList(cell)
                    setReturnList(cell)
                    itemView.expand_btn.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context, R.drawable.ic_up_arrow_bh
                        )
                    )
                    itemView.departure_layout.visibility = View.VISIBLE
                    itemView.return_layout.visibility = View.VISIBLE
                    // One Animation instance, with its duration set to 200 ms, is started on both
                    // layouts so they slide down together.
                    val slideDown =
                        AnimationUtils.loadAnimation(itemView.context, R.anim.slide_down_bh).apply {
                            duration = 200
                        }
                    itemView.departure_layout.startAnimation(slideDown)
                    itemView.return_layout.startAnimation(slideDown)
                    cell.isExpanded = true
                } else {
                    // Closing has no animation. The list adapters stay attached and the layouts
                    // are only hidden, until the next expand replaces them.
                    itemView.expand_btn.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context, R.drawable.ic_down_arrow_bh
                        )
                    )
                    itemView.departure_layout.visibility = View.GONE
                    itemView.return_layout.visibility = View.GONE
                    cell.isExpanded = false
                }
            }
        }
    }

    /**
     * This holder is inner so that its click listener classes can call the adapter's listener.
     */
    inner class DriverAndOperatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Odometer readings are cut to whole numbers by toInt, so 12345.9 is shown as "12345 KM".
         * A null reading shows the three_hyphens_bh string followed by " KM".
         */
        private fun setDriverOperatorAndVehicleDetails(
            busAndDriverData: BusAndDriverData,
            cell: DriverAndOperatorDetailCell
        ) {
            itemView.start_reading_tv.text = String.format(
                "%s KM",
                busAndDriverData.startOdometerReading?.toInt()?.toString()
                    ?: itemView.context.getString(R.string.three_hyphens_bh)
            )
            itemView.end_reading_tv.text = String.format(
                "%s KM",
                busAndDriverData.endOdometerReading?.toInt()?.toString()
                    ?: itemView.context.getString(R.string.three_hyphens_bh)
            )
            itemView.operator_name_tv.text = cell.opName
            itemView.operator_phone_number_tv.text = cell.opMobile
            itemView.operator_email_tv.text = cell.opMail
            itemView.driver_name_tv.text = busAndDriverData.driverName
            itemView.driver_number_tv.text = busAndDriverData.driverMobile
            itemView.vehicle_number_tv.text = busAndDriverData.vechileNumber
            itemView.vehicle_type_tv.text = cell.vehicleName

            // New listener objects are made on every bind, so each captures the cell or bus data
            // of the current binding.
            itemView.operator_phone_number_tv.setOnClickListener(OperatorPhoneClickListener(cell))
            itemView.operator_email_tv.setOnClickListener(OperatorEmailClickListener(cell))
            itemView.driver_number_tv.setOnClickListener(DriverNumberClickListener(busAndDriverData))
        }

        /**
         * OTP values are cut to Int before display, so 4821.0 is shown as "4821". A null start or
         * end shows the four_hyphens_bh string.
         */
        private fun setOTPDetails(otpData: OtpData) {
            itemView.start_otp_tv.text = otpData.start?.toInt()?.toString()
                ?: itemView.context.getString(R.string.four_hyphens_bh)
            itemView.end_otp_tv.text = otpData.end?.toInt()?.toString()
                ?: itemView.context.getString(R.string.four_hyphens_bh)

        }

        /**
         * Without busAndDriverData, only the update-time note and its divider are shown, and the
         * whole operator, driver and bus container is hidden. With it, the container is shown and
         * filled.
         */
        fun setModel(cell: DriverAndOperatorDetailCell) {
            val busAndDriverData = cell.busAndDriverData
            if (busAndDriverData != null) {
                itemView.bus_driver_and_details_update_time_text.visibility = View.GONE
                itemView.bus_driver_and_details_update_time_text_divider.visibility = View.GONE
                itemView.operator_driver_bus_info_container.visibility = View.VISIBLE
                setDriverOperatorAndVehicleDetails(
                    busAndDriverData = busAndDriverData,
                    cell = cell
                )
                // The OTP and odometer section is shown when any one of the four values (start
                // reading, end reading, OTP start, OTP end) is not null, and the update note is
                // shown only when all four are null. setOTPDetails runs only when otpData exists,
                // so with readings but no otpData the OTP fields are not written here.
                if ((busAndDriverData.startOdometerReading != null || busAndDriverData.endOdometerReading != null) || (cell.otpData?.start != null || cell.otpData?.end != null)) {
                    itemView.otp_and_distance_layout.visibility = View.VISIBLE
                    itemView.otp_and_odometer_update_text.visibility = View.GONE
                    cell.otpData?.let { setOTPDetails(it) }
                } else {
                    itemView.otp_and_distance_layout.visibility = View.GONE
                    itemView.otp_and_odometer_update_text.visibility = View.VISIBLE
                }
            } else {
                itemView.bus_driver_and_details_update_time_text.visibility = View.VISIBLE
                itemView.bus_driver_and_details_update_time_text_divider.visibility = View.VISIBLE
                itemView.operator_driver_bus_info_container.visibility = View.GONE
            }
        }

        /**
         * A null operator mobile is passed to onMobileNumberClick as "", so the listener always
         * gets a non-null string.
         */
        private inner class OperatorPhoneClickListener(private val cell: DriverAndOperatorDetailCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.onMobileNumberClick(cell.opMobile ?: "")
            }
        }

        /**
         * A null operator email is passed to onEmailIdClick as "".
         */
        private inner class OperatorEmailClickListener(private val cell: DriverAndOperatorDetailCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.onEmailIdClick(cell.opMail ?: "")
            }
        }

        /**
         * A null driver mobile goes to the same onMobileNumberClick callback as the operator
         * number, as "".
         */
        private inner class DriverNumberClickListener(private val busAndDriverData: BusAndDriverData) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.onMobileNumberClick(busAndDriverData.driverMobile ?: "")
            }
        }
    }

    /**
     * This holder is inner so that its break-up and pay listeners can call the adapter's listener.
     */
    inner class FareDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The break-up link is made visible only from the full-payment branch of setModel, and its
         * click sends the whole cell to showFareBreakUp.
         */
        private fun handleFareBreakUp(cell: FareDetailCell) {
            itemView.fare_detail_break_up_tv.visibility = View.VISIBLE
            itemView.fare_detail_break_up_tv.setOnClickListener(FareBreakUpClickListener(cell))
        }

        /**
         * This hides the pay button and both views of the due-date line. Every branch of setModel
         * calls it, except a partial payment before the journey starts that can still be paid.
         */
        private fun hidePayBtnAndToBePaidBeforeSection() {
            itemView.pay_btn.visibility = View.GONE
            itemView.to_be_paid_before_text.visibility = View.GONE
            itemView.to_be_paid_before_date_tv.visibility = View.GONE
        }

        /**
         * Only the first matching case runs, in this order: full (isFullAmountPaid or isFullPaid),
         * balance paid, distributed partial, then partial. Each flag must be exactly true, so with
         * a null paymentOption or no true flag none of these views are written.
         */
        fun setModel(cell: FareDetailCell) {
            val paymentOption = cell.paymentOption
            if (paymentOption?.isFullAmountPaid == true || paymentOption?.isFullPaid == true) {
                itemView.remaining_amount_text.text =
                    itemView.context.getString(R.string.full_amount_paid_bh)
                // isFullPaid takes the fullPayment amount, and otherwise, when only
                // isFullAmountPaid is true, the cell's total is used. For example, a total of 4500
                // shows the rupee_bh string, a space and "4500.0", since both sources go through
                // Float.
                val amount = if (paymentOption?.isFullPaid == true) {
                    paymentOption.fullPayment?.fullPaidAmount?.toFloat()
                } else {
                    cell.totalAmountOfTransaction.toFloat()
                }
                itemView.amount_tv.text = String.format(
                    "%s %s", itemView.context.getString(R.string.rupee_bh), amount.toString()
                )
                handleFareBreakUp(cell)
                hidePayBtnAndToBePaidBeforeSection()
            } else if (paymentOption?.isBalancePaid == true) {
                // For a paid balance, balancePaidAmount is printed by its own toString, without
                // the Float conversion the other branches use.
                itemView.remaining_amount_text.text =
                    itemView.context.getString(R.string.amount_paid_bh)
                itemView.amount_tv.text = String.format(
                    "%s %s",
                    itemView.context.getString(R.string.rupee_bh),
                    paymentOption.balancePayment?.balancePaidAmount.toString()
                )
                hidePayBtnAndToBePaidBeforeSection()
            } else if (paymentOption?.isDistributedPaymentPartialPaid == true) {
                // Before the journey starts, the distributed balance is shown as still to pay,
                // with the to_driver_while_boarding_bh text appended. After it starts, the same
                // amount is shown under the paid-to-driver label. The pay button is hidden in both
                // cases.
                if (cell.hasJourneyStated) {
                    itemView.remaining_amount_text.text =
                        itemView.context.getString(R.string.amount_paid_to_driver_bh)
                    itemView.amount_tv.text = String.format(
                        "%s %s",
                        itemView.context.getString(R.string.rupee_bh),
                        paymentOption.distributedPayment?.balanceAmount?.toFloat().toString()
                    )
                    hidePayBtnAndToBePaidBeforeSection()
                } else {
                    itemView.remaining_amount_text.text =
                        itemView.context.getString(R.string.remaining_amount_to_pay_bh)
                    itemView.amount_tv.text = String.format(
                        "%s %s %s",
                        itemView.context.getString(R.string.rupee_bh),
                        paymentOption.distributedPayment?.balanceAmount?.toFloat().toString(),
                        itemView.context.getString(R.string.to_driver_while_boarding_bh)
                    )
                    hidePayBtnAndToBePaidBeforeSection()
                }
            } else if (paymentOption?.isPartialPaid == true) {
                // Once the journey has started, this branch also reads
                // distributedPayment.balanceAmount, not partialPayment. It shows that amount under
                // the paid-to-driver label.
                if (cell.hasJourneyStated) {
                    itemView.remaining_amount_text.text =
                        itemView.context.getString(R.string.amount_paid_to_driver_bh)
                    itemView.amount_tv.text = String.format(
                        "%s %s",
                        itemView.context.getString(R.string.rupee_bh),
                        paymentOption.distributedPayment?.balanceAmount?.toFloat().toString()
                    )
                    hidePayBtnAndToBePaidBeforeSection()
                } else {
                    // Before the journey starts, the remaining partial balance, the final payment
                    // date from partialPayment and a pay click handler are set.
                    itemView.remaining_amount_text.text =
                        itemView.context.getString(R.string.remaining_amount_to_pay_bh)
                    itemView.amount_tv.text = String.format(
                        "%s %s",
                        itemView.context.getString(R.string.rupee_bh),
                        paymentOption.partialPayment?.balanceAmount?.toFloat().toString()
                    )
                    itemView.to_be_paid_before_date_tv.text =
                        paymentOption.partialPayment?.dateOfFinalPayment
                    itemView.pay_btn.setOnClickListener(PayBalanceClickListener())
                    // Only an explicit false hides the pay button and shows the missed-due text. A
                    // null canPayBalance leaves the pay button and due date as they are.
                    if (paymentOption.canPayBalance == false) {
                        itemView.payment_due_missed_text.visibility = View.VISIBLE
                        hidePayBtnAndToBePaidBeforeSection()
                    }
                }
            }
        }

        /**
         * The listener gets the full FareDetailCell, so it can build the break-up from any of the
         * cell's fields.
         */
        private inner class FareBreakUpClickListener(private val cell: FareDetailCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.showFareBreakUp(cell)
            }
        }

        /**
         * The pay action takes no data from the cell and always calls onPayClick with null.
         */
        private inner class PayBalanceClickListener : View.OnClickListener {
            override fun onClick(p0: View?) {
                listener.onPayClick(null)
            }
        }
    }

    /**
     * This class is not inner and uses no listener. It shows the advance paid and lets
     * fare_break_up_tv toggle an inline break-up list.
     */
    class AdvanceAmountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: AdvanceAmountCell) {
            itemView.advance_amount_tv.text = String.format(
                "%s %s",
                itemView.context.getString(R.string.rupee_bh),
                cell.amountPaid.toString()
            )

            itemView.fare_break_up_tv.setOnClickListener {
                // Each time the list opens, a new PaymentFareBreakupAdapter is attached, built
                // from cell.fareBreakUp or from an empty list when that is null. Closing only
                // hides the list.
                if (itemView.fare_break_up_list.visibility == View.VISIBLE) {
                    itemView.fare_break_up_list.visibility = View.GONE
                } else {
                    itemView.fare_break_up_list.visibility = View.VISIBLE
                    val fareBreakUpListAdapter =
                        PaymentFareBreakupAdapter(cell.fareBreakUp ?: ArrayList())
                    itemView.fare_break_up_list.adapter = fareBreakUpListAdapter
                    itemView.fare_break_up_list.layoutManager =
                        LinearLayoutManager(itemView.context)
                }
            }
        }
    }

    /**
     * This class is not inner and uses no listener. It shows how a finished trip was paid, with
     * the same inline break-up toggle as the advance card.
     */
    class CompletedTripPaymentInfoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: CompletedTripPaymentInfoCell) {
            itemView.completed_trip_fare_break_up_tv.setOnClickListener {
                if (itemView.completed_trip_fare_break_up_list.visibility == View.VISIBLE) {
                    itemView.completed_trip_fare_break_up_list.visibility = View.GONE
                } else {
                    itemView.completed_trip_fare_break_up_list.visibility = View.VISIBLE
                    val fareBreakUpListAdapter =
                        PaymentFareBreakupAdapter(cell.fareBreakUp ?: ArrayList())
                    itemView.completed_trip_fare_break_up_list.adapter = fareBreakUpListAdapter
                    itemView.completed_trip_fare_break_up_list.layoutManager =
                        LinearLayoutManager(itemView.context)
                }
            }

            // The same full-paid test as the fare card is used. Full payment hides the advance
            // row, and every other case, including a null paymentOption, shows the advance row
            // split into a paid-to-driver part and a remaining part.
            val paymentOption = cell.paymentOption

            if (paymentOption?.isFullAmountPaid == true || paymentOption?.isFullPaid == true) {
                itemView.completed_trip_advance_amount_tv.visibility = View.GONE
                itemView.completed_trip_advance_paid_text.visibility = View.GONE
                itemView.paid_to_driver_text.text =
                    itemView.context.getString(R.string.full_amount_paid_bh)
                // The amount comes from fullPayment when isFullPaid is true, and otherwise from
                // the cell's total, printed through Float; for example, 3000 becomes "3000.0".
                val amount = if (paymentOption?.isFullPaid == true) {
                    paymentOption.fullPayment?.fullPaidAmount?.toFloat()
                } else {
                    cell.totalAmountOfTransaction.toFloat()
                }
                itemView.paid_to_driver_amount_tv.text = String.format(
                    "%s %s", itemView.context.getString(R.string.rupee_bh), amount.toString()
                )
            } else {
                itemView.completed_trip_advance_amount_tv.visibility = View.VISIBLE
                itemView.completed_trip_advance_paid_text.visibility = View.VISIBLE
                itemView.completed_trip_advance_amount_tv.text = String.format(
                    "%s %s",
                    itemView.context.getString(R.string.rupee_bh),
                    paymentOption?.partialPayment?.partialPaidAmount.toString()
                )

                // A null distributed balance counts as 0.0. For example, 1200.0 is shown as the
                // amount paid to the driver under the layout's own label, while 0.0 or null
                // switches the label to remaining-to-pay and shows partialPayment's balance.
                if ((paymentOption?.distributedPayment?.balanceAmount ?: 0.0) > 0) {
                    itemView.paid_to_driver_amount_tv.text = String.format(
                        "%s %s",
                        itemView.context.getString(R.string.rupee_bh),
                        paymentOption?.distributedPayment?.balanceAmount?.toFloat().toString()
                    )
                } else {
                    itemView.paid_to_driver_text.text =
                        itemView.context.getString(R.string.remaining_amount_to_pay_bh)
                    itemView.paid_to_driver_amount_tv.text = String.format(
                        "%s %s",
                        itemView.context.getString(R.string.rupee_bh),
                        paymentOption?.partialPayment?.balanceAmount?.toFloat().toString()
                    )
                }
            }
        }
    }

    /**
     * This holder shows the primary contact, a list of alternate numbers and a hidden add form,
     * made of contact_et with save and cancel. Saving appends to cell.alternateContactNumbers, and
     * every change to that list ends in updateNumbers, which sends the shared body to the
     * listener.
     */
    inner class ContactDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The joined numbers are computed first, so the listener always receives the body with
         * alternateNumbers matching the cell's current list.
         */
        fun updateNumbers(cell: ContactDetailCell) {
            formatContactNumbers(cell)
            listener.updateGSTANdAlternateContactNumbers(gstAndAlternateContactsBody)
        }

        /**
         * Every contact's number is joined in list order with commas and no spaces. For example,
         * [111, 222, 333] becomes "111,222,333", and an empty list leaves "". Only the joined
         * string is stored on the shared body.
         */
        private fun formatContactNumbers(cell: ContactDetailCell) {
            val alternateNumberList = ArrayList<String>()
            var numbers = ""
            cell.alternateContactNumbers.forEachIndexed { index, contact ->
                if (!alternateNumberList.contains(contact.number)) alternateNumberList.add(contact.number)
                numbers = if (index == 0) {
                    contact.number
                } else {
                    String.format("%s,%s", numbers, contact.number)
                }
            }
            gstAndAlternateContactsBody.alternateNumbers = numbers
        }

        /**
         * Save is disabled when the text has fewer than 10 characters, with null counted as 0, or
         * when AppUtils.isValidMobile rejects it. For example, "98765" fails on length before
         * isValidMobile is consulted.
         */
        fun validatePhoneNumber(number: String?) {
            if ((number?.length ?: 0) < 10 || !AppUtils.isValidMobile(
                    phone = number.toString()
                )
            ) {
                disableSave()
            } else {
                enableSave()
            }

        }

        /**
         * The button is both made unclickable and faded to 40 percent opacity, so its look matches
         * its state. enableSave reverses both.
         */
        fun disableSave() {
            itemView.save_contact_btn.isClickable = false
            itemView.save_contact_btn.alpha = 0.4f
        }

        private fun enableSave() {
            itemView.save_contact_btn.isClickable = true
            itemView.save_contact_btn.alpha = 1f
        }

        /**
         * The watcher is added to contact_et on every call, and each setModel calls this once.
         */
        private fun handleSaveContactStatus() {
            itemView.contact_et.addTextChangedListener(SaveContactStatusWatcher())
        }

        /**
         * After setModel the list always has an adapter, so the usual path is addAlternateContact
         * on that adapter. The else branch builds an adapter from an empty list and then loads the
         * cell's numbers through setData. Both paths end with updateNumbers so the listener sees
         * the new list.
         */
        private fun updateAlternateContactList(cell: ContactDetailCell) {
            if (itemView.alternate_contact_list.adapter != null) {
                (itemView.alternate_contact_list.adapter as? AlternateContactListAdapter)?.apply {
                    addAlternateContact()
                }
            } else {
                val adapter = AlternateContactListAdapter(ArrayList(), UpdateAdapterCallbackOne {
                    updateNumbers(cell)
                }, listener, cell.tripStatus, UpdateAdapterCallbackTwo {
                    updateNumbers(cell)
                })
                itemView.alternate_contact_list.adapter = adapter
                itemView.alternate_contact_list.layoutManager = LinearLayoutManager(itemView.context)
                adapter.setData(cell.alternateContactNumbers)
            }
            updateNumbers(cell)
        }

        private fun handleSaveContactClick(
            cell: ContactDetailCell,
            addAlternateContactButton: View,
        ) {
            // A blank or invalid entry only shows a toast and returns, leaving the cell, the form
            // and the keyboard as they are.
            if (itemView.contact_et.text.isNullOrBlank() || !AppUtils.isValidMobile(
                    itemView.contact_et.text.toString()
                )
            ) {
                Toast.makeText(
                    itemView.context,
                    itemView.context.getString(R.string.please_enter_valid_number_bh),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            // The entered text must not equal the primary number or exactly one existing alternate
            // number, compared as raw strings. For example, "98765 43210" and "9876543210" count
            // as different numbers.
            val isDuplicateNumber = cell.alternateContactNumbers.singleOrNull {
                it.number == itemView.contact_et.text.toString()
            } != null || cell.primaryNumber == itemView.contact_et.text.toString()
            if (isDuplicateNumber) {
                Toast.makeText(
                    itemView.context,
                    itemView.context.getString(R.string.please_enter_unique_number_bh),
                    Toast.LENGTH_LONG
                ).show()
                listener.hideKeyboard(addAlternateContactButton)
            } else {
                // The new contact takes cell.alternateName, which the phone-contact picker may
                // have filled. The steps then run in order: hide the keyboard, refresh the list
                // and notify the listener, close the form, clear the picked detail and empty the
                // field.
                cell.alternateContactNumbers.add(
                    Contact(
                        number = itemView.contact_et.text.toString(),
                        name = cell.alternateName
                    )
                )
                listener.hideKeyboard(addAlternateContactButton)
                updateAlternateContactList(cell)
                itemView.edit_primary_contact_layout.visibility = View.GONE
                cell.clearAlternateDetail()
                // Emptying the field fires SaveContactStatusWatcher. validatePhoneNumber then sees
                // length 0 and disables save for the next entry.
                itemView.contact_et.setText("")
            }
        }

        /**
         * Cancelling closes the form, hides the keyboard and drops the picked name, but the typed
         * text stays in contact_et.
         */
        private fun handleCancelContactClick(view: View, cell: ContactDetailCell) {
            itemView.edit_primary_contact_layout.visibility = View.GONE
            listener.hideKeyboard(view)
            cell.clearAlternateDetail()
        }

        /**
         * Numbers are joined first, so the shared body holds this cell's alternates before any
         * edit, although the listener is not called during bind. The list adapter wraps
         * cell.alternateContactNumbers itself, so additions made by save are visible to it.
         */
        fun setModel(cell: ContactDetailCell) {
            formatContactNumbers(cell)
            itemView.primary_contact_name.text = cell.name
            itemView.primary_contact_number.text = cell.primaryNumber
            itemView.primary_email.text = cell.primaryEmail

            itemView.add_alternate_contact_tv.setOnClickListener(
                AddAlternateClickListener()
            )

            val adapter = AlternateContactListAdapter(
                cell.alternateContactNumbers,
                SetModelAdapterCallbackOne { updateNumbers(cell) },
                listener,
                cell.tripStatus,
                SetModelAdapterCallbackTwo { updateNumbers(cell) })
            itemView.alternate_contact_list.adapter = adapter
            itemView.alternate_contact_list.layoutManager = LinearLayoutManager(itemView.context)

            itemView.save_contact_btn.setOnClickListener(
                SaveContactClickListener(cell)
            )

            itemView.cancel_contact_btn.setOnClickListener(
                CancelContactClickListener(cell)
            )

            handleSaveContactStatus()

            itemView.choose_from_phone_contact_tv.setOnClickListener(
                ChoosePhoneContactClickListener(cell)
            )
            // The add link and its text are shown only for the trip status values "UPCOMING",
            // "ONTHEWAY" and "", and are hidden for every other status.
            when (cell.tripStatus) {
                "UPCOMING", "ONTHEWAY", "" -> {
                    itemView.add_alternate_contact_tv.visibility = View.VISIBLE
                    itemView.add_alternate_contact_text.visibility = View.VISIBLE
                }

                else -> {
                    itemView.add_alternate_contact_tv.visibility = View.GONE
                    itemView.add_alternate_contact_text.visibility = View.GONE
                }
            }
        }

        /**
         * The add form only becomes visible here. Validation and saving are handled by the watcher
         * and the save listener set in setModel.
         */
        private inner class AddAlternateClickListener : View.OnClickListener {
            override fun onClick(p0: View?) {
                itemView.edit_primary_contact_layout.visibility = View.VISIBLE
            }
        }

        private inner class ChoosePhoneContactClickListener(private val cell: ContactDetailCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // The picked contact's name is kept for the alternate number, which goes into the field.
                listener.selectNumberFromContactClick { name, number ->
                    cell.alternateName = name
                    // Setting the picked number fires SaveContactStatusWatcher, so the save button
                    // is enabled or disabled at once for that number.
                    itemView.contact_et.setText(number)
                }
            }
        }

        /**
         * These wrappers turn a lambda into a RefreshAndUpdateDataListenerTwo or
         * RefreshAndUpdateDataListenerOne. The SetModel pair serves the adapter built in setModel,
         * and the Update pair the one built in updateAlternateContactList. All four just run their
         * lambda, which is always updateNumbers.
         */
        private inner class SetModelAdapterCallbackTwo(private val listener: () -> Unit) :
            RefreshAndUpdateDataListenerTwo {
            override fun onDataChange() {
                listener.invoke()
            }
        }

        private inner class SetModelAdapterCallbackOne(private val listener: () -> Unit) :
            RefreshAndUpdateDataListenerOne {
            override fun onDataChange() {
                listener.invoke()
            }
        }

        private inner class CancelContactClickListener(private val cell: ContactDetailCell) :
            View.OnClickListener {
            /**
             * The clicked view is passed on so that hideKeyboard gets a view attached to the
             * window. A click listener always receives its view, so p0 is not null here.
             */
            override fun onClick(p0: View?) {
                handleCancelContactClick(view = p0!!, cell = cell)
            }
        }

        private inner class SaveContactClickListener(private val cell: ContactDetailCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // The save button view is passed as the view for hideKeyboard.
                handleSaveContactClick(cell, p0!!)
            }
        }

        private inner class SaveContactStatusWatcher : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            /**
             * Only the final text matters, so validation runs after each change, and the two other
             * callbacks are left empty.
             */
            override fun afterTextChanged(s: Editable?) {
                validatePhoneNumber(s.toString())
            }
        }

        private inner class UpdateAdapterCallbackTwo(private val listener: () -> Unit) :
            RefreshAndUpdateDataListenerTwo {
            override fun onDataChange() {
                listener.invoke()
            }
        }

        private inner class UpdateAdapterCallbackOne(private val listener: () -> Unit) :
            RefreshAndUpdateDataListenerOne {
            override fun onDataChange() {
                listener.invoke()
            }
        }
    }

    /**
     * The card has three states. The prompt state shows enter_gst_text, add_valid_gst_text and
     * add_gst_tv. The editing state shows gst_card_view with gst_et, save and cancel. The saved
     * state shows gst_number_entered_by_you_text, gst_value_tv and edit. Each state also shows its
     * own divider: add_gst_divider, save_gst_divider and saved_gst_divider in that order.
     */
    inner class GSTDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // For the GST callbacks kept as classes of their own (GstSubmitClickListener, ...).
        internal val adapter get() = this@PaymentConfirmationAdapter

        /**
         * This switches to the saved state. The value comes from gst_et, not from the cell: the
         * field's text is copied into cell.gstValue and gst_value_tv, so the field must hold the
         * intended value before this runs.
         */
        internal fun showEnteredGSTValue(cell: GSTDetailCell) {
            itemView.gst_card_view.visibility = View.GONE
            itemView.cancel.visibility = View.GONE
            itemView.save_btn.visibility = View.GONE
            itemView.enter_gst_text.visibility = View.GONE
            itemView.add_valid_gst_text.visibility = View.GONE
            itemView.add_gst_tv.visibility = View.GONE
            itemView.gst_number_entered_by_you_text.visibility = View.VISIBLE
            itemView.gst_value_tv.visibility = View.VISIBLE
            cell.gstValue = itemView.gst_et.text.toString()
            itemView.gst_value_tv.text = itemView.gst_et.text ?: ""
            itemView.edit.visibility = View.VISIBLE
            itemView.add_gst_divider.visibility = View.GONE
            itemView.saved_gst_divider.visibility = View.VISIBLE
            itemView.save_gst_divider.visibility = View.GONE
        }

        /**
         * Every setModel adds another GstStatusWatcher to gst_et, and each one revalidates on
         * every edit.
         */
        private fun handleSaveButtonStatus() {
            itemView.gst_et.addTextChangedListener(GstStatusWatcher())
        }

        /**
         * Save is enabled only for text that is not blank after trimming and is exactly 15
         * characters long, measured before trimming. For example, 14 characters or "   " disable
         * it, any 15 characters enable it, and null fails the length test.
         */
        fun validateGST(gstValue: String?) {
            if (gstValue?.trim().isNullOrEmpty() || gstValue?.length != 15) {
                disableSave()
            } else {
                enableSave()
            }
        }

        private fun disableSave() {
            itemView.save_btn.isClickable = false
            itemView.save_btn.alpha = 0.4f
        }

        private fun enableSave() {
            itemView.save_btn.isClickable = true
            itemView.save_btn.alpha = 1f
        }

        /**
         * This opens the editing state with the saved value prefilled, hiding add_valid_gst_text
         * and the other dividers.
         */
        fun handleAddGSTClick(gstDetailCell: GSTDetailCell) {

            itemView.gst_card_view.visibility = View.VISIBLE
            itemView.cancel.visibility = View.VISIBLE
            itemView.save_btn.visibility = View.VISIBLE
            itemView.add_valid_gst_text.visibility = View.GONE
            itemView.gst_et.setText(gstDetailCell.gstValue)
            itemView.add_gst_divider.visibility = View.GONE
            itemView.saved_gst_divider.visibility = View.GONE
            itemView.save_gst_divider.visibility = View.VISIBLE
        }

        /**
         * With no saved value, cancel returns to the prompt state and hides the keyboard. With a
         * saved value, it returns to the saved state showing the stored value, and any unsaved
         * text stays hidden in gst_et.
         */
        fun handleCancelClick(gstDetailCell: GSTDetailCell) {
            if (gstDetailCell.gstValue.isBlank()) {
                itemView.gst_card_view.visibility = View.GONE
                itemView.cancel.visibility = View.GONE
                itemView.save_btn.visibility = View.GONE
                itemView.enter_gst_text.visibility = View.VISIBLE
                itemView.add_valid_gst_text.visibility = View.VISIBLE
                itemView.add_gst_tv.visibility = View.VISIBLE
                itemView.gst_number_entered_by_you_text.visibility = View.GONE
                itemView.gst_value_tv.visibility = View.GONE
                itemView.gst_value_tv.text = gstDetailCell.gstValue
                itemView.edit.visibility = View.GONE
                itemView.add_gst_divider.visibility = View.VISIBLE
                itemView.saved_gst_divider.visibility = View.GONE
                itemView.save_gst_divider.visibility = View.GONE
                listener.hideKeyboard(itemView.gst_et)
            } else {
                itemView.gst_number_entered_by_you_text.visibility = View.VISIBLE
                itemView.gst_value_tv.visibility = View.VISIBLE
                itemView.gst_value_tv.text = gstDetailCell.gstValue
                itemView.edit.visibility = View.VISIBLE
                itemView.gst_card_view.visibility = View.GONE
                itemView.cancel.visibility = View.GONE
                itemView.save_btn.visibility = View.GONE
                itemView.enter_gst_text.visibility = View.GONE
                itemView.add_valid_gst_text.visibility = View.GONE
                itemView.add_gst_tv.visibility = View.GONE
                itemView.add_gst_divider.visibility = View.GONE
                itemView.saved_gst_divider.visibility = View.VISIBLE
                itemView.save_gst_divider.visibility = View.GONE
            }

        }

        /**
         * The clicked edit view hides itself, and the editing state opens prefilled with the
         * stored value, not with whatever gst_et held before.
         */
        fun handleGSTEdit(it: View, gstDetailCell: GSTDetailCell) {
            it.visibility = View.GONE
            itemView.gst_card_view.visibility = View.VISIBLE
            itemView.gst_et.setText(gstDetailCell.gstValue)
            itemView.cancel.visibility = View.VISIBLE
            itemView.save_btn.visibility = View.VISIBLE
            itemView.add_gst_divider.visibility = View.GONE
            itemView.saved_gst_divider.visibility = View.GONE
            itemView.save_gst_divider.visibility = View.VISIBLE
        }

        /**
         * The stored value is copied into the shared body at bind. The field must be filled before
         * showEnteredGSTValue, since that method reads gst_et back into the cell. Reversing the
         * two lines would overwrite gstValue with the field's old text.
         */
        fun setModel(gstDetailCell: GSTDetailCell) {
            gstAndAlternateContactsBody.gst = gstDetailCell.gstValue
            if (gstDetailCell.gstValue.isNotEmpty()) {
                itemView.gst_et.setText(gstDetailCell.gstValue)
                showEnteredGSTValue(gstDetailCell)
            }
            validateGST(gstDetailCell.gstValue)
            itemView.add_gst_tv.setOnClickListener(GstAddClickListener(gstDetailCell))
            itemView.parent_layout.setOnSoftKeyboardListener(GstSoftKeyboardListener())
            handleSaveButtonStatus()
            itemView.save_btn.setOnClickListener(GstSaveClickListener(gstDetailCell))
            // Edit is offered only when a value exists and the trip status is neither "COMPLETED"
            // nor "RUNNING".
            itemView.edit.visibility = if (gstDetailCell.tripStatus == "COMPLETED" ||
                gstDetailCell.tripStatus == "RUNNING" ||
                gstDetailCell.gstValue.isEmpty()
            ) View.GONE else View.VISIBLE
            itemView.edit.setOnClickListener(GstEditClickListener(gstDetailCell))
            itemView.cancel.setOnClickListener(GstCancelClickListener(gstDetailCell))
        }

        /**
         * The cell is read from itemView.tag, which GstSaveClickListener sets just before posting
         * this runnable.
         */
        private inner class GstSave : Runnable {
            override fun run() {
                showEnteredGSTValue(cell = itemView.tag as GSTDetailCell)
            }
        }

        private inner class GstCancelClickListener(private val gstDetailCell: GSTDetailCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                handleCancelClick(gstDetailCell)
            }
        }

        private inner class GstEditClickListener(private val gstDetailCell: GSTDetailCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                handleGSTEdit(p0!!, gstDetailCell)
            }
        }

        private inner class GstSaveClickListener(private val gstDetailCell: GSTDetailCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // The typed text is stored at once, but the switch to the saved state is posted
                // 200 ms later, after hideKeyboard has been requested. The tag carries the cell to
                // GstSave across that delay.
                gstDetailCell.gstValue = itemView.gst_et.text.toString()
                listener.hideKeyboard(itemView.gst_et)
                itemView.tag = gstDetailCell
                itemView.postDelayed(GstSave(), 200)
            }
        }

        /**
         * Each time the soft keyboard is shown or hidden, the save button is checked again against
         * gst_et's current text.
         */
        private inner class GstSoftKeyboardListener : SoftKeyboardVisibilityChangeListener {
            override fun onVisibilityChanged(visible: Boolean) {
                validateGST(gstValue = itemView.gst_et.text.toString())
            }
        }

        private inner class GstAddClickListener(private val gstDetailCell: GSTDetailCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                handleAddGSTClick(gstDetailCell)
            }
        }

        private inner class GstStatusWatcher : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateGST(gstValue = s.toString())
            }
        }
    }

    /**
     * The card offers in-trip feedback only once the journey has started. Before that it shows the
     * suggestion text and hides the feedback link and its divider.
     */
    inner class OnGoingTripFeedbackViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        internal val adapter get() = this@PaymentConfirmationAdapter

        fun setModel(cell: OnGoingTripFeedbackCell) {
            itemView.on_going_trip_feedback_suggestion_text.visibility =
                if (cell.hasJourneyStarted) View.GONE else View.VISIBLE
            itemView.ongoing_trip_feedback_tv.visibility =
                if (cell.hasJourneyStarted) View.VISIBLE else View.GONE
            itemView.ongoing_trip_feedback_divider.visibility =
                if (cell.hasJourneyStarted) View.VISIBLE else View.GONE
            itemView.ongoing_trip_feedback_tv.setOnClickListener(FeedbackClickListener(cell))
        }

        private inner class FeedbackClickListener(private val cell: OnGoingTripFeedbackCell) :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // A null cipherForInTrip is passed as "", so onGiveInTripFeedbackClick always
                // receives a string.
                listener.onGiveInTripFeedbackClick(cell.cipherForInTrip ?: "")
            }
        }
    }

    /**
     * The new contents are copied into the adapter's own list. If the argument is that same list
     * object, clear() empties it first and nothing is added back. notifyDataSetChanged then
     * rebinds every card, which runs each setModel again.
     */
    fun setData(
        cells: ArrayList<BasePaymentConfirmationCell>,
    ) {
        this.cells.clear()
        this.cells.addAll(cells)
        notifyDataSetChanged()
    }
}

// Views of payment_confirmation_add_contact_details_cell, payment_confirmation_advance_paid_cell, payment_confirmation_completed_trip_payment_info_cell, payment_confirmation_fare_details_cell, payment_confirmation_gst_cell, payment_confirmation_on_going_trip_feedback_cell, payment_confirmation_operator_details, payment_confirmation_trip_detail_cell, looked up by id in place of the synthetic view properties.
private val View.add_alternate_contact_text get() = findViewById<TextView>(R.id.add_alternate_contact_text)
/**
 * Each of these getters calls findViewById on every access, so a view is looked up again each time
 * it is used, rather than cached on the holder.
 */
private val View.add_alternate_contact_tv get() = findViewById<View>(R.id.add_alternate_contact_tv)
private val View.add_gst_divider get() = findViewById<View>(R.id.add_gst_divider)
private val View.add_gst_tv get() = findViewById<View>(R.id.add_gst_tv)
private val View.add_valid_gst_text get() = findViewById<TextView>(R.id.add_valid_gst_text)
private val View.advance_amount_tv get() = findViewById<TextView>(R.id.advance_amount_tv)
private val View.alternate_contact_list get() = findViewById<RecyclerView>(R.id.alternate_contact_list)
private val View.amount_tv get() = findViewById<TextView>(R.id.amount_tv)
private val View.bus_driver_and_details_update_time_text get() = findViewById<TextView>(R.id.bus_driver_and_details_update_time_text)
private val View.bus_driver_and_details_update_time_text_divider get() = findViewById<View>(R.id.bus_driver_and_details_update_time_text_divider)
private val View.cancel_contact_btn get() = findViewById<Button>(R.id.cancel_contact_btn)
private val View.choose_from_phone_contact_tv get() = findViewById<View>(R.id.choose_from_phone_contact_tv)
private val View.completed_trip_advance_amount_tv get() = findViewById<TextView>(R.id.completed_trip_advance_amount_tv)
private val View.completed_trip_advance_paid_text get() = findViewById<TextView>(R.id.completed_trip_advance_paid_text)
private val View.completed_trip_fare_break_up_list get() = findViewById<RecyclerView>(R.id.completed_trip_fare_break_up_list)
private val View.completed_trip_fare_break_up_tv get() = findViewById<View>(R.id.completed_trip_fare_break_up_tv)
/**
 * contact_et is typed as TextView, which is enough for reading text, setText and
 * addTextChangedListener as this holder uses it.
 */
private val View.contact_et get() = findViewById<TextView>(R.id.contact_et)
private val View.departure_info_list get() = findViewById<RecyclerView>(R.id.departure_info_list)
private val View.departure_layout get() = findViewById<ConstraintLayout>(R.id.departure_layout)
private val View.driver_name_tv get() = findViewById<TextView>(R.id.driver_name_tv)
private val View.driver_number_tv get() = findViewById<TextView>(R.id.driver_number_tv)
private val View.edit get() = findViewById<View>(R.id.edit)
/**
 * edit_primary_contact_layout is only shown and hidden. The holder never reads or sets its text.
 */
private val View.edit_primary_contact_layout get() = findViewById<EditText>(R.id.edit_primary_contact_layout)
private val View.end_otp_tv get() = findViewById<TextView>(R.id.end_otp_tv)
private val View.end_reading_tv get() = findViewById<TextView>(R.id.end_reading_tv)
private val View.enter_gst_text get() = findViewById<TextView>(R.id.enter_gst_text)
private val View.expand_btn get() = findViewById<ImageView>(R.id.expand_btn)
private val View.fare_break_up_list get() = findViewById<RecyclerView>(R.id.fare_break_up_list)
private val View.fare_break_up_tv get() = findViewById<View>(R.id.fare_break_up_tv)
private val View.fare_detail_break_up_tv get() = findViewById<View>(R.id.fare_detail_break_up_tv)
private val View.gst_card_view get() = findViewById<View>(R.id.gst_card_view)
/**
 * gst_et is read, filled and watched as a TextView, both by the GST holder's methods and by its
 * listeners.
 */
private val View.gst_et get() = findViewById<TextView>(R.id.gst_et)
private val View.gst_number_entered_by_you_text get() = findViewById<TextView>(R.id.gst_number_entered_by_you_text)
private val View.gst_value_tv get() = findViewById<TextView>(R.id.gst_value_tv)
private val View.no_of_people_tv get() = findViewById<TextView>(R.id.no_of_people_tv)
private val View.on_going_trip_feedback_suggestion_text get() = findViewById<TextView>(R.id.on_going_trip_feedback_suggestion_text)
private val View.ongoing_trip_feedback_divider get() = findViewById<View>(R.id.ongoing_trip_feedback_divider)
private val View.ongoing_trip_feedback_tv get() = findViewById<View>(R.id.ongoing_trip_feedback_tv)
private val View.operator_driver_bus_info_container get() = findViewById<View>(R.id.operator_driver_bus_info_container)
private val View.operator_email_tv get() = findViewById<TextView>(R.id.operator_email_tv)
private val View.operator_name_tv get() = findViewById<TextView>(R.id.operator_name_tv)
private val View.operator_phone_number_tv get() = findViewById<TextView>(R.id.operator_phone_number_tv)
private val View.otp_and_distance_layout get() = findViewById<View>(R.id.otp_and_distance_layout)
private val View.otp_and_odometer_update_text get() = findViewById<TextView>(R.id.otp_and_odometer_update_text)
private val View.paid_to_driver_amount_tv get() = findViewById<TextView>(R.id.paid_to_driver_amount_tv)
private val View.paid_to_driver_text get() = findViewById<TextView>(R.id.paid_to_driver_text)
/**
 * parent_layout must be a ViewGroupWithKeyboardEventCallBack, because GSTDetailViewHolder calls
 * setOnSoftKeyboardListener on it.
 */
private val View.parent_layout get() = findViewById<ViewGroupWithKeyboardEventCallBack>(R.id.parent_layout)
private val View.pay_btn get() = findViewById<Button>(R.id.pay_btn)
private val View.payment_due_missed_text get() = findViewById<TextView>(R.id.payment_due_missed_text)
private val View.pick_up_time_tv get() = findViewById<TextView>(R.id.pick_up_time_tv)
private val View.primary_contact_name get() = findViewById<TextView>(R.id.primary_contact_name)
private val View.primary_contact_number get() = findViewById<TextView>(R.id.primary_contact_number)
private val View.primary_email get() = findViewById<TextView>(R.id.primary_email)
private val View.remaining_amount_text get() = findViewById<TextView>(R.id.remaining_amount_text)
private val View.return_info_list get() = findViewById<RecyclerView>(R.id.return_info_list)
private val View.return_layout get() = findViewById<ConstraintLayout>(R.id.return_layout)
private val View.save_btn get() = findViewById<Button>(R.id.save_btn)
private val View.save_contact_btn get() = findViewById<Button>(R.id.save_contact_btn)
private val View.save_gst_divider get() = findViewById<View>(R.id.save_gst_divider)
private val View.saved_gst_divider get() = findViewById<View>(R.id.saved_gst_divider)
private val View.start_otp_tv get() = findViewById<TextView>(R.id.start_otp_tv)
private val View.start_reading_tv get() = findViewById<TextView>(R.id.start_reading_tv)
private val View.to_be_paid_before_date_tv get() = findViewById<TextView>(R.id.to_be_paid_before_date_tv)
private val View.to_be_paid_before_text get() = findViewById<TextView>(R.id.to_be_paid_before_text)
private val View.trip_routes_tv get() = findViewById<TextView>(R.id.trip_routes_tv)
private val View.vehicle_number_tv get() = findViewById<TextView>(R.id.vehicle_number_tv)
private val View.vehicle_type_tv get() = findViewById<TextView>(R.id.vehicle_type_tv)
/**
 * cancel is the GST form's cancel control, shown in the editing state and hidden in the prompt and
 * saved states.
 */
private val View.cancel get() = findViewById<View>(R.id.cancel)
