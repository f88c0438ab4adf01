/*
 * Shows four sort choices for bus search results and applies the chosen one. When the view is
 * created it takes the bus filters held in AppMemCache and checks the radio button that matches
 * their sortType and sortOrder. If AppMemCache holds none, it stores a fresh BusFilters there
 * instead. Picking a radio button writes sortType, sortOrder and sortPosition onto that filters
 * object, asks the SearchResultsView to refresh using the presenter's search request, closes the
 * sheet and logs the option's label. The presenter is built in onViewCreated, so a refresh made
 * before that point would pass a null request.
 */
package `in`.redbus.android.busBooking.searchv3.view.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.searchv3.automation.presenter.BusSrpFiltersPresenter
import `in`.redbus.android.busBooking.searchv3.view.DialogShowListener
import `in`.redbus.android.busBooking.searchv3.view.SearchResultsView
import `in`.redbus.android.data.objects.searchv3model.BusFilters
import `in`.redbus.android.databinding.BestBusesFilterBottomsheetBinding
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.util.Utils

class BestBusesFiltersBottomSheet(private val listener: SearchResultsView, private val filterResponse: FilterResponse,private val bottomBarHeight: Int) :
    BaseBottomSheetDialogFragmentVB<BestBusesFilterBottomsheetBinding>(BestBusesFilterBottomsheetBinding::inflate), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Built in onViewCreated from filterResponse and used only to supply searchRequestObject when
     * a sort is applied.
     */
    private var presenter: BusSrpFiltersPresenter?=null
    /**
     * Either what AppMemCache returned or the new instance just stored there; all sort changes are
     * written onto this object.
     */
    private var busFilters: BusFilters? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }
    /**
     * Shared tail of every sort choice: keep the button checked, refresh the results, close the
     * sheet, then log sortOption.
     */
    private fun applySortAndRefresh(radioButton: RadioButton, sortOption: String) {
        radioButton.isChecked = true
        // If presenter has not been built yet, null is passed as the request.
        listener.refreshBusSrpScreen(presenter?.searchRequestObject)
        dismiss()
        RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.bestBusesContextualSortAppliedEvent(sortOption)
    }

    /**
     * Each button maps to a fixed triple, for example Rating gives type 3, order 0, position 1,
     * and Price low to high gives type 2, order 1, position 0. The two departure options share
     * type 1 and differ only in order (1 early, 0 late) and position (2 and 3). An id not listed
     * here changes nothing.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.sortBusRated -> {
                updateSortFilters(sortType = 3, sortOrder = 0, sortPosition = 1)
                applySortAndRefresh(group.findViewById(R.id.sortBusRated), sortOption = "Rating");
            }
            R.id.sortCheapPrice -> {
                updateSortFilters(sortType = 2, sortOrder = 1, sortPosition = 0)
                applySortAndRefresh(group.findViewById(R.id.sortCheapPrice), sortOption = "Price - low to high");
            }
            R.id.sortEarlyDept -> {
                updateSortFilters(sortType = 1, sortOrder = 1, sortPosition = 2)
                applySortAndRefresh(group.findViewById(R.id.sortEarlyDept), sortOption = "Departure - early");
            }
            R.id.sortLateDept -> {
                updateSortFilters(sortType = 1, sortOrder = 0,sortPosition = 3)
                applySortAndRefresh(group.findViewById(R.id.sortLateDept), sortOption = "Departure - late");
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.button_cancel->{
                dismiss()
            }
            R.id.button_close_bbt->{
                dismiss()
            }
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim amount of 0 leaves the screen behind the sheet undarkened.
        dialog.window?.setDimAmount(0f)
        dialog.setOnShowListener(DialogShowListener(dialog,1))
        return dialog
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view,savedInstanceState)
        (view.parent as View).layoutParams.let { lp ->
            lp as CoordinatorLayout.LayoutParams
            // A negative top margin raises the sheet's container by bottomBarHeight pixels.
            lp.topMargin = -bottomBarHeight
        }
        (view.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        // Restores the checked button from the stored sort. A sortType and sortOrder pair that
        // matches none of the four branches leaves every button unchecked and the fields as they
        // were.
        if (AppMemCache.getBusFilters() != null) {
            busFilters = AppMemCache.getBusFilters()
            if (busFilters != null && busFilters?.sortType == 2 && busFilters?.sortOrder == 1) {
                // This runs before the change listener is attached further down, so restoring the
                // saved choice does not trigger a refresh or dismiss.
                binding.sortFilters.sortCheapPrice.isChecked = true
                updateSortFilters(2,1,0)
            }
            else if(busFilters != null && busFilters?.sortType == 3 && busFilters?.sortOrder == 0){
                binding.sortFilters.sortBusRated.isChecked = true
                updateSortFilters(3,0,1)
            } else if(busFilters != null && busFilters?.sortType == 1 && busFilters?.sortOrder == 1){
                binding.sortFilters.sortEarlyDept.isChecked = true
                updateSortFilters(1,1,2)
            }
            else if(busFilters != null && busFilters?.sortType == 1 && busFilters?.sortOrder == 0){
                binding.sortFilters.sortLateDept.isChecked = true
                updateSortFilters(1,0,3)
            }
        }
        else{
            busFilters = BusFilters()
            AppMemCache.setBusFilters(busFilters)
        }
        binding.buttonCloseBbt.setOnClickListener(this)
        // Attached only after the saved choice is restored, so from here on only changes to the
        // selection reach onCheckedChanged.
        binding.sortFilters.radioGroupBbt.setOnCheckedChangeListener(this)
        presenter = BusSrpFiltersPresenter(null, filterResponse,false)
        binding.sortFilters.sortCheapPrice.text = Utils.getDecodedString(context?.getString(R.string.sort_filter_bb_text1))
        binding.sortFilters.sortBusRated.text = Utils.getDecodedString(context?.getString(R.string.sort_filter_bb_text2))
        binding.sortFilters.sortEarlyDept.text = Utils.getDecodedString(context?.getString(R.string.sort_filter_bb_text3))
        binding.sortFilters.sortLateDept.text = Utils.getDecodedString(context?.getString(R.string.sort_filter_bb_text4))
    }
    private fun updateSortFilters(sortType: Int, sortOrder: Int,sortPosition: Int) {
        busFilters?.sortType = sortType
        busFilters?.sortOrder = sortOrder
        busFilters?.sortPosition = sortPosition
    }
}
