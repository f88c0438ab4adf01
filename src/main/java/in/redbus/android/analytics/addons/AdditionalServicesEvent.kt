/*
 * Reports add-on screen activity to the analytics engine: each method builds a fresh HashMap with
 * string keys and pushes one named event through the AnalyticsEngine singleton. The class holds no
 * fields, so calls share no state and can come in any order. Most methods either join item titles
 * into one comma-separated string or copy uuid, name, type and quantity into the map, then tag it
 * with uxEventType and page values. Variants of one action differ in the pushed event name, the
 * page tag, and whether they pass an explicit source list holding only EventSource.GA or use the
 * overload without one.
 */
package `in`.redbus.android.analytics.addons

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse
import com.lorralin.core.entities.common.custinfo.AddOnsData
import `in`.redbus.android.busBooking.custInfo.model.AddonInfo
import `in`.redbus.android.payment.paymentv3.data.OrderItem

/**
 * Has no constructor arguments or fields, so any instance behaves the same, and each method ends
 * in a single pushEvent call whose result, if any, is ignored.
 */
class AdditionalServicesEvent {
    /**
     * Joins titles in list order. The delimiter is empty before the first title and a comma after
     * it, so titles Meal and Blanket give "Meal,Blanket" with count 2 and no leading comma. An
     * empty list still pushes, with count 0 and an empty addons string. This method takes a
     * non-null list, unlike the page variants below.
     */
    fun addonsRendered(addonList: List<AddOnsData>) {
        val map = HashMap<String, Any>()
        val sb = StringBuilder()
        val iterator = addonList.iterator()
        var delimiter = ""
        while (iterator.hasNext()) {
            sb.append(delimiter)
            sb.append(iterator.next().title)
            delimiter = ","
        }
        map["count"] = addonList.size
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnScreenLoad"
        map["page"] = "AddOn"
        // Passes an explicit source list holding only EventSource.GA. The full-page and
        // notification variants call the overload without a list.
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "addonsRendered",
            map
        )
    }

    /**
     * Returns without pushing anything when the list is null, while an empty list still pushes
     * with count 0. Unlike addonsRendered, it sends only the count and addons keys, with no
     * uxEventType or page.
     */
    fun addonsRenderedFullPage(addonList: List<AddOnsData>?) {
        if (addonList == null) {
            return
        }
        val map = HashMap<String, Any>()
        val sb = StringBuilder()
        val iterator = addonList.iterator()
        var delimiter = ""
        while (iterator.hasNext()) {
            sb.append(delimiter)
            sb.append(iterator.next().title)
            delimiter = ","
        }
        map["count"] = addonList.size
        map["addons"] = sb.toString()
        AnalyticsEngine.getInstance().pushEvent(
            "addonsRenderedFullPage",
            map
        )
    }

    /**
     * Uses the same null guard and title join as addonsRenderedFullPage, but also tags
     * OnScreenLoad and page AddOn. The pushed name is the shortened addonsRenderedNotifPage, not
     * the method name.
     */
    fun addonsRenderedNotificationPage(addonList: List<AddOnsData>?) {
        if (addonList == null) {
            return
        }
        val map = HashMap<String, Any>()
        val sb = StringBuilder()
        val iterator = addonList.iterator()
        var delimiter = ""
        while (iterator.hasNext()) {
            sb.append(delimiter)
            sb.append(iterator.next().title)
            delimiter = ","
        }
        map["count"] = addonList.size
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnScreenLoad"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonsRenderedNotifPage",
            map
        )
    }

    /**
     * Pushes an empty map, so the event carries no attributes beyond its name.
     */
    fun addonsErrorNotificationPage() {
        val map = HashMap<String, Any>()
        AnalyticsEngine.getInstance().pushEvent(
            "addonsErrorNotifPage",
            map
        )
    }

    /**
     * Uses the name-only overload, so no map is sent. The pushed name is addonsVisible, not the
     * method name.
     */
    fun addonsAppeared() {
        AnalyticsEngine.getInstance().pushEvent("addonsVisible")
    }

    /**
     * Sends nothing at all for a null or empty list, so callers get no event when there is nothing
     * to confirm.
     */
    fun addonsNeedsConfirmation(addonIds: List<String>?) {
        if (addonIds.isNullOrEmpty()) {
            return
        }
        val map = HashMap<String, Any>()
        // Stores the list itself rather than a joined string. The isNullOrEmpty check above lets
        // the compiler treat addonIds as non-null here, which the map's Any value type requires.
        map["addons"] = addonIds
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "addonsNeedsConfirmation",
            map
        )
    }

    /**
     * Seeds the map with uuid and name, then adds the type under the lowercase key addontype and
     * the operator name. All four parameters are non-null Strings, so every key is present on each
     * call.
     */
    fun addonViewDetails(uuid: String, name: String, type: String, operatorName: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["addontype"] = type
        map["operatorName"] = operatorName
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "addonViewDetails",
            map
        )
    }

    /**
     * Sends the same keys as addonViewDetails except operatorName, and uses the overload without
     * the GA-only source list.
     */
    fun addonViewDetailsFullPage(uuid: String, name: String, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonViewDetailsFullPage",
            map
        )
    }

    /**
     * Sends the same map as addonViewDetailsFullPage. Only the pushed name
     * addonViewDetailsNotifPage differs.
     */
    fun addonViewDetailsNotificationPage(
        uuid: String,
        name: String,
        type: String
    ) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonViewDetailsNotifPage",
            map
        )
    }

    /**
     * The pushed name is addonQuantityIncreased, not the method name, and this is the only
     * increase event that passes the GA-only source list.
     */
    fun addonQtyIncreased(uuid: String, name: String, qty: Int, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        // Quantity is sent as text through a string template, so a qty of 3 arrives as "3", not as
        // a number.
        map.put("quantity", "$qty")
        map.put("addontype", type)
        map.put("uxEventType", "OnClick")
        map.put("page", "AddOn")
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "addonQuantityIncreased",
            map
        )
    }

    fun addonQuantityIncreasedVelreNia(uuid: String, name: String, quantity: Int, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        // Concatenating onto an empty string gives the same text as the template form in
        // addonQtyIncreased, for example 2 becomes "2".
        map["quantity"] = "" + quantity
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        // The VelreNia variants differ from the others only in page "VelreNia" and the event name.
        map["page"] = "VelreNia"
        AnalyticsEngine.getInstance().pushEvent(
            "addonQuantityIncreasedVelreNia",
            map
        )
    }

    fun addonQuantityIncreasedFullPage(uuid: String, name: String, quantity: Int, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["quantity"] = "" + quantity
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonQuantityIncreasedFullPage",
            map
        )
    }

    /**
     * Sends the same keys and values as addonQuantityIncreasedFullPage under the name
     * addonQuantityIncreasedNotifPage.
     */
    fun addonQuantityIncreasedNotificationPage(
        uuid: String,
        name: String,
        quantity: Int,
        type: String
    ) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["quantity"] = "" + quantity
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonQuantityIncreasedNotifPage",
            map
        )
    }

    /**
     * Mirrors addonQtyIncreased under the name addonQuantityDecreased. The quantity is sent
     * exactly as passed, and nothing here stops a zero or negative value, so 0 arrives as "0".
     */
    fun addonQtyDecreased(uuid: String, name: String, qty: Int, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map.put("quantity", "$qty")
        map.put("addontype", type)
        map.put("uxEventType", "OnClick")
        map.put("page", "AddOn")
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "addonQuantityDecreased",
            map
        )
    }

    /**
     * Mirrors addonQuantityIncreasedVelreNia. Only the pushed name changes.
     */
    fun addonQuantityDecreasedVelreNia(uuid: String, name: String, quantity: Int, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["quantity"] = "" + quantity
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "VelreNia"
        AnalyticsEngine.getInstance().pushEvent(
            "addonQuantityDecreasedVelreNia",
            map
        )
    }

    /**
     * Tags page AddOn and omits the source list, like the other full-page events.
     */
    fun addonQuantityDecreasedFullPage(uuid: String, name: String, quantity: Int, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["quantity"] = "" + quantity
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonQuantityDecreasedFullPage",
            map
        )
    }

    /**
     * Sends the same map as addonQuantityDecreasedFullPage under the shortened name
     * addonQuantityDecreasedNotifPage.
     */
    fun addonQuantityDecreasedNotificationPage(
        uuid: String,
        name: String,
        quantity: Int,
        type: String
    ) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["quantity"] = "" + quantity
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonQuantityDecreasedNotifPage",
            map
        )
    }

    /**
     * Carries the quantity as text like the increase and decrease events, and passes the GA-only
     * source list. Here the pushed name matches the method name.
     */
    fun addonRemoved(uuid: String, name: String, qty: Int, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map.put("quantity", "$qty")
        map.put("addontype", type)
        map.put("uxEventType", "OnClick")
        map.put("page", "AddOn")
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "addonRemoved",
            map
        )
    }

    /**
     * Follows the same pattern as the other VelreNia item events, with page VelreNia and no source
     * list.
     */
    fun addonRemovedVelreNia(uuid: String, name: String, quantity: Int, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["quantity"] = "" + quantity
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "VelreNia"
        AnalyticsEngine.getInstance().pushEvent(
            "addonRemovedVelreNia",
            map
        )
    }

    /**
     * Sends the same keys as addonRemoved but uses the overload without a source list.
     */
    fun addonRemovedFullPage(uuid: String, name: String, quantity: Int, type: String) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["quantity"] = "" + quantity
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonRemovedFullPage",
            map
        )
    }

    /**
     * Sends the same map as addonRemovedFullPage under the name addonRemovedNotifPage.
     */
    fun addonRemovedNotificationPage(
        uuid: String,
        name: String,
        quantity: Int,
        type: String
    ) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map["quantity"] = "" + quantity
        map["addontype"] = type
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonRemovedNotifPage",
            map
        )
    }

    /**
     * Unlike the rendered events, a null list does not stop the push. The event goes out with an
     * empty addons string and, in any case, no count key.
     */
    fun addonsOnConfirmation(addonOrderDetailRespons: List<AddonOrderDetailResponse>?) {
        val sb = java.lang.StringBuilder()
        var delimiter = ""
        if (addonOrderDetailRespons != null) {
            // The loop variable reads title from AddonOrderDetailResponse items, and titles are
            // joined with the same comma rule as the rendered events.
            for (addOnsDetails_ in addonOrderDetailRespons) {
                sb.append(delimiter)
                sb.append(addOnsDetails_.title)
                delimiter = ","
            }
        }
        val map = HashMap<String, Any>()
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "addonsOnConfirmation",
            map
        )
    }

    /**
     * Handles null the same way as addonsOnConfirmation, sending an empty addons string, but omits
     * the GA-only source list.
     */
    fun addonsOnConfirmationFullPage(orderDetails: List<AddonOrderDetailResponse>?) {
        val sb = java.lang.StringBuilder()
        var delimiter = ""
        if (orderDetails != null) {
            for (addOnsDetails_ in orderDetails) {
                sb.append(delimiter)
                sb.append(addOnsDetails_.title)
                delimiter = ","
            }
        }
        val map = HashMap<String, Any>()
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonsOnConfirmationFullPage",
            map
        )
    }

    /**
     * Builds the same joined titles as the other confirmation events. A null list still pushes an
     * empty string.
     */
    fun addonsOnConfirmationNotificationPage(
        orderDetails: List<AddonOrderDetailResponse>?
    ) {
        val sb = java.lang.StringBuilder()
        var delimiter = ""
        if (orderDetails != null) {
            for (addOnsDetails_ in orderDetails) {
                sb.append(delimiter)
                sb.append(addOnsDetails_.title)
                delimiter = ","
            }
        }
        val map = HashMap<String, Any>()
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnClick"
        // This confirmation event is tagged with page "VelreNia", not "AddOn".
        map["page"] = "VelreNia"
        AnalyticsEngine.getInstance().pushEvent(
            "addonsOnConfirmationNotifPage",
            map
        )
    }

    /**
     * Uses the name-only overload with no attributes. The pushed name spells AB in capitals, as
     * addonsInABNotShowing.
     */
    fun addonInAbNotShowing() {
        AnalyticsEngine.getInstance().pushEvent("addonsInABNotShowing")
    }

    /**
     * Uses the name-only overload, so the event name is its only content.
     */
    fun addonInAbShowingBeforeInsurance() {
        AnalyticsEngine.getInstance().pushEvent("addonsInABShowingBeforeInsurance")
    }

    /**
     * Always pushes, whatever the list holds. The addons key is added only when the list is
     * non-empty, so a null or empty list leaves the key out instead of sending an empty value.
     */
    fun addonsOnCancellation(type: String, addonUUIDs: List<String>?) {
        val map = HashMap<String, Any>()
        // type "0" is reported as a bus cancellation, anything else as an add-on
        map["type"] = if (type == "0") "Bus" else "Addon"
        map["uxEventType"] = "OnClick"
        map["page"] = "AddOn"
        if (!addonUUIDs.isNullOrEmpty()) {
            map["addons"] = addonUUIDs
        }
        AnalyticsEngine.getInstance().pushEvent(
            arrayListOf(EventSource.GA),
            "addonsOnCancellation",
            map
        )
    }

    /**
     * Returns on null like the other rendered events and sends count plus joined titles, but tags
     * uxEventType OnClick rather than OnScreenLoad.
     */
    fun addonsRenderedVelreNia(addonList: List<AddOnsData>?) {
        if (addonList == null) {
            return
        }
        val map = HashMap<String, Any>()
        val sb = StringBuilder()
        val iterator = addonList.iterator()
        var delimiter = ""
        while (iterator.hasNext()) {
            sb.append(delimiter)
            sb.append(iterator.next().title)
            delimiter = ","
        }
        map["count"] = addonList.size
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnClick"
        map["page"] = "VelreNia"
        AnalyticsEngine.getInstance().pushEvent(
            "addonsRenderedVelreNia",
            map
        )
    }

    /**
     * Reads title from AddonInfo items. A null list pushes an empty addons string. The pushed name
     * spells Proceedto with a lowercase t, unlike the method name.
     */
    fun addonsProceedToPaymentVelreNia(orderDetails: ArrayList<AddonInfo>?) {
        val sb = java.lang.StringBuilder()
        var delimiter = ""
        if (orderDetails != null) {
            for (addonInfo in orderDetails) {
                sb.append(delimiter)
                sb.append(addonInfo.title)
                delimiter = ","
            }
        }
        val map = HashMap<String, Any>()
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnClick"
        map["page"] = "VelreNia"
        AnalyticsEngine.getInstance().pushEvent(
            "addonsProceedtoPaymentVelreNia",
            map
        )
    }

    /**
     * Joins the same AddonInfo titles as addonsProceedToPaymentVelreNia and also uses the
     * lowercase-t spelling in addonsProceedtoPaymentNotifPage.
     */
    fun addonsProceedToPaymentNotificationPage(
        orderDetails: ArrayList<AddonInfo>?
    ) {
        val sb = java.lang.StringBuilder()
        var delimiter = ""
        if (orderDetails != null) {
            for (addonInfo in orderDetails) {
                sb.append(delimiter)
                sb.append(addonInfo.title)
                delimiter = ","
            }
        }
        val map = HashMap<String, Any>()
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnClick"
        // This VelreNia-style proceed event is tagged with page "AddOn", not "VelreNia".
        map["page"] = "AddOn"
        AnalyticsEngine.getInstance().pushEvent(
            "addonsProceedtoPaymentNotifPage",
            map
        )
    }

    /**
     * Uses map.put instead of index assignment. It sends the same keys as the other view-details
     * events, tagged page VelreNia.
     */
    fun addonViewDetailsVelreNia(
        uuid: String,
        name: String,
        type: String
    ) {
        val map = hashMapOf<String, Any>(
            "uuid" to uuid,
            "name" to name
        )
        map.put("addontype", type)
        map.put("uxEventType", "OnClick")
        map.put("page", "VelreNia")
        AnalyticsEngine.getInstance().pushEvent(
            "addonViewDetailsVelreNia",
            map
        )
    }

    /**
     * Pushes under the shared bus_event name with a fixed category, so the action string is what
     * tells these events apart. The integer label is sent as text, so 4 arrives as "4".
     */
    fun sendAddonCountRenderEvent(action: String, label: Int) {
        val map = hashMapOf<String, Any>(
            "category" to "Addons New Generic",
            "action" to action
        )
        map["label"] = label.toString()
        AnalyticsEngine.getInstance().pushEvent(
            "bus_event",
            map
        )
    }

    /**
     * Walks itemSummaryList, which may be null. In that case the safe call leaves the iterator
     * null, iterator?.hasNext() == true evaluates false, and the loop never runs, so an empty
     * addons string is pushed.
     */
    fun addonsPaymentVelreNia(orderDetails: OrderItem?) {
        val sb = StringBuilder()
        var delimiter = ""
        if (orderDetails != null) {
            val iterator = orderDetails.itemSummaryList?.iterator()
            while (iterator?.hasNext() == true) {
                // The safe cast turns any item that is not an ActivitySummary into null, and the
                // check below skips it instead of throwing.
                val activitySummary =
                    iterator.next() as? OrderItem.OrderItemDetail.OrderSummary.ActivitySummary
                if (activitySummary != null) {
                    // One delimiter runs across all summaries, so a summary holding A followed by
                    // one holding B and C yields "A,B,C" as a single list. Names come from
                    // addOn.name, not title.
                    for (addOn in activitySummary.addOnState.addOns) {
                        sb.append(delimiter)
                        sb.append(addOn.name)
                        delimiter = ","
                    }
                }
            }
        }
        val map = HashMap<String, Any>()
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnClick"
        // Tags page Payment rather than AddOn or VelreNia.
        map["page"] = "Payment"
        AnalyticsEngine.getInstance().pushEvent(
            "addonsPaymentVelreNia",
            map
        )
    }

    fun addonsPaymentNotificationPage(orderDetails: OrderItem?) {
        val sb = StringBuilder()
        var delimiter = ""
        if (orderDetails != null) {
            // The same null-safe walk as addonsPaymentVelreNia. This event is tagged "OnApiCall"
            // rather than "OnClick".
            val iterator = orderDetails.itemSummaryList?.iterator()
            while (iterator?.hasNext() == true) {
                val activitySummary =
                    iterator.next() as? OrderItem.OrderItemDetail.OrderSummary.ActivitySummary
                if (activitySummary != null) {
                    for (addOn in activitySummary.addOnState.addOns) {
                        sb.append(delimiter)
                        sb.append(addOn.name)
                        delimiter = ","
                    }
                }
            }
        }
        val map = HashMap<String, Any>()
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnApiCall"
        map["page"] = "Payment"
        AnalyticsEngine.getInstance().pushEvent(
            "addonsPaymentNotifPage",
            map
        )
    }

    /**
     * Uses the same title join and null handling as addonsOnConfirmationFullPage, but tags page
     * VelreNia and pushes under its own name.
     */
    fun addonsOnConfirmationVelreNia(
        orderDetails: List<AddonOrderDetailResponse>?
    ) {
        val sb = java.lang.StringBuilder()
        var delimiter = ""
        if (orderDetails != null) {
            for (addOnsDetails_ in orderDetails) {
                sb.append(delimiter)
                sb.append(addOnsDetails_.title)
                delimiter = ","
            }
        }
        val map = HashMap<String, Any>()
        map["addons"] = sb.toString()
        map["uxEventType"] = "OnClick"
        map["page"] = "VelreNia"
        AnalyticsEngine.getInstance().pushEvent(
            "addonsOnConfirmationVelreNia",
            map
        )
    }
}
