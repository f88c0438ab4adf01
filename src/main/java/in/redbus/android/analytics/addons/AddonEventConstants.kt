/*
 * Declares compile-time string constants that serve as analytics event names for addon actions.
 * Most actions come in four forms: a NotifPage value, a FullPage value, a plain value, and a
 * VelreNia value. Those VelreNia values sit under names ending in BUS_BUDDY. The class holds no
 * state; callers read the values through the companion object.
 */
package `in`.redbus.android.analytics.addons

/**
 * Being const val, each value is inlined into Kotlin callers at compile time, so changing a string
 * needs those callers rebuilt.
 */
class AddonEventConstants {

    companion object {
        /**
         * These three names share an "addonsInAB" prefix and have no page variants.
         */
        const val ADDONS_IN_AB_NOT_SHOWING : String = "addonsInABNotShowing"
        const val ADDONS_IN_AB_SHOWING_AFTER_INSURANCE : String = "addonsInABShowingAfterInsurance"
        const val ADDONS_IN_AB_SHOWING_BEFORE_INSURANCE : String = "addonsInABShowingBeforeInsurance"
        const val ADDONS_VISIBLE : String = "addonsVisible"
        const val ADDONS_RENDERED : String = "addonsRendered"
        const val ADDONS_RENDERED_NOTIFICATION_PAGE : String = "addonsRenderedNotifPage"
        const val ADDONS_RENDERED_FULL_PAGE : String = "addonsRenderedFullPage"
        /**
         * The name says BUS_BUDDY but the sent value ends in VelreNia, and only the value reaches
         * analytics, so renaming either one changes different things.
         */
        const val ADDONS_RENDERED_BUS_BUDDY : String = "addonsRenderedVelreNia"

        /**
         * This is a single event with no page or VelreNia variants.
         */
        const val ADDON_NEEDS_CONFIRMATION : String = "addonsNeedsConfirmation"

        const val ADDON_CONFIRMATION_NOTIFICATION_PAGE : String = "addonsOnConfirmationNotifPage"
        const val ADDON_CONFIRMATION_FULL_PAGE : String = "addonsOnConfirmationFullPage"
        const val ADDON_CONFIRMATION : String = "addonsOnConfirmation"
        const val ADDON_CONFIRMATION_BUS_BUDDY : String = "addonsOnConfirmationVelreNia"

        /**
         * Cancellation has one event for all pages.
         */
        const val ADDONS_ON_CANCELLATION : String = "addonsOnCancellation"

        const val ADDON_VIEW_DETAILS_NOTIFICATION_PAGE : String = "addonViewDetailsNotifPage"
        const val ADDON_VIEW_DETAILS_FULL_PAGE : String = "addonViewDetailsFullPage"
        const val ADDON_VIEW_DETAILS : String = "addonViewDetails"
        const val ADDON_VIEW_DETAILS_BUS_BUDDY : String = "addonViewDetailsVelreNia"

        const val ADDON_REMOVED_NOTIFICATION_PAGE : String = "addonRemovedNotifPage"
        const val ADDON_REMOVED_FULL_PAGE : String = "addonRemovedFullPage"
        const val ADDON_REMOVED : String = "addonRemoved"
        const val ADDON_REMOVED_BUS_BUDDY : String = "addonRemovedVelreNia"

        const val ADDON_QUANTITY_DECREASED_NOTIFICATION_PAGE : String = "addonQuantityDecreasedNotifPage"
        const val ADDON_QUANTITY_DECREASED_FULL_PAGE : String = "addonQuantityDecreasedFullPage"
        const val ADDON_QUANTITY_DECREASED : String = "addonQuantityDecreased"
        const val ADDON_QUANTITY_DECREASED_BUS_BUDDY : String = "addonQuantityDecreasedVelreNia"

        const val ADDON_QUANTITY_INCREASED_NOTIFICATION_PAGE : String = "addonQuantityIncreasedNotifPage"
        const val ADDON_QUANTITY_INCREASED_FULL_PAGE : String = "addonQuantityIncreasedFullPage"
        const val ADDON_QUANTITY_INCREASED : String = "addonQuantityIncreased"
        const val ADDON_QUANTITY_INCREASED_BUS_BUDDY : String = "addonQuantityIncreasedVelreNia"

        /**
         * Errors have only a NotifPage form.
         */
        const val ADDON_ERROR_NOTIFICATION_PAGE : String = "addonsErrorNotifPage"

        /**
         * Proceed-to-payment and payment exist only in NotifPage and VelreNia forms, and their
         * values write "Proceedto" as one word.
         */
        const val ADDON_PROCEED_TO_PAYMENT_NOTIFICATION_PAGE : String = "addonsProceedtoPaymentNotifPage"
        const val ADDON_PROCEED_TO_PAYMENT_BUS_BUDDY : String = "addonsProceedtoPaymentVelreNia"
        const val ADDON_PAYMENT_NOTIFICATION_PAGE : String = "addonsPaymentNotifPage"
        const val ADDON_PAYMENT_BUS_BUDDY : String = "addonsPaymentVelreNia"
    }

}
