/*
 * Holds the state of an add-on bottom sheet. It keeps its own copies of the add-ons, groups them
 * under the meta-info categories and marks each one's position in its group, stores a fare breakup
 * without add-ons, and publishes the total fare through LiveData. Callers set meta info and
 * add-ons first. The category map is then built lazily on first read. getAddonRequest merges the
 * RAP insurance entry, the selected add-ons and the customer-info add-ons into one request list.
 */
package `in`.redbus.android.addonsVariantB

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonImage
import com.lorralin.core.entities.common.custinfo.MetaInfo
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.App
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.common.SingleLiveEvent
import `in`.redbus.android.data.objects.CustInfoData
import `in`.redbus.android.util.PriceFormatter

class AddonBottomSheetViewModel : ViewModel() {
    internal var packageInfo: PackageInfo? = null
    var addonMetaInfo: MetaInfo? = null
        private set
    internal var createOrderRequest: CustInfoData? = null
    internal var rapInsuranceRequest: AddonInfo? = null
    internal var ferryReturnData: Bundle?=null
    internal var custInfoAddonsList : ArrayList<AddonInfo>?=null
    internal var rgbProgram = 0
    private var fareBreakupButtonHidden: Boolean = false
    private var openDetailsScreen: Boolean = false
    internal var addonCategoryMap: MutableMap<String, ArrayList<AddOnsData>> = mutableMapOf()
    /**
     * Only setAddonList writes to this list, and it only appends, so calling it twice accumulates
     * both batches.
     */
    internal val addonList: ArrayList<AddOnsData>? = arrayListOf()
    /**
     * Insertion order is kept, and entries from repeated setFareBreakUpMapWithoutAddons calls
     * merge, with later values winning for the same key.
     */
    internal val fareBreakUpMapWithoutAddons: LinkedHashMap<String, String> = LinkedHashMap()
    val priceDataHashMap: HashMap<String, String> = HashMap()

    val initiateAddonListAdapter: SingleLiveEvent<String> = SingleLiveEvent()

    val stateChangeListener: SingleLiveEvent<Int> = SingleLiveEvent()

    val resetAddonsList: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val addonDetailsClicked: SingleLiveEvent<AddOnsData> = SingleLiveEvent()

    internal val addonsImageList: ArrayList<String> = arrayListOf()

    /**
     * setFareBreakUpMapWithoutAddons posts the total amount as the first value and 0 as the
     * second.
     */
    val totalFareMutableLiveData = MutableLiveData<Pair<Double?, Int?>>()

    val totalFareLiveData: LiveData<Pair<Double?, Int?>> = totalFareMutableLiveData

    /**
     * The map is rebuilt only while it is empty. Once it has groups, later changes to the add-ons
     * or meta info show up only after a direct call to creteAddonCategoryMap.
     */
    fun getAddonCategoryMap():MutableMap<String, ArrayList<AddOnsData>>{
        if(addonCategoryMap.isEmpty()){
            creteAddonCategoryMap()
        }
        return addonCategoryMap
    }

    fun getAddonList(): List<AddOnsData>? = addonList

    fun getFareBreakUpMapWithoutAddons(): Map<String, String> = fareBreakUpMapWithoutAddons

    fun getAddonsImageList(): List<String> = addonsImageList

    /**
     * Walks the categories in meta-info order and files each add-on whose categoryIds contain the
     * category id under the category text. Example: categories A (id 1) and B (id 2), add-on x
     * with ids [1, 2] and y with [1] give A = [x, y] and B = [x]. Categories sharing a text share
     * one list.
     */
    fun creteAddonCategoryMap() {
        val tempMap = mutableMapOf<String, ArrayList<AddOnsData>>()
        val metaData = addonMetaInfo
        val addonList = addonList
        metaData?.addonsCategory?.forEach { category ->
            addonList?.forEach { addOn ->
                if (addOn.categoryIds?.contains(category.id) == true) {
                    if (tempMap.containsKey(category.text)) {
                        val valuesList = tempMap[category.text]
                        valuesList?.add(addOn)
                        if (valuesList?.isNotEmpty() == true) {
                            tempMap[category.text] = valuesList
                        }
                    } else {
                        tempMap[category.text] = arrayListOf(addOn)
                    }
                }
            }

        }
        // The map is published before tagging, so the tagging below mutates the same lists the map
        // holds.
        addonCategoryMap = tempMap
        if (tempMap.isEmpty()) {
            // With no matching groups, every add-on falls back to the DEFAULT background.
            addonList?.forEach { it.isFirstAddonOfCategory = AddOnsData.ADDON_BACKGROUND_TYPE.DEFAULT }
        }
        // mutableMapOf keeps insertion order, so groups are tagged in category order. An add-on
        // filed under several groups keeps the name and position set by the last group.
        tempMap.forEach { (key, value) ->
            value.forEachIndexed { index, addOnsData ->
                addOnsData.categoryNameBeta = key
                // A group of one is DEFAULT. A group of three becomes START, MIDDLE and END.
                if (value.size == 1) {
                    addOnsData.isFirstAddonOfCategory = AddOnsData.ADDON_BACKGROUND_TYPE.DEFAULT
                } else if (index == 0) {
                    addOnsData.isFirstAddonOfCategory = AddOnsData.ADDON_BACKGROUND_TYPE.START
                } else if (index == value.size - 1) {
                    addOnsData.isFirstAddonOfCategory = AddOnsData.ADDON_BACKGROUND_TYPE.END
                } else {
                    addOnsData.isFirstAddonOfCategory = AddOnsData.ADDON_BACKGROUND_TYPE.MIDDLE
                }
            }
        }

        // Reorders the first category's addons in the order of the meta info categories
        if (tempMap.isNotEmpty() && addonMetaInfo != null) {
            val sortedList = arrayListOf<AddOnsData>()
            // Only the first inserted group is rebuilt. distinctBy on the text keeps an add-on
            // from being added twice when category texts repeat. Add-ons whose categoryNameBeta
            // matches no category text are left out of the new list.
            tempMap.entries.firstOrNull()?.let { entry ->
                addonMetaInfo?.addonsCategory?.distinctBy { it.text }?.forEach { category ->
                    entry.value.forEach { addOn ->
                        if (addOn.categoryNameBeta == category.text) {
                            sortedList.add(addOn)
                        }
                    }
                }
                addonCategoryMap[entry.key] = sortedList
            }
        }
    }

    fun setFerryReturnData(ferryReturnData: Bundle?) {
        this.ferryReturnData = ferryReturnData
    }

    fun getPackageInfo(): PackageInfo? = packageInfo

    fun setPackageInfo(packageInfo: PackageInfo?) {
        this.packageInfo = packageInfo
    }

    fun getCreateOrderRequest(): CustInfoData? = this.createOrderRequest

    fun getRapInsuranceRequest(): AddonInfo? = rapInsuranceRequest

    fun getRgbProgram(): Int = rgbProgram

    fun hideFareBreakupButton(): Boolean {
        return fareBreakupButtonHidden
    }

    fun isOpenDetailsScreen(): Boolean = openDetailsScreen

    fun getFormattedTotalPayableAmount(totalAmount: Double): String {
        // Produces the currency symbol, a space, and the fare as formatted by PriceFormatter.
        return App.getAppCurrencyUnicode() + " " + PriceFormatter.getInstance()
            .getFormattedFare(totalAmount, true)
    }

    fun getFormattedValidity(expiryDate: String): String {
        return DateOfJourneyData.parseDate(expiryDate)
            .getDateOfJourney(23)
    }

    fun setIsOpenDetailsScreen(openDetailsScreen: Boolean) {
        this.openDetailsScreen = openDetailsScreen
    }

    fun setRgbProgram(rgbprogram: Int) {
        this.rgbProgram = rgbprogram
    }

    fun setAddonMetaData(addOnsMetaData: MetaInfo?) {
        addonMetaInfo = addOnsMetaData
    }

    fun setCustInfoAddonsList(custInfoAddonsList:ArrayList<AddonInfo>?){
        this.custInfoAddonsList = custInfoAddonsList
    }

    /**
     * A null or empty list leaves the stored add-ons unchanged. Otherwise the results of copy()
     * are appended, so later changes such as selectedQuantity apply to these instances rather than
     * the caller's.
     */
    fun setAddonList(addonsList: List<AddOnsData>?) {
        addonsList?.let {
            if(it.isNotEmpty()){
                var newList : ArrayList<AddOnsData> =ArrayList(it.map{ it.copy() })
                this.addonList?.addAll(ArrayList(newList))
            }
        }
    }

    fun setRapInsuranceRequest(rapInsuranceInfo: AddonInfo?) {
        this.rapInsuranceRequest = rapInsuranceInfo
    }

    /**
     * Replaces the stored URLs with the image URLs in ascending priority. Images without a URL are
     * skipped.
     */
    fun setAddonsImageList(images: List<AddonImage>) {
        this.addonsImageList.clear()
        images.sortedBy {
            it.priority
        }.forEach {
            it.url?.let {
                this.addonsImageList.add(it)
            }
        }
    }

    fun setCreateOrderRequest(createOrderRequestInfo: CustInfoData) {
        this.createOrderRequest = createOrderRequestInfo
    }

    fun setFareBreakUpMapWithoutAddons(
        fareBreakUpMap: HashMap<String, String>?,
        totalAmount: Double
    ) {
        // Both branches post the same total. A null or empty breakup only hides the fare breakup
        // button, and nothing in this class sets that flag back to false.
        if (fareBreakUpMap.isNullOrEmpty()) {
            fareBreakupButtonHidden = true
            // postValue can be called from any thread. Observers receive the pair later on the
            // main thread, and a newer post before then replaces it.
            totalFareMutableLiveData.postValue(Pair(totalAmount, 0))
        } else {
            fareBreakUpMapWithoutAddons.putAll(fareBreakUpMap)
            totalFareMutableLiveData.postValue(Pair(totalAmount, 0))
        }
    }

    fun getFerryReturnData()=ferryReturnData

    /**
     * Order of the result: the RAP insurance entry if set, then one entry per add-on with a
     * positive quantity, then every customer-info add-on.
     */
    fun getAddonRequest(): ArrayList<AddonInfo> {
        val addonRequests: ArrayList<AddonInfo> = ArrayList()
        rapInsuranceRequest?.let { rapInsuranceRequest ->
            addonRequests.add(rapInsuranceRequest)
        }
        this.addonList?.forEach { item ->
            if (item.selectedQuantity > 0) {
                // The line price is the unit display price times the quantity, for example 150.0 ×
                // 2 = 300.0.
                val price = item.displayPrice * item.selectedQuantity
                addonRequests.add(
                    AddonInfo(
                        uuid = item.uuid,
                        cityID = item.cityID,
                        type = item.type ?: "",
                        title = item.title,
                        adultCount = item.selectedQuantity,
                        rateInventoryID = 0,
                        date = item.date,
                        price = price,
                        itemType = item.type ?: "",
                        extra = item.extra.toString(),
                        configuredFor= item.configuredFor,
                        item.vendorType
                    )
                )
            }
        }
        if(custInfoAddonsList!=null){
            addonRequests.addAll(custInfoAddonsList!!)
        }
        return addonRequests
    }

}
