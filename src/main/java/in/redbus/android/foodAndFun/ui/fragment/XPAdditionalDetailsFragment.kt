/*
 * Shows a booking step where the user picks a time slot and ticket quantities for a rate plan, and
 * sees a live price breakdown before proceeding. The fragment reads its params from arguments into
 * a view model. In onActivityCreated it builds the date, the slot picker, the quantity views and
 * the hidden price rows, and only afterwards observes two LiveData streams. A selected rate
 * inventory drives bindRateInventory, which configures the quantity views and posts a
 * counts-and-rate pair; that pair drives updatePriceBreakdown, which shows or hides rows by small
 * integer ids. Slot changes and proceed taps go out through the host activity's
 * OnInteractionListener.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import `in`.redbus.android.R
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.data.objects.foodmodel.xpdetails.PriceComponents
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.foodandfun.helper.XPAdditionalDetailHelper
import `in`.redbus.android.foodandfun.helper.XPUtils
import `in`.redbus.android.foodandfun.ui.view.XPAddnlDetailsQuantityView
import `in`.redbus.android.foodandfun.viewmodel.XPAdditionalDetailViewModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SpannableUtils

import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min

/**
 * Child views are found by small integer ids scoped to their container. Quantity views use ids 0
 * to 4 in quantityContainer. Price rows use ids 0 to 7 in priceBreakupContainer: 0 is the voucher
 * row, 1 to 4 the age rows, 5 the discount row, 6 the wallet core row and 7 the wallet offer row.
 */
class XPAdditionalDetailsFragment : Fragment() {

    /**
     * Created on first access, which is readParamsFromArguments in onCreate; the factory lambda
     * asks ViewModelProvider for the instance, and ViewModelProviders keeps it scoped to this
     * fragment so it survives configuration changes.
     */
    private val viewModel by lazyAndroid {
        ViewModelProviders.of(
            this,
            BaseViewModelFactory { ViewModelProvider.provideXPAdditionalDetailsViewModel() }
        ).get(XPAdditionalDetailViewModel::class.java)
    }

    /**
     * Assigned in onAttach from the host context; reading it before then throws, since it is a
     * lateinit property.
     */
    private lateinit var listener: OnInteractionListener

    /**
     * Implemented by the host activity: one method receives a ready-built slot picker fragment to
     * display, the other receives the final params, the selected rate and the per-type counts.
     */
    interface OnInteractionListener {
        fun onAdditionalDetailTimeSelected(data: XPAdditionalDetailsTimeSelectFragment)
        fun onAdditionalDetailsProceed(
            params: XPAdditionalDetailsParams,
            rateInv: RateInventory,
            count: List<Int?>
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Params are pushed into the view model before any view exists, so the bind methods run in
        // onActivityCreated can read viewModel.params.
        readParamsFromArguments()
    }

    /**
     * Inflates with the fragment's own layoutInflater rather than the inflater argument;
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = layoutInflater.inflate(R.layout.fragment_xp_addnl_details, container, false)

    companion object {
        // simpleName is non-null for a named class, so the non-null assertion cannot fail here.
        val TAG = XPAdditionalDetailsFragment::class.simpleName!!
        fun newInstance(params: XPAdditionalDetailsParams) =
            XPAdditionalDetailsFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one readParamsFromArguments looks up.
                    putParcelable("additionalDetailParams", params)
                }
            }
    }

    private fun setupClickListeners() {
        // Params are captured once when the listeners are set up, so the proceed callback sends
        // the params present at that moment.
        val param = viewModel.params
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            XpGaEvents.sendXPAddnlDetailsBackTapEvent()
            // The analytics event is sent first, then the activity's back handling runs; if the
            // fragment is detached and activity is null, nothing happens.
            activity?.onBackPressed()
        }
        requireView().findViewById<FrameLayout>(R.id.proceed).setOnClickListener {
            // Proceed does nothing until a counts-and-rate pair has been posted, which
            // bindRateInventory does for the first selected rate. The callback takes the pair's
            // elements in swapped order: rate as second argument, counts last.
            viewModel.quantityLiveData.value?.let {
                XpGaEvents.sendXpAddnlDetailsProceedTap()
                listener.onAdditionalDetailsProceed(param, it.second, it.first)
            }
        }
    }

    private fun readParamsFromArguments() {
        arguments?.apply {
            // A missing or null parcelable leaves the view model's params unset; otherwise the
            // same key is read again as the params type and handed to the view model.
            if (getParcelable<Parcelable>("additionalDetailParams") != null) {
                getParcelable<XPAdditionalDetailsParams>("additionalDetailParams")?.let {
                    viewModel.setParamsFromIntent(it)
                }
            }
        }
    }

    private fun bindHeader() {
        val params = viewModel.params
        val addnlDetailHelper = XPAdditionalDetailHelper

        val ratePlan = params.ratePlan
        val rateplanLst = ratePlan.rateInventory
        // When the helper returns null, no rate is posted below, so the observers have no rate to
        // bind.
        val cheapestRate = addnlDetailHelper.cheapestRateInventory(rateplanLst)

        //header
        requireView().findViewById<TextView>(R.id.title).text = params.title

        // The rate plan name is shown only when it adds information. For example, title "Tour"
        // with plan name "Tour" hides the line, as does an empty name.
        if (params.ratePlan.name.isNotEmpty() && params.title != params.ratePlan.name)
            requireView().findViewById<TextView>(R.id.rateplanName).text = params.ratePlan.name
        else
            requireView().findViewById<TextView>(R.id.rateplanName).gone()

        cheapestRate?.apply {
            // This post happens before observeLiveData runs; the observer added later still
            // receives this latest value once the view lifecycle is started, and that triggers the
            // first bindRateInventory.
            viewModel.updateSelectedRateLiveData(this)
        }

        val quantityTitles = resources.getStringArray(R.array.xp_addnl_details_voucher_type)

        // Unit type 1 builds a single voucher quantity view and type 2 builds four age-based
        // views; any other value adds no quantity views and no quantity price rows.
        when (ratePlan.unitType) {
            1 -> {
                addVoucherQuantityView(quantityTitles)
            }
            2 -> {
                addAgeQuantityViews(quantityTitles)
            }
        }
    }

    /**
     * Each age type gets a quantity view and a price row sharing one id (1 adult, 2 child, 3
     * infant, 4 senior), with its title taken from the same position in the voucher type array.
     * bindRateInventory and updatePriceBreakdown look views up by these ids, so the ids and array
     * positions must stay in step.
     */
    private fun addAgeQuantityViews(quantityTitles: Array<String>) {
        XPAddnlDetailsQuantityView(context, quantityTitles[1], getString(R.string.xp_addnl_details_age_adult)).apply {
            id = 1
            requireView().findViewById<LinearLayout>(R.id.quantityContainer).addView(this)
        }

        // Inflated without a parent, so setLayoutParams supplies the margins; it also hides the
        // row until a price is bound.
        val priceBreakdownAdult = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null)

            priceBreakdownAdult.id = 1

            setLayoutParams(priceBreakdownAdult)

            requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(priceBreakdownAdult)

        XPAddnlDetailsQuantityView(context, quantityTitles[2], getString(R.string.xp_addnl_details_age_child)).apply {
            id = 2
            requireView().findViewById<LinearLayout>(R.id.quantityContainer).addView(this)
        }

        val priceBreakdownChild = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null)

            priceBreakdownChild.id = 2

            setLayoutParams(priceBreakdownChild)

            requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(priceBreakdownChild)

        XPAddnlDetailsQuantityView(context, quantityTitles[3], getString(R.string.xp_addnl_details_age_infant)).apply {
            id = 3
            requireView().findViewById<LinearLayout>(R.id.quantityContainer).addView(this)
        }
        val priceBreakdownInfant = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null)

            priceBreakdownInfant.id = 3

            setLayoutParams(priceBreakdownInfant)

            requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(priceBreakdownInfant)

        XPAddnlDetailsQuantityView(context, quantityTitles[4], getString(R.string.xp_addnl_details_age_senior)).apply {
            id = 4
            requireView().findViewById<LinearLayout>(R.id.quantityContainer).addView(this)
        }

        val priceBreakdownSenior = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null)

            priceBreakdownSenior.id = 4

            setLayoutParams(priceBreakdownSenior)

            requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(priceBreakdownSenior)
    }

    /**
     * Used when there are more than three slots: one always-checked chip shows the current slot's
     * time range, and the change link hands a slot list fragment to the host activity.
     */
    private fun addTimeSlotChip(
        timeSlotRange: String,
        cheapestRate: RateInventory?,
        rateplanLst: List<RateInventory>
    ) {
        val timeSlotView = layoutInflater
            .inflate(R.layout.layout_xp_addnl_details_timeslot, null) as ConstraintLayout

        val chip = timeSlotView.findViewById<Chip>(R.id.selectedDate)
        val initialTimeText = String.format(
            timeSlotRange,
            cheapestRate?.startTime,
            cheapestRate?.endTime
        )
        // Shows the initially selected slot; the picker callback below rewrites this text on each
        // later change.
        chip.text = initialTimeText

        chip.setTextAppearanceResource(R.style.XPChipText)
        chip.isChecked = true
        chip.setOnCheckedChangeListener { button, checked ->
            // The selected slot chip can't be unchecked
            if (!checked) {
                button.isChecked = true
            }
        }

        timeSlotView.findViewById<TextView>(R.id.change).setOnClickListener {

            // The picker is built with the full slot list and the currently selected rate, which
            // must be non-null at tap time or the non-null assertion throws. Its click callback
            // updates the view model, which rebinds quantities through the observer, then
            // refreshes the chip text and logs the slot change.
            listener.onAdditionalDetailTimeSelected(
                XPAdditionalDetailsTimeSelectFragment.newInstance(
                    rateplanLst as ArrayList<RateInventory>,
                    viewModel.selectedRateInvLiveData.value!!
                ).apply {
                    onRateInventoryClick { rateInventory ->
                        viewModel.updateSelectedRateLiveData(rateInventory)
                        chip.text =
                            String.format(
                                timeSlotRange,
                                rateInventory.startTime,
                                rateInventory.endTime
                            )
                        XpGaEvents.sendXPAddnlDetailsSlotChangedEvent(
                            rateInventory.startTime,
                            rateInventory.endTime
                        )
                    }
                }
            )
        }

        // A HorizontalScrollView accepts only one direct child, so only one of this method or
        // addTimeSlotChipGroup may add to it.
        requireView().findViewById<HorizontalScrollView>(R.id.timeSlotHSV).addView(timeSlotView)
    }

    /**
     * Used for three or fewer slots: every slot becomes a chip whose id is its list index, so a
     * checked id maps straight back into rateplanLst.
     */
    private fun addTimeSlotChipGroup(
        rateplanLst: List<RateInventory>,
        cheapestRate: RateInventory?,
        params: XPAdditionalDetailsParams
    ) {
        // Create a parent layout with horizontal orientation
        val parentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }

        // Create a single selection ChipGroup for the slot chips
        val chipGroup = ChipGroup(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = resources.getDimensionPixelOffset(R.dimen.padding_16dp)
                marginEnd = marginStart
            }
            // Chip spacing reuses the 16dp start margin, so the gaps between chips match the outer
            // edges.
            chipSpacingHorizontal = (layoutParams as FrameLayout.LayoutParams).marginStart
            isSingleSelection = true
        }

        // Add slot chips to the ChipGroup (only up to 3 slots)
        rateplanLst.forEachIndexed { idx, rateInventory ->
            addSlotChip(idx, rateInventory, cheapestRate, chipGroup)
        }

        // Add the ChipGroup to the parent layout
        parentLayout.addView(chipGroup)

        // Add the parent layout to the desired container (HorizontalScrollView in this case)
        requireView().findViewById<HorizontalScrollView>(R.id.timeSlotHSV)
            .addView(parentLayout)

        // Handle chip selection
        var idIndex = params.ratePlan.rateInventory.indexOf(cheapestRate)
        // idIndex starts at the cheapest rate's position, or -1 if that rate is null or absent.
        // When the group reports no checked chip, the last chosen index is checked again, so a
        // slot stays selected. For example, picking chip 2 stores idIndex 2 and posts
        // rateplanLst[2].
        chipGroup.setOnCheckedChangeListener { chipGroup: ChipGroup, checkedId: Int ->
            if (checkedId == -1) {
                // If no chip is selected, maintain the current selection
                chipGroup.check(idIndex)
            } else {
                // Update selected index and notify ViewModel
                idIndex = checkedId
                // The checked id is a list index because addSlotChip sets each chip's id to its
                // position.
                val newSelection = rateplanLst[idIndex]
                viewModel.updateSelectedRateLiveData(newSelection)
                XpGaEvents.sendXPAddnlDetailsSlotChangedEvent(
                    newSelection.startTime,
                    newSelection.endTime
                )
            }
        }
    }

    private fun addSlotChip(
        idx: Int,
        rateInventory: RateInventory,
        cheapestRate: RateInventory?,
        chipGroup: ChipGroup
    ) {
        // Disable if either the cutoff time has been exceeded or the available tickets are less than the min tickets to be booked
        val disabled =
            rateInventory.isCutOffPassed || (rateInventory.availableCount < rateInventory.minimumUnits)

        val chipView = layoutInflater.inflate(
            R.layout.item_chipgroup_rounded, null
        ) as Chip

        // The id must equal the index in the slot list, since addTimeSlotChipGroup's listener uses
        // it to read rateplanLst.
        chipView.id = idx
        chipView.text = getString(
            R.string.xp_range_format,
            rateInventory.startTime,
            rateInventory.endTime
        )
        chipView.setTextAppearanceResource(R.style.XPChipText)

        if (rateInventory == cheapestRate) {
            // Mark the cheapest slot's chip as checked
            chipView.isChecked = true
        }
        // A disabled chip is made non-checkable so the group never selects it, and a tap shows the
        // cutoff toast instead. For example, a slot with availableCount 1 and minimumUnits 2 is
        // disabled even before its cutoff.
        if (disabled) {
            chipView.isCheckable = false
            chipView.alpha = 0.7f
            chipView.setOnClickListener {
                XPUtils.showXPToast(
                    chipView.context,
                    getString(R.string.xp_addnl_details_cutoff_missed_toast)
                )
            }
        }

        chipGroup.addView(chipView)
    }


    /**
     * The voucher view takes the first title and an empty subtitle; the view and its price row
     * both use id 0, which is the index the unit type 1 branches read.
     */
    private fun addVoucherQuantityView(quantityTitles: Array<String>) {
        XPAddnlDetailsQuantityView(
            context,
            quantityTitles[0],
            ""
        ).apply {
            id = 0
            requireView().findViewById<LinearLayout>(R.id.quantityContainer).addView(this)
        }

        val priceBreakdownVoucher = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null)

        priceBreakdownVoucher.id = 0

        setLayoutParams(priceBreakdownVoucher)

        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(priceBreakdownVoucher)
    }

    /**
     * Adds the three rows that follow the quantity rows, with ids 5, 6 and 7. All stay hidden
     * until updatePriceBreakdown finds a positive discount, wallet core amount or wallet offer
     * amount.
     */
    private fun addWalletPriceRows() {
        val offerPriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null)

        offerPriceLayout.id = 5

        setLayoutParams(offerPriceLayout)

        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(offerPriceLayout)

        val walletCorePriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null)

        walletCorePriceLayout.id = 6

        setLayoutParams(walletCorePriceLayout)

        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(walletCorePriceLayout)

        val walletOfferPriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null)

        walletOfferPriceLayout.id = 7

        setLayoutParams(walletOfferPriceLayout)

        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(walletOfferPriceLayout)
    }


    /**
     * Fills the date line and builds the slot picker. It runs before bindHeader, so the slot chips
     * exist before any rate has been posted.
     */
    private fun bindDateAndTime() {
        val params = viewModel.params
        val ratePlan = params.ratePlan
        val rateplanLst = ratePlan.rateInventory
        val cheapestRate = XPAdditionalDetailHelper.cheapestRateInventory(rateplanLst)

        val timeSlotRange = getString(R.string.xp_range_format)

        if (params.isFreehold) {
            // Freehold plans show an expiry date instead of a slot date. The colon is stripped
            // from the format, and the colour span starts at the first % in the stripped format,
            // so it covers the inserted date and any text after it, as long as nothing before the
            // placeholder changes length.
            val freeholdExpiry = XPUtils.humaniseDate(ratePlan.expiryDate)
            val expiryFormat =
                getString(R.string.xp_details_expiry_date).replace(":", "")
            val colorSpan = expiryFormat.indexOf("%")
            val formattedText = String.format(expiryFormat, freeholdExpiry)
            val coloredText = SpannableUtils.changeColor(
                formattedText,
                colorSpan, formattedText.length,
                R.color.brand_color_dark
            )
            requireView().findViewById<TextView>(R.id.date).text = coloredText
        } else {
            // Without a cheapest rate there is no date to show, so the whole date row is hidden
            // and its text is set to empty.
            val initialDateText = cheapestRate?.let {
                XPUtils.humaniseDate(it.date)
            }
            requireView().findViewById<TextView>(R.id.date).text =
                initialDateText ?: requireView().findViewById<LinearLayout>(R.id.dateInfoView).run {
                    this.gone()
                    ""
                }
        }

        // Plans without slots clear the time text and hide the slot heading and divider;
        // bindRateInventory also skips the time text for them.
        if (!ratePlan.hasSlot) {
            requireView().findViewById<TextView>(R.id.time).text = ""
            requireView().findViewById<View>(R.id.timeSlotTitle).gone()
            requireView().findViewById<View>(R.id.div1).gone()
        } else {
            // For example, 3 slots give a chip group, while 4 or more give the single chip with a
            // change link.
            if (rateplanLst.size <= 3) {
                addTimeSlotChipGroup(rateplanLst, cheapestRate, params)
            } else {
                addTimeSlotChip(timeSlotRange, cheapestRate, rateplanLst)
            }
        }
    }

    /**
     * Runs each time selectedRateInvLiveData emits. It configures each quantity view for the
     * rate's prices and limits, wires its listener to update the shared counts, and finally posts
     * a counts-and-rate pair that triggers updatePriceBreakdown.
     */
    private fun bindRateInventory(rateInventory: RateInventory) {
        val timeSlotRange = getString(R.string.xp_range_format)
        val params = viewModel.params

        if (params.ratePlan.hasSlot) // If rateplan has slot
        {
            requireView().findViewById<TextView>(R.id.time).text = String.format(
                timeSlotRange,
                rateInventory.startTime,
                rateInventory.endTime
            )
        }

        // The ceiling is the smaller of stock and the per-booking maximum; for example,
        // availableCount 8 and maxUnits 5 give 5. The floor below is at least 1, so minimumUnits 0
        // becomes 1.
        val maxAvailtickets =
            min(rateInventory.availableCount, rateInventory.maxUnits)
        val minGuestPerReg = max(rateInventory.minimumUnits, 1)

        // Overridden update listener on quantity change. When maxAvailtickets is reached, return true else false
        fun quantityUpdater(updateFn: (MutableList<Int?>, Int) -> Unit): (Int) -> Boolean {
            // Each listener reads the current counts or, before any were posted, a fresh list from
            // makeNewCount. It writes its value at its own index, reposts that list paired with
            // this rate, and reports whether the total has reached the ceiling. For example, with
            // a ceiling of 6 and counts null, 2, 3, 1, 0, the sum is 6 and it returns true. The
            // listeners capture this rate, so each rebind replaces them.
            return { value ->
                val oldCounts =
                    viewModel.quantityLiveData.value?.first
                        ?: XPAdditionalDetailHelper.makeNewCount(params, minGuestPerReg)

                updateFn(oldCounts, value) // Update the count at this quantity view's index
                viewModel.updateQuantityLiveData(oldCounts to rateInventory)
                (oldCounts.filterNotNull().sum() >= maxAvailtickets)
            }
        }

        // Based on the unit type, bind quantity views
        when (params.ratePlan.unitType) {
            1 -> {
                requireView().findViewById<LinearLayout>(R.id.quantityContainer)
                    .findViewById<XPAddnlDetailsQuantityView>(0).run {
                        setPrice(rateInventory.unitPrice)
                        setMinCount(minGuestPerReg)
                        setMaxCount(maxAvailtickets)
                        setUpdateListener(
                            quantityUpdater { list, value -> list[0] = value }
                        )
                    }
            }
            2 -> {
                requireView().findViewById<LinearLayout>(R.id.quantityContainer)
                    .findViewById<XPAddnlDetailsQuantityView>(1).apply {
                        setPrice(rateInventory.unitPrice)
                        setUpdateListener(
                            quantityUpdater { list, value ->
                                list[1] = value
                            }
                        )
                        setMinCount(minGuestPerReg)
                    }
                requireView().findViewById<LinearLayout>(R.id.quantityContainer)
                    .findViewById<XPAddnlDetailsQuantityView>(2).apply {
                        if (rateInventory.childPrice > 0) {
                            this.visible()
                            this.setPrice(rateInventory.childPrice)
                            this.setUpdateListener(
                                quantityUpdater { list, value -> list[2] = value }
                            )
                            this.setMinCount(0)
                        } else {
                            // A zero price hides the view and detaches its listener, so its count
                            // index is no longer written from the UI.
                            this@XPAdditionalDetailsFragment.removeView(this)
                        }
                    }
                requireView().findViewById<LinearLayout>(R.id.quantityContainer)
                    .findViewById<XPAddnlDetailsQuantityView>(3).apply {
                        if (rateInventory.infantPrice > 0) {
                            this.visible()
                            this.setPrice(rateInventory.infantPrice)
                            this.setUpdateListener(
                                quantityUpdater { list, value -> list[3] = value }
                            )
                            this.setMinCount(0)
                        } else {
                            this@XPAdditionalDetailsFragment.removeView(this)
                        }
                    }
                requireView().findViewById<LinearLayout>(R.id.quantityContainer)
                    .findViewById<XPAddnlDetailsQuantityView>(4).apply {
                        if (rateInventory.seniorPrice > 0) {
                            this.visible()
                            this.setPrice(rateInventory.seniorPrice)
                            this.setUpdateListener(
                                quantityUpdater { list, value -> list[4] = value }
                            )
                            this.setMinCount(0)
                        } else {
                            this@XPAdditionalDetailsFragment.removeView(this)
                        }
                    }
            }
        }

        // Keep the counts when the rate inventory changed, else start with a new quantity list
        val oldQuantity = viewModel.quantityLiveData.value
        // For example, moving to another slot keeps counts 0, 2, 1, 0, 0 and pairs them with the
        // new rate. The first bind, or a re-emitted equal rate, starts again from makeNewCount.
        if (oldQuantity != null && oldQuantity.second != rateInventory) {
            viewModel.updateQuantityLiveData(oldQuantity.first to rateInventory)
        } else {
            viewModel.updateQuantityLiveData(
                XPAdditionalDetailHelper.makeNewCount(params, minGuestPerReg) to rateInventory
            )
        }
    }

    /**
     * Runs on every counts-and-rate post. XPUtils computes the total from the counts and rate,
     * then splits it into components using the offer, wallet rules and wallet balance from params;
     * each row is then shown or hidden from those components.
     */
    private fun updatePriceBreakdown(it: Pair<List<Int?>, RateInventory>) {
        val quantityTitles = resources.getStringArray(R.array.xp_addnl_details_voucher_type)
        val quantityText = getString(R.string.xp_addnl_details_voucher_text)
        val priceFormat = getString(R.string.xp_srp_amt_text)
        val amtText = getString(R.string.xp_srp_amt_text)

        val params = viewModel.params
        val (count, rateInventory) = it

        // Calculate the total and price components based on current selected rateinventory, offer and wallet rules and balance
        val totalCalc = XPUtils.calcTotal(count, rateInventory)
        val priceComponents = XPUtils.calcPriceComponents(
            totalCalc,
            params.offer,
            params.walletUsageRules,
            params.walletBal
        )

        // Higher order function to create a priceRow binder with the corresponding quantity, total calculations and priceComponents
        val setPriceRow =
            createPriceRowBinder(
                count,
                quantityText,
                quantityTitles,
                priceFormat,
                rateInventory,
                priceComponents
            )

        // Update the quantity breakdown container
        // 0 => Voucher row 1
        // 1 to 4 => Age row
        when (params.ratePlan.unitType) {
            1 -> setPriceRow(0)
            2 -> {
                // Row 0 is never added for age plans, so the lookup finds nothing and removeView's
                // null check turns this call into a no-op.
                removeView(0)
                setPriceRow(1)
                // Age rows follow the same positive-price rule as the quantity views, so a hidden
                // quantity view never leaves a visible price row.
                if (rateInventory.childPrice > 0) setPriceRow(2) else removeView(2)
                if (rateInventory.infantPrice > 0) setPriceRow(3) else removeView(3)
                if (rateInventory.seniorPrice > 0) setPriceRow(4) else removeView(4)
            }
        }

        // Rows 5 to 7 appear only for positive amounts, so zero components leave their rows
        // hidden.
        when (priceComponents.discount > 0) {
            true -> setPriceRow(5)
            else -> removeView(5)
        }

        // Update core amount
        when (priceComponents.core > 0.0) {
            true -> setPriceRow(6)
            else -> removeView(6)
        }

        when (priceComponents.offer > 0.0) {
            true -> setPriceRow(7)
            else -> removeView(7)
        }

        // Update total amount
        requireView().findViewById<TextView>(R.id.totalAmount).run {
            // priceFormat and amtText come from the same string resource, so the total is
            // formatted like every row amount.
            text = String.format(amtText, priceComponents.payable)
        }
    }

    /**
     * The order matters: the slot picker, quantity views and all price rows must exist before
     * observeLiveData, because the observers find them by id and the first emission arrives once
     * observation starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupClickListeners()
        bindDateAndTime()
        bindHeader()
        addWalletPriceRows()
        observeLiveData()
    }

    private fun observeLiveData() {
        // Both observers use the view lifecycle, so they stop when the view is destroyed and are
        // added again for a new view.
        viewModel.selectedRateInvLiveData.observe(viewLifecycleOwner, Observer {
            bindRateInventory(it)
        })
        viewModel.quantityLiveData.observe(viewLifecycleOwner, Observer {
            updatePriceBreakdown(it)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement OnInteractionListener.
        listener = context as OnInteractionListener
    }

    /**
     * Returns a function of a row id, so the same counts, texts and price components can bind any
     * row. Ids 0 to 4 take their count from the same index in counts, with a null count shown as
     * 0; ids 5 to 7 get -1, shown as a dash. For example, row 2 with counts null, 2, 1 shows the
     * child title with 1. The title array needs an entry at every row id used.
     */
    private fun createPriceRowBinder(
        count: List<Int?>,
        quantityText: String,
        quantityTypeArray: Array<String>,
        priceFormat: String,
        rateInventory: RateInventory,
        priceComponents: PriceComponents
    ) = { i: Int ->
        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).findViewById<View>(i)
            .apply {
                this.visible()
                val priceTitle = this.findViewById<TextView>(R.id.title)
                val totalAmt = this.findViewById<TextView>(R.id.amount)
                // Quantity value is found accordingly (In vouchers, the values are in the order 0 - voucherCount, 1 - adult ...)
                val quantityValue = if (i < 5) count[i] ?: 0 else -1

                priceTitle.text = String.format(
                    quantityText,
                    quantityTypeArray[i],
                    if (quantityValue >= 0) quantityValue.toString() else "-"
                )

                // The amount text comes from the helper, given the row id, rate, components and
                // quantity, so the per-row pricing rule lives there.
                totalAmt.text = String.format(
                    priceFormat,
                    XPAdditionalDetailHelper.getBreakDownPriceText(
                        i,
                        rateInventory,
                        priceComponents,
                        quantityValue
                    )
                )
            }
    }

    /**
     * Hides a price row by id; a row that does not exist is ignored.
     */
    fun removeView(id: Int) {
        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).findViewById<View>(id)
            ?.let { it.gone() }
    }

    /**
     * Clearing the listener stops a hidden quantity view from writing counts.
     */
    fun removeView(view: XPAddnlDetailsQuantityView) {
        view.apply {
            this.setUpdateListener(null)
            this.gone()
        }
    }

    /**
     * Every price row gets full width, 16dp side margins and half that below, and starts hidden
     * until setPriceRow makes it visible.
     */
    fun setLayoutParams(view: View) {
        val layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.apply {
            marginStart = resources.getDimensionPixelOffset(R.dimen.padding_16dp)
            marginEnd = marginStart
            bottomMargin = marginStart / 2
        }
        view.layoutParams = layoutParams
        view.gone()
    }

}
