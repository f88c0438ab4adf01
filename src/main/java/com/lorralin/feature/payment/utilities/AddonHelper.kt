/*
 * Turns the first add-on with the chosen template id into a one-item create-order request for a
 * bus journey. The add-on, the first passenger of the bus journey and a key map from
 * CreateOrderSideEffect are combined. Passenger fields are picked out by matching that map's
 * values against the passenger's entry keys. The result is null when the input, the add-on
 * response or a matching add-on is missing, or when the journey is not a bus journey.
 */
package com.lorralin.feature.payment.utilities

import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.payment.reqres.CreateOrderRequest
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.domain.sideeffects.order.createOrder.CreateOrderSideEffect
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState

object AddonHelper {

    fun getAddonRequest(input: RedPaymentScreenState.Input?, mAddonsResponse: AddonsResponse?): List<CreateOrderRequest.ItemRequest>? {
        input ?: return null
        mAddonsResponse ?: return null
        // Only the add-on with template id 3 goes into the order request
        val mAddons = mAddonsResponse.data.firstOrNull { it.templateId == 3 } ?: return null
        val addonsList = listOf(mAddons)
        val itemRequest = mutableListOf<CreateOrderRequest.ItemRequest>()
        val addOnItem = mutableListOf<CreateOrderRequest.ItemRequest.ItemInfoRequest.AddOnItems>()
        // addonsList always holds exactly the one matched add-on, so this block always runs and
        // addons[0] is that add-on.
        addonsList?.let { addons ->
            val _addons = addons[0]
            // Each passenger field stays an empty string when no matching key is found in the
            // passenger's entries.
            var emailID = ""
            var genderID = ""
            var name = ""
            var mobileNo = ""
            var phoneCode = ""
            // The add-on's type must be non-null. The !! assertion throws otherwise, and the same
            // holds for journeyType further down.
            addOnItem.add(
                CreateOrderRequest.ItemRequest.ItemInfoRequest.AddOnItems(
                    _addons.uuid,
                    _addons.cityID,
                    _addons.type!!,
                    _addons.title,
                    CreateOrderRequest.ItemRequest.ItemInfoRequest.AddOnItems.Counts(mAddons.minUnit),
                    _addons.extra,
                    _addons.date,
                    _addons.configuredFor,
                    _addons.vendorType
                )
            )
            // The map's values are the keys under which the passenger entries store gender, name,
            // mobile number, email and phone code.
            val mFireId = CreateOrderSideEffect.rbFireBaseMPax

            // A non-bus journey returns null here, so the add-on item already built is dropped.
            val busJourney = input.journey as? RedPaymentScreenState.Journey.Bus ?: return null
            val journey = busJourney.passengers

            // Only the first passenger of the first passenger group is used. A missing group or
            // passenger leaves every field empty.
            val pax = journey?.firstOrNull()?.firstOrNull()
            val paxList = pax?.paxList
            // An entry under either gender key sets genderID. If both are present, the female key
            // is checked second, so its value wins.
            paxList?.entries?.forEach { entry ->
                if (entry.key == mFireId["male"]) genderID =
                    entry.value
                if (entry.key == mFireId["female"]) genderID =
                    entry.value
                if (entry.key == mFireId["name"]) name =
                    entry.value
                if (entry.key == mFireId["mobileno"]) mobileNo =
                    entry.value
                if (entry.key == mFireId["email"]) emailID =
                    entry.value
                if (entry.key == mFireId["phonecode"]) phoneCode =
                    entry.value
            }
            // The gender value becomes a title, ignoring case: "MALE" gives "Mr" and "female"
            // gives "Ms". Any other value is passed through unchanged.
            genderID = when {
                genderID.equals("male", true) -> "Mr"
                genderID.equals("female", true) -> "Ms"
                else -> genderID
            }
            val mPaxDetail = CreateOrderRequest.ItemRequest.ItemInfoRequest.PassengerInfo(genderID, name, mobileNo, emailID, phoneCode)
            itemRequest.add(
                CreateOrderRequest.ItemRequest(
                    CreateOrderRequest.ItemRequest.ItemInfoRequest(
                        AppUtils.getAppCurrencyName(),
                        null,
                        null,
                        null,
                        mPaxDetail,
                        "${_addons.displayPrice * _addons.maxUnit}",
                        _addons.journeyType!!,
                        addOnItem,
                        busJourney.passId
                    ),
                    _addons.type!!,
                    _addons.journeyType!!
                )
            )
        }
        // On success the list always holds exactly one item request.
        return itemRequest
    }

}
