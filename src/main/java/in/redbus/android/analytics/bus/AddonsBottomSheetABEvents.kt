/*
 * Pushes analytics events for an addons bottom sheet and the customer-info step through the
 * AnalyticsEngine singleton. Each method builds a fresh HashMap of parameters and sends it at
 * once, so no state is kept and calls may happen in any order. Most methods add the business
 * unit's enum name under "lob", defaulting to BUS. Some also add a variant read from Pokus with
 * the key "ADDONS_BOTTOM_SHEET_AB".
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.pokus.Pokus

class AddonsBottomSheetABEvents {

    fun addonsBottomSheetLoad(lob: BusinessUnit = BusinessUnit.BUS) {
        AnalyticsEngine.getInstance().pushEvent("addonsBottomSheetLoad", hashMapOf<String, Any?>().apply {
            put("lob", lob.name)
        })
    }

    fun addonsProceedClicked(count: Int, lob: BusinessUnit = BusinessUnit.BUS) {
        AnalyticsEngine.getInstance().pushEvent("addonsProceedClicked", hashMapOf<String, Any?>().apply {
            put("lob", lob.name)
            put("count", count)
        })
    }

    fun addonsSkipClicked(lob: BusinessUnit = BusinessUnit.BUS) {
        AnalyticsEngine.getInstance().pushEvent("addonsSkipClicked", hashMapOf<String, Any?>().apply {
            put("lob", lob.name)
        })
    }

    /**
     * The bottom-sheet variant is read from Pokus at send time, so the event reflects the variant
     * current at that moment.
     */
    fun addonsBackClicked(isAddonDataAvbl: Boolean, lob: BusinessUnit = BusinessUnit.BUS) {
        AnalyticsEngine.getInstance().pushEvent("addonsBackClicked", hashMapOf<String, Any?>().apply {
            put("lob", lob.name)
            put("variantName", Pokus.getAddonBottomSheetAbVariant("ADDONS_BOTTOM_SHEET_AB"))
            put("isAddonDataAvbl", isAddonDataAvbl)
        })
    }

    /**
     * There is no lob parameter here, so this event carries no "lob" key.
     */
    fun addonsCustInfoLoad(isGenericInsurance: String) {
        AnalyticsEngine.getInstance().pushEvent("addonsCustInfoLoad", hashMapOf<String, Any?>().apply {
            put("variantName", Pokus.getAddonBottomSheetAbVariant("ADDONS_BOTTOM_SHEET_AB"))
            put("isGenericInsurance", isGenericInsurance)
        })
    }

    fun custInfoProceedClicked(isGenericInsurance: String, lob: BusinessUnit = BusinessUnit.BUS) {
        AnalyticsEngine.getInstance().pushEvent("custInfoProceedClicked", hashMapOf<String, Any?>().apply {
            put("lob", lob.name)
            put("isGenericInsurance", isGenericInsurance)
            // FERRY takes this branch without a try, so any exception from the booking store
            // propagates to the caller. variantName is sent explicitly as a null value.
            if (lob == BusinessUnit.FERRY) {
                put("operatorName", BookingDataStore.getInstance().getSelectedBus().travelsName)
                put("variantName", null)
            } else {
                // This value is only a fallback, because the next line inside the try can replace
                // it.
                put("variantName", Pokus.getAddonBottomSheetAbVariant("ADDONS_BOTTOM_SHEET_AB"))
                // If reading the selected bus throws, neither put in this block runs, so the event
                // goes out without operatorName and keeps the bottom-sheet variant. If only the
                // Pokus call throws, operatorName is present and the variant is unchanged.
                try {
                    put("operatorName", BookingDataStore.getInstance().getSelectedBus().travelsName)
                    // This overwrites the same "variantName" key with the offer-discovery result,
                    // so a successful path reports that value instead of the bottom-sheet variant.
                    put("variantName", Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC"))
                } catch (e : Throwable){
                    // operator and offer details are optional; the event is sent without them
                }
            }
        })
    }
}
