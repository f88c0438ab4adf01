/*
 * Turns a co-passenger list response into display items and picks an avatar drawable by gender.
 * getCoPaxList chooses each name from the full name first, then from first plus last name, and
 * otherwise falls back to a localized new-user string. It builds a description from a gender label
 * and an age, and leaves the description null when both are missing. It then places entries that
 * have an account ahead of the rest. getIconBasedOnGender maps the exact strings "Male" and
 * "Female" to icons and uses a neutral icon for anything else.
 */
package com.lorralin.profile.passengerInfo.coPax.helper

import com.lorralin.core.entities.profile.CoPassengersListResp
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.profile.passengerInfo.coPax.entities.states.CoPax

internal object CopaxUtils {

    fun getCoPaxList(response: CoPassengersListResp): List<CoPax> {
        val result = ArrayList<CoPax>()
        // A null data list yields an empty result rather than an error.
        if (response.data != null) {
            for (data in response.data!!) {
                var name = " "
                // travellerId must be present and numeric: a null value throws at !! and
                // non-numeric text throws in toInt.
                val id = data.travellerId!!.toInt()
                val firstName = data.firstName
                val lastName = data.lastName
                val gender = data.gender
                if (data.name.isNotEmpty()) {
                    name = data.name
                } else if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
                    name = "$firstName $lastName"
                } else {
                    name = AppUtils.getStringResource(R.string.new_user_text)
                }
                val sb = StringBuilder()
                // Only "Male" and "Female" (case-sensitive) produce a label; any other non-empty
                // gender appends an empty string.
                if (gender.isNotEmpty()) {
                    sb.append(if (gender == "Male") AppUtils.appContext?.getString(R.string.male) else if (gender == "Female") AppUtils.appContext?.getString(
                        R.string.female
                    ) else "")
                }

                // "0001-01-01" counts as no birth date. For example, gender "Female" with dob
                // "1990-05-01" produces "Female, " here and then the age text.
                if (gender.isNotEmpty() && data.dob.isNotEmpty() && data.dob != "0001-01-01")
                    sb.append(", ")
                if (data.dob.isNotEmpty() && data.dob != "0001-01-01") {
                    // The age is computed by parsing dob with the SDF_YY_MM_DDV1 pattern. Its
                    // integer value selects the plural form, such as 1 year versus 34 years.
                    val age = DateUtils.getAge(data.dob, DateUtils.SDF_YY_MM_DDV1).toString()
                    sb.append(
                        "$age ${
                            AppUtils.getPluralStringResource(
                                R.plurals.ci_years_text,
                                age.toInt()
                            )
                        }"
                    )
                }
                result.add(
                    CoPax(
                        travellerId = id,
                        name = name,
                        desc =
                        (sb.toString()).ifEmpty { null },
                        gender = data.gender ?: "",
                        isPersonalInfo = data.hasAccount == true
                    )
                )
            }
        }

        // The sort is stable, so account holders come first and each group keeps the order of the
        // response.
        return result.sortedByDescending { it.isPersonalInfo }
    }

    fun getIconBasedOnGender(gender: String): Int {
        return when (gender) {
            "Male" -> com.lorralin.feature.profile.R.drawable.ic_copax_male
            "Female" -> com.lorralin.feature.profile.R.drawable.ic_copax_female
            else -> com.lorralin.feature.profile.R.drawable.ic_gender_neutral
        }
    }
}
