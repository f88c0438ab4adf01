/*
 * Chooses the payment header implementation from the app's country and an optional item type
 * string. The country is read once, and every call to getHeaderSectionBasedOnCountry builds a new
 * section instance. Countries with no branch of their own fall back to the India header.
 */
package com.lorralin.feature.payment.countryscreen

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country
import com.lorralin.feature.payment.countryscreen.cambodia.HeaderComponentCombodia
import com.lorralin.feature.payment.countryscreen.india.HeaderComponentIND
import com.lorralin.feature.payment.countryscreen.india.HeaderComponentMetroIndia
import com.lorralin.feature.payment.countryscreen.indonesia.HeaderComponentBusIDN
import com.lorralin.feature.payment.countryscreen.latam.HeaderComponentBusLATAM
import com.lorralin.feature.payment.countryscreen.sgmy.HeaderComponentBusPass
import com.lorralin.feature.payment.countryscreen.sgmy.HeaderComponentBusSGMY
import com.lorralin.feature.payment.countryscreen.sgmy.HeaderComponentFerrySGMY
import com.lorralin.feature.payment.countryscreen.sgmy.HeaderComponentSGMYActivities
import com.lorralin.feature.payment.countryscreen.vietnam.HeaderComponentVietnam

object RedPayCountrySegregationFactory {

    /**
     * The value is worked out on first access and then kept for the life of this object, so a
     * later change to the app country is not picked up.
     */
    val country: Country by lazy {
        Country.getCountry(AppUtils.getAppCountryISO())
    }

    private fun getIDNHeaderComponent(): CommonHeaderSection {
        return HeaderComponentBusIDN()
    }

    /**
     * Matching is exact and case-sensitive, so null or any other string, such as "ferry", gives
     * the bus header.
     */
    private fun getSGMYHeaderSection(itemType: String?): CommonHeaderSection {
        return when (itemType) {
            "FERRY" -> HeaderComponentFerrySGMY()

            "ACTIVITIES" -> HeaderComponentSGMYActivities()

            "COUPON" -> HeaderComponentBusPass()

            else -> HeaderComponentBusSGMY()
        }
    }

    fun getHeaderSectionBasedOnCountry(itemType: String?): CommonHeaderSection {
        return when (country) {
            Country.INDIA -> {
                // "METRO" matters only for India. Apart from Singapore and Malaysia, every other
                // country ignores itemType.
                if (itemType == "METRO") {
                    HeaderComponentMetroIndia()
                } else {
                    HeaderComponentIND()
                }
            }

            Country.SINGAPORE, Country.MALAYSIA -> getSGMYHeaderSection(itemType)

            Country.INDONESIA -> getIDNHeaderComponent()

            Country.CAMBODIA -> HeaderComponentCombodia()

            // Peru and Colombia share one header class.
            Country.PERU, Country.COLOMBIA -> HeaderComponentBusLATAM()

            Country.VIETNAM -> HeaderComponentVietnam()

            else -> HeaderComponentIND()
        }
    }
}
