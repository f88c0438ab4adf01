/*
 * Renders a fare-breakup popup listing the selected seats, the total seat fare, and rows for
 * pickup and drop charges, add-ons and add-on details. The layout must be inflated from XML first,
 * because the binding is set up on inflation. After that, a caller fills the view with one of two
 * init methods. The first adds up per-seat prices and may replace or adjust the total using the
 * BookingDataStore singleton. The second shows a simpler total plus an optional convenience-fee
 * row. Row removals and outside taps are reported through FarebreakupCallback. Dismissing, or a
 * fragment pause or stop, hides the view by setting it GONE.
 */
package `in`.redbus.android.busBooking.custInfo

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonDetailsFareBreakUp
import com.lorralin.core.entities.seat.SeatData
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.custInfo.model.BusAdditionalFareInfo
import `in`.redbus.android.busBooking.home.LifecycleHandler
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.InsuranceData
import `in`.redbus.android.data.objects.seat.OOFareBreakUpData
import `in`.redbus.android.data.objects.seat.SeatPricePloyDescriptionData
import `in`.redbus.android.databinding.AddonFareSubviewBinding
import `in`.redbus.android.databinding.ConvenienceFeeLayoutBinding
import `in`.redbus.android.databinding.CustInfoFareBreakupBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_EXPRESSION", "REDUNDANT_ELSE_IN_WHEN")
class CustInfoFareBreakup : ConstraintLayout, LifecycleHandler{
    /**
     * Only assigned in onFinishInflate, so calling any method that touches binding on an instance
     * that was not inflated from XML throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CustInfoFareBreakupBinding

    fun hideSelectedSeatInfoView() {
        binding.layoutSeatImagesFarebreakup.hideSelectedSeatFareBreakUpView()
    }

    lateinit var dispatchAction: (com.alrovex.flywheel.Action) -> Unit

    /**
     * onAddonRemoved gets the AddOnsData stored in the removed row's tag, and
     * onAddOnDetailsRemoved gets the detail id. onSeatImagesClicked is never called here; the
     * callback is handed to layoutSeatImagesFarebreakup.init.
     */
    interface FarebreakupCallback {
        fun onAddonRemoved(addon: AddOnsData)
        fun onAddOnDetailsRemoved(id: Int)
        fun onPopupDismissed()
        fun onSeatImagesClicked(position: Int = 0)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * fare is the sum of undiscounted prices and discountfare is the sum of payable prices. For
     * example, seat A (original 500, discount 450) and seat B (original 500, discount 0) with no
     * deal give fare 1000 and discountfare 950, so 1000 is shown struck through next to 950.
     */
    fun initFareBreakup(insuranceData: InsuranceData?, selectedSeats: List<SeatData>?, addons: List<AddOnsData>?, callback: FarebreakupCallback?, addonDetailsFareBreakUpArray: List<AddonDetailsFareBreakUp>, bpRedDeal: Map<String, OOFareBreakUpData.SeatLevelFare>?) {
        this.visibility = View.VISIBLE
        var fare = 0f
        var discountfare = 0f
        // With null or empty seats, the fare and seat labels are hidden and the pricing logic is
        // skipped.
        if (!selectedSeats.isNullOrEmpty()) {
            binding.busFare.visible()
            binding.busSeats.visible()
            // Builds text like "2 <plural seats text> | A1, B2, ", and the trailing ", " is
            // trimmed after the loop.
            var seatstring = App.getContext().resources.getQuantityText(R.plurals.text_seats, selectedSeats.size).toString() + " | "
            seatstring = "${selectedSeats.size} $seatstring"
            for (seat in selectedSeats) {
                // A deal entry keyed by seat id replaces that seat's own prices; a missing
                // discFare or seatFare adds 0.
                if (bpRedDeal != null && bpRedDeal.containsKey(seat.id)) {
                    discountfare += bpRedDeal[seat.id]?.discFare ?: 0.0f
                    fare += bpRedDeal[seat.id]?.seatFare ?: 0.0f
                } else {
                    fare += seat.originalPrice
                    // A discountPrice of 0 or less counts as no discount, so the original price is
                    // payable.
                    discountfare += if (seat.discountPrice > 0) {
                        seat.discountPrice
                    } else {
                        seat.originalPrice
                    }
                }

                seatstring += "${seat.id}, "
            }
            // When the new-user strike price applies with a non-zero rbDiscAmt, that amount is
            // subtracted from the summed payable fare, e.g. 950 - 100 = 850, and the branch below
            // is skipped.
            if (BookingDataStore.getInstance().isNewUserStrikePriceApplied && BookingDataStore.getInstance().seatLayoutData != null && BookingDataStore.getInstance().seatLayoutData.isrbDisc && BookingDataStore.getInstance().seatLayoutData.rbDiscAmt != 0.0) {
                discountfare = (discountfare - BookingDataStore.getInstance().seatLayoutData.rbDiscAmt).toFloat()
            } else {
                // Without a deal map, a non-empty store discount list overwrites the per-seat
                // payable sum entirely rather than adjusting it.
                if (BookingDataStore.getInstance().discountedFaresList.isNotEmpty() && bpRedDeal == null) {
                    discountfare =
                        BookingDataStore.getInstance().discountedFaresList.sum()
                }

                // On a round-trip return selection, the return store's discounted fares are added
                // to discountfare only; fare is not increased.
                val returnBookingDataStore = BookingDataStore.getRoundTripBookingDataStore()
                if (returnBookingDataStore != null && returnBookingDataStore.isRoundTripFlowEnabled && returnBookingDataStore.isRoundTripSelection && returnBookingDataStore.selectedSeats != null) {
                    if (returnBookingDataStore.discountedFaresList.isNotEmpty()) {
                        returnBookingDataStore.discountedFaresList.forEach { discountfare += it }
                    }
                }
            }

            // Drops the final ", "; this always has one to remove because the loop ran at least
            // once.
            seatstring = seatstring.subSequence(0, seatstring.length - 2).toString()
            // The struck-through original is shown only when the payable total is strictly lower;
            // equal or higher hides it.
            if (fare > discountfare) {
                binding.busFareOrignal.text = CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(fare.toDouble(), false), App.getAppCurrencyUnicode())
                binding.busFareOrignal.paintFlags = binding.busFareOrignal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.busFareOrignal.visible()
            } else {
                binding.busFareOrignal.gone()
            }
            binding.busFare.text = CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(discountfare.toDouble(), false), App.getAppCurrencyUnicode())
            binding.busSeats.text = seatstring
        } else {
            binding.busFare.gone()
            binding.busSeats.gone()
        }

        // Re-set on every call, replacing the previous listener.
        binding.fareBreakupOutsideView.setOnClickListener {
            dismissFareBreakup()
            callback?.onPopupDismissed()
        }
        //////add ons
        binding.addonFareContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)

        /////pickup
        if (BookingDataStore.getInstance().boardingPoint.extraRadius > 0) {
            if (BookingDataStore.getInstance().boardingPoint.extraFare > 0) {
                val view = AddonFareSubviewBinding.inflate(inflater)
                ActivityDetailsUtils.setTextFromResource(R.string.pickup_breakdown, view.addonName)
                view.addonUnits.gone()
                view.addonRemove.gone()
                view.addonFare.text = CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(BookingDataStore.getInstance().boardingPoint.extraFare.toDouble() * (selectedSeats?.size?.toDouble() ?: 1.0), false), App.getAppCurrencyUnicode())
                this.binding.addonFareContainer.addView(view.root)
            } else {
                val view = AddonFareSubviewBinding.inflate(inflater)
                ActivityDetailsUtils.setTextFromResource(R.string.pickup_breakdown, view.addonName)
                view.addonUnits.gone()
                view.addonRemove.gone()
                view.addonFare.text = CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(0.0, false), App.getAppCurrencyUnicode())
                this.binding.addonFareContainer.addView(view.root)
            }
        }
        /////dropping
        if (BookingDataStore.getInstance().droppingPoint.extraRadius > 0) {
            if (BookingDataStore.getInstance().droppingPoint.extraFare > 0) {
                val view = AddonFareSubviewBinding.inflate(inflater)
                ActivityDetailsUtils.setTextFromResource(R.string.drop_breakdown, view.addonName)
                view.addonUnits.gone()
                view.addonRemove.gone()
                view.addonFare.text = CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(BookingDataStore.getInstance().droppingPoint.extraFare.toDouble() * (selectedSeats?.size ?: 1), false), App.getAppCurrencyUnicode())
                this.binding.addonFareContainer.addView(view.root)
            } else {
                val view = AddonFareSubviewBinding.inflate(inflater)
                ActivityDetailsUtils.setTextFromResource(R.string.drop_breakdown, view.addonName)
                view.addonUnits.gone()
                view.addonRemove.gone()
                view.addonFare.text = CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(0.0, false), App.getAppCurrencyUnicode())
                this.binding.addonFareContainer.addView(view.root)
            }
        }

        // && binds tighter than ||, so rows are built when addons are non-empty or when details
        // are non-empty.
        if (addons != null && addons.isNotEmpty() || addonDetailsFareBreakUpArray.isNotEmpty()) {
            // Assurance add-ons are shown as a single combined row
            var addBP = false
            addons?.forEach { it: AddOnsData ->
                val view = AddonFareSubviewBinding.inflate(inflater)
                // BOARDING_PASS is priced per seat in the store, falling back to one seat when
                // that list is null.
                val unitPrice = if (it.type == "BOARDING_PASS") {
                    (it.displayPrice) * (BookingDataStore.getInstance().selectedSeats?.size ?: 1)
                } else if (it.type == "ASSURANCE_SERVICE") {
                    // Each assurance add-on computes the combined total of all assurance add-ons,
                    // e.g. 20×2 + 30×1 = 70, but only the first one's row is kept.
                    addons.filter { addOnsData: AddOnsData -> addOnsData.type == "ASSURANCE_SERVICE" }.map { addOnsDataFilter -> addOnsDataFilter.displayPrice * addOnsDataFilter.unitAdded }.sum()
                } else {
                    // Card-style insurance is charged per selected seat in the store instead of by
                    // unitAdded.
                    if (isInsuranceShownAsCard(insuranceData, it)) {
                        (BookingDataStore.getInstance().selectedSeats.size) * (it.displayPrice)
                    } else {
                        (it.unitAdded) * (it.displayPrice)
                    }
                }
                view.addonFare.text = CurrencyUtils.getCountryFareFormat(unitPrice.toString(), App.getAppCurrencyUnicode())
                view.addonName.text = it.title
                // For card insurance the count is a Float, so it renders as, e.g., "x 2.0".
                view.addonUnits.text = "x ${if (isInsuranceShownAsCard(insuranceData, it)) {
                    BookingDataStore.getInstance().selectedSeats.size.toFloat()
                } else it.unitAdded}"

                // The MRP strike-through appears only when displayPrice is below mrp; a null or
                // lower mrp hides it.
                if (it.mrp != null) {
                    if (it.displayPrice.toDouble() < it.mrp!!.toDouble()) {
                        view.addonFareOrignal.text = CurrencyUtils.getCountryFareFormat(it.mrp.toString(), App.getAppCurrencyUnicode())
                        view.addonFareOrignal.paintFlags = view.addonFareOrignal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        view.addonFareOrignal.visible()
                    } else view.addonFareOrignal.gone()
                } else
                    view.addonFareOrignal.gone()

                // The remove button's tag holds the row root, and the root's tag holds the add-on.
                // The click handler follows this chain to remove the row and pass the add-on to
                // the callback.
                view.addonRemove.tag = view.root
                view.root.tag = it
                view.addonRemove.setOnClickListener { removeButton ->
                    val addonView = removeButton.tag as View
                    this.binding.addonFareContainer.removeView(addonView)
                    callback?.onAddonRemoved(addonView.tag as AddOnsData)
                }
                // Non-assurance rows are always added; assurance rows only until addBP is set.
                if (it.type == "ASSURANCE_SERVICE" && !addBP || it.type != "ASSURANCE_SERVICE") {
                    this.binding.addonFareContainer.addView(view.root)
                }
                if (it.type == "ASSURANCE_SERVICE")
                    addBP = true
            }
            // Detail rows show disPlayPrice as given. On remove, the callback gets the id before
            // the row is taken out of the container.
            addonDetailsFareBreakUpArray.forEach { detail ->
                val view = AddonFareSubviewBinding.inflate(inflater)
                val id = detail.id
                view.addonFare.text = CurrencyUtils.getCountryFareFormat(detail.disPlayPrice, App.getAppCurrencyUnicode())
                view.addonName.text = detail.disPlayName
                view.addonRemove.tag = view.root
                view.addonUnits.visibility = View.GONE
                view.addonRemove.setOnClickListener { removeButton ->
                    callback?.onAddOnDetailsRemoved(id)
                    this.binding.addonFareContainer.removeView(removeButton.tag as View)
                }
                this.binding.addonFareContainer.addView(view.root)
            }
            // The container is made visible only on this path; otherwise its visibility is left
            // unchanged.
            this.binding.addonFareContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Totals only originalPrice per seat, minus rbDiscAmt under the new-user strike price, with no
     * struck-through original. gftRebook forces the shown fare to zero. The label uses a
     * single-seat or multi-seat string resource instead of a plural.
     */
    fun initBusPricePloyDetailedFareBreakUp(selectedSeats: List<SeatData>?, callback: FarebreakupCallback?, busAdditionalFareInfo: BusAdditionalFareInfo,seatPricePloyDescriptionData: List<SeatPricePloyDescriptionData>?,isrbDisc:Boolean, rbDiscAmt: Double,gftRebook:Boolean) {
        this.visibility = View.VISIBLE
        var fare = 0f
        if (!selectedSeats.isNullOrEmpty()) {
            binding.busFare.visible()
            binding.busSeats.visible()
            var seatstring =
                (if (selectedSeats.size > 1) (App.getContext().getString(R.string.selected_seats_text)) else App.getContext().getString(R.string.seat)) + " | "
            seatstring = "${selectedSeats.size} $seatstring"
            for (seat in selectedSeats) {
                fare += seat.originalPrice
                seatstring += "${seat.id}, "
            }
            if(BookingDataStore.getInstance().isNewUserStrikePriceApplied && isrbDisc && rbDiscAmt!=0.0)
            {
                fare -= rbDiscAmt.toFloat()
            }
            seatstring = seatstring.subSequence(0, seatstring.length - 2).toString()
            if(gftRebook){
                binding.busFare.text = CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(0.0, false), App.getAppCurrencyUnicode())
            }else{
                binding.busFare.text = CurrencyUtils.getCountryFareFormat(CurrencyUtils.getFormattedFare(fare.toDouble(), false), App.getAppCurrencyUnicode())
            }

            binding.busSeats.text = seatstring
        } else {
            binding.busFare.gone()
            binding.busSeats.gone()
        }
        binding.fareBreakupOutsideView.setOnClickListener {
            dismissFareBreakup()
            callback?.onPopupDismissed()
        }
        // When ploy descriptions exist, the outside-tap view is hidden and the seat images layout
        // takes over, using the same callback.
        if (seatPricePloyDescriptionData?.isNotEmpty() == true) {
            binding.fareBreakupOutsideView.visibility = View.GONE
            binding.layoutSeatImagesFarebreakup.init(callback,seatPricePloyDescriptionData)

        }

        // Cleared before the early return, so a zero fee leaves the container empty.
        binding.addonFareContainer.removeAllViews()

        // An exact float comparison; any non-zero value, even a tiny one, adds the convenience-fee
        // row.
        if (busAdditionalFareInfo.additionalFareValue == 0.0f) return

        val convenienceFeeLayoutBinding = ConvenienceFeeLayoutBinding.inflate(LayoutInflater.from(context))
        convenienceFeeLayoutBinding.txtAdditionalFare.setText(busAdditionalFareInfo.additionalFareInfoName)
        convenienceFeeLayoutBinding.txtAdditionalFareAmount.setText(CurrencyUtils.getCountryFareFormat(busAdditionalFareInfo.additionalFareValue.toString(), App.getAppCurrencyUnicode()))

        this.binding.addonFareContainer.addView(convenienceFeeLayoutBinding.root)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to the already-inflated children of this view rather than inflating new ones.
        binding = CustInfoFareBreakupBinding.bind(this)
    }

    /**
     * Pause and stop hide the popup, while start and resume leave it hidden until an init method
     * runs again.
     */
    override fun onFragmentPause() {
        this.visibility = View.GONE
    }

    override fun onFragmentResume() {
    }

    override fun onFragmentStart() {
    }

    override fun onFragmentStop() {
        this.visibility = View.GONE
    }

    /**
     * Only hides the view; the outside-tap listener calls onPopupDismissed separately.
     */
    fun dismissFareBreakup() {
        this.visibility = View.GONE

    }

    companion object {
        /**
         * True only when insuranceData is non-null, isAckoInsurance is false and showAsCard is
         * true; a null insuranceData or a null showAsCard gives false.
         */
        fun isInsuranceShownAsCard(
            insuranceData: InsuranceData?,
            it: AddOnsData
        ): Boolean =
            when {
                insuranceData?.isAckoInsurance == false && it.showAsCard != null && it.showAsCard == true -> true
                else -> false
            }
    }
}
