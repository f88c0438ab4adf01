/*
 * Shows a bottom sheet that lets the user pick add-ons before a bus or ferry booking continues.
 * The companion's newInstance fills the sheet's view model, and onViewCreated reads it to build
 * category tabs and add either a list fragment or a details fragment into one container. LiveData
 * on the shared view model carries tab selection, total fare, state changes and details clicks
 * between the sheet and its child fragments. The proceed button hands the view model's booking
 * data to BusBookingFlow, while close, back and skip only dismiss the sheet.
 */
package `in`.redbus.android.addonsVariantB

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.MetaInfo
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.data.objects.CustInfoData
import `in`.redbus.android.databinding.AddonsBottomSheetFragBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import java.util.ArrayList
import java.util.HashMap

class AddonsBottomSheet : BottomSheetDialogFragment() {

    /**
     * The factory's create builds a new view model for each fragment instance and does not keep it
     * in a ViewModelStore, so a fragment recreated by the system starts with an empty one.
     */
    internal val viewModel: AddonBottomSheetViewModel =
        ViewModelProvider.AndroidViewModelFactory.getInstance(App.getInstance()).create(
                AddonBottomSheetViewModel::class.java
        )

    /**
     * Assigned in onCreateView; any use before that, or from the companion before the view exists,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AddonsBottomSheetFragBinding

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = AddonsBottomSheetFragBinding.inflate(LayoutInflater.from(context), container, false)
        // Gives the title area rounded top corners to match the sheet's shape.
        binding.titleContainer.setBackgroundResource(R.drawable.bottomscreen_top_rounded)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A sheet rebuilt by the system has a view model that newInstance never filled, so it is closed.
        if (savedInstanceState != null && viewModel.createOrderRequest == null) {
            dismiss()
            return
        }

        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.isFitToContents = true
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Builds addonCategoryMap, which the tab setup and the empty checks below read, so this
        // call must come first.
        viewModel.creteAddonCategoryMap()

        // The direct details path posts the first add-on. newInstance only turns this on when
        // exactly one add-on is passed, and the observer registered further down still receives
        // the posted value.
        if(viewModel.isOpenDetailsScreen()){
            viewModel.addonDetailsClicked.postValue(viewModel.addonList?.get(0))
        }else{
            if (viewModel.addonCategoryMap.isEmpty()) {
                binding.tabLayout.gone()
            } else {
                // Each category becomes a tab. The bare name is the tag used to select the list,
                // and the label adds the count, so a category "Meals" with 3 add-ons reads "Meals
                // (3)".
                viewModel.addonCategoryMap.forEach { (addonCategoryName, addonsList) ->
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setTag(addonCategoryName)
                        .setText("$addonCategoryName (${addonsList.size})"))
                    binding.tabLayout.visible()
                }
            }

            binding.containerAddon.visible()
            // The list fragment shares this sheet's view model and is put on the back stack so a
            // details fragment can later be stacked above it.
            val fragment = AddonsListFragment(viewModel)
            childFragmentManager.beginTransaction().add(
                R.id.containerAddon,
                fragment
            ).addToBackStack("addAddonsListFragment").commit()

            // The tab listener is attached only after the tabs exist, so the initial selection
            // fires nothing. The first tab's tag is posted here by hand, and null means no
            // categories.
            if (viewModel.addonCategoryMap.isNotEmpty()) {
                viewModel.initiateAddonListAdapter.postValue(binding.tabLayout.getTabAt(0)?.tag.toString())
            } else {
                viewModel.initiateAddonListAdapter.postValue(null)
            }

        }

        // The business unit is used only to tag the analytics events sent from this sheet.
        val businessUnit = if (viewModel.createOrderRequest?.isFerryFlow == true) {
            BusinessUnit.FERRY
        } else {
            BusinessUnit.BUS
        }

        binding.itemProceedButton.proceedButton.setOnClickListener {
            AddonsBottomSheetAnalyticUtils.onProceedButtonClick(businessUnit)
            proceedToBooking()
        }
        binding.buttonClose.setOnClickListener {
            AddonsBottomSheetAnalyticUtils.onSkipAndContinueButtonClick(businessUnit)
            this.dismiss()
        }
        // Each tab switch posts that tab's category tag, and the list fragment uses it to rebuild
        // its adapter.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.initiateAddonListAdapter.postValue(tab?.tag.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        if (viewModel.hideFareBreakupButton()) {
            binding.itemProceedButton.fareBreakUpExpandCollapse.gone()
        } else {
            binding.itemProceedButton.fareBreakUpExpandCollapse.visible()
        }
        // The button's lambda captures this instance and passes it to the companion helper, which
        // works through its binding.
        binding.itemProceedButton.fareBreakUpExpandCollapse.setOnClickListener {
            toggleFareBreakUp(this@AddonsBottomSheet)
        }
        binding.imgBackArrow.setOnClickListener {
            AddonsBottomSheetAnalyticUtils.onBackButtonClick(businessUnit)
            this.dismiss()
        }

        // The first value of the pair is the total to show, with null shown as 0.0. Any change
        // closes the fare breakup, since its contents may be stale.
        viewModel.totalFareLiveData.observe(this) {it ->
            it?.let {
                binding.itemProceedButton.tvTotalFare.text =
                    viewModel.getFormattedTotalPayableAmount(it.first ?: 0.0)
                hideFareBreakUp()
                // When the second value is above zero, the proceed bar appears and the close
                // button is disabled and greyed out. At zero or null, the proceed bar hides and
                // close is enabled in blue again.
                if (it.second != null && it.second!! > 0) {
                    binding.itemProceedButton.proceedContainer.visible()
                    binding.buttonClose.isEnabled = false
                    val stateList = ContextCompat.getColorStateList(binding.buttonClose.context, R.color.m_grey_300)
                    binding.buttonClose.backgroundTintList = stateList
                    binding.buttonClose.setTextColor(ContextCompat.getColor(binding.buttonClose.context, R.color.m_grey_300))
                } else {
                    binding.itemProceedButton.proceedContainer.gone()
                    binding.buttonClose.isEnabled = true
                    val stateList = ContextCompat.getColorStateList(binding.buttonClose.context, R.color.track_blue_dark)
                    binding.buttonClose.backgroundTintList = stateList
                    binding.buttonClose.setTextColor(ContextCompat.getColor(binding.buttonClose.context, R.color.track_blue_dark))
                }
            }
        }

        // Only values 1 and 2 are handled and any other value is ignored.
        viewModel.stateChangeListener.observe(this) {it ->
            when (it) {
                1 -> {
                    hideFareBreakUp()
                }

                2 -> {
                    // Value 2 brings the tabs back if any category exists, removes the title
                    // shadow and asks the list to reset.
                    val anyAction = viewModel.addonCategoryMap.isNotEmpty()
                    if (anyAction) {
                        binding.tabLayout.visible()
                    }
                    binding.titleContainer.elevation = 0F
                    viewModel.resetAddonsList.postValue(true)
                }
            }
        }

        // Opening details stacks an AddonDetailsFragment over the list and hides the tabs. The
        // title gets a shadow, and state value 2 removes it again.
        viewModel.addonDetailsClicked.observe(this) {
            binding.containerAddon.visible()
            binding.titleContainer.elevation = 4F
            val fragment = AddonDetailsFragment(it, viewModel)
            val firstTransactionDetails = childFragmentManager.beginTransaction()
            // The slide animation runs only when details are opened from the list, not when the
            // sheet opens straight on the details screen.
            if(!viewModel.isOpenDetailsScreen()){
                firstTransactionDetails.setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }

            firstTransactionDetails.add(
                R.id.containerAddon,
                fragment
            ).addToBackStack("addAddonsDetailsFragment").commit()
            binding.tabLayout.gone()
        }
        RBAnalyticsEventDispatcher
                .getInstance()
                .addonsBottomSheetABEvents
                .addonsBottomSheetLoad(businessUnit)
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Shows the plus icon and hides the breakup view. The fare-change observer, state value 1 and
     * the toggle all reuse this.
     */
    fun hideFareBreakUp() {
        binding.itemProceedButton.fareBreakUpExpandCollapse.setBackgroundResource(R.drawable.ic_plus_fare_breakup)
        binding.itemProceedButton.recyclerViewFareBreakUpItem.gone()
    }

    @Composable
    internal fun createFareBreakUpAdapter() {
        // The first background fills the whole rectangle before the clip. Only the later white
        // background is rounded, so the top corners show the srp_bg colour.
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.srp_bg))
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                )
                .background(Color.White)
                .padding(
                    start = 0.dp,
                    top = 4.dp,
                    end = 0.dp,
                    bottom = 12.dp
                ),
            verticalArrangement = Arrangement.SpaceBetween

        ) {
            // Base fare rows come first, then one row for each add-on with a quantity above zero.
            viewModel.fareBreakUpMapWithoutAddons.forEach {
                FareAdapterView(
                    title = it.key,
                    subTitle = it.value.toString()
                )
            }
            viewModel.addonList?.forEach {
                if (it.selectedQuantity > 0) {
                    var title = it.title
                    // The quantity is added only when it isn't 1. For example, an add-on titled
                    // "Meal" with displayPrice 150 and quantity 2 gives "Meal X2", with the
                    // product 300 after the currency symbol.
                    if (it.selectedQuantity != 1) {
                        title += " X" + it.selectedQuantity
                    }
                    FareAdapterView(
                        title = title,
                        subTitle = App.getAppCurrencyUnicode() + " " + (it.displayPrice * it.selectedQuantity)
                    )
                }
            }
        }
    }

    @Composable
    fun FareAdapterView(
        title: String,
        subTitle: String
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        horizontal = 24.dp,
                        vertical = 0.dp
                    )
                    .fillMaxWidth(0.5f),
                color = colorResource(R.color.dusky_blue),
                style = MaterialTheme.typography.bodySmall
            )

            Text(
                text = subTitle,
                modifier = Modifier.padding(
                    horizontal = 36.dp,
                    vertical = 0.dp
                ),
                color = colorResource(R.color.dusky_blue),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }

    @ExperimentalMaterial3Api
    @Composable
    fun SimpleConstraintLayoutComponent() {
        // remember keeps the counter across recompositions, and each click on the text adds one to
        // it.
        val flag = remember { mutableStateOf(0) }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Text(
                text = flag.value.toString(),
                modifier = Modifier.clickable { flag.value = flag.value + 1 }
            )
        }
    }

    /**
     * requireActivity throws if the sheet is no longer attached. The add-on request is built from
     * the current selections at the moment of the click.
     */
    fun proceedToBooking(){
        BusBookingFlow.getInstance().onCustInfoDone(requireActivity(), viewModel.createOrderRequest, viewModel.packageInfo, viewModel.rgbProgram, viewModel.getAddonRequest(), viewModel.ferryReturnData)
    }

    companion object {
        private fun toggleFareBreakUp(addonsBottomSheet:AddonsBottomSheet) {
            // The content is set again on every toggle so the Compose view shows the latest add-on
            // selection before it is revealed.
            addonsBottomSheet.binding.itemProceedButton.recyclerViewFareBreakUpItem.setContent {
                addonsBottomSheet.createFareBreakUpAdapter()
            }
            // Toggles on the view's visibility. A visible breakup is hidden with the plus icon,
            // and a hidden one is shown with the minus icon.
            if (addonsBottomSheet.binding.itemProceedButton.recyclerViewFareBreakUpItem.visibility == View.VISIBLE) {
                addonsBottomSheet.hideFareBreakUp()
            } else {
                addonsBottomSheet.binding.itemProceedButton.fareBreakUpExpandCollapse.setBackgroundResource(
                    R.drawable.ic_minus_fare_breakup
                )
                addonsBottomSheet.binding.itemProceedButton.recyclerViewFareBreakUpItem.visibility = View.VISIBLE
            }


        }


        @JvmStatic
        fun newInstance(
                metaInfo: MetaInfo?,
                addon: List<AddOnsData>?,
                rapInsuranceRequest: AddonInfo?,
                createOrderRequestInfo: CustInfoData,
                packageInfo: PackageInfo?,
                rgbprogram: Int,
                fareBreakUpMap: HashMap<String, String>?,
                totalAmount: Double,
                openDetailsScreen: Boolean,
                custInfoAddonsList: ArrayList<AddonInfo>? = null,
                ferryReturnDetails: Bundle? = null
        ): AddonsBottomSheet {
            // The view model is filled here, before the fragment is shown. A system-recreated
            // fragment skips this path, which onViewCreated checks for.
            val fragment = AddonsBottomSheet()
            fragment.viewModel.setAddonMetaData(metaInfo)
            fragment.viewModel.setAddonList(addon)
            fragment.viewModel.rapInsuranceRequest = rapInsuranceRequest
            fragment.viewModel.createOrderRequest = createOrderRequestInfo
            fragment.viewModel.packageInfo = packageInfo
            fragment.viewModel.rgbProgram = rgbprogram
            // The details screen opens directly only when the caller asks for it and the add-on
            // list has exactly one entry. A null list or any other size shows the list instead.
            fragment.viewModel.setIsOpenDetailsScreen(openDetailsScreen && addon?.size == 1)
            // The base fare map and total are stored together. The breakup and total display both
            // read them from the view model.
            fragment.viewModel.setFareBreakUpMapWithoutAddons(fareBreakUpMap, totalAmount)
            fragment.viewModel.custInfoAddonsList = custInfoAddonsList
            fragment.viewModel.ferryReturnData = ferryReturnDetails
            return fragment
        }
    }

}
