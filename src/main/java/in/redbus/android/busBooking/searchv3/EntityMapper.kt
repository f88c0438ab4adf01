/*
 * Maps numeric amenity ids to drawable icon resources and turns AmenityPoko lists into (id, icon,
 * display name) triples for display. transform calls amenityIconMapper once per amenity and keeps
 * the input order.
 */
package `in`.redbus.android.busBooking.searchv3

import com.lorralin.core.entities.velrenia.AmenityPoko
import `in`.redbus.android.R

object EntityMapper {
    @JvmStatic
    fun amenityIconMapper(id: Int) =
        when (id) {
            1 -> R.drawable.ic_bus_amenity_wifi
            2 -> R.drawable.ic_bus_amenity_newspaper
            3 -> R.drawable.ic_bus_amenity_headphones
            4 -> R.drawable.ic_bus_amenity_bottle
            5 -> R.drawable.ic_bus_amenity_blanket
            6, 17 -> R.drawable.ic_bus_amenity_snacks
            7 -> R.drawable.ic_bus_amenity_charging_socket
            8 -> R.drawable.ic_bus_amenity_movie
            9 -> R.drawable.ic_bus_amenity_readling_light
            10 -> R.drawable.ic_bus_amenity_pillow
            11, 35 -> R.drawable.ic_bus_amenity_toilet
            12 -> R.drawable.ic_bus_amenity_personal_tv
            13 -> R.drawable.ic_bus_amenity_heater
            14, 25, 34 -> R.drawable.ic_bus_amenity_nothing
            15 -> R.drawable.ic_bus_amenity_satillite
            16, 18 -> R.drawable.ic_bus_amenity_massage_recliner_seat
            19 -> R.drawable.ic_bus_amenity_tracking
            20, 36 -> R.drawable.ic_bus_amenity_tissue
            21 -> R.drawable.ic_bus_amenity_drinks
            22 -> R.drawable.ic_bus_amenity_emergency_exit
            23 -> R.drawable.ic_bus_amenity_fire_extinguisher
            24 -> R.drawable.ic_bus_amenity_break_glass_hammer
            26 -> R.drawable.ic_bus_amenity_cctv
            27 -> R.drawable.ic_bus_amenity_sos
            28 -> R.drawable.ic_bus_amenity_meal
            29 -> R.drawable.ic_bus_amenity_tv
            30 -> R.drawable.ic_bus_amenity_bottle_holder
            31 -> R.drawable.ic_bus_amenity_music
            32 -> R.drawable.ic_bus_amenity_captain_seat
            33 -> R.drawable.ic_safety_belt
            38 -> R.drawable.ic_bus_amenity_tour_guide
            39 -> R.drawable.ic_bus_amenity_otg
            40 -> R.drawable.ic_bus_amenity_tissue
            41 -> R.drawable.ic_bus_amenity_ac
            42 -> R.drawable.ic_bus_amenity_nothing
            43 -> R.drawable.ic_bus_amenity_air_freshner
            44 -> R.drawable.ic_bus_amenity_24_7
            50 -> R.drawable.ic_recliner_180
            51 -> R.drawable.ic_recliner_160
            52 -> R.drawable.ic_recliner_140
            53 -> R.drawable.ic_recliner_130
            // 60 and 61 repeat the air freshener and 24/7 icons already used for 43 and 44, just
            // as 40 and 73 reuse the tissue and bottle holder icons.
            60 -> R.drawable.ic_bus_amenity_air_freshner
            61 -> R.drawable.ic_bus_amenity_24_7
            62 -> R.drawable.ic_m_ticket

            73 -> R.drawable.ic_bus_amenity_bottle_holder
            74 -> R.drawable.ic_first_aid
            else -> R.drawable.ic_bus_amenity_nothing
        }

    fun transform(amenities : List<AmenityPoko>)
    = amenities.map { Triple(it.id, amenityIconMapper(it.id), it.displayName) }

}
