/*
 * Maps the app's country ISO code to a fixed array of vertical names for India, Singapore or
 * Malaysia. Any other code yields an empty array.
 */
package `in`.redbus.android

import com.lorralin.core.utils.AppUtils

object SupportedVertical {
    private val verticalNamesIndia = arrayOf("Bus", "Train", "Cab")
    private val verticalNamesSingapore =
        arrayOf("Bus", "Ferry", "Things To Do")
    private val verticalNamesMalaysia = arrayOf("Bus", "Ferry", "Things To Do")
    val verticalNames: Array<String>
        /**
         * @return Names of the supported verticals for a Country
         */
        get() {
            val appUtils = AppUtils
            // The country code is read again for each comparison. For example, "SGP" fails the
            // first check and matches the second.
            return if (appUtils.getAppCountryISO() == "IND") {
                verticalNamesIndia
            } else if (appUtils.getAppCountryISO() == "SGP") {
                verticalNamesSingapore
            } else if (appUtils.getAppCountryISO() == "MYS") verticalNamesMalaysia else arrayOf()
        }
}
