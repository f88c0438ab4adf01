/*
 * Hard-coded lists of popular tag ids, chosen by city id with a common default list.
 */
package `in`.redbus.android.util

object FoodLocalDataUtil {
    /**
     * City ids kept as int constants so they can serve as when branch keys below.
     */
    interface CityId {
        companion object {
            const val HYDERABAD = 19
            const val CHENNAI = 11
            const val BANGALORE = 5
            const val MUMBAI = 31
            const val PUNE = 39
            const val GURGAON = 17
            const val NEWDELHI = 35
        }
    }

    fun getPopularTagsForAllCities(): Array<Int> = arrayOf(247, 181, 179, 183, 173)

    /**
     * Any city id without its own branch gets the same five ids as getPopularTagsForAllCities.
     * Example: 11 (CHENNAI) returns eight ids beginning with 315, and 99 returns 247, 181, 179,
     * 183, 173.
     */
    fun getPopularTagsForMainCities(cityId: Int): Array<Int> {
        return when (cityId) {
            CityId.NEWDELHI -> arrayOf(247, 492, 253, 201, 210, 255, 303, 181, 179)
            CityId.BANGALORE -> arrayOf(315, 247, 492, 253, 201, 255, 303, 181, 179)
            CityId.HYDERABAD -> arrayOf(315, 247, 253, 303, 181, 179)
            CityId.CHENNAI -> arrayOf(315, 247, 253, 201, 255, 303, 181, 179)
            CityId.MUMBAI -> arrayOf(247, 253, 255, 303, 181, 179)
            CityId.PUNE -> arrayOf(253, 247, 201, 255, 181, 179)
            CityId.GURGAON -> arrayOf(247, 492, 255, 303, 181, 179)
            else -> arrayOf(247, 181, 179, 183, 173)
        }
    }
}
