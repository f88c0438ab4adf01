/*
 * Defines the contract shared by the widget content property classes: a single nullable background
 * value.
 */
package com.belvalix.rubi.commongems.searchWidget.types.three

import com.belvalix.rubi.crystals.imageview.RContent

interface SearchWidgetDesignProperties {
    val background: RContent?
}
