/*
 * Renders one passenger-info field as a dropdown and reports each choice to the parent through
 * onInputValueChanged, together with an updated MPaxValidationInfo. Choosing an item from
 * RDropDownV2 sends that item's id and label. When the dropdown reports an empty item list, an
 * open flag is set. If the field's id is 7, a searchable country bottom sheet is then shown
 * instead, and the text typed into it filters the list. getDropDownSelectedValue turns a chosen id
 * string back into its display label.
 */
package com.lorralin.feature.custinfo.ui.components.inputwidgetcomponent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.belvalix.rubi.common.gems.dropdownv2.DropDownActions
import com.belvalix.rubi.common.gems.dropdownv2.RDropDownV2
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.states.GenericBottomSheetData
import com.lorralin.feature.custinfo.entities.states.MPaxValidationInfo
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper
import com.lorralin.feature.custinfo.helper.MPaxHelper
import com.lorralin.feature.custinfo.helper.ui.DropDownHelper
import com.lorralin.feature.custinfo.ui.bottomSheets.CustInfoSearchGenericBottomSheet
import com.lorralin.feature.custinfo.ui.components.updatePaxInfo
import kotlinx.collections.immutable.toImmutableList

@Composable
fun CustInfoDropDownComponent(
    modifier: Modifier,
    paxInfo: MPaxValidationInfo,
    index: Int,
    onInputValueChanged: (Int, MPaxValidationInfo, String) -> Unit
) {
    val context = LocalContext.current
    val showError = remember { mutableStateOf(false) }
    // A missing input becomes "-1", the same sentinel id that the selection handler ignores.
    val inputValue = paxInfo.inputValue ?: "-1"
    // Copies the parent's error flag into local state whenever it changes, so a selection can
    // clear the error locally without waiting for the parent.
    LaunchedEffect(key1 = paxInfo.isError) {
        showError.value = paxInfo.isError
    }
    val dropDownData = DropDownHelper.getMPaxDropDownData(paxInfo, context)
    val isDropDownOpen = remember {
        mutableStateOf(false)
    }

    val genderId = remember {
        mutableIntStateOf(-1)
    }
    // genderId holds paxInfo.id only while the open flag is set and returns to -1 once it is
    // cleared, so the country sheet check below passes only while this field is open.
    LaunchedEffect(key1 = isDropDownOpen.value) {
        genderId.intValue = if (isDropDownOpen.value) paxInfo.id else -1
    }
    RDropDownV2(
        modifier = modifier,
        selectedItem = DropDownHelper.getSelectedItemData(
            inputValue,
            dropDownData
        ),
        value = paxInfo.selectionValue ?: paxInfo.values?.firstOrNull {
            // Used only when selectionValue is null; for example, an inputValue of "3" shows the
            // idLabel of the value whose id is 3.
            it.id == inputValue.toInt()
        }?.idLabel,
        sheetData = dropDownData,
        labelText = paxInfo.idLabel,
        leftSupportingText = if (showError.value) paxInfo.validationError else null,
        isError = showError.value,
    ) {
        when (this) {
            is DropDownActions.OnBottomSheetCtaClick -> {
                // An itemId of -1 is treated as no selection, so no callback fires.
                if (item.itemId.toInt() != -1) {
                    // Cleared before updatePaxInfo is called, so the info sent upward carries a
                    // false error flag.
                    showError.value = false
                    onInputValueChanged.invoke(
                        index,
                        updatePaxInfo(
                            paxInfo,
                            showError.value,
                            item.itemId,
                            getDropDownSelectedValue(paxInfo, item.itemId)
                        ),
                        item.itemId
                    )
                }
            }

            is DropDownActions.EmptyItemList -> {
                // Opening is driven only by this action; other actions leave the flag untouched.
                isDropDownOpen.value = true
            }

            else -> Unit
        }
    }
    // 7 is the id of the country field
    if (isDropDownOpen.value && genderId.intValue == 7) {
        val countryList = remember {
            mutableStateOf(listOf<GenericBottomSheetData>())
        }
        // Remembered so the last chosen country stays the starting value across recompositions
        // while the sheet is shown.
        val countryInitialValue = remember { mutableStateOf(paxInfo.inputValue) }
        val searchTextState = remember { mutableStateOf<String?>(null) }
        val articleHeading = AppUtils.getStringResource(R.string.select_country)
        val searchHint = AppUtils.getStringResource(R.string.search_country)
        // Recomputed on every recomposition from the current search text, so typing narrows the
        // list immediately.
        val filteredCountryList = MPaxHelper.performFiltering(
            searchTextState.value,
            CustInfoScreenHelper.getCountryList(countryInitialValue.value)
                .toImmutableList(),
            null
        )
            .toImmutableList()
        // Closing and selecting both clear the open flag, which also resets genderId to -1 through
        // the effect above and hides the sheet.
        CustInfoSearchGenericBottomSheet(
            title = articleHeading,
            hint = searchHint,
            data = filteredCountryList,
            close = {
                isDropDownOpen.value = false
            },
            onItemSelected = { selectedCountry ->
                isDropDownOpen.value = false
                countryList.value = CustInfoScreenHelper.getCountryList(
                    countryInitialValue.value
                )
                countryInitialValue.value = selectedCountry
                showError.value = false
                onInputValueChanged.invoke(
                    index,
                    updatePaxInfo(
                        paxInfo,
                        showError.value,
                        selectedCountry, MPaxHelper.getCountry(
                            selectedCountry
                        )
                    ),
                    selectedCountry
                )
            },
            onSearchInput = { value ->
                searchTextState.value = value
            }
        )
    }
}

/**
 * Compares ids as strings, so itemId is never parsed; returns null when values is null or no id
 * matches.
 */
private fun getDropDownSelectedValue(paxInfo: MPaxValidationInfo, itemId: String): String? {
    return paxInfo.values?.firstOrNull { info ->
        info.id.toString() == itemId
    }?.idLabel
}
