/*
 * Drives the addons section of the customer info screen. The fetch methods show progress and hand
 * the request to AddonsNetworkService with this presenter as the callback. Each callback returns
 * early if the view is not responsive. On success, items flagged showAsCard are moved out of the
 * list and routed by templateId. Insurance cards go one way and refund cards another, with
 * MemCache feature flags and a Pokus switch deciding between cards, booking policy and analytics.
 * The remaining items go to showAddons. Error and no-network results hide the list.
 */
package `in`.redbus.android.busBooking.custInfo.addons

import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonListingRequest
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.ErrorObject
import `in`.redbus.android.pokus.Pokus
import javax.inject.Inject

class AddonsPresenter(private val view: AddonsScreenInterface.AddonsView) : AddonsScreenInterface.Presnter,
    AddonsNetworkService.AddonsCallback {

    @Inject
    lateinit var addonsNetworkService: AddonsNetworkService

    /**
     * Template ids matched against AddOnsData.templateId: 2 routes to the insurance card, 3 to the
     * refund card.
     */
    companion object {
        private val templateTypeInsurance = 2
        private val templateTypeRefund = 3

        public val TEMPLET_TYPE_INSURANCE: Int
            get() = templateTypeInsurance

        public val TEMPLET_TYPE_REFUND: Int
            get() = templateTypeRefund
    }

    init {
        App.getAppComponent().inject(this)
    }

    /**
     * Progress is hidden here because a disposed subscription delivers no callback that would hide
     * it.
     */
    override fun cancelRequest() {
        view.hideProgressBar()

        addonsNetworkService.cancelRequest()
    }

    override fun fetchAddons(addonListingRequest: AddonListingRequest) {
        view.showProgressBar()
        addonsNetworkService.getAllAddons(this, addonListingRequest)
    }

    override fun fetchAddonsV2(addonListingRequest: List<AddonListingRequest>) {
        view.showProgressBar()
        addonsNetworkService.getAddonsV2(this, addonListingRequest)
    }

    override fun onAddonsError(errorObject: ErrorObject) {
        if (!view.isResponsive()) {
            return
        }
        view.hideProgressBar()
        view.hideAddons(true)

        // With the cancel/reschedule switch on, booking policy replaces addons. Otherwise an
        // analytics event with (false, false) fires, but only when the international addon flag is
        // on.
        if (Pokus.isCusInfoCancelRescheduleEnabled.first) {
            view.showBookingPolicy()
        } else {
            if (MemCache.getFeatureConfig().isIntAddOnEnabled) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendRGDisplayedCustInfoLoad(false, false)
            }
        }
        if (MemCache.getFeatureConfig().isBcpEnabled) {
            view.onAddonInsuranceError()
        }
    }

    override fun onAddonsSuccess(addonsResponse: AddonsResponse) {

        if (!view.isResponsive()) {
            return
        }
        // A local copy, so card items can be stripped out before the list reaches showAddons.
        var addonsResponse = addonsResponse
        var isBCPAdded = false
        view.showAdditionalServicesTxt(true)
        val addonListVerticalCard = java.util.ArrayList<AddOnsData>()
        if (!addonsResponse.data.isEmpty()) {
            // Removal works on a copied list, and copy(data = ...) builds a new response rather
            // than editing the received one.
            val data = java.util.ArrayList<AddOnsData>(addonsResponse.data)
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val addonListItem = iterator.next()

                // showAsCard is compared with true, so null counts as not a card. For example,
                // [A(true), B(null), C(false)] gives cards [A] and list [B, C].
                if (addonListItem.showAsCard == true) {
                    addonListVerticalCard.add(addonListItem)
                    iterator.remove()
                }
            }
            addonsResponse = addonsResponse.copy(data = data)
        }
        // With both flags off, card items are dropped and only the remaining list is shown.
        if (MemCache.getFeatureConfig().isBcpEnabled || MemCache.getFeatureConfig().isIntAddOnEnabled) {
            if (!addonListVerticalCard.isEmpty()) {

                for (item in addonListVerticalCard) {
                    // An insurance card is shown for every template-2 item, with no limit.
                    if (item.templateId == TEMPLET_TYPE_INSURANCE) {
                        view.showAddonInsurance(item)
                    } else if (item.templateId == TEMPLET_TYPE_REFUND) {
                        if (!Pokus.isCusInfoCancelRescheduleEnabled.first) {
                            // Only the first refund item is shown; isBCPAdded is set after it.
                            if (isBCPAdded) {
                                continue
                            }

                            val bookingDataStore: BookingDataStore? =
                                BookingDataStore.getRoundTripBookingDataStore()
                            val insuranceCta = item.cta
                            var goodsCheckBoxMessage = insuranceCta?.yes?.message

                            var itemReturn: AddOnsData? = null
                            // The round-trip message applies only when the type is
                            // ASSURANCE_SERVICE, the stored round trip is enabled and selected,
                            // and addons V2 is on.
                            if (item.type.equals("ASSURANCE_SERVICE",
                                    true) && bookingDataStore != null && bookingDataStore.isRoundTripFlowEnabled
                                && bookingDataStore.isRoundTripSelection && MemCache.getFeatureConfig().isAddonsV2Enabled
                            ) {
                                // Like the check above, this filter ignores the letter case of
                                // the type.
                                val insuranceDataList =
                                    addonListVerticalCard.filter { it.type.equals("ASSURANCE_SERVICE", true) }
                                // Sums the display prices of all assurance cards. For example,
                                // 49.5 onward and 30.0 return give rtTotal 79.5, formatted as
                                // 79.50. itemReturn ends up as the last item whose journeyType
                                // differs from this item's.
                                var rtTotal = 0.0f
                                for (itemRt in insuranceDataList) {
                                    rtTotal += itemRt.displayPrice
                                    // Pick the return journey's item
                                    if (!itemRt.journeyType.equals(item.journeyType))
                                        itemReturn = itemRt
                                }
                                // If rtMessage is null, the message becomes null even when
                                // yes.message was set.
                                goodsCheckBoxMessage =
                                    item.cta?.yes?.rtMessage?.replace("{{currency}}",
                                        CurrencyUtils.getCurrencySymbol())?.replace("{{value}}",
                                        java.lang.String.format("%.2f", rtTotal))
                            }
                            view.showAddOnVerticalCard(item, goodsCheckBoxMessage, itemReturn)
                        } else {
                            // With the switch on, the additional services text is hidden and the
                            // refund guarantee card is shown instead of the vertical card.
                            view.showAdditionalServicesTxt(false)
                            view.showRefundGuaranteeCard(item)
                        }
                        isBCPAdded = true
                    }
                }

                // If no refund card was shown, booking policy is shown.
                if (!isBCPAdded) {
                    view.showBookingPolicy()
                }
            } else {
                // Cards are enabled but the response has none, so the view gets the insurance
                // error path.
                view.onAddonInsuranceError()
            }

            if (!isBCPAdded && !Pokus.isCusInfoCancelRescheduleEnabled.first) {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendRGDisplayedCustInfoLoad(false, false)
            }
        }
        // Runs whatever the flags are, so the non-card items are always shown on success.
        view.hideProgressBar()

        view.showAddons(addonsResponse)
    }

    /**
     * Mirrors onAddonsError but never shows booking policy or sends analytics.
     */
    override fun onNoNetwork() {
        if (!view.isResponsive()) {
            return
        }
        view.hideProgressBar()
        view.hideAddons(true)
        if (MemCache.getFeatureConfig().isBcpEnabled) {
            view.onAddonInsuranceError()
        }
    }
}
