/*
 * Picks the country-specific screen implementations for the personal-info and passenger-info flows
 * from the app's country ISO code. The country is looked up once and shared by both factory
 * methods, so both flows always resolve against the same country. Each call builds a fresh screen
 * instance rather than reusing one.
 */
package com.lorralin.profile.passengerInfo.personalInfo.ui

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo.PassengerInfoIDN
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo.PassengerInfoIND
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo.PassengerInfoKHM
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo.PassengerInfoLATAM
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo.PassengerInfoPeru
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo.PassengerInfoSGMY
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.passengerInfo.PassengerInfoVNM
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo.PersonalInfoIDN
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo.PersonalInfoIND
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo.PersonalInfoKHM
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo.PersonalInfoLATAM
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo.PersonalInfoPERU
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo.PersonalInfoSGMY
import com.lorralin.profile.passengerInfo.personalInfo.ui.country.personalInfo.PersonalInfoVNM
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PassengerInfoBaseView
import com.lorralin.profile.passengerInfo.personalInfo.ui.mainScreens.PersonalInfoBase

object PersonalInfoScreenFactory {

    /**
     * Resolved on first access and then cached for the life of the object, so a later change to
     * the app country ISO does not change which screens are returned.
     */
    val country: Country by lazy {
        Country.getCountry(AppUtils.getAppCountryISO())
    }

    fun getMainScreen(): PersonalInfoBase {
        // Countries with no branch here fall through to the India screen, so a new country needs
        // its own branch to get anything else.
        return when(country) {
            Country.INDIA -> PersonalInfoIND()
            Country.PERU -> PersonalInfoPERU()
            // Singapore and Malaysia share one implementation.
            Country.SINGAPORE, Country.MALAYSIA -> PersonalInfoSGMY()
            Country.INDONESIA -> PersonalInfoIDN()
            Country.VIETNAM -> PersonalInfoVNM()
            Country.CAMBODIA -> PersonalInfoKHM()
            // Colombia is the only country mapped to the LATAM variant.
            Country.COLOMBIA -> PersonalInfoLATAM()
            else -> PersonalInfoIND()
        }
    }

    /**
     * Uses the same country-to-variant mapping as getMainScreen, so adding a country means
     * updating both `when` blocks to keep the two flows matched.
     */
    fun getPassengerInfoMainScreen(): PassengerInfoBaseView {
        return when(country) {
            Country.INDIA -> PassengerInfoIND()
            Country.PERU -> PassengerInfoPeru()
            Country.COLOMBIA -> PassengerInfoLATAM()
            Country.SINGAPORE,Country.MALAYSIA -> PassengerInfoSGMY()
            Country.INDONESIA -> PassengerInfoIDN()
            Country.VIETNAM -> PassengerInfoVNM()
            Country.CAMBODIA -> PassengerInfoKHM()
            else -> PassengerInfoIND()
        }
    }
}
