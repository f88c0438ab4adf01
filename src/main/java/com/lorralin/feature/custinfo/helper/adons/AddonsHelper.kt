/*
 * Turns the add-ons response into UI state for the screen's add-on areas: an insurance card, a
 * boarding pass item, refund-guarantee options and a list of generic items with their detail
 * sections. getAddonInsuranceData picks the insurance add-on out of the response.
 * getAddOnInsuranceState then combines it with the converted InsuranceDataPoko from
 * convertToInsuranceData and with feature flags from MemCache. getListOfPageAddOns hands its
 * filtered items to AddOnInfoHelper so the list rows and their detail maps share uuids. Each
 * method returns a new state via copy and leaves the passed state untouched.
 */
package com.lorralin.feature.custinfo.helper.adons

import com.google.gson.Gson
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonImage
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData
import com.lorralin.feature.custinfo.entities.general.ListGroupRadioModel
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.AddOnsUiListState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.BoardingPassItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.InsuranceItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.RefundGuaranteeItemState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import kotlinx.collections.immutable.toPersistentList

object AddonsHelper {

    /**
     * Returns null only when datum is null; otherwise it always returns a populated
     * InsuranceDataPoko.
     */
    fun convertToInsuranceData(datum: AddOnsData?): InsuranceDataPoko? {
        datum?.let {
            // A Gson round trip copies every field whose JSON name matches between the two
            // classes. The explicit assignments below then set or override the rest.
            val insuranceData = Gson().fromJson(Gson().toJson(datum), InsuranceDataPoko::class.java)
            insuranceData.id = it.uuid
            insuranceData.isRedBusAssuranceInsurance = true
            datum.tnc?.let { tnc ->
                if (tnc.isNotEmpty()) {
                    insuranceData.TnCLink = tnc[0]
                }
            }
            datum.title.let {
                if (it.isNotEmpty()) {
                    insuranceData.insuranceTitleText = datum.title
                }
            }
            // With a non-empty title the short details show the subtitle. With an empty title they
            // get that empty title, so both stay blank.
            insuranceData.ShortDetailsNew = if (datum.title.isNotEmpty()) datum.subtitle else datum.title
            datum.images?.let { images ->
                if (images.isNotEmpty()) {
                    val benefits = ArrayList<Benefits>()
                    (images as ArrayList<AddonImage>).forEach {
                        benefits.add(
                            Benefits(
                                img = it.url,
                                title = it.heading1,
                                desc = it.heading2
                            )
                        )
                    }
                    // Benefits are set only when images has entries; otherwise whatever the JSON
                    // copy produced is kept.
                    insuranceData.policyBenifits = benefits
                }
            }
            insuranceData.isPurchased = datum.isPurchased
            // Fare holds displayPrice as text, while a missing mrp falls back to 0.0.
            insuranceData.Fare = datum.displayPrice.toString()
            insuranceData.mrp = datum.mrp?.toDouble() ?: 0.0
            insuranceData.optInAvailable = datum.optInAvailable
            insuranceData.optIn = datum.optIn
            insuranceData.insurancePositiveNudgeText = datum.insuranceTitleText
            insuranceData.insuranceTitleLogo = datum.insuranceTitleLogo
            insuranceData.cta = datum.cta
            insuranceData.perzOptIn = datum.perzOptIn
            return insuranceData
        }
        return null
    }

    fun getAddOnInsuranceState(insuranceItemState: InsuranceItemState, insuranceData: AddOnsData): InsuranceItemState {
        // The variant falls back to "V0" when no core communicator is set or it yields null.
        val personalizationVariant = AppCommunicatorHelper.coreCommunicatorInstance?.getPokusValue("RAP_CONSENT_AB") ?: "V0"
        val insuranceUiData = AddonsHelper.convertToInsuranceData(insuranceData)

        // Selection becomes non-mandatory whenever the feature config flag is on; otherwise the
        // incoming value is kept. Both consent fields mirror perzOptIn.
        return insuranceItemState.copy(
            isFareUpdated = true,
            addonInsuranceData = insuranceData,
            isInsuranceSelectionMandatory = if (MemCache.getFeatureConfig().do_not_refer_insurance_mandatory_default_selection()) false else insuranceItemState.isInsuranceSelectionMandatory,
            insuranceUiData = insuranceUiData,
            consentCheckboxState = insuranceData.perzOptIn,
            consentYesListItemState = insuranceData.perzOptIn,
            pokusVariant = personalizationVariant,
        )
    }

    /**
     * Collects the add-ons with showAsCard true and returns the first one with templateId 2. It
     * returns null when neither feature flag is on or when no such add-on exists.
     */
    fun getAddonInsuranceData(addonsResponse: AddonsResponse): AddOnsData? {
        val list = mutableListOf<AddOnsData>()
        // remove() acts on the ArrayList copy, so addonsResponse.data keeps all its entries.
        ArrayList(addonsResponse.data).iterator().run {
            while (hasNext()) {
                next().let { addOn ->
                    if (addOn.showAsCard == true) {
                        list.add(addOn)
                        remove()
                    }
                }
            }
        }
        if (MemCache.getFeatureConfig().isBcpEnabled || MemCache.getFeatureConfig().isIntAddOnEnabled) {
            if (list.isNotEmpty()) {
                return list.find { it.templateId == 2 } //Insurance
            }
            return null
        }
        return null
    }

    /**
     * Selection follows the add-on's optIn, and the whole response is wrapped as the item's addon
     * data.
     */
    fun getBoardingPassItemState(response: AddOnsData, itemState: BoardingPassItemState): BoardingPassItemState {
        return itemState.copy(
            isSelected = response.optIn,
            addonData = BoardingPassItemState.AddonData(response)
        )
    }

    /**
     * Only add-ons of type GENERIC_ITEM are shown, and null is returned when there are none. Each
     * row starts at count 0 and keeps only active image urls. It also carries both the formatted
     * display price and the raw double used for later totals.
     */
    fun getListOfPageAddOns(response: AddonsResponse, resourceRepository: ResourceRepository): AddOnsUiListState? {
        val data = response.data.filter { it.type == "GENERIC_ITEM" }.takeIf { it.isNotEmpty() } ?: return null
        val uiItems = data.map {
            AddOnsUiListState.AddOnsUiItemStage(
                title = it.title,
                subTitle = it.subtitle,
                imageUrl = it.images?.mapNotNull { image -> image.takeIf { it.isActive }?.url }?.toMutableList() ?: mutableListOf(),
                displayPrice = CustInfoScreenHelper.getFormattedTotalPayableAmount(it.displayPrice.toDouble()),
                originalPrice = it.displayPrice.toDouble(),
                count = 0,
                id = it.uuid,
                maxCount = it.maxUnit
            )
        }.toPersistentList()

        // The detail map is built from the same filtered list, so every row's id has a matching
        // entry.
        val addonDetailsMap = AddOnInfoHelper.getAddOnsDetailList(data, resourceRepository)

        return AddOnsUiListState(uiItems, addonDetailsMap)
    }

    /**
     * vendorId falls back to 0 when the operator is missing, while routeId and doj stay null in
     * that case.
     */
    fun getMealDetailsQueryParams(custInfoIntentData: CustInfoIntentData?): HashMap<String, Any?> {
        val queryParams = hashMapOf<String, Any?>()
        queryParams["vendorId"] = custInfoIntentData?.onwardTripData?.selectedBus?.operatorId ?: 0
        queryParams["routeId"] = custInfoIntentData?.onwardTripData?.selectedBus?.routeId
        queryParams["doj"] = custInfoIntentData?.onwardTripData?.dateOfJourney?.getDateOfJourney(3)
        return queryParams
    }


    /**
     * The first add-on drives the whole state, and the second, if present, is passed along as
     * returnDatum. An empty list returns itemState unchanged.
     */
    fun getRefundGuaranteeItemState(
        response: List<AddOnsData>,
        itemState: RefundGuaranteeItemState,
        freeCancellationFilterEnabled: Boolean?
    ): RefundGuaranteeItemState {
        response.takeIf { it.isNotEmpty() }?.first()?.let { addonData ->
            val freeCancellationTitle = addonData.title
            val freeCancellationSubTitle = addonData.subtitle
            val yes = addonData.cta?.yes
            val no = addonData.cta?.no

            // Preselection comes from the add-on's optIn when the config says to use the default.
            // If not, it is true only when the free-cancellation filter is on. For example, with
            // the config off and the filter null, optIn is null and nothing is preselected.
            val optIn: Boolean? = if (MemCache.getFeatureConfig().shouldReferDefaultRefundGuarantee()) addonData.optIn else if (freeCancellationFilterEnabled == true) true else null
            val isFreebie = addonData.isFreebie

            // Create options list
            val options = mutableListOf<ListGroupRadioModel>()
            // The yes option gets id 0, and a freebie shows it in primary text colour with an
            // extra label instead of the success colour.
            yes?.let {
                options.add(
                    ListGroupRadioModel(
                        id = 0,
                        data = it.message ?: "",
                        subData = it.subText ?: "",
                        subDataAnnotatedString = null,
                        subDataTextColor = if (isFreebie) RColor.PRIMARYTEXT else RColor.SUCCESS,
                        label = if (isFreebie) AppUtils.getStringResource(R.string.fc_freebie_list_label) else null
                    )
                )
            }
            // The no option gets id 1 with no colour or label.
            no?.let {
                options.add(
                    ListGroupRadioModel(
                        id = 1,
                        data = it.message ?: "",
                        subData = it.subText
                    )
                )
            }

            // Extract image URL
            val imageUrl = addonData.images?.getOrNull(0)?.url
            // getOrNull keeps a one-element list from failing; returnDatum is then null.
            val benefitsTopBanner = response.getOrNull(1)

            // Get TnC link
            val tncLink = addonData.tnc?.takeIf { it.isNotEmpty() }?.getOrNull(0)
                ?: "https://m.busbooking.example/freeCancellation"

            val displayPrice = addonData.displayPrice

            // options becomes null when the add-on has neither a yes nor a no cta.
            return itemState.copy(
                addonData = RefundGuaranteeItemState.AddonData(
                    title = freeCancellationTitle,
                    subTitle = freeCancellationSubTitle,
                    isSelected = optIn,
                    options = options.takeIf { it.isNotEmpty() },
                    imgURL = imageUrl,
                    datum = addonData,
                    returnDatum = benefitsTopBanner,
                    tncUrl = tncLink,
                    displayPrice = displayPrice,
                    isFreebie = isFreebie
                )
            )

        } ?: return itemState
    }

}
