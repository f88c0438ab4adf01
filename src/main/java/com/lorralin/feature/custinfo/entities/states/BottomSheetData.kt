/*
 * Describes a bottom sheet's visibility, type, text and list contents; only show is required, so
 * hiding a sheet needs just BottomSheetData(false).
 */
package com.lorralin.feature.custinfo.entities.states

import com.lorralin.feature.custinfo.helper.CustInfoV2Constants

data class BottomSheetData(
    val show: Boolean,
    val title: Int? = null,
    val subTitle: Int? = null,
    val type: CustInfoV2Constants.CUST_INFO_BOTTOM_SHEET_TYPE? = null,
    val buttonTextId: Int? = null,
    val dataList: List<GenericBottomSheetData>? = null,
    val items: List<String>? = null,
    val forcedFemale: List<String>? = null,
    val genderType: Int = 23,
)
