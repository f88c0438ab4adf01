/*
 * Derives the text and icon for a co-traveller row from the passenger's field map, keyed by field
 * id. Name, description and age read inputValue from specific entries. getDescription builds on
 * getAge, which falls back to computing an age from the date-of-birth entry. The icon and the seat
 * text are delegated to CustInfoScreenHelper and PassengerDetailsHelper.
 */
package com.lorralin.feature.custinfo.helper.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.PassengerDetailsHelper

object UIListItemHelper {
    fun getIconBasedOnGender(coTravellerItem: PassengerItemState): Int =
        CustInfoScreenHelper.getIconBasedOnGender(coTravellerItem)

    /**
     * Reads entry 4 of mPaxInfoList; null if that entry or its input is missing.
     */
    fun getName(coTravellerItem: PassengerItemState): String? =
        coTravellerItem.mPaxInfoList[4]?.inputValue

    @Composable
    fun getDescription(coTravellerItem: PassengerItemState, context: Context): String? {
        // A result of -1 is treated below as no gender; any other value is used as a string
        // resource id.
        val gender = PassengerDetailsHelper.getCotravellerGenderName(
            coTravellerItem.mPaxInfoList[2]?.inputValue
        )
        val age = getAge(coTravellerItem)
        // Gender with a positive age gives e.g. "<gender>, 34 <years plural>", age alone gives "34
        // <years plural>", gender alone gives the gender text, otherwise null, so an age of 0
        // counts as missing.
        return if (gender != -1 && !age.isNullOrEmpty() && age.toInt() > 0) "${
            AppUtils.getStringResource(
                gender
            )
        }, $age ${
            AppUtils.getPluralStringResource(
                R.plurals.ci_years_text,
                age.toInt(),
                age.toInt()
            )
        }"
        else if (!age.isNullOrEmpty() && age.toInt() > 0) "$age ${
            AppUtils.getPluralStringResource(
                R.plurals.ci_years_text,
                age.toInt(),
                age.toInt()
            )
        }"
        else if (gender != -1) AppUtils.getStringResource(
            gender
        ) else null
    }

    fun getFirstAndLastName(coTravellerItem: PassengerItemState): String? {
        // 27: first name field, 28: last name field
        val firstName = coTravellerItem.mPaxInfoList[27]?.inputValue
        val lastName = coTravellerItem.mPaxInfoList[28]?.inputValue
        // E.g. first name "Ana" with an empty last name gives "Ana"; when the first name is null
        // or empty, the last name is returned as is, even if it is empty or null.
        return if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            "$firstName $lastName"
        } else if (!firstName.isNullOrEmpty()) {
            firstName
        } else lastName
    }

    fun getAge(coTravellerItem: PassengerItemState): String? {
        // 1: age field; falls back to the date of birth in field 8
        var age = coTravellerItem.mPaxInfoList[1]?.inputValue
        // The date of birth is used only when the age entry is missing or empty; with neither
        // present the result is null.
        if (age.isNullOrEmpty()) {
            coTravellerItem.mPaxInfoList[8]?.inputValue?.let {
                age = DateUtils.getAgeFromTheDate(it).toString()
            }
        }
        return age
    }

    fun getSeatNumberForCoTravellers(coTravellerItem: PassengerItemState, context: Context): String? =
        PassengerDetailsHelper.setSeatNumberforCoTravellers(
            context,
            coTravellerItem.onwardSeatInfo,
            coTravellerItem.returnSeatInfo
        )

}
