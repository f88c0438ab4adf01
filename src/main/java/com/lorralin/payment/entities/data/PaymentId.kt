/*
 * Groups string constants by kind: journey types, order item types, fare item types and tentative
 * booking statuses; the nested objects only namespace them, and const makes each a compile-time
 * value.
 */
package com.lorralin.payment.entities.data

object PaymentId {
    object JourneyType {
        const val ONWARD = "ONWARD"
        const val RETURN = "RETURN"
        const val RESCHEDULE = "RESCHEDULE"
        const val SHORT_ROUTE = "SHORT_ROUTE"
        /**
         * The value has no underscore between POST and BOOKING, unlike the constant's name.
         */
        const val ADDON_POST_BOOKING = "ADDON_POSTBOOKING"
    }

    object OrderItemType {
        /**
         * BUS_PASS holds the same string as COUPON, so a comparison against either matches both;
         * SUB_ITEM_TYPE_BUSPASS is the separate BUSPASS value.
         */
        const val BUS_PASS = "COUPON"
        const val COUPON = "COUPON"
        const val INSURANCE = "INSURANCE"
        const val COVER_GENIUS = "COVER_GENIUS"
        const val CANCELLATION_PROTECTION = "CANCELLATION_PROTECTION"
        const val ADDONS = "ADDONS"
        const val ASSURANCE_SERVICE = "ASSURANCE_SERVICE"
        const val LOYALTY_PASS = "LOYALTY_PASS"
        const val BUS = "BUS"
        const val RAILS = "RAILS"
        const val METRO = "METRO"
        const val FERRY = "FERRY"
        const val GENERIC_ITEM = "GENERIC_ITEM"
        /**
         * A mixed-case class label rather than an item type like its neighbours.
         */
        const val FERRY_CLASS = "Economy"
        const val SUB_ITEM_TYPE_BUSPASS = "BUSPASS"
    }

    object FareItemType {
        const val PROMO = "PROMO"
        const val RED_DEALS = "RED_DEALS"
        const val BASIC_FARE = "BASIC_FARE"
    }

    object TentativeStatus {
        const val SUCCESS = "TENTATIVE_SUCCESSFUL"
        const val FAILURE1 = "TENTATIVE_FAILURE"
        const val FAILURE2 = "VENDOR_TENTATIVE_FAILURE"
        const val CONFIRMED = "CONFIRMED"
    }
}
