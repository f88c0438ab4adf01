/*
 * Lists the amenity names that the amenities adapter recognises, as string constants in an
 * interface companion so they can serve as when-branch values.
 */
package `in`.redbus.busHire.srp.adapter

interface AmenityType {
    companion object{
         /**
          * Each value must equal the incoming name exactly, including case and spacing, since the
          * adapter compares with plain equality.
          */
         const val HAMMER="Hammer"
         const val WATER_BOTTLE = "Water Bottle"
         const val FIRE_EXTINGUISHER = "Fire Extinguisher"
         const val OVERHEAD_STORAGE = "Overhead Storage"
         const val GPS_TRACKING = "GPS Tracking"
         const val PUSH_BACK_SEATS = "Pushback Seats"
         const val BLANKETS = "Blankets"
         const val HAMMER_TO_BREAK_GLASS = "Hammer (to break glass)"
         const val TV = "TV"
         const val FAN = "Fan"
         const val CCTV = "CCTV"
         const val MOVIE = "Movie"
         const val WI_FI = "Wi-Fi"
         const val BOTTOM_COMPARTMENT_STORAGE = "Bottom Compartment Storage"
         const val TELEVISION = "Television"
         const val BACK_COMPARTMENT_STORAGE = "Back Compartment Storage"
         const val READING_LIGHT = "Reading Light"
         const val BUS_HOSTESS = "Bus Hostess"
         const val MUSIC_SYSTEM = "Music System"
         const val TRACK_MY_BUS = "Track My Bus"
         /**
          * The trailing space is part of the value, so a name of "Emergency exit" without it gets
          * no icon.
          */
         const val EMERGENCY_EXIT = "Emergency exit "
         const val SAFETY_PLUS_STANDARD = "Standard"

        const val BOTTOM_COMPARTMENT = "Bottom Compartment"
        const val BLANKET = "Blanket"
        const val CHARGING_POINT = "Charging Point"
        const val BACK_COMPARTMENT = "Back Compartment"

    }
}
