/*
 * Wraps Android resource IDs in moko-resources handles so shared code can name strings, plurals
 * and drawables without using the platform R class directly. SharedRes groups the handles by kind
 * in nested objects, each typed as a ResourceContainer of one resource kind. A caller reaches an
 * entry through a path such as SharedRes.strings.cart_title and resolves it to text or an image
 * later, on the platform side. Each entry only holds an integer ID, so no text, plural rule or
 * bitmap is loaded here. The asset, color, font and file groups declare no entries, so only
 * strings, plurals and images can be looked up.
 */
package com.lorralin.kmp_activity

import com.example.kmp_activity.R
import dev.icerock.moko.resources.AssetResource
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.StringResource

/**
 * A Kotlin object is a single instance created on first access, and each nested object is a
 * separate class with its own lazy initialization. Reading SharedRes.images therefore builds only
 * the image handles and leaves the string handles unbuilt until strings is first touched.
 */
object SharedRes {
    /**
     * This container has no properties, so any reference such as SharedRes.assets.someName fails
     * to compile until a matching AssetResource property is declared here.
     */
    object assets : ResourceContainer<AssetResource> {

    }

    /**
     * Like assets, this group is empty, so shared code cannot reach any color through SharedRes.
     * Declaring a ColorResource property here is the only way to add one.
     */
    object colors : ResourceContainer<ColorResource> {

    }

    /**
     * This group is empty, so no FontResource can be named through SharedRes.fonts.
     */
    object fonts : ResourceContainer<FontResource> {

    }

    /**
     * This group is empty, so no FileResource can be named through SharedRes.files.
     */
    object files : ResourceContainer<FileResource> {

    }
    /**
     * Holds 171 string handles, all built together the first time anything in strings is read.
     * Each entry follows one rule: the property name repeats the R.string field name exactly, so
     * renaming either side alone breaks the reference at compile time. The fully qualified
     * com.example.kmp_activity.R used here is the same class as the imported R used by the plurals
     * and images groups below.
     */
    object strings : ResourceContainer<StringResource> {
        /**
         * StringResource keeps only the integer resource ID. The text is read at the call site
         * from an Android Context, so the displayed wording follows the device locale at that
         * moment, not the moment this object was initialized.
         */
        val hello_world: StringResource = StringResource(com.example.kmp_activity.R.string.hello_world)
        val call_API: StringResource = StringResource(com.example.kmp_activity.R.string.call_API)
        /**
         * Nothing here records whether a string expects format arguments. That is defined by the
         * resource text, so a caller must check the resource before choosing a plain or a
         * formatted lookup. Passing too few arguments to a formatted string fails when it is
         * resolved, not here.
         */
        val hello_placeholder: StringResource = StringResource(com.example.kmp_activity.R.string.hello_placeholder)
        val search_header: StringResource = StringResource(com.example.kmp_activity.R.string.search_header)
        val search_subhead: StringResource = StringResource(com.example.kmp_activity.R.string.search_subhead)
        val search_placeholder: StringResource = StringResource(com.example.kmp_activity.R.string.search_placeholder)
        /**
         * The handle stays the same whatever the count, because any number shown in this string is
         * supplied by the caller at resolution time and never stored in this object.
         */
        val search_activity_count: StringResource = StringResource(com.example.kmp_activity.R.string.search_activity_count)
        val home_thrill_cta: StringResource = StringResource(com.example.kmp_activity.R.string.home_thrill_cta)
        val home_thrill_embrace: StringResource = StringResource(com.example.kmp_activity.R.string.home_thrill_embrace)
        val home_thrill_header: StringResource = StringResource(com.example.kmp_activity.R.string.home_thrill_header)
        val home_thrill_subheader: StringResource = StringResource(com.example.kmp_activity.R.string.home_thrill_subheader)
        val home_group_cta_text: StringResource = StringResource(com.example.kmp_activity.R.string.home_group_cta_text)
        val home_offer_card_description: StringResource = StringResource(com.example.kmp_activity.R.string.home_offer_card_description)
        val home_offer_valid_till: StringResource = StringResource(com.example.kmp_activity.R.string.home_offer_valid_till)
        val home_offer_offers: StringResource = StringResource(com.example.kmp_activity.R.string.home_offer_offers)
        val home_offer_view_more: StringResource = StringResource(com.example.kmp_activity.R.string.home_offer_view_more)
        val home_offer_view_all: StringResource = StringResource(com.example.kmp_activity.R.string.home_offer_view_all)
        val home_tcategories_title: StringResource = StringResource(com.example.kmp_activity.R.string.home_tcategories_title)
        val home_tcities: StringResource = StringResource(com.example.kmp_activity.R.string.home_tcities)
        val home_tcities_things: StringResource = StringResource(com.example.kmp_activity.R.string.home_tcities_things)
        val activity_bs_validity: StringResource = StringResource(com.example.kmp_activity.R.string.activity_bs_validity)
        val activity_bs_valid_string: StringResource = StringResource(com.example.kmp_activity.R.string.activity_bs_valid_string)
        val activity_bs_check_availability: StringResource = StringResource(com.example.kmp_activity.R.string.activity_bs_check_availability)
        val activity_bs_open_hours: StringResource = StringResource(com.example.kmp_activity.R.string.activity_bs_open_hours)
        val activity_bs_ticket_detail: StringResource = StringResource(com.example.kmp_activity.R.string.activity_bs_ticket_detail)
        val activity_bs_select_ticket_type: StringResource = StringResource(com.example.kmp_activity.R.string.activity_bs_select_ticket_type)
        val activity_bs_from_price: StringResource = StringResource(com.example.kmp_activity.R.string.activity_bs_from_price)
        val activity_details_duration: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_duration)
        val activity_details_open: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_open)
        val activity_details_closed: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_closed)
        val activity_details_min_max_quant: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_min_max_quant)
        val activity_details_valid_days: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_valid_days)
        val activity_details_select: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_select)
        val activity_details_detail: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_detail)
        val activity_details_ticket: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_ticket)
        val activity_details_select_ticket: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_select_ticket)
        val activity_details_title: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_title)
        val activity_details_you_may: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_you_may)
        val activity_details_add_cart: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_add_cart)
        val activity_details_go_cart: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_go_cart)
        val activity_details_view_tkt: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_view_tkt)
        val activity_details_error: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_error)
        val activity_details_retry: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_retry)
        /**
         * Resource names are case-sensitive. The capital U must appear both in this property and
         * in the R.string field it points to.
         */
        val activity_details_Uh_oh: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_Uh_oh)
        val activity_details_view_details: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_view_details)
        val activity_details_view_gallery: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_view_gallery)
        val activity_details_view_more: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_view_more)
        val activity_details_view_less: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_view_less)
        val activity_details_overview: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_overview)
        val activity_details_from: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_from)
        val activity_details_ticket_types: StringResource = StringResource(com.example.kmp_activity.R.string.activity_details_ticket_types)
        val cart_title: StringResource = StringResource(com.example.kmp_activity.R.string.cart_title)
        val cart_activity_selected: StringResource = StringResource(com.example.kmp_activity.R.string.cart_activity_selected)
        val cart_total: StringResource = StringResource(com.example.kmp_activity.R.string.cart_total)
        val cart_proceed: StringResource = StringResource(com.example.kmp_activity.R.string.cart_proceed)
        val cart_empty_msg: StringResource = StringResource(com.example.kmp_activity.R.string.cart_empty_msg)
        val cart_empty_explore: StringResource = StringResource(com.example.kmp_activity.R.string.cart_empty_explore)
        val cart_empty_discover: StringResource = StringResource(com.example.kmp_activity.R.string.cart_empty_discover)
        val cart_empty_alert: StringResource = StringResource(com.example.kmp_activity.R.string.cart_empty_alert)
        val cart_contact_details: StringResource = StringResource(com.example.kmp_activity.R.string.cart_contact_details)
        val cart_contact_subtitle: StringResource = StringResource(com.example.kmp_activity.R.string.cart_contact_subtitle)
        val cart_name: StringResource = StringResource(com.example.kmp_activity.R.string.cart_name)
        val cart_email: StringResource = StringResource(com.example.kmp_activity.R.string.cart_email)
        val cart_mobile_number: StringResource = StringResource(com.example.kmp_activity.R.string.cart_mobile_number)
        val cart_date_no_longer: StringResource = StringResource(com.example.kmp_activity.R.string.cart_date_no_longer)
        val cart_edit: StringResource = StringResource(com.example.kmp_activity.R.string.cart_edit)
        val cart_remove: StringResource = StringResource(com.example.kmp_activity.R.string.cart_remove)
        val cart_confirm_remove: StringResource = StringResource(com.example.kmp_activity.R.string.cart_confirm_remove)
        val cart_invalid_data: StringResource = StringResource(com.example.kmp_activity.R.string.cart_invalid_data)
        val cart_adventure: StringResource = StringResource(com.example.kmp_activity.R.string.cart_adventure)
        val cart_tad: StringResource = StringResource(com.example.kmp_activity.R.string.cart_tad)
        val cart_remove_all: StringResource = StringResource(com.example.kmp_activity.R.string.cart_remove_all)
        val cart_country_code: StringResource = StringResource(com.example.kmp_activity.R.string.cart_country_code)
        val listing_bs_title: StringResource = StringResource(com.example.kmp_activity.R.string.listing_bs_title)
        val listing_dd_placeholder: StringResource = StringResource(com.example.kmp_activity.R.string.listing_dd_placeholder)
        val listing_explore: StringResource = StringResource(com.example.kmp_activity.R.string.listing_explore)
        val listing_add_more: StringResource = StringResource(com.example.kmp_activity.R.string.listing_add_more)
        val listing_coming_soon: StringResource = StringResource(com.example.kmp_activity.R.string.listing_coming_soon)
        val listing_search: StringResource = StringResource(com.example.kmp_activity.R.string.listing_search)
        val listing_no_result: StringResource = StringResource(com.example.kmp_activity.R.string.listing_no_result)
        val listing_no_result_subtitle: StringResource = StringResource(com.example.kmp_activity.R.string.listing_no_result_subtitle)
        /**
         * The spelling "differnt" is part of the resource name. It appears in three listing
         * entries, and bd_booking_detail_username_seperate_email below keeps "seperate" in the
         * same way. Correcting the spelling only in Kotlin leaves the R reference unresolved.
         */
        val listing_no_result_differnt_category: StringResource = StringResource(com.example.kmp_activity.R.string.listing_no_result_differnt_category)
        val listing_differnt_category_title: StringResource = StringResource(com.example.kmp_activity.R.string.listing_differnt_category_title)
        val listing_differnt_category_description: StringResource = StringResource(com.example.kmp_activity.R.string.listing_differnt_category_description)
        val search_most_popular: StringResource = StringResource(com.example.kmp_activity.R.string.search_most_popular)
        val search_alternate: StringResource = StringResource(com.example.kmp_activity.R.string.search_alternate)
        val ticket_selection: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_selection)
        val ticket_valid_days: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_valid_days)
        val ticket_details: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_details)
        val ticket_selection_details: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_selection_details)
        val ticket_total_amount: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_total_amount)
        val ticket_error: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_error)
        val ticket_min: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_min)
        val ticket_travellers: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_travellers)
        val ticket_check_avail: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_check_avail)
        val ticket_change_date: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_change_date)
        val ticket_time_slot: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_time_slot)
        val ticket_add_cart: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_add_cart)
        val ticket_buy_now: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_buy_now)
        val checkout_title: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_title)
        /**
         * Entries are independent, so their order has no effect. A string sits among the checkout
         * entries or anywhere else without changing lookup, and a new string can be inserted at
         * any position as long as the R.string field with the same name exists.
         */
        val enable_map: StringResource = StringResource(com.example.kmp_activity.R.string.enable_map)
        val checkout_loading: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_loading)
        val checkout_complete_booking: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_complete_booking)
        val checkout_proceed_to_payment: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_proceed_to_payment)
        val checkout_proceed_booking_detail: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_proceed_booking_detail)
        val checkout_are_you_sure: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_are_you_sure)
        val checkout_booking_not_complete: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_booking_not_complete)
        val checkout_continue_booking: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_continue_booking)
        val checkout_back_to_cart: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_back_to_cart)
        val checkout_review_booking: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_review_booking)
        val checkout_review_wallet: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_review_wallet)
        val checkout_review_using: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_review_using)
        val checkout_review_use: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_review_use)
        val checkout_tkt: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_tkt)
        val checkout_base_fare: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_base_fare)
        val checkout_wallet: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_wallet)
        val checkout_discount: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_discount)
        val checkout_have_coupon: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_have_coupon)
        val checkout_you_saving: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_you_saving)
        val checkout_cc: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_cc)
        val checkout_apply: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_apply)
        val checkout_remove: StringResource = StringResource(com.example.kmp_activity.R.string.checkout_remove)
        val city_country_tdd: StringResource = StringResource(com.example.kmp_activity.R.string.city_country_tdd)
        val city_country_top_cat: StringResource = StringResource(com.example.kmp_activity.R.string.city_country_top_cat)
        val order_status_booking_confirm: StringResource = StringResource(com.example.kmp_activity.R.string.order_status_booking_confirm)
        val order_status_adventure: StringResource = StringResource(com.example.kmp_activity.R.string.order_status_adventure)
        val order_status_taking_back: StringResource = StringResource(com.example.kmp_activity.R.string.order_status_taking_back)
        val ticket_selection_check_tkt: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_selection_check_tkt)
        val ticket_selection_time_slot: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_selection_time_slot)
        val ticket_selection_pref_time_slot: StringResource = StringResource(com.example.kmp_activity.R.string.ticket_selection_pref_time_slot)
        val bd_book_travel_header: StringResource = StringResource(com.example.kmp_activity.R.string.bd_book_travel_header)
        val bd_book_travel_subheader: StringResource = StringResource(com.example.kmp_activity.R.string.bd_book_travel_subheader)
        val bd_book_travel_ctatext: StringResource = StringResource(com.example.kmp_activity.R.string.bd_book_travel_ctatext)
        val bd_self_help_ctatext: StringResource = StringResource(com.example.kmp_activity.R.string.bd_self_help_ctatext)
        val bd_self_help_subheader: StringResource = StringResource(com.example.kmp_activity.R.string.bd_self_help_subheader)
        val bd_self_help_header: StringResource = StringResource(com.example.kmp_activity.R.string.bd_self_help_header)
        val bd_survey_ctatext: StringResource = StringResource(com.example.kmp_activity.R.string.bd_survey_ctatext)
        val bd_survey_subheader: StringResource = StringResource(com.example.kmp_activity.R.string.bd_survey_subheader)
        val bd_survey_header: StringResource = StringResource(com.example.kmp_activity.R.string.bd_survey_header)
        val bd_survey_title: StringResource = StringResource(com.example.kmp_activity.R.string.bd_survey_title)
        val bd_survey_tin_details: StringResource = StringResource(com.example.kmp_activity.R.string.bd_survey_tin_details)
        val bd_view_fare: StringResource = StringResource(com.example.kmp_activity.R.string.bd_view_fare)
        val bd_show_entry_pass: StringResource = StringResource(com.example.kmp_activity.R.string.bd_show_entry_pass)
        val bd_show_pdf: StringResource = StringResource(com.example.kmp_activity.R.string.bd_show_pdf)
        val bd_pdf_des: StringResource = StringResource(com.example.kmp_activity.R.string.bd_pdf_des)
        val bd_share_pdf: StringResource = StringResource(com.example.kmp_activity.R.string.bd_share_pdf)
        val bd_booking_detail_username: StringResource = StringResource(com.example.kmp_activity.R.string.bd_booking_detail_username)
        val bd_booking_detail_email: StringResource = StringResource(com.example.kmp_activity.R.string.bd_booking_detail_email)
        val bd_fare_breakup_total: StringResource = StringResource(com.example.kmp_activity.R.string.bd_fare_breakup_total)
        val bd_fare_breakup_title: StringResource = StringResource(com.example.kmp_activity.R.string.bd_fare_breakup_title)
        val bd_fare_breakup: StringResource = StringResource(com.example.kmp_activity.R.string.bd_fare_breakup)
        val bd_fare_breakup_you_paid: StringResource = StringResource(com.example.kmp_activity.R.string.bd_fare_breakup_you_paid)
        val thank_you_header: StringResource = StringResource(com.example.kmp_activity.R.string.thank_you_header)
        val thank_you_cta_text: StringResource = StringResource(com.example.kmp_activity.R.string.thank_you_cta_text)
        val thank_you_cta_back_home: StringResource = StringResource(com.example.kmp_activity.R.string.thank_you_cta_back_home)
        val thank_you_cta_ttd: StringResource = StringResource(com.example.kmp_activity.R.string.thank_you_cta_ttd)
        val wallet_bs_hint: StringResource = StringResource(com.example.kmp_activity.R.string.wallet_bs_hint)
        val wallet_bs_offer_cash: StringResource = StringResource(com.example.kmp_activity.R.string.wallet_bs_offer_cash)
        val wallet_bs_upto: StringResource = StringResource(com.example.kmp_activity.R.string.wallet_bs_upto)
        val booking_failed_bs_title: StringResource = StringResource(com.example.kmp_activity.R.string.booking_failed_bs_title)
        val booking_failed_bs_retry: StringResource = StringResource(com.example.kmp_activity.R.string.booking_failed_bs_retry)
        val booking_failed_bs_oops: StringResource = StringResource(com.example.kmp_activity.R.string.booking_failed_bs_oops)
        val booking_failed_bs_refund: StringResource = StringResource(com.example.kmp_activity.R.string.booking_failed_bs_refund)
        val booking_failed_bs_need_help: StringResource = StringResource(com.example.kmp_activity.R.string.booking_failed_bs_need_help)
        val booking_failed_bs_connect: StringResource = StringResource(com.example.kmp_activity.R.string.booking_failed_bs_connect)
        val booking_failed_bs_got_it: StringResource = StringResource(com.example.kmp_activity.R.string.booking_failed_bs_got_it)
        val no_data_title: StringResource = StringResource(com.example.kmp_activity.R.string.no_data_title)
        val no_data_desc: StringResource = StringResource(com.example.kmp_activity.R.string.no_data_desc)
        val no_data_cta_text: StringResource = StringResource(com.example.kmp_activity.R.string.no_data_cta_text)
        /**
         * This handle is a separate resource from bd_booking_detail_username and
         * bd_booking_detail_email. Using it does not combine those two strings, and whatever
         * joining it shows comes only from its own resource text.
         */
        val bd_booking_detail_username_seperate_email: StringResource = StringResource(com.example.kmp_activity.R.string.bd_booking_detail_username_seperate_email)
        val discount_percentage: StringResource = StringResource(com.example.kmp_activity.R.string.discount_percentage)
    }

    /**
     * A PluralsResource needs a quantity when it is resolved. Android chooses the form by the
     * locale's plural rules: in English, a count of 1 selects the "one" form, while 0 or 5 selects
     * "other". Other locales can have more categories, so every form the locale uses must exist in
     * the resource.
     */
    object plurals : ResourceContainer<PluralsResource> {
        val items: PluralsResource = PluralsResource(R.plurals.items)
        /**
         * If a plural form contains a format specifier, Android fills it only from the format
         * arguments and not from the quantity. A caller therefore passes the count twice, for
         * example quantity 3 and argument 3, to turn a form like "%d items" into "3 items".
         */
        val items_placeholder: PluralsResource = PluralsResource(R.plurals.items_placeholder)
    }

    /**
     * Each ImageResource holds a drawable ID. Which density or vector variant is drawn is chosen
     * by Android when the drawable is loaded, so the same handle can produce different pixels on
     * different screens.
     */
    object images : ResourceContainer<ImageResource> {
        val bg_bus_ferry: ImageResource = ImageResource(R.drawable.bg_bus_ferry)
        val bg_discover_new_things: ImageResource = ImageResource(R.drawable.bg_discover_new_things)
        val bg_home_shimmer: ImageResource = ImageResource(R.drawable.bg_home_shimmer)
        val bg_new_thrill: ImageResource = ImageResource(R.drawable.bg_new_thrill)
        val feedback: ImageResource = ImageResource(R.drawable.feedback)
        val ic_bolt: ImageResource = ImageResource(R.drawable.ic_bolt)
        /**
         * ic_cart_empty and ic_empty_cart refer to two distinct drawable IDs. Swapping one for the
         * other changes the image shown, because nothing here links them.
         */
        val ic_cart_empty: ImageResource = ImageResource(R.drawable.ic_cart_empty)
        val ic_chat_support: ImageResource = ImageResource(R.drawable.ic_chat_support)
        val ic_child_bullet: ImageResource = ImageResource(R.drawable.ic_child_bullet)
        val ic_clock_bullet: ImageResource = ImageResource(R.drawable.ic_clock_bullet)
        val ic_close_bullet: ImageResource = ImageResource(R.drawable.ic_close_bullet)
        val ic_coupon: ImageResource = ImageResource(R.drawable.ic_coupon)
        val ic_done_bullet: ImageResource = ImageResource(R.drawable.ic_done_bullet)
        val ic_double_arrow_up: ImageResource = ImageResource(R.drawable.ic_double_arrow_up)
        val ic_elderly: ImageResource = ImageResource(R.drawable.ic_elderly)
        val ic_empty_cart: ImageResource = ImageResource(R.drawable.ic_empty_cart)
        val ic_location_bullet: ImageResource = ImageResource(R.drawable.ic_location_bullet)
        val ic_pax_icon: ImageResource = ImageResource(R.drawable.ic_pax_icon)
        val ic_payments_outline: ImageResource = ImageResource(R.drawable.ic_payments_outline)
        val ic_person_outline: ImageResource = ImageResource(R.drawable.ic_person_outline)
        val ic_share_outline_black: ImageResource = ImageResource(R.drawable.ic_share_outline_black)
        val ic_tick_clock: ImageResource = ImageResource(R.drawable.ic_tick_clock)
        val placeholder_activities: ImageResource = ImageResource(R.drawable.placeholder_activities)
        val placeholder_cities: ImageResource = ImageResource(R.drawable.placeholder_cities)
        /**
         * Unlike the other entries, the Kotlin name differs in case from the drawable name.
         * File-based Android resource names must be lowercase, so the drawable stays selfhelp,
         * while the camel-case property name can be changed without touching the drawable.
         */
        val selfHelp: ImageResource = ImageResource(R.drawable.selfhelp)
    }


}
