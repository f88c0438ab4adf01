/*
 * Builds the passenger list row by starting from the common row data and replacing its
 * description, icon type and icon. The icon depends on the passenger's age, the disabled flag and
 * the value at index 2 of mPaxInfoList, and otherwise falls back to the gender-based icon.
 */
package com.lorralin.feature.custinfo.country.latam.helper

import android.content.Context

import androidx.compose.runtime.Composable

import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.country.common.helper.CommonPassengerListUIItem
import com.lorralin.feature.custinfo.entities.general.PassengerListUIItemData
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.ui.UIListItemHelper

internal object LATAMPassengerListUIItem {

    @Composable
    fun getListUIItemData(
        passengerItem: PassengerItemState,
        context: Context,
        checkChildAge : Boolean = false
    ): PassengerListUIItemData {
        // The common row is the base, so any field not set in the copy below, such as actionText,
        // keeps its common value.
        val listUIItem = CommonPassengerListUIItem.getListUIItemData(passengerItem,context)
        val dataProperties = listUIItem.dataProperties.copy(
            description = UIListItemHelper.getFirstAndLastName(passengerItem),
            iconType = RContentType.LOCAL_ID,
            iconSource = run {
                val age = UIListItemHelper.getAge(passengerItem)
                when {
                    // The child branch runs only when checkChildAge is true and an age is known.
                    // For example, age 11 enters it, while age 12 or a null age gets the gender
                    // icon.
                    age != null && checkChildAge && age.toInt() < 12 -> {
                        // A disabled child always gets the disabled icon, and the identity value
                        // is never read in that case.
                        if (passengerItem.isDisabled) {
                            R.drawable.disabled_child_icon
                        }
                        else{
                            // If the entry or its inputValue is null, the result is null, and the
                            // when below gives the reservation icon for it.
                            val identityType =
                                ((passengerItem.mPaxInfoList[2] as MPaxValidationInfo?)
                                    ?.inputValue)?.toInt()
                            // 22 maps to the male icon, 23 to the female icon, and 70 or any other
                            // value to the reservation icon.
                            when (identityType) {
                                22 -> R.drawable.male_child_icon
                                23 -> R.drawable.female_child_icon
                                70 -> R.drawable.reservation_child_icon
                                else -> R.drawable.reservation_child_icon
                            }
                        }
                    }

                    else -> UIListItemHelper.getIconBasedOnGender(passengerItem)
                }
            },
            actionText = listUIItem.dataProperties.actionText
        )
        return listUIItem.copy(dataProperties = dataProperties)
    }
}
