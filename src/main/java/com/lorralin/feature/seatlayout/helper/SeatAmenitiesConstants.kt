/*
 * Maps an amenity id string to the drawable resource id of its icon and returns null for any id
 * not listed.
 */
package com.lorralin.feature.seatlayout.helper

const val AMENITY_TV_ID = "1"

const val AMENITY_REST_ID = "2"

const val AMENITY_WASH_ROOM_ID = "7"

const val AMENITY_SMOKING_AREA_ID = "9"

/**
 * Ids "3", "5" and "8" all resolve to the same pantry drawable, and the wash room and rest ids
 * share one rest-area drawable.
 */
fun getSeatAmenitiesIcon(key: String): Int? =
    when (key) {
        AMENITY_TV_ID -> com.belvalix.rubi.ions.R.drawable.amenity_tv_icon

        AMENITY_REST_ID -> com.belvalix.rubi.ions.R.drawable.amenity_rest_area_icon

        "3" -> com.lorralin.feature.seatlayout.R.drawable.ic_sl_pantry_icon

        "5" -> com.lorralin.feature.seatlayout.R.drawable.ic_sl_pantry_icon

        "6" -> com.belvalix.rubi.ions.R.drawable.amenity_staircase_icon

        AMENITY_WASH_ROOM_ID -> com.belvalix.rubi.ions.R.drawable.amenity_rest_area_icon

        "8" -> com.lorralin.feature.seatlayout.R.drawable.ic_sl_pantry_icon

        AMENITY_SMOKING_AREA_ID -> com.belvalix.rubi.ions.R.drawable.amenity_smoking_area_icon

        else -> null
    }
