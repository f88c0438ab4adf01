/*
 * Builds the list-row model for one passenger from its PassengerItemState, shown as a checkbox row
 * with a circular gender-based icon and centred content. The title, description, icon and action
 * text come from UIListItemHelper, while the checked and enabled flags are read directly from the
 * item state. The function is marked @Composable, so it can only be called during composition, and
 * the Context is used only to resolve the description and seat text.
 */
package com.lorralin.feature.custinfo.country.common.helper

import android.content.Context
import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ContentAlignment
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.custinfo.entities.general.PassengerListUIItemData
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import com.lorralin.feature.custinfo.helper.ui.UIListItemHelper

object CommonPassengerListUIItem {

    @Composable
    fun getListUIItemData(
        passengerItem: PassengerItemState,
        context: Context,
    ): PassengerListUIItemData {
        // isEnabled is the inverse of isDisabled, so a disabled passenger still shows its checkbox
        // checked or unchecked according to isSelected. The action text holds the co-traveller
        // seat number and may wrap over several lines in body_m. The description uses the
        // caption_m style with the secondary text colour.
        return PassengerListUIItemData(
            dataProperties = ListItemDataProperties(
                title = UIListItemHelper.getName(passengerItem),
                description = UIListItemHelper.getDescription(passengerItem, context),
                iconType = RContentType.LOCAL_ID,
                iconSource = UIListItemHelper.getIconBasedOnGender(passengerItem),
                actionText = UIListItemHelper.getSeatNumberForCoTravellers(passengerItem, context)
            ),
            rowContentProperties = RowContentProperties(
                actionType = ActionType.CHECKBOX_ACTION,
                contentAlignment = ContentAlignment.CENTER,
                rowImageType = RowImageType.CIRCULAR,
                isActionSelected = passengerItem.isSelected,
                actionTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.MULTILINE,
                    textType = RLocalTypography.body_m
                ),
                isEnabled = !passengerItem.isDisabled,
                descTextStyle = RTextDesignProperties(
                    textType = RLocalTypography.caption_m,
                    textColor = RColor.SECONDARYTEXT
                )
            )
        )
    }
}
