/*
 * A RecyclerView adapter for an editable list of pickup or destination location cards, each row
 * binding one SearchResult from `locations` into a CustomEditTextWithErrorLayout. Tapping a card
 * hands the row position and a selection callback to `locationTapCallBack`. That callback rejects
 * duplicates; otherwise it copies the chosen place into the row's own SearchResult and rebinds the
 * row. The list is edited in place by row removal, drag moves, `addLocationRow` and `setData`, and
 * each of these clears `justValidateDestinations`. `validateLocations` and the single-row error
 * path set that flag, so that binding also paints each row's valid or error state.
 */
package `in`.redbus.busHire.leadgen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.model.SearchResult
import `in`.redbus.busHire.leadgen.ui.CustomEditTextListener
import `in`.redbus.busHire.leadgen.ui.CustomEditTextWithErrorLayout
import `in`.redbus.busHire.leadgen.util.ItemTouchHelperAdapter
import `in`.redbus.busHire.leadgen.util.ItemTouchHelperViewHolder

/**
 * The first two arguments are the tapped row's adapter position and whether its SearchResult is
 * marked as the first location; the caller later invokes the third argument with the place the
 * user picked.
 */
typealias LocationTapCallBack = (
    showPopUpRequestedFrom: Int,
    requestedFromFirstLocation: Boolean,
    selectedSearchResultCallBack: (selectedLocation: SearchResult, requestedFromFirstLocation: Boolean) -> Unit
) -> Unit

typealias LocationRemoved = () -> Unit

/**
 * `locationType` is compared only with the literals "pickup" and "destination". Any other value
 * takes the else branches, so it gets destination-style visibility but pickup icons and pickup
 * error text.
 */
internal class LocationListAdapter (val locations: ArrayList<SearchResult>,
      private val locationType:String="destination",
                              val locationTapCallBack: LocationTapCallBack,
                              val locationRemovedCallBack: LocationRemoved
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperAdapter {
    /**
     * When true, each bind also runs `validate`, so error states appear only after an explicit
     * validation request and disappear after the next edit.
     */
    private var justValidateDestinations: Boolean = false
    /**
     * This is read only for the last row, and only when `locationType` is "destination".
     */
    private var showLastDestinationBottomDots: Boolean = true
    private var recyclerView: RecyclerView? = null
    /**
     * This is used only in pickup mode, as an extra entry that a new selection must not equal.
     */
    private var firstPickup: SearchResult? = null

    fun setFirstPickup(firstPickup: SearchResult) {
        this.firstPickup = firstPickup
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? LocationViewHolder)?.setModel(locations.get(position))
        if (justValidateDestinations)
            (holder as? LocationViewHolder)?.validate()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val dataBinding = inflater.inflate(
            R.layout.lead_gen_destination_layout,
            parent,
            false
        )
        return LocationViewHolder(dataBinding)
    }

    /**
     * Unlike the row's remove button, a swipe dismissal does not call `locationRemovedCallBack`.
     */
    override fun onItemDismiss(position: Int) {
        justValidateDestinations = false
        locations.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Removing before inserting shifts indices. For example, with [A,B,C] and a move from 0 to 2,
     * removing A gives [B,C], and inserting at 2 gives [B,C,A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        justValidateDestinations = false
        val item: SearchResult = locations.removeAt(fromPosition)
        locations.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun resetError() {
        justValidateDestinations = false
        notifyDataSetChanged()
    }

    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        ItemTouchHelperViewHolder {
        override fun onItemSelected() {
        }

        /**
         * A full rebind after the drag ends refreshes the position-dependent parts, the last row's
         * bottom dots and move icons. Posting defers the rebind until the current RecyclerView
         * pass finishes.
         */
        override fun onItemClear() {
            recyclerView?.post {
                notifyDataSetChanged()
            }
        }

        fun onStartDrag() {
            setFocusedBackGround()
        }

        /**
         * `setModel` binds one row. It first initializes the card, then shows the move icon only
         * when there is more than one row, then fills the text.
         */
        fun setModel(location: SearchResult) {
            initLocationCell(location, getLocationListener(location))
            (itemView.findViewById(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                ?.handleMoveIconVisibility(itemCount > 1)

            // A filled row shows "placeName address"; an empty row gets an empty value without
            // triggering validation.
            if (location.placeName.isNotEmpty())
                (itemView.findViewById(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                    ?.setValue(location.placeName + " " + location.address)
            else
                (itemView.findViewById(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                    ?.initValueWithoutValidation(location.placeName)




            // Pickup rows always show both views. The first destination row hides its remove
            // button and shows `end_view`; the other destination rows do the opposite. A null
            // `isFirstLocation` counts as false.
            itemView.findViewById<ImageView>(R.id.remove_destination_btn).visibility =
                if (locationType == "pickup") View.VISIBLE else if (location.isFirstLocation == true) View.GONE else View.VISIBLE
            itemView.findViewById<View>(R.id.end_view).visibility =
                if (locationType == "pickup") View.VISIBLE else if (location.isFirstLocation == true) View.VISIBLE else View.GONE

            // `adapterPosition` is read at click time, not bind time, so the button removes the
            // row's current position even after drags.
            itemView.findViewById<ImageView>(R.id.remove_destination_btn).setOnClickListener {
                justValidateDestinations = false
                locations.removeAt(adapterPosition)
                notifyItemRemoved(adapterPosition)
                locationRemovedCallBack()
            }

        }

        /**
         * The hint and error text fall back to string resources when the model has none. Error
         * text and the icon depend on `locationType`. Bottom dots are hidden only on the last
         * destination row, and only when `showLastDestinationBottomDots` is false.
         */
        private fun initLocationCell(
            location: SearchResult,
            destinationListener: CustomEditTextListener
        ) {

            (itemView.findViewById(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                ?.let { layout ->
                    layout.initialize(
                        "",
                        0,
                        (if (location.hintText != null) location.hintText else {
                            itemView.context.getString(R.string.enter_destination_location_bh)
                        }) ?: "",
                        (if (locationType == "destination") {
                            (if (location.errorText != null) location.errorText else {
                                itemView
                                    .context.getString(R.string.your_destination_can_not_be_empty_bh)
                            })!!
                        } else
                            (if (location.errorText != null) location.errorText else {
                                itemView.context.getString(R.string.your_pickup_can_not_be_empty_bh)
                            })) ?: "",
                        true,
                        shouldShowBottomDots = (if (locationType == "destination") {
                            if (adapterPosition == locations.lastIndex) {
                                showLastDestinationBottomDots
                            } else {
                                true
                            }
                        } else
                            true),

                        rightIconPadding = itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_8dp),
                        resId = if (locationType == "destination") {
                            R.drawable.ic_destination_without_padding_bh
                        } else
                            R.drawable.ic_pickup_without_padding_bh,
                        listener = destinationListener,
                        shouldClearFocusOnKeyBoardDismissal = true
                    )
                }


        }

        fun setNormalBackGround() {
            (itemView.findViewById(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                ?.setCardBackground(R.drawable.bg_white_rounded_corner_with_grey_outline)

        }

        private fun setFocusedBackGround() {
            (itemView.findViewById(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                ?.setCardBackground()

        }

        private fun getLocationListener(location: SearchResult): CustomEditTextListener {

            // This listener captures this row's SearchResult, so a later selection is written into
            // that same object.
            return object : CustomEditTextListener {
                override fun onEditCardTap() {
                    locationTapCallBack(adapterPosition, location.isFirstLocation == true) { searchResult, requestedFromFirstLocation ->

                        // A selection already present in the list (or equal to the first pickup) is rejected
                        var isSourceDestinationDuplicates: Boolean = locations
                            .filter {
                                it.placeName == searchResult.placeName &&
                                        it.placeId == searchResult.placeId &&
                                        it.address == searchResult.address

                            }.isNotEmpty()

                        // In pickup mode a selection equal to `firstPickup` is also rejected. An
                        // earlier match in the list keeps the result true.
                        if (locationType == "pickup" && firstPickup != null) {
                            isSourceDestinationDuplicates =
                                if (isSourceDestinationDuplicates)
                                    true
                                else
                                    firstPickup?.placeName == searchResult.placeName &&
                                            firstPickup?.placeId == searchResult.placeId &&
                                            firstPickup?.address == searchResult.address
                        }



                        // A duplicate leaves the row unchanged and only shows a Toast.
                        if (isSourceDestinationDuplicates) {

                            Toast.makeText(
                                itemView.context,
                                itemView.context.getString(R.string.please_select_a_unique_location_bh),
                                Toast.LENGTH_LONG
                            ).show()


                        } else {

                            // The fields are copied into the existing list element rather than
                            // replacing it, so the caller's list sees the new values. Setting
                            // `hasValidData` lets the row pass `validate` and `validateLocations`.
                            location.address = searchResult.address
                            location.latLng = searchResult.latLng
                            location.locationDetail = searchResult.locationDetail
                            location.placeId = searchResult.placeId
                            location.placeName = searchResult.placeName
                            location.description = searchResult.description
                            location.hasValidData = true
                            notifyItemChanged(adapterPosition)

                        }

                    }
                }

            }
        }

        /**
         * A row is valid only when both the layout's own check and `hasValidData` pass. An invalid
         * row in a multi-row list gets an empty error message. A single row shows its `errorText`,
         * or else the layout's message.
         */
        fun validate() {

            (itemView.findViewById(R.id.destination_card_layout) as? CustomEditTextWithErrorLayout)
                ?.let { layout ->

                    var validationResult = layout.isEnteredDataValid()
                    if (validationResult.first && locations.get(adapterPosition).hasValidData) {
                        layout.setValidState()
                    } else if (itemCount > 1) {
                        layout.setErrorState("")
                    } else {
                        layout.setErrorState(
                            locations.get(adapterPosition)?.errorText
                                ?: validationResult.second
                        )
                    }
                }

        }

    }

    /**
     * The new row carries only its hint text. The full refresh after the insert also updates the
     * other rows, whose move icon depends on `itemCount` and whose bottom dots depend on which row
     * is last.
     */
    fun addLocationRow(hintText: String) {
        justValidateDestinations = false
        val sourceModel = SearchResult()
        sourceModel.hintText = hintText
        locations.add(sourceModel)
        notifyItemInserted(locations.lastIndex)
        notifyDataSetChanged()
    }

    /**
     * `setData` copies the elements into the list this adapter already holds, keeping the same
     * list object.
     */
    fun setData(locations: ArrayList<SearchResult>) {
        this.locations.clear()
        this.locations.addAll(locations)
        notifyDataSetChanged()

    }

    /**
     * Only the last row is rebound, because it is the only row that reads this flag.
     */
    fun setLastLocationsBottomDotsStatus(showLastDestinationBottomDots: Boolean) {
        this.showLastDestinationBottomDots = showLastDestinationBottomDots
        notifyItemChanged(locations.lastIndex)
    }

    /**
     * This acts only when the list has exactly one row. It blanks that row, marks it invalid and
     * stores the message as `errorText`. Setting the flag makes the rebind call `validate`, and
     * with a single row `validate` shows that `errorText`.
     */
    fun showSourceAndDestinationErrorMessageOnTheFirstLocation(errorMessage: String) {
        if (locations.size == 1) {
            locations.get(0).placeName = ""
            locations.get(0).address = ""
            locations.get(0).placeId = ""
            locations.get(0).locationDetail = null
            locations.get(0)
                .errorText = errorMessage
            locations.get(0).hasValidData = false
            justValidateDestinations = true
            notifyItemChanged(0)
        }

    }

    /**
     * The rebind paints every row's state. The returned result depends only on `hasValidData`: any
     * row without it gives false, and an empty list gives true.
     */
    fun validateLocations(): Boolean {
        justValidateDestinations = true
        notifyDataSetChanged()
        var validationResult = true
        locations.forEachIndexed { index, searchResult ->
            if (!searchResult.hasValidData) {
                validationResult = false
            }
        }

        return validationResult

    }

}
