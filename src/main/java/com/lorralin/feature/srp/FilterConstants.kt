/*
 * Maps string filter keys to icon content for display. The constants name the keys, and
 * getFilterImageContent turns a key plus an optional remote image URL into an RContent. A
 * non-empty URL wins and is shown as a remote image, except for PRIMO_SHOW, which always resolves
 * to its bundled drawable. Otherwise the key is looked up in a fixed table of drawables, and an
 * unmatched key yields null.
 */
package com.lorralin.feature.srp

import androidx.compose.ui.layout.ContentScale
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType

/**
 * Keys are compared as exact, case-sensitive strings in getFilterImageContent, so a value changed
 * here must still match the keys callers pass in. Most keys use a short prefix such as "af_",
 * "st_", "bt_" or "dt_" followed by a number.
 */
internal const val DIRECT_FILTER = "0"
internal const val DIRECT_BUS_OPERATOR_FILTER = "bo"
internal const val LIVE_TRACKING = "af_2"
internal const val ID_SMOKING_ROOM = "af_13"
internal const val ID_WIFI = "af_12"
internal const val ID_TOILET = "af_14"
internal const val CABIN = "st_4"
internal const val LIMOUSINE = "st_3"
internal const val SINGLE_SEAT_BUS = "st_25"
internal const val ID_RED_DEALS = "af_4"
internal const val ENHANCED_RED_DEAL = "af_15"
internal const val OTG = "af_16"
internal const val BPDP = "bpdp"
internal const val BCF = "bcf"
internal const val AC = "bt_1"
internal const val NONAC = "bt_2"
internal const val SINGLE_SEAT_BUS_af = "af_11"
/**
 * Each *_ID string holds only the numeric suffix of a prefixed key, for example PRIMO "af_21" and
 * PRIMO_ID "21". Change both forms together.
 */
internal const val SINGLE_SEAT_BUS_ID = "25"
internal const val FREE_CANCELLATION ="af_56"
internal const val FREE_CANCELLATION_ID ="56"
internal const val PRIMO ="af_21"
internal const val PRIMO_ID ="21"
/**
 * getFilterImageContent ignores any URL passed with PRIMO_SHOW and always uses the local primo
 * drawable, while PRIMO itself can still be replaced by a URL.
 */
internal const val PRIMO_SHOW ="onlyShow_21"
internal const val ENHANCED_RED_DEAL_ID = "15"
/**
 * These Int constants are plain numbers, and getFilterImageContent matches none of them.
 */
internal const val BCF_ID = 5
internal const val AMENITIES_ID = 3
internal const val TRAVELS_ID = 0
internal const val PREVIOUSLY_VIEWED_BUS ="af_23"
internal const val WOMEN_HIGHLY_RATED ="af_24"
internal const val OP_BUS_TYPE_ID = 4
internal const val RTC_BUS_TYPE = 7
internal const val OP_BUS_TYPE = "optf"
internal const val BOARDING_POINTS_ID = 1
internal const val DROPPING_POINTS_ID = 2
internal const val PRICE_RANGE_ID = 6
internal const val BEST_PRICE = "af_111"
internal const val BEST_BUS_TYPE = "trt_2"
internal const val PICKUP = "af_25"
internal const val ETICKET = "af_10"

/*  Departure-Timing */
internal const val DEPT_MORNING = "dt_1"
internal const val DEPT_NOON = "dt_2"
internal const val DEPT_EVENING = "dt_3"
internal const val DEPT_NIGHT = "dt_4"

/* Seat-Type */
internal const val SEATER = "st_1"
internal const val SLEEPER = "st_2"

internal const val MTICKET = "af_8"
internal const val RESCHEDULABLE = "af_9"
internal const val CANCELLABLE = "af_7"
internal const val HIGHRATED_BUS = "af_6"
internal const val OPEN_TICKET = "af_22"
internal const val PAY_AT_BUS = "af_20"

/**
 * Resolves a key in two steps: a local drawable id is chosen from the key, then imageUrl decides
 * whether that id or the URL is returned. (PRIMO, non-empty url) gives IMAGE_URL with that url,
 * and (PRIMO_SHOW, same url) gives LOCAL_ID with filter_primo. ("xyz", null) gives null, but
 * ("xyz", non-empty url) still gives IMAGE_URL because the table result is not checked on that
 * branch.
 */
fun getFilterImageContent(key: String, imageUrl: String?): RContent? {
    // The lookup runs even when a URL will win, and its result is used only on the local branch.
    // Several keys share one drawable, such as MTICKET and ETICKET, or the two single-seat keys.
    val localImageResId: Int? = when (key) {
        ID_RED_DEALS -> R.drawable.filter_red_deals
        ID_SMOKING_ROOM -> R.drawable.filter_smoking
        ID_WIFI -> R.drawable.ic_bus_amenity_wifi
        ID_TOILET -> R.drawable.filter_washroom
        SEATER -> R.drawable.filter_seater
        SLEEPER -> R.drawable.filter_sleeper
        CABIN -> R.drawable.ic_cabin
        LIMOUSINE -> R.drawable.ic_limousine
        SINGLE_SEAT_BUS -> R.drawable.filter_single_seat
        ENHANCED_RED_DEAL -> R.drawable.ic_enhanced_red_deal
        OTG -> R.drawable.filter_otg
        AC -> R.drawable.filter_drawable_ac
        NONAC -> R.drawable.filter_nonac
        DEPT_MORNING -> R.drawable.filter_morning
        DEPT_NOON -> R.drawable.filter_noon
        DEPT_EVENING -> R.drawable.filter_evening
        DEPT_NIGHT -> R.drawable.filter_night
        // The "am_" literals after this branch have no named constants and are matched only here.
        // Several of them map to the same generic drawable.
        SINGLE_SEAT_BUS_af -> R.drawable.filter_single_seat
        "am_10" -> R.drawable.ic_bus_amenity_pillow
        "am_73" -> R.drawable.ic_bus_amenity_bottle_holder
        "am_36" -> R.drawable.ic_bus_amenity_tissue
        "am_60" -> R.drawable.ic_bus_amenity_air_freshner
        "am_50" -> R.drawable.ic_recliner_180
        "am_42" -> R.drawable.ic_bus_amenity_nothing
        "am_34" -> R.drawable.ic_bus_amenity_nothing
        "am_62" -> R.drawable.ic_m_ticket
        "am_61" -> R.drawable.ic_bus_amenity_24_7
        "am_35" -> R.drawable.ic_bus_amenity_toilet
        "am_19" -> R.drawable.ic_bus_amenity_tracking
        "am_51" -> R.drawable.ic_recliner_160
        "am_33" -> R.drawable.ic_safety_belt
        "am_74" -> R.drawable.ic_first_aid
        "am_40" -> R.drawable.ic_bus_amenity_tissue
        "am_44" -> R.drawable.ic_bus_amenity_24_7
        "am_25" -> R.drawable.ic_bus_amenity_nothing
        "am_14" -> R.drawable.ic_bus_amenity_nothing
        "am_23" -> R.drawable.ic_bus_amenity_fire_extinguisher
        "am_43" -> R.drawable.ic_bus_amenity_air_freshner
        "am_38" -> R.drawable.ic_bus_amenity_tour_guide
        "am_24" -> R.drawable.ic_bus_amenity_break_glass_hammer
        "am_41" -> R.drawable.ic_bus_amenity_ac
        "am_59" -> R.drawable.ic_bus_amenity_nothing
        "am_26" -> R.drawable.ic_bus_amenity_cctv
        "am_22" -> R.drawable.ic_bus_amenity_emergency_exit
        "am_1" -> R.drawable.ic_bus_amenity_wifi
        "am_6" -> R.drawable.ic_bus_amenity_snacks
        "am_12" -> R.drawable.ic_bus_amenity_personal_tv
        "am_2" -> R.drawable.ic_bus_amenity_newspaper
        "am_15" -> R.drawable.ic_bus_amenity_satillite
        "am_9" -> R.drawable.ic_bus_amenity_readling_light
        "am_8" -> R.drawable.ic_bus_amenity_movie
        "am_21" -> R.drawable.ic_bus_amenity_drinks
        "am_31" -> R.drawable.ic_bus_amenity_music
        "am_17" -> R.drawable.ic_bus_amenity_snacks
        "am_4" -> R.drawable.ic_bus_amenity_bottle
        "am_39" -> R.drawable.ic_bus_amenity_otg
        "am_28" -> R.drawable.ic_bus_amenity_meal
        "am_30" -> R.drawable.ic_bus_amenity_bottle_holder
        "am_3" -> R.drawable.ic_bus_amenity_headphones
        "am_32" -> R.drawable.ic_bus_amenity_captain_seat
        "am_27" -> R.drawable.ic_bus_amenity_sos
        "am_11" -> R.drawable.ic_bus_amenity_toilet
        "am_16" -> R.drawable.ic_bus_amenity_massage_recliner_seat
        "am_18" -> R.drawable.ic_bus_amenity_massage_recliner_seat
        "am_52" -> R.drawable.ic_recliner_140
        "am_20" -> R.drawable.ic_bus_amenity_tissue
        "am_29" -> R.drawable.ic_bus_amenity_tv
        "am_13" -> R.drawable.ic_bus_amenity_heater
        "am_53" -> R.drawable.ic_recliner_130
        "am_5" -> R.drawable.ic_bus_amenity_blanket
        "am_7" -> R.drawable.ic_bus_amenity_charging_socket
        FREE_CANCELLATION -> R.drawable.ic_free_cancellation_black_white
        BEST_PRICE -> R.drawable.filter_best_price
        MTICKET -> R.drawable.filter_mticket
        ETICKET -> R.drawable.filter_mticket
        RESCHEDULABLE ->R.drawable.filter_srp_reschdule
        CANCELLABLE ->R.drawable.filter_refundable
        HIGHRATED_BUS ->R.drawable.filter_highrated
        PREVIOUSLY_VIEWED_BUS ->R.drawable.filter_previously_viewed
        WOMEN_HIGHLY_RATED -> R.drawable.women_highly_rated_filter
        OPEN_TICKET ->R.drawable.filter_openticket
        PAY_AT_BUS ->R.drawable.filter_pay_at_bus
        PICKUP ->R.drawable.filter_pickup
        PRIMO ->R.drawable.filter_primo
        PRIMO_SHOW -> R.drawable.filter_primo
        DIRECT_BUS_OPERATOR_FILTER -> R.drawable.filter_home_bus_unselected
        LIVE_TRACKING -> R.drawable.srp_bus_live_location
        else -> null
    }



    // An empty string counts as no URL, so "" falls back to the local drawable rather than
    // producing an empty remote image.
    return if (imageUrl.isNullOrEmpty()||key == PRIMO_SHOW) {
        // With no mapped drawable, the let returns null, and the function returns null instead of
        // an RContent without a source.
        localImageResId?.let {
            RContent(
                type = RContentType.LOCAL_ID,
                source = localImageResId
            )
        }
    } else {
        // Remote images use ContentScale.Fit, so the whole icon stays inside its bounds. Local
        // drawables pass no scaleType.
        RContent(
            type = RContentType.IMAGE_URL,
            source = imageUrl,
            scaleType = ContentScale.Fit
        )
    }
}
