/*
 * Input for FilterGridChipSection; the button stays hidden unless buttonEnable is set.
 */
package com.belvalix.rubi.common.gems.filters

data class FilterGridDataProperties(
    val sectionTitle: String,
    val filters: List<FilterData>,
    val buttonEnable: Boolean = false,
    val buttonTitle: String = ""
)
