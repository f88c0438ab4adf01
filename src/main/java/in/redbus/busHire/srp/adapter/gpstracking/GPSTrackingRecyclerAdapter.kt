/*
 * Shows a trip's booking and live-tracking details as a scrolling list of cards, one card per
 * BaseGPSTrackingCell. Each cell's getCellType() number chooses the layout and view holder that
 * draws it. onCreateViewHolder maps that number to a holder, and onBindViewHolder picks the
 * matching setModel by holder class, casting the cell to the type that holder expects. The contact
 * and GST holders share one GSTAndAlternateContactNumbersBody owned by the adapter, and a save in
 * either sends that whole body to the PaymentConfirmationListener. User actions go through the
 * small listener classes after the holders, which either change the holder's views directly or
 * pass the event on to the listener. Views are found by id through the View extension properties
 * declared after the adapter, looked up again on every access.
 */
package `in`.redbus.busHire.srp.adapter.gpstracking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.adapter.AlternateContactListAdapter
import `in`.redbus.busHire.srp.adapter.PaymentConfirmationListener
import `in`.redbus.busHire.srp.adapter.QuoteDetailSafetyPlusRecyclerAdapter
import `in`.redbus.busHire.srp.model.gpstracking.AdvanceAmountCell
import `in`.redbus.busHire.srp.model.gpstracking.BaseGPSTrackingCell
import `in`.redbus.busHire.srp.model.gpstracking.ContactDetailCell
import `in`.redbus.busHire.srp.model.gpstracking.DriverAssignedCell
import `in`.redbus.busHire.srp.model.gpstracking.EnableLiveTrackingCell
import `in`.redbus.busHire.srp.model.gpstracking.EndOTPAndOdometerCell
import `in`.redbus.busHire.srp.model.gpstracking.ExtraAmountInfoCell
import `in`.redbus.busHire.srp.model.gpstracking.FareDetailCell
import `in`.redbus.busHire.srp.model.gpstracking.GSTDetailCell
import `in`.redbus.busHire.srp.model.gpstracking.InTripFeedbackCell
import `in`.redbus.busHire.srp.model.gpstracking.OperatorAssignedCell
import `in`.redbus.busHire.srp.model.gpstracking.SafetyPlusCell
import `in`.redbus.busHire.srp.model.gpstracking.StartOTPAndOdometerCell
import `in`.redbus.busHire.srp.model.gpstracking.TripDetailCell
import `in`.redbus.busHire.srp.model.gpstracking.VehicleAssignedCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.Contact
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTAndAlternateContactNumbersBody
import `in`.redbus.busHire.srp.model.paymentconfirmation.PaymentOption
import `in`.redbus.busHire.utils.AppUtils
import android.widget.TextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import `in`.redbus.busHire.utils.ViewGroupWithKeyboardEventCallBack
import android.widget.CompoundButton
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.SwitchCompat
import `in`.redbus.busHire.srp.adapter.RefreshAndUpdateDataListenerOne
import `in`.redbus.busHire.srp.adapter.RefreshAndUpdateDataListenerTwo

/**
 * Keeps the given list object itself rather than a copy, so setData's clear and addAll also change
 * the list the caller passed in. listener receives every event that leaves the adapter: phone,
 * email and pay clicks, keyboard hiding, scrolling, contact picking and the saved GST and
 * alternate numbers.
 */
class GPSTrackingRecyclerAdapter(private val cells: ArrayList<BaseGPSTrackingCell>, private val listener: PaymentConfirmationListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One body serves the whole adapter. ContactDetailViewHolder writes alternateNumbers, and
     * GSTDetailViewHolder and GstSaveClickListener write gst. Each update sends the whole object,
     * so a GST save also resends the last formatted alternate numbers, and the other way round. A
     * field that no bind has written yet keeps the value the body was created with.
     */
    private val gstAndAlternateContactsBody = GSTAndAlternateContactNumbersBody()

    override fun getItemCount() = cells.size

    /**
     * Chooses the binding by the holder's class, not by position, and casts the cell at that
     * position to the type that holder expects. If a cell's getCellType() disagrees with its
     * class, for example a FareDetailCell reporting 1, the cast to TripDetailCell throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TripDetailViewHolder -> holder.setModel(cells[position] as TripDetailCell)
            is ContactDetailViewHolder -> holder.setModel(cells[position] as ContactDetailCell)
            is GSTDetailViewHolder -> holder.setModel(cells[position] as GSTDetailCell)
            is FareDetailViewHolder -> holder.setModel(cells[position] as FareDetailCell)
            is AdvanceAmountViewHolder -> holder.setModel(cells[position] as AdvanceAmountCell)
            is OperatorViewHolder -> holder.setModel(cells[position] as OperatorAssignedCell)
            is DriverViewHolder -> holder.setModel(cells[position] as DriverAssignedCell)
            is VehicleViewHolder -> holder.setModel(cells[position] as VehicleAssignedCell)
            is StartOTPAndOdometerViewHolder -> holder.setModel(cells[position] as StartOTPAndOdometerCell)
            is EndOTPAndOdometerViewHolder -> holder.setModel(cells[position] as EndOTPAndOdometerCell)
            is ExtraAmountToBePaidViewHolder -> holder.setModel(cells[position] as ExtraAmountInfoCell)
            is InTripFeedbackViewHolder -> holder.setModel(cells[position] as InTripFeedbackCell)
            is EnableVehicleTrackingViewHolder -> holder.setModel(cells[position] as EnableLiveTrackingCell)
            is VehicleSafetyPlusCellViewHolder -> holder.setModel(cells[position] as SafetyPlusCell)
        }
    }

    /**
     * The number returned here is the viewType that onCreateViewHolder switches on. Each cell
     * class must therefore report the number of the holder whose setModel accepts that class.
     */
    override fun getItemViewType(position: Int) = cells[position].getCellType()

    /**
     * Maps each type number to a layout and holder, always inflating into parent with attachToRoot
     * false, as RecyclerView requires. Types 5 and 6 use the payment confirmation layouts and type
     * 15 the quote detail safety plus layout. A number with no branch, such as 0 or 16, reaches
     * else and throws during layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> TripDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_trip_detail_cell_layout, parent, false))
            2 -> OperatorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_operator_assigned_cell_layout, parent, false))
            3 -> FareDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_fare_details_cell, parent, false))
            4 -> AdvanceAmountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_advance_paid_cell_layout, parent, false))
            5 -> ContactDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payment_confirmation_add_contact_details_cell, parent, false))
            6 -> GSTDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payment_confirmation_gst_cell, parent, false))
            7 -> VehicleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_vehicle_assigned_cell_layout, parent, false))
            8 -> StartOTPAndOdometerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_start_otp_and_odometer_cell_layout, parent, false))
            9 -> EndOTPAndOdometerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_end_otp_and_odometer_cell_layout, parent, false))
            10 -> ExtraAmountToBePaidViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_extra_amount_to_be_paid_cell_layout, parent, false))
            11 -> InTripFeedbackViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_in_trip_feedback_cell_layout, parent, false))
            13 -> DriverViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_driver_assigned_cell_layout, parent, false))
            14 -> EnableVehicleTrackingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gps_tracking_enable_live_tracking_cell_layout, parent, false))
            15 -> VehicleSafetyPlusCellViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.quote_detail_safety_plus_layout, parent, false))
            else -> throw Exception()
        }
    }

    /**
     * Replaces the contents in place and redraws every row through notifyDataSetChanged. Because
     * the held list is emptied before copying, passing the very list object given to the
     * constructor leaves the adapter with no cells.
     */
    fun setData(cells: ArrayList<BaseGPSTrackingCell>) {
        this.cells.clear()
        this.cells.addAll(cells)
        notifyDataSetChanged()
    }

    /**
     * Shows the operator's name, phone and email; taps on the phone or email pass that value to
     * listener.
     */
    inner class OperatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: OperatorAssignedCell) {
            itemView.operator_name_tv.text = cell.opName
            itemView.operator_phone_number_tv.text = cell.opMobile
            itemView.operator_email_tv.text = cell.opMail
            // New click listeners are made on every bind, so they always carry the cell now shown,
            // not one from before the view was recycled.
            itemView.operator_phone_number_tv.setOnClickListener(OperatorPhoneClickListener(this, cell))
            itemView.operator_email_tv.setOnClickListener(OperatorEmailClickListener(this, cell))
        }
    }

    class VehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: VehicleAssignedCell) {
            itemView.vehicle_number_tv.text = cell.vehicleNumber
            itemView.vehicle_info_tv.text = cell.vehicleInfo
            // A null or empty amenity list hides the horizontal amenity row. Otherwise a new
            // adapter and horizontal LinearLayoutManager are set on each bind, and amenities!!
            // cannot throw because isNullOrEmpty has just ruled out null.
            if (cell.amenities.isNullOrEmpty()) {
                itemView.vehicle_amenities_recyclerview.visibility = View.GONE
            } else {
                itemView.vehicle_amenities_recyclerview.visibility = View.VISIBLE
                itemView.vehicle_amenities_recyclerview.adapter = VehicleAmenitiesListAdapter(cell.amenities!!)
                itemView.vehicle_amenities_recyclerview.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

    class StartOTPAndOdometerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: StartOTPAndOdometerCell) {
            itemView.start_otp_tv.text = cell.startOtp
            // The six digit boxes are filled only when the reading has exactly six characters: for
            // "004321", box 1 gets "0" and box 6 gets "1". Any other length, including empty,
            // leaves the boxes untouched.
            if (cell.startOdometerReading.length == 6) {
                itemView.odometer_number_1_tv.text = cell.startOdometerReading[0].toString()
                itemView.odometer_number_2_tv.text = cell.startOdometerReading[1].toString()
                itemView.odometer_number_3_tv.text = cell.startOdometerReading[2].toString()
                itemView.odometer_number_4_tv.text = cell.startOdometerReading[3].toString()
                itemView.odometer_number_5_tv.text = cell.startOdometerReading[4].toString()
                itemView.odometer_number_6_tv.text = cell.startOdometerReading[5].toString()
            }
        }
    }

    class EndOTPAndOdometerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Compares the end reading as exact text with the string resource six_zeroes_bh. On a
         * match, all three distance labels and their three values are hidden. For any other
         * reading, all six are shown and the totals are filled through setDistanceInfo.
         */
        private fun handleDistanceInfoVisibility(cell: EndOTPAndOdometerCell) {
            if (cell.endOdometerReading == itemView.context.getString(R.string.six_zeroes_bh)) {
                itemView.total_kms_travelled_text.visibility = View.GONE
                itemView.kms_included_text.visibility = View.GONE
                itemView.extra_kms_travelled_text.visibility = View.GONE
                itemView.total_kms_travelled_tv.visibility = View.GONE
                itemView.kms_included_tv.visibility = View.GONE
                itemView.extra_kms_travelled_tv.visibility = View.GONE
            } else {
                itemView.total_kms_travelled_text.visibility = View.VISIBLE
                itemView.kms_included_text.visibility = View.VISIBLE
                itemView.extra_kms_travelled_text.visibility = View.VISIBLE
                itemView.total_kms_travelled_tv.visibility = View.VISIBLE
                itemView.kms_included_tv.visibility = View.VISIBLE
                itemView.extra_kms_travelled_tv.visibility = View.VISIBLE
                setDistanceInfo(cell)
            }
        }

        private fun setDistanceInfo(cell: EndOTPAndOdometerCell) {
            // Each value is written as the number, a space, then the extra_kms plural chosen by
            // that number, so totalKmsTravelled "25" gives "25 " followed by the plural for 25. A
            // count that does not parse as an Int, such as "25.5", picks the plural for 0.
            itemView.total_kms_travelled_tv.text = cell.totalKmsTravelled?.plus(" ") + itemView.context.resources.getQuantityString(R.plurals.extra_kms, cell.totalKmsTravelled?.toIntOrNull() ?: 0)
            itemView.kms_included_tv.text = cell.kmsIncluded?.plus(" ") + itemView.context.resources.getQuantityString(R.plurals.extra_kms, cell.kmsIncluded?.toIntOrNull() ?: 0)
        }

        /**
         * Applies the same exactly-six-characters digit rule as the start holder to the end
         * reading, then fills the start info line and the distance rows.
         */
        fun setModel(cell: EndOTPAndOdometerCell) {
            itemView.end_otp_tv.text = cell.endOtp
            if (cell.endOdometerReading.length == 6) {
                itemView.end_odometer_number_1_tv.text = cell.endOdometerReading[0].toString()
                itemView.end_odometer_number_2_tv.text = cell.endOdometerReading[1].toString()
                itemView.end_odometer_number_3_tv.text = cell.endOdometerReading[2].toString()
                itemView.end_odometer_number_4_tv.text = cell.endOdometerReading[3].toString()
                itemView.end_odometer_number_5_tv.text = cell.endOdometerReading[4].toString()
                itemView.end_odometer_number_6_tv.text = cell.endOdometerReading[5].toString()
            }
            itemView.start_odometer_info_tv.text = cell.startOdometerInfo
            handleDistanceInfoVisibility(cell)
            // The extra km text is set after the visibility step, whatever that step decided, so
            // it is filled even while its view is hidden. It follows the same number, space and
            // plural pattern as setDistanceInfo.
            itemView.extra_kms_travelled_tv.text = cell.extraKmsTravelled?.plus(" ") + itemView.context.resources.getQuantityString(R.plurals.extra_kms, cell.extraKmsTravelled?.toIntOrNull() ?: 0)
        }
    }

    inner class TripDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: TripDetailCell) {
            itemView.trip_routes_tv.text = cell.tripRoutes
            itemView.no_of_people_tv.text = cell.numberOfPeople.toString()
            // Statuses are matched as exact, case-sensitive text. Only "Trip Ongoing" and "Trip
            // Complete" switch the time row to the drop label and formattedDropTime. Every other
            // value, including null, shows the pickup label and formattedPickUpDate.
            when (cell.tripStatus) {
                "Trip Ongoing", "Trip Complete" -> {
                    itemView.pick_up_time_text.text = itemView.context.getString(R.string.drop_bh)
                    itemView.pick_up_time_tv.text = cell.formattedDropTime
                }
                else -> {
                    itemView.pick_up_time_text.text = itemView.context.getString(R.string.pickup_bh)
                    itemView.pick_up_time_tv.text = cell.formattedPickUpDate
                }
            }
            // A positive kmIncluded is shown as the number followed directly by km_bh with no
            // space, so 300 gives "300" plus that string. Zero or a negative value hides both the
            // distance and its oval divider.
            if (cell.kmIncluded > 0) {
                itemView.distance_tv.text = String.format("%s%s", cell.kmIncluded.toString(), itemView.context.getString(R.string.km_bh))
                itemView.distance_tv.visibility = View.VISIBLE
                itemView.distance_end_oval_divider.visibility = View.VISIBLE
            } else {
                itemView.distance_tv.visibility = View.GONE
                itemView.distance_end_oval_divider.visibility = View.GONE
            }
            // A fresh route adapter and vertical layout manager are set on every bind.
            val adapter = TripDetailGPSRecyclerAdapter(cell.routeInfoList)
            itemView.route_list.layoutManager = LinearLayoutManager(itemView.context)
            itemView.route_list.adapter = adapter
            // Either flag opens the route list and hides the expand button.
            // TripDetailExpandClickListener only ever sets isExpanded to true, so an opened list
            // stays open across rebinds, and nothing here closes it again.
            if (cell.defaultExpanded || cell.isExpanded) {
                itemView.expand_btn.visibility = View.GONE
                itemView.route_list.visibility = View.VISIBLE
            } else {
                itemView.expand_btn.visibility = View.VISIBLE
                itemView.route_list.visibility = View.GONE
            }
            itemView.expand_btn.setOnClickListener(TripDetailExpandClickListener(this, cell))
        }
    }

    /**
     * Shows the primary contact and the alternate numbers and lets the user add one by typing it
     * or picking a phone contact. Changes to the alternate list end in updateNumbers, which
     * rewrites the shared body's alternateNumbers and sends the body to listener.
     */
    inner class ContactDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Save is shown as off with alpha 0.4 and isClickable false; enableSave restores alpha 1.0
         * and clickability.
         */
        fun disableSave() {
            itemView.save_contact_btn.isClickable = false
            itemView.save_contact_btn.alpha = 0.4f
        }

        private fun enableSave() {
            itemView.save_contact_btn.isClickable = true
            itemView.save_contact_btn.alpha = 1.0f
        }

        /**
         * Joins the alternate numbers in list order with commas and no spaces, repeats included:
         * numbers A, B, A give "A,B,A", and an empty list gives "". The result only reaches
         * listener when updateNumbers sends the body; setModel calls this without sending.
         */
        private fun formatContactNumbers(cell: ContactDetailCell) {
            val list = ArrayList<String?>()
            var numbers = ""
            cell.alternateContactNumbers.forEachIndexed { index, contact ->
                if (!list.contains(contact.number)) {
                    list.add(contact.number)
                }

                numbers = if (index == 0) {
                    contact.number
                } else {
                    String.format("%s,%s", numbers, contact.number)
                }

            }
            gstAndAlternateContactsBody.alternateNumbers = numbers
        }

        /**
         * Hides the entry panel and the keyboard, then calls clearAlternateDetail on the cell. The
         * text typed in contact_et is left as it is.
         */
        fun handleCancelContactClick(view: View, cell: ContactDetailCell) {
            itemView.edit_primary_contact_layout.visibility = View.GONE
            listener.hideKeyboard(view)
            cell.clearAlternateDetail()
        }

        /**
         * Checks run in order: blank text, then AppUtils.isValidMobile, then a clash with an
         * existing alternate or the primary number, each failure showing a toast. Only the clash
         * case also hides the keyboard. The primary comparison is exact text, so the same number
         * written with a country prefix is not a clash.
         */
        fun handleSaveContactClick(cell: ContactDetailCell, it: View) {
            if (itemView.contact_et.text != null && !itemView.contact_et.text.isBlank()) {
                if (AppUtils.isValidMobile(itemView.contact_et.text.toString())) {
                    // a saved number only counts as a match when exactly one contact has it
                    val isPresent = cell.alternateContactNumbers.singleOrNull { it.number == itemView.contact_et.text.toString() } != null
                    val isEqualToPrimaryContact = cell.primaryNumber == itemView.contact_et.text.toString()
                    if (isPresent || isEqualToPrimaryContact) {
                        Toast.makeText(itemView.context, itemView.context.getString(R.string.please_enter_unique_number_bh), Toast.LENGTH_LONG).show()
                        listener.hideKeyboard(it)
                        return
                    }
                    // The new Contact takes cell.alternateName, which
                    // ChoosePhoneContactClickListener sets when a contact is picked; it is read
                    // here before clearAlternateDetail is called. Adding to the cell's list before
                    // updateAlternateContactList lets the list adapter and the formatted numbers
                    // include the new entry.
                    cell.alternateContactNumbers.add(Contact(itemView.contact_et.text.toString(), cell.alternateName))
                    listener.hideKeyboard(it)
                    updateAlternateContactList(cell)
                    itemView.edit_primary_contact_layout.visibility = View.GONE
                    cell.clearAlternateDetail()
                    // Clearing the field fires ContactTextWatcher, whose check of the empty text
                    // turns save off until a new valid number is typed.
                    itemView.contact_et.setText("")
                } else {
                    Toast.makeText(itemView.context, itemView.context.getString(R.string.please_enter_valid_number_bh), Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(itemView.context, itemView.context.getString(R.string.please_enter_valid_number_bh), Toast.LENGTH_LONG).show()
                return
            }

        }

        private fun handleSaveContactStatus() {
            // Links typing in contact_et to validatePhoneNumber through ContactTextWatcher, so
            // save is switched on or off after each edit.
            itemView.contact_et.addTextChangedListener(ContactTextWatcher(this))
        }

        /**
         * When the list already has an adapter, it is told of the addition through
         * addAlternateContact; the as? cast skips that call if the adapter is of another class.
         * Without an adapter, one is built over an empty list and then given the cell's list
         * through setData. Both paths end in updateNumbers.
         */
        private fun updateAlternateContactList(cell: ContactDetailCell) {
            if (itemView.alternate_contact_list.adapter != null) {
                (itemView.alternate_contact_list.adapter as? AlternateContactListAdapter)?.addAlternateContact()
            } else {
                // The adapter gets this holder's add and remove callbacks, the adapter's listener
                // and the cell's trip status.
                val adapter = AlternateContactListAdapter(ArrayList(), AlternateContactAddListener(this, cell), listener, cell.tripStatus, AlternateContactRemoveListener(this, cell))
                itemView.alternate_contact_list.adapter = adapter
                itemView.alternate_contact_list.layoutManager = LinearLayoutManager(itemView.context)
                adapter.setData(cell.alternateContactNumbers)
            }
            updateNumbers(cell)
        }

        /**
         * Rebuilds the comma-joined numbers into the shared body and sends the whole body,
         * including the last gst written by the GST holder, to listener. The alternate list's add
         * and remove callbacks call this too, after the list adapter changes the cell's list.
         */
        fun updateNumbers(cell: ContactDetailCell) {
            formatContactNumbers(cell)
            listener.updateGSTANdAlternateContactNumbers(gstAndAlternateContactsBody)
        }

        fun validatePhoneNumber(phoneNumber: String?) {
            // Save is enabled only for text of at least 10 characters that AppUtils.isValidMobile
            // accepts. Null counts as length 0 and disables save. With 9 characters, save stays
            // off without isValidMobile being called, since the length check runs first.
            if ((phoneNumber?.length ?: 0) >= 10 && AppUtils.isValidMobile(phoneNumber.toString())) {
                enableSave()
            } else {
                disableSave()
            }
        }

        /**
         * Binds everything from the cell on each bind. It formats numbers into the body without
         * sending them, fills the primary details and builds a new alternate list adapter over the
         * cell's own list object. It also attaches the save, cancel, pick and add listeners.
         */
        fun setModel(cell: ContactDetailCell) {
            formatContactNumbers(cell)
            itemView.primary_contact_name.text = cell.name
            itemView.primary_contact_number.text = cell.primaryNumber
            itemView.primary_email.text = cell.primaryEmail
            itemView.add_alternate_contact_tv.setOnClickListener(AddAlternateContactClickListener(this))
            // The adapter receives cell.alternateContactNumbers, the same list object that
            // handleSaveContactClick adds to.
            val adapter = AlternateContactListAdapter(cell.alternateContactNumbers, AlternateContactAddListener(this, cell), listener, cell.tripStatus, AlternateContactRemoveListener(this, cell))
            itemView.alternate_contact_list.adapter = adapter
            itemView.alternate_contact_list.layoutManager = LinearLayoutManager(itemView.context)
            itemView.save_contact_btn.setOnClickListener(SaveContactClickListener(this, cell))
            itemView.cancel_contact_btn.setOnClickListener(CancelContactClickListener(this, cell))
            handleSaveContactStatus()
            itemView.choose_from_phone_contact_tv.setOnClickListener(ChoosePhoneContactClickListener(this, cell))
            // Adding alternates is offered only for the exact statuses "ONTHEWAY", "UPCOMING" and
            // the empty string; any other value hides the add link and its label. These status
            // strings are not the "Trip Ongoing" style values compared in TripDetailViewHolder,
            // since each cell carries its own tripStatus.
            when (cell.tripStatus) {
                "ONTHEWAY", "", "UPCOMING" -> {
                    itemView.add_alternate_contact_tv.visibility = View.VISIBLE
                    itemView.add_alternate_contact_text.visibility = View.VISIBLE
                }
                else -> {
                    itemView.add_alternate_contact_tv.visibility = View.GONE
                    itemView.add_alternate_contact_text.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Moves the GST card between three states. With nothing added, the add link shows; while
     * editing, the card shows the field with save and cancel; once saved, it shows the entered
     * value with edit. The saved value lives in GSTDetailCell.gstValue, written by
     * showEnteredGSTValue, so a rebind restores the saved state.
     */
    inner class GSTDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun disableSave() {
            itemView.save_btn.isClickable = false
            itemView.save_btn.alpha = 0.4f
        }

        private fun enableSave() {
            itemView.save_btn.isClickable = true
            itemView.save_btn.alpha = 1.0f
        }

        /**
         * Opens the editor prefilled with the saved value in upper case; an empty saved value
         * gives an empty field. While editing, save_gst_divider is the only divider shown.
         */
        fun handleAddGSTClick(gstDetailCell: GSTDetailCell) {
            itemView.gst_card_view.visibility = View.VISIBLE
            itemView.cancel.visibility = View.VISIBLE
            itemView.save_btn.visibility = View.VISIBLE
            itemView.add_valid_gst_text.visibility = View.GONE
            itemView.gst_et.setText(gstDetailCell.gstValue.uppercase())
            itemView.add_gst_divider.visibility = View.GONE
            itemView.saved_gst_divider.visibility = View.GONE
            itemView.save_gst_divider.visibility = View.VISIBLE
        }

        /**
         * Cancel returns to the state the saved value implies and drops what was typed. A blank
         * gstValue (empty or only spaces) goes back to the add state and hides the keyboard; any
         * other value is shown again with edit. The field text itself is not reset.
         */
        fun handleCancelClick(gstDetailCell: GSTDetailCell) {
            if (gstDetailCell.gstValue.isBlank()) {
                itemView.gst_card_view.visibility = View.GONE
                itemView.cancel.visibility = View.GONE
                itemView.save_btn.visibility = View.GONE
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

        fun handleGSTEdit(it: View, gstDetailCell: GSTDetailCell) {
            // it is the edit view, hidden while editing; cancel or save shows it again.
            it.visibility = View.GONE
            itemView.gst_card_view.visibility = View.VISIBLE
            itemView.gst_et.setText(gstDetailCell.gstValue.uppercase())
            itemView.cancel.visibility = View.VISIBLE
            itemView.save_btn.visibility = View.VISIBLE
            itemView.add_gst_divider.visibility = View.GONE
            itemView.saved_gst_divider.visibility = View.GONE
            itemView.save_gst_divider.visibility = View.VISIBLE
        }

        private fun handleSaveButtonStatus() {
            // Links each change to gst_et with validateGST through GstTextWatcher.
            itemView.gst_et.addTextChangedListener(GstTextWatcher(this))
        }

        /**
         * Copies the field's text, upper-cased, into cell.gstValue and onto the shown value, then
         * switches to the saved state, so "ab12" is both shown and stored as "AB12".
         */
        fun showEnteredGSTValue(gstDetailCell: GSTDetailCell) {
            itemView.gst_card_view.visibility = View.GONE
            itemView.cancel.visibility = View.GONE
            itemView.save_btn.visibility = View.GONE
            itemView.enter_gst_text.visibility = View.GONE
            itemView.add_valid_gst_text.visibility = View.GONE
            itemView.add_gst_tv.visibility = View.GONE
            itemView.gst_number_entered_by_you_text.visibility = View.VISIBLE
            itemView.gst_value_tv.visibility = View.VISIBLE
            gstDetailCell.gstValue = itemView.gst_et.text.toString().uppercase()
            itemView.gst_value_tv.text = itemView.gst_et.text.toString().uppercase()
            itemView.edit.visibility = View.VISIBLE
            itemView.add_gst_divider.visibility = View.GONE
            itemView.saved_gst_divider.visibility = View.VISIBLE
            itemView.save_gst_divider.visibility = View.GONE
        }

        fun validateGST(gst: String?) {
            // Save is enabled only for text that is not blank after trimming and is exactly 15
            // characters long before trimming. A 15-character entry ending in a space still
            // passes, 14 or 16 characters do not, and null counts as length 0.
            if (!(gst ?: "").trim().isEmpty() && ((gst?.length ?: 0) == 15)) {
                enableSave()
            } else {
                disableSave()
            }
        }

        fun setModel(gstDetailCell: GSTDetailCell) {
            // The shared body's gst is set from the cell first, so a later contact save sends the
            // GST saved in this cell. A non-empty value fills the field and shows the saved state.
            // validateGST then sets save from that value, and the watcher keeps it current while
            // typing.
            gstAndAlternateContactsBody.gst = gstDetailCell.gstValue
            if (gstDetailCell.gstValue.isNotEmpty()) {
                itemView.gst_et.setText(gstDetailCell.gstValue.uppercase())
                showEnteredGSTValue(gstDetailCell)
            }
            validateGST(gstDetailCell.gstValue)
            itemView.add_gst_tv.setOnClickListener(GstAddClickListener(this, gstDetailCell))
            // When the soft keyboard opens inside parent_layout, listener scrolls so the GST field
            // stays in view.
            itemView.parent_layout.setOnSoftKeyboardListener(GstSoftKeyboardListener(this))
            handleSaveButtonStatus()
            itemView.save_btn.setOnClickListener(GstSaveClickListener(this, gstDetailCell))
            // This runs after showEnteredGSTValue, which makes edit visible, so it decides last.
            // Edit is hidden for the statuses "COMPLETED" and "RUNNING" and whenever no GST is
            // saved.
            itemView.edit.visibility = if ((gstDetailCell.tripStatus == "COMPLETED" || gstDetailCell.tripStatus == "RUNNING") || gstDetailCell.gstValue.isEmpty()) View.GONE else View.VISIBLE

            itemView.edit.setOnClickListener(GstEditClickListener(this, gstDetailCell))
            itemView.cancel.setOnClickListener(GstCancelClickListener(this, gstDetailCell))
        }


    }

    /**
     * Fills the fare card's amount label and value for one payment state and sets up the optional
     * fare break-up list. Each handler writes remaining_amount_text and amount_tv, and setModel
     * may overwrite both afterwards for a calculated extra pay or a completed trip.
     */
    inner class FareDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun handleBalancePayment(paymentOption: PaymentOption) {
            itemView.remaining_amount_text.text = itemView.context.getString(R.string.amount_paid_bh)
            // The amount is the rupee string, a space and balancePaidAmount as text. A green
            // thank-you message and the end divider take the place of the break-up divider, and
            // the pay section is hidden.
            itemView.amount_tv.text = String.format("%s %s", itemView.context.getString(R.string.rupee_bh), paymentOption.balancePayment?.balancePaidAmount.toString())
            itemView.fare_detail_message_tv.setBackgroundResource(R.drawable.bg_greenish_teal_rounded_corner_rectangle_with_light_green_outline)
            itemView.fare_detail_message_tv.text = itemView.context.getString(R.string.thank_you_for_paying_the_balance_amount_bh)
            itemView.fare_detail_message_tv.visibility = View.VISIBLE
            itemView.fare_detail_breakup_divider.visibility = View.GONE
            itemView.fare_detail_end_divider.visibility = View.VISIBLE
            hidePayBtnAndToBePaidBeforeSection()
        }

        private fun handleDistributedPayment(cell: FareDetailCell, paymentOption: PaymentOption) {
            // balanceAmount is turned into a Float before printing, so 1500 shows as "1500.0".
            // hasJourneyStated chooses between the paid-to-driver label and the to-be-paid text
            // ending in to_driver_while_boarding_bh, which is also recoloured. Both branches hide
            // the pay section.
            if (cell.hasJourneyStated) {
                itemView.remaining_amount_text.text = itemView.context.getString(R.string.amount_paid_to_driver_bh)
                itemView.amount_tv.text = String.format("%s %s", itemView.context.getString(R.string.rupee_bh), paymentOption.distributedPayment?.balanceAmount?.toFloat().toString())
                hidePayBtnAndToBePaidBeforeSection()
            } else {
                itemView.remaining_amount_text.text = itemView.context.getString(R.string.remaining_amount_to_be_paid_bh)
                itemView.amount_tv.text = String.format("%s %s %s", itemView.context.getString(R.string.rupee_bh), paymentOption.distributedPayment?.balanceAmount?.toFloat().toString(), itemView.context.getString(R.string.to_driver_while_boarding_bh))
                itemView.amount_tv.setTextColor(ContextCompat.getColor(itemView.context, 2131099728))
                hidePayBtnAndToBePaidBeforeSection()
            }
        }

        private fun handleFareBreakUp(cell: FareDetailCell) {
            // Shows the break-up link, builds a new FareBreakUpGPSAdapter over
            // fareBreakUpInfoCells and wires the link to FareBreakUpClickListener. The list's own
            // visibility is left as it was, so the list stays open or closed across calls.
            itemView.fare_detail_break_up_tv.visibility = View.VISIBLE
            val adapter = FareBreakUpGPSAdapter(cell.fareBreakUpInfoCells)
            itemView.fare_detail_break_up_list.adapter = adapter
            itemView.fare_detail_break_up_list.layoutManager = LinearLayoutManager(itemView.context)
            itemView.fare_detail_break_up_tv.setOnClickListener(FareBreakUpClickListener(this))
        }

        private fun handleFullPayment(cell: FareDetailCell) {
            itemView.remaining_amount_text.text = itemView.context.getString(R.string.full_amount_paid_bh)
            itemView.amount_tv.text = String.format("%s %s", itemView.context.getString(R.string.rupee_bh), cell.totalCostOfTheTrip)
            // The extraPayInfo message appears only when there is one and the status is not
            // exactly "Trip Complete".
            if (cell.extraPayInfo != null && cell.tripStatus != "Trip Complete") {
                itemView.fare_detail_message_tv.text = cell.extraPayInfo
                itemView.fare_detail_message_tv.visibility = View.VISIBLE
                itemView.fare_detail_breakup_divider.visibility = View.GONE
                itemView.fare_detail_end_divider.visibility = View.VISIBLE
            }
            handleFareBreakUp(cell)
            hidePayBtnAndToBePaidBeforeSection()
        }


        private fun handlePartialPayment(cell: FareDetailCell, paymentOption: PaymentOption) {
            itemView.remaining_amount_text.text = itemView.context.getString(R.string.remaining_amount_to_be_paid_bh)
            // balanceAmount is printed as a Float, so 800 becomes "800.0", and the final payment
            // date and a pay button calling listener.onPayClick(null) are set up.
            itemView.amount_tv.text = String.format("%s %s", itemView.context.getString(R.string.rupee_bh), paymentOption.partialPayment?.balanceAmount?.toFloat().toString())
            itemView.amount_tv.setTextColor(ContextCompat.getColor(itemView.context, 2131099728))
            itemView.to_be_paid_before_date_tv.text = paymentOption.partialPayment?.dateOfFinalPayment
            itemView.pay_btn.setOnClickListener(PayBalanceClickListener(this))
            // Only canPayBalance equal to false switches to the pay-to-driver label with
            // extraPayInfo and hides the pay section. True or null leave the pay button's
            // visibility as it already was.
            if (paymentOption.canPayBalance == false) {
                itemView.remaining_amount_text.text = itemView.context.getString(R.string.remaining_amount_to_be_paid_to_driver_bh)
                itemView.fare_detail_message_tv.text = cell.extraPayInfo
                itemView.fare_detail_message_tv.visibility = View.VISIBLE
                itemView.fare_detail_breakup_divider.visibility = View.GONE
                itemView.fare_detail_end_divider.visibility = View.VISIBLE
                hidePayBtnAndToBePaidBeforeSection()
            }
        }

        private fun hidePayBtnAndToBePaidBeforeSection() {
            // Hides the pay button and the pay-before label and date together.
            itemView.pay_btn.visibility = View.GONE
            itemView.to_be_paid_before_text.visibility = View.GONE
            itemView.to_be_paid_before_date_tv.visibility = View.GONE
        }

        fun setModel(cell: FareDetailCell) {
            // The break-up divider is shown when the list is closed; the handlers below may hide
            // it again.
            if (itemView.fare_detail_break_up_list.visibility != View.VISIBLE) {
                itemView.fare_detail_breakup_divider.visibility = View.VISIBLE
            }
            // Payment flags are checked in this order and the first true one wins, so a cell
            // flagged both full paid and partial paid is drawn as full paid. A null paymentOption
            // runs no handler. Each !! is reached only right after a safe call on the same
            // property returned true.
            if (cell.paymentOption?.isFullPaid == true) {
                handleFullPayment(cell)
                handleFareBreakUp(cell)
            } else if (cell.paymentOption?.isBalancePaid == true) {
                handleBalancePayment(cell.paymentOption!!)
            } else if (cell.paymentOption?.isDistributedPaymentPartialPaid == true) {
                handleDistributedPayment(cell, cell.paymentOption!!)
            } else if (cell.paymentOption?.isPartialPaid == true) {
                handlePartialPayment(cell, cell.paymentOption!!)
            }

            // Runs last so it overrides any handler. With isExtraPayCalculated or the exact status
            // "Trip Complete", the card shows the total trip cost in charcoal grey and hides the
            // message. For a full-paid completed trip, this replaces the full-amount-paid label
            // with the total-cost label.
            if (cell.isExtraPayCalculated || cell.tripStatus == "Trip Complete") {
                handleFareBreakUp(cell)
                itemView.remaining_amount_text.text = itemView.context.getString(R.string.total_cost_of_your_trip_bh)
                itemView.amount_tv.text = String.format("%s %s", itemView.context.getString(R.string.rupee_bh), cell.totalCostOfTheTrip)
                itemView.amount_tv.setTextColor(ContextCompat.getColor(itemView.context, R.color.charcoal_grey_bh))
                itemView.fare_detail_message_tv.visibility = View.GONE
            }
        }
    }

    class AdvanceAmountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: AdvanceAmountCell) {
            // Shows the paid advance as the rupee string, a space and amountPaid; the break-up
            // link opens the list handled by AdvanceFareBreakUpClickListener.
            itemView.advance_amount_tv.text = String.format("%s %s", itemView.context.getString(R.string.rupee_bh), cell.amountPaid.toString())
            itemView.fare_break_up_tv.setOnClickListener(AdvanceFareBreakUpClickListener(this, cell))
        }
    }

    inner class ExtraAmountToBePaidViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: ExtraAmountInfoCell) {
            // fullAmount is built once and shown both as the top value and as the final value.
            val fullAmount = String.format("%s %s", itemView.context.getString(R.string.rupee_bh), cell.extraAmountToBePaid)
            itemView.extra_amount_value_tv.text = fullAmount
            itemView.extra_km_and_per_km_tv.text = cell.extraChargePerKmDescription
            itemView.extra_hour_and_per_hour_tv.text = cell.extraChargePerHourDescription
            // Amount rows are the rupee string, a space and the value. A row whose amount is null
            // is hidden by the checks below, together with its description.
            itemView.extra_per_km_amount_tv.text = String.format(itemView.context.getString(R.string.rupee_bh) + " %s", cell.additionalAmountDueToExtraKm)
            if (cell.extraChargePerHourDescription == null || cell.additionalAmountDueToExtraHour == null) {
                itemView.extra_per_hour_amount_tv.visibility = View.GONE
                itemView.extra_hour_and_per_hour_tv.visibility = View.GONE
            }
            if (cell.extraChargePerKmDescription == null || cell.additionalAmountDueToExtraKm == null) {
                itemView.extra_km_and_per_km_tv.visibility = View.GONE
                itemView.extra_per_km_amount_tv.visibility = View.GONE
            }
            // Pay extra is visible only when canPayAdditionalPayment is exactly true; false or
            // null hide it. Its click sends extraAmountToBePaid to listener.onPayClick.
            itemView.pay_extra_btn.visibility = if (cell.canPayAdditionalPayment == true) View.VISIBLE else View.GONE
            itemView.pay_extra_btn.setOnClickListener(PayExtraClickListener(this, cell))
            itemView.extra_per_hour_amount_tv.text = String.format(itemView.context.getString(R.string.rupee_bh) + " %s", cell.additionalAmountDueToExtraHour)
            itemView.extra_amount_final_tv.text = fullAmount
        }
    }

    inner class InTripFeedbackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: InTripFeedbackCell) {
            // The whole card is the click target and passes cell.cipher to listener.
            itemView.setOnClickListener(InTripFeedbackClickListener(this, cell))
        }

    }

    inner class DriverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel(cell: DriverAssignedCell) {
            // Name and description go on two lines, and the format puts a space before the line
            // break, so A and B give "A \nB".
            val driverDetail = String.format("%s \n%s", cell.driverName, cell.description)
            itemView.driver_name_tv.text = driverDetail
            itemView.call_driver_tv.setOnClickListener(CallDriverClickListener(this, cell))
        }
    }

    inner class EnableVehicleTrackingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Picks the darker green track when on and the light green one when off. It is called from
         * LiveTrackingCheckedChangeListener when the switch changes.
         */
        fun handleToggleColor(it: Boolean) {
            if (it) {
                itemView.toggle_btn.trackDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.bg_green_switch_background_bh)
            } else {
                itemView.toggle_btn.trackDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.bg_light_green_switch_background_bh)
            }
        }

        fun setModel(cell: EnableLiveTrackingCell) {
            // The change listener is removed before isChecked is set, so restoring the saved state
            // on bind does not run LiveTrackingCheckedChangeListener and ask listener about
            // tracking again. A new listener for the current cell is then attached.
            itemView.toggle_btn.setOnCheckedChangeListener(null)
            itemView.toggle_btn.isChecked = cell.isLiveTrackingEnabled
            itemView.toggle_btn.setOnCheckedChangeListener(LiveTrackingCheckedChangeListener(this, cell))
        }
    }

    class VehicleSafetyPlusCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Lists the safety features horizontally with a new adapter on each bind and always hides
         * bottom_safety_plus_view.
         */
        fun setModel(cell: SafetyPlusCell) {
            val adapter = QuoteDetailSafetyPlusRecyclerAdapter(cell.safetyInfoList)
            itemView.safety_plus_recyclerview.adapter = adapter
            itemView.safety_plus_recyclerview.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            itemView.bottom_safety_plus_view.visibility = View.GONE
        }

    }


    // The click, text and keyboard callbacks of the holders above, each passing its event to the
    // holder or to listener (as PaymentConfirmationAdapter's own callbacks do).
    inner class OperatorPhoneClickListener(private val holder: OperatorViewHolder, private val cell: OperatorAssignedCell) : View.OnClickListener {
        /**
         * A null mobile is sent as an empty string; email clicks below do the same with a null
         * email.
         */
        override fun onClick(v: View?) = listener.onMobileNumberClick(cell.opMobile ?: "")
    }

    inner class OperatorEmailClickListener(private val holder: OperatorViewHolder, private val cell: OperatorAssignedCell) : View.OnClickListener {
        override fun onClick(v: View?) = listener.onEmailIdClick(cell.opMail ?: "")
    }

    class TripDetailExpandClickListener(private val holder: TripDetailViewHolder, private val cell: TripDetailCell) : View.OnClickListener {
        /**
         * Expansion is one-way: it records isExpanded on the cell so the next bind keeps the list
         * open, then updates the views directly without a rebind.
         */
        override fun onClick(v: View?) {
            cell.isExpanded = true
            holder.itemView.expand_btn.visibility = View.GONE
            holder.itemView.route_list.visibility = View.VISIBLE
        }
    }

    class ContactTextWatcher(private val holder: ContactDetailViewHolder) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Only afterTextChanged does work, passing the new text to validatePhoneNumber. A null
         * Editable becomes the text "null", which fails the 10-character check and turns save off.
         */
        override fun afterTextChanged(s: Editable?) = holder.validatePhoneNumber(s.toString())
    }

    /**
     * Both alternate list callbacks resend the numbers after the list adapter changes the cell's
     * list; they differ only in the interface they implement.
     */
    class AlternateContactAddListener(private val holder: ContactDetailViewHolder, private val cell: ContactDetailCell) : RefreshAndUpdateDataListenerOne {
        override fun onDataChange() = holder.updateNumbers(cell)
    }

    class AlternateContactRemoveListener(private val holder: ContactDetailViewHolder, private val cell: ContactDetailCell) : RefreshAndUpdateDataListenerTwo {
        override fun onDataChange() = holder.updateNumbers(cell)
    }

    class AddAlternateContactClickListener(private val holder: ContactDetailViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Only shows the entry panel; the field keeps any text left from before.
            holder.itemView.edit_primary_contact_layout.visibility = View.VISIBLE
        }
    }

    class SaveContactClickListener(private val holder: ContactDetailViewHolder, private val cell: ContactDetailCell) : View.OnClickListener {
        /**
         * v is passed on so the keyboard can be hidden from the clicked view.
         */
        override fun onClick(v: View) = holder.handleSaveContactClick(cell, v)
    }

    class CancelContactClickListener(private val holder: ContactDetailViewHolder, private val cell: ContactDetailCell) : View.OnClickListener {
        override fun onClick(v: View) = holder.handleCancelContactClick(v, cell)
    }

    // The picked contact's name is kept for the alternate number, which goes into the field.
    inner class ChoosePhoneContactClickListener(private val holder: ContactDetailViewHolder, private val cell: ContactDetailCell) : View.OnClickListener {
        /**
         * Setting contact_et's text fires ContactTextWatcher, so a picked number that passes
         * validatePhoneNumber turns save on at once. The number is also kept in
         * cell.alternateNumber.
         */
        override fun onClick(v: View?) = listener.selectNumberFromContactClick { name, number ->
            cell.alternateName = name
            cell.alternateNumber = number
            holder.itemView.contact_et.text = number
        }
    }

    class GstTextWatcher(private val holder: GSTDetailViewHolder) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        /**
         * Same pattern as ContactTextWatcher, calling validateGST after each change.
         */
        override fun afterTextChanged(s: Editable?) = holder.validateGST(s.toString())
    }

    inner class GstAddClickListener(private val holder: GSTDetailViewHolder, private val cell: GSTDetailCell) : View.OnClickListener {
        override fun onClick(v: View?) {
            // After the editor opens, listener scrolls to keep the field in view.
            holder.handleAddGSTClick(cell)
            listener.scrollToMakeEditingFieldVisible()
        }
    }

    inner class GstSoftKeyboardListener(private val holder: GSTDetailViewHolder) : ViewGroupWithKeyboardEventCallBack.OnSoftKeyboardListener {
        override fun onShown() = listener.scrollToMakeEditingFieldVisible()
        /**
         * Hiding the keyboard needs no action.
         */
        override fun onHidden() {}
    }

    inner class GstSaveClickListener(private val holder: GSTDetailViewHolder, private val cell: GSTDetailCell) : View.OnClickListener {
        /**
         * Only non-empty field text is saved; empty text does nothing, not even a toast.
         * showEnteredGSTValue stores the value in the cell before the shared body takes the field
         * text and is sent together with the current alternate numbers.
         */
        override fun onClick(v: View) {
            if (holder.itemView.gst_et.text.isNotEmpty()) {
                holder.showEnteredGSTValue(cell)
                gstAndAlternateContactsBody.gst = holder.itemView.gst_et.text.toString()
                listener.hideKeyboard(v)
                listener.updateGSTANdAlternateContactNumbers(gstAndAlternateContactsBody)
            }
        }
    }

    class GstEditClickListener(private val holder: GSTDetailViewHolder, private val cell: GSTDetailCell) : View.OnClickListener {
        /**
         * Receives the edit view itself, which handleGSTEdit hides.
         */
        override fun onClick(v: View) = holder.handleGSTEdit(v, cell)
    }

    class GstCancelClickListener(private val holder: GSTDetailViewHolder, private val cell: GSTDetailCell) : View.OnClickListener {
        override fun onClick(v: View?) = holder.handleCancelClick(cell)
    }

    // Opens or closes the fare break-up list under the fare details.
    class FareBreakUpClickListener(private val holder: FareDetailViewHolder) : View.OnClickListener {
        /**
         * Each tap flips the list between visible and gone; the list keeps its adapter either way.
         */
        override fun onClick(v: View?) {
            holder.itemView.fare_detail_break_up_list.visibility =
                if (holder.itemView.fare_detail_break_up_list.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    inner class PayBalanceClickListener(private val holder: FareDetailViewHolder) : View.OnClickListener {
        /**
         * Balance pay sends null as the amount, whereas PayExtraClickListener sends the extra
         * amount shown on its card.
         */
        override fun onClick(v: View?) = listener.onPayClick(null)
    }

    // GUESS: the advance amount's break-up is shown in a list of its own cell, opened and closed
    // like the fare details' break-up.
    class AdvanceFareBreakUpClickListener(private val holder: AdvanceAmountViewHolder, private val cell: AdvanceAmountCell) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The adapter and layout manager are created only when the list has no adapter yet,
            // which is on the first tap; after that, taps only flip visibility.
            holder.itemView.findViewById<RecyclerView>(R.id.advance_fare_break_up_list).apply {
                if (adapter == null) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = FareBreakUpGPSAdapter(cell.fareBreakUpInfoCells)
                }
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }

    inner class PayExtraClickListener(private val holder: ExtraAmountToBePaidViewHolder, private val cell: ExtraAmountInfoCell) : View.OnClickListener {
        override fun onClick(v: View?) = listener.onPayClick(cell.extraAmountToBePaid)
    }

    inner class InTripFeedbackClickListener(private val holder: InTripFeedbackViewHolder, private val cell: InTripFeedbackCell) : View.OnClickListener {
        override fun onClick(v: View?) = listener.onGiveInTripFeedbackClick(cell.cipher)
    }

    inner class CallDriverClickListener(private val holder: DriverViewHolder, private val cell: DriverAssignedCell) : View.OnClickListener {
        /**
         * The driver's phone number goes to the same listener method as the operator's.
         */
        override fun onClick(v: View?) = listener.onMobileNumberClick(cell.phoneNumber)
    }

    // Without the overlay permission the toggle goes back off.
    inner class LiveTrackingCheckedChangeListener(private val holder: EnableVehicleTrackingViewHolder, private val cell: EnableLiveTrackingCell) : CompoundButton.OnCheckedChangeListener {
        /**
         * The cell and the track colour follow the switch first. If the callback later reports no
         * permission, unchecking the switch runs this method again with false: the cell is set to
         * disabled, the light track is drawn, and listener is called again with false.
         */
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            cell.isLiveTrackingEnabled = isChecked
            holder.handleToggleColor(isChecked)
            // onEnableGPSBubbleToggleTap receives the new state and a callback that reports
            // whether the permission was granted; that result is stored on the cell.
            listener.onEnableGPSBubbleToggleTap(isChecked) { isPermissionGranted ->
                cell.isWindowPermissionGranted = isPermissionGranted
                if (!isPermissionGranted) buttonView.isChecked = false
            }
        }
    }
}

// Views of gps_tracking_advance_paid_cell_layout, gps_tracking_driver_assigned_cell_layout, gps_tracking_enable_live_tracking_cell_layout, gps_tracking_end_otp_and_odometer_cell_layout, gps_tracking_extra_amount_to_be_paid_cell_layout, gps_tracking_fare_details_cell, gps_tracking_operator_assigned_cell_layout, gps_tracking_start_otp_and_odometer_cell_layout, gps_tracking_trip_detail_cell_layout, gps_tracking_vehicle_assigned_cell_layout, payment_confirmation_add_contact_details_cell, payment_confirmation_gst_cell, quote_detail_safety_plus_layout, looked up by id in place of the synthetic view properties.
private val View.add_alternate_contact_text get() = findViewById<TextView>(R.id.add_alternate_contact_text)
/**
 * Each of these properties calls findViewById on every use, so nothing is cached. On a view whose
 * layout lacks the id, the lookup gives null and the first use fails. The type argument must match
 * the view's class, or the first typed use throws ClassCastException.
 */
private val View.add_alternate_contact_tv get() = findViewById<View>(R.id.add_alternate_contact_tv)
private val View.add_gst_divider get() = findViewById<View>(R.id.add_gst_divider)
private val View.add_gst_tv get() = findViewById<View>(R.id.add_gst_tv)
private val View.add_valid_gst_text get() = findViewById<TextView>(R.id.add_valid_gst_text)
private val View.advance_amount_tv get() = findViewById<TextView>(R.id.advance_amount_tv)
private val View.alternate_contact_list get() = findViewById<RecyclerView>(R.id.alternate_contact_list)
private val View.amount_tv get() = findViewById<TextView>(R.id.amount_tv)
private val View.bottom_safety_plus_view get() = findViewById<View>(R.id.bottom_safety_plus_view)
private val View.call_driver_tv get() = findViewById<View>(R.id.call_driver_tv)
private val View.cancel_contact_btn get() = findViewById<Button>(R.id.cancel_contact_btn)
private val View.choose_from_phone_contact_tv get() = findViewById<View>(R.id.choose_from_phone_contact_tv)
/**
 * contact_et is read as a TextView, which covers the text, setText and addTextChangedListener
 * calls used above.
 */
private val View.contact_et get() = findViewById<TextView>(R.id.contact_et)
private val View.distance_end_oval_divider get() = findViewById<View>(R.id.distance_end_oval_divider)
private val View.distance_tv get() = findViewById<TextView>(R.id.distance_tv)
private val View.driver_name_tv get() = findViewById<TextView>(R.id.driver_name_tv)
private val View.edit get() = findViewById<View>(R.id.edit)
/**
 * Only visibility is set on this panel.
 */
private val View.edit_primary_contact_layout get() = findViewById<EditText>(R.id.edit_primary_contact_layout)
private val View.end_odometer_number_1_tv get() = findViewById<TextView>(R.id.end_odometer_number_1_tv)
private val View.end_odometer_number_2_tv get() = findViewById<TextView>(R.id.end_odometer_number_2_tv)
private val View.end_odometer_number_3_tv get() = findViewById<TextView>(R.id.end_odometer_number_3_tv)
private val View.end_odometer_number_4_tv get() = findViewById<TextView>(R.id.end_odometer_number_4_tv)
private val View.end_odometer_number_5_tv get() = findViewById<TextView>(R.id.end_odometer_number_5_tv)
private val View.end_odometer_number_6_tv get() = findViewById<TextView>(R.id.end_odometer_number_6_tv)
private val View.end_otp_tv get() = findViewById<TextView>(R.id.end_otp_tv)
private val View.enter_gst_text get() = findViewById<TextView>(R.id.enter_gst_text)
private val View.expand_btn get() = findViewById<ImageView>(R.id.expand_btn)
private val View.extra_amount_final_tv get() = findViewById<TextView>(R.id.extra_amount_final_tv)
private val View.extra_amount_value_tv get() = findViewById<TextView>(R.id.extra_amount_value_tv)
private val View.extra_hour_and_per_hour_tv get() = findViewById<TextView>(R.id.extra_hour_and_per_hour_tv)
private val View.extra_km_and_per_km_tv get() = findViewById<TextView>(R.id.extra_km_and_per_km_tv)
private val View.extra_kms_travelled_text get() = findViewById<TextView>(R.id.extra_kms_travelled_text)
private val View.extra_kms_travelled_tv get() = findViewById<TextView>(R.id.extra_kms_travelled_tv)
private val View.extra_per_hour_amount_tv get() = findViewById<TextView>(R.id.extra_per_hour_amount_tv)
private val View.extra_per_km_amount_tv get() = findViewById<TextView>(R.id.extra_per_km_amount_tv)
private val View.fare_break_up_tv get() = findViewById<View>(R.id.fare_break_up_tv)
private val View.fare_detail_break_up_list get() = findViewById<RecyclerView>(R.id.fare_detail_break_up_list)
private val View.fare_detail_break_up_tv get() = findViewById<View>(R.id.fare_detail_break_up_tv)
private val View.fare_detail_breakup_divider get() = findViewById<View>(R.id.fare_detail_breakup_divider)
private val View.fare_detail_end_divider get() = findViewById<View>(R.id.fare_detail_end_divider)
private val View.fare_detail_message_tv get() = findViewById<TextView>(R.id.fare_detail_message_tv)
private val View.gst_card_view get() = findViewById<View>(R.id.gst_card_view)
/**
 * gst_et is likewise read as a TextView, which is enough for setText, text and its text watcher.
 */
private val View.gst_et get() = findViewById<TextView>(R.id.gst_et)
private val View.gst_number_entered_by_you_text get() = findViewById<TextView>(R.id.gst_number_entered_by_you_text)
private val View.gst_value_tv get() = findViewById<TextView>(R.id.gst_value_tv)
private val View.kms_included_text get() = findViewById<TextView>(R.id.kms_included_text)
private val View.kms_included_tv get() = findViewById<TextView>(R.id.kms_included_tv)
private val View.no_of_people_tv get() = findViewById<TextView>(R.id.no_of_people_tv)
private val View.odometer_number_1_tv get() = findViewById<TextView>(R.id.odometer_number_1_tv)
private val View.odometer_number_2_tv get() = findViewById<TextView>(R.id.odometer_number_2_tv)
private val View.odometer_number_3_tv get() = findViewById<TextView>(R.id.odometer_number_3_tv)
private val View.odometer_number_4_tv get() = findViewById<TextView>(R.id.odometer_number_4_tv)
private val View.odometer_number_5_tv get() = findViewById<TextView>(R.id.odometer_number_5_tv)
private val View.odometer_number_6_tv get() = findViewById<TextView>(R.id.odometer_number_6_tv)
private val View.operator_email_tv get() = findViewById<TextView>(R.id.operator_email_tv)
private val View.operator_name_tv get() = findViewById<TextView>(R.id.operator_name_tv)
private val View.operator_phone_number_tv get() = findViewById<TextView>(R.id.operator_phone_number_tv)
/**
 * Typed as ViewGroupWithKeyboardEventCallBack so setOnSoftKeyboardListener can be called on it.
 */
private val View.parent_layout get() = findViewById<ViewGroupWithKeyboardEventCallBack>(R.id.parent_layout)
private val View.pay_btn get() = findViewById<Button>(R.id.pay_btn)
private val View.pay_extra_btn get() = findViewById<Button>(R.id.pay_extra_btn)
private val View.pick_up_time_text get() = findViewById<TextView>(R.id.pick_up_time_text)
private val View.pick_up_time_tv get() = findViewById<TextView>(R.id.pick_up_time_tv)
private val View.primary_contact_name get() = findViewById<TextView>(R.id.primary_contact_name)
private val View.primary_contact_number get() = findViewById<TextView>(R.id.primary_contact_number)
private val View.primary_email get() = findViewById<TextView>(R.id.primary_email)
private val View.remaining_amount_text get() = findViewById<TextView>(R.id.remaining_amount_text)
private val View.route_list get() = findViewById<RecyclerView>(R.id.route_list)
private val View.safety_plus_recyclerview get() = findViewById<RecyclerView>(R.id.safety_plus_recyclerview)
private val View.save_btn get() = findViewById<Button>(R.id.save_btn)
private val View.save_contact_btn get() = findViewById<Button>(R.id.save_contact_btn)
private val View.save_gst_divider get() = findViewById<View>(R.id.save_gst_divider)
private val View.saved_gst_divider get() = findViewById<View>(R.id.saved_gst_divider)
private val View.start_odometer_info_tv get() = findViewById<TextView>(R.id.start_odometer_info_tv)
private val View.start_otp_tv get() = findViewById<TextView>(R.id.start_otp_tv)
private val View.to_be_paid_before_date_tv get() = findViewById<TextView>(R.id.to_be_paid_before_date_tv)
private val View.to_be_paid_before_text get() = findViewById<TextView>(R.id.to_be_paid_before_text)
/**
 * SwitchCompat gives access to trackDrawable as well as isChecked and the checked-change listener.
 */
private val View.toggle_btn get() = findViewById<SwitchCompat>(R.id.toggle_btn)
private val View.total_kms_travelled_text get() = findViewById<TextView>(R.id.total_kms_travelled_text)
private val View.total_kms_travelled_tv get() = findViewById<TextView>(R.id.total_kms_travelled_tv)
private val View.trip_routes_tv get() = findViewById<TextView>(R.id.trip_routes_tv)
private val View.vehicle_amenities_recyclerview get() = findViewById<RecyclerView>(R.id.vehicle_amenities_recyclerview)
private val View.vehicle_info_tv get() = findViewById<TextView>(R.id.vehicle_info_tv)
private val View.vehicle_number_tv get() = findViewById<TextView>(R.id.vehicle_number_tv)
private val View.cancel get() = findViewById<View>(R.id.cancel)
