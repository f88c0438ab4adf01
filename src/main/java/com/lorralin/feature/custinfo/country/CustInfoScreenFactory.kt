/*
 * Picks the customer info screen, MPax mapper and passenger list item builder that match the app's
 * country. The country is looked up once, on first use, and every function here then switches on
 * that one value. Countries without their own version fall back to the common screen, mapper or
 * builder.
 */
package com.lorralin.feature.custinfo.country

import android.content.Context
import androidx.compose.runtime.Composable
import com.lorralin.core.entities.custinfo.CustInfoMpaxResponseBody
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country
import com.lorralin.feature.custinfo.country.cambodia.CustInfoScreenKHM
import com.lorralin.feature.custinfo.country.common.BaseCustInfoScreen
import com.lorralin.feature.custinfo.country.common.CustInfoView
import com.lorralin.feature.custinfo.country.common.helper.CommonPassengerListUIItem
import com.lorralin.feature.custinfo.country.common.helper.CommonPassengerMPaxMapper
import com.lorralin.feature.custinfo.country.india.CustInfoScreenIND
import com.lorralin.feature.custinfo.country.indonesia.CustInfoScreenIDN
import com.lorralin.feature.custinfo.country.indonesia.helper.IDNPassengerMPaxMapper
import com.lorralin.feature.custinfo.country.latam.helper.LATAMPassengerListUIItem
import com.lorralin.feature.custinfo.country.latam.screen.CustInfoScreenLATAM
import com.lorralin.feature.custinfo.country.sgmy.CustInfoScreenSGMY
import com.lorralin.feature.custinfo.country.vietnam.CustInfoScreenVNM
import com.lorralin.feature.custinfo.entities.general.PassengerListUIItemData
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState

object CustInfoScreenFactory {
    /**
     * lazy waits until the first read to look up the country and then keeps the result, so a later
     * change to the app country ISO is never seen here.
     */
    private val countryLazy = lazy { Country.getCountry(AppUtils.getAppCountryISO()) }
    val country by countryLazy
    /**
     * This is a custom getter, so every read builds a new screen instance. Singapore and Malaysia
     * share one screen, and so do Peru and Colombia.
     */
    val mainScreen: CustInfoView
        get() = when (country) {
            Country.INDIA -> CustInfoScreenIND()
            Country.SINGAPORE, Country.MALAYSIA -> CustInfoScreenSGMY()
            Country.PERU, Country.COLOMBIA -> CustInfoScreenLATAM()
            Country.INDONESIA -> CustInfoScreenIDN()
            Country.CAMBODIA -> CustInfoScreenKHM()
            Country.VIETNAM -> CustInfoScreenVNM()
            else -> BaseCustInfoScreen()
        }

    /**
     * Only Indonesia has its own mapper; every other country passes the same list and pax info to
     * the common mapper.
     */
    fun getPassengerMPaxMapper(
        list: List<CustInfoMpaxResponseBody.PaxInfo>,
        paxInfo: CustInfoMpaxResponseBody.PaxInfo
    ): MPaxValidationInfo =
        when (country) {
            Country.INDONESIA -> IDNPassengerMPaxMapper.getMPaxData(list, paxInfo)
            else -> CommonPassengerMPaxMapper.getMPaxData(list, paxInfo)

        }

    @Composable
    fun getRListItemData(
        passengerItem: PassengerItemState,
        context: Context,
        hasMPaxList: Boolean = false
    ): PassengerListUIItemData =
        when (country) {
            // Only the LATAM builder receives hasMPaxList, so for every other country the flag has
            // no effect.
            Country.PERU, Country.COLOMBIA -> LATAMPassengerListUIItem.getListUIItemData(
                passengerItem, context, hasMPaxList
            )

            else -> CommonPassengerListUIItem.getListUIItemData(
                passengerItem, context
            )
        }
}
