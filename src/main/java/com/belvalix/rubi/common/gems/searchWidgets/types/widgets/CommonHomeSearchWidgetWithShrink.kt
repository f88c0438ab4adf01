/*
 * Builds a home search card whose body switches between a full search form and a compact shrink
 * widget, both filled from the shared dataPropertiesImpl values. The header uses
 * dataPropertiesImpl.headerText, or a string resource when that text is null. Inside one Box, the
 * two bodies read the same isWidgetExpanded flag and animation duration from ShrinkWidgetData, so
 * a single flag drives both with matching timing. The same onclick provider reaches both bodies.
 */
package com.belvalix.rubi.common.gems.searchWidgets.types.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.belvalix.rubi.common.gems.searchWidgets.types.CommonSearchWidget
import com.belvalix.rubi.common.gems.searchWidgets.types.common.RSearchWidgetHeader
import com.belvalix.rubi.common.gems.searchWidgets.types.one.RSearchWidgetTypeOne
import com.belvalix.rubi.common.gems.searchWidgets.types.shrink.RShrinkSearchWidget
import com.belvalix.rubi.common.gems.searchWidgets.types.dataPropertiesImpl
import com.belvalix.rubi.commongems.searchWidget.types.ShrinkWidgetData
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetOneDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetDesignProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetOneContentProperties
import com.belvalix.rubi.crystals.button.ExpandShrinkAnimation
import com.belvalix.rubi.crystals.button.FadeAnimation
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.lorralin.core.resource.R

/**
 * Every parameter is optional; a null headerContent, additionalInfoContent or onclick is passed
 * through unchanged to the child widgets.
 */
@Composable
fun CommonHomeSearchWidgetWithShrink(onclick: ActionProvider? = null,
headerContent: (@Composable () -> Unit)? = null,
contentProperties: SearchWidgetDesignProperties? = null,
additionalInfoContent: (@Composable () -> Unit)? = null) {

    CommonSearchWidget(header = {
        RSearchWidgetHeader(headerContent =headerContent,
            heading = dataPropertiesImpl.headerText ?: stringResource(id = R.string.bus_tickets), subHeading = dataPropertiesImpl.headerSubText)
        },
        content = {
            Box(modifier = Modifier){
                // Read once per composition, so both animations below see the same expanded flag
                // and duration.
                val shrinkWidgetData: ShrinkWidgetData =   dataPropertiesImpl.shrinkWidgetData

                // Full search form while expanded, compact shrink widget otherwise
                ExpandShrinkAnimation(  shrinkWidgetData.isWidgetExpanded,
                    shrinkWidgetData.shrinkWidgetAnimationDuration) {
                    // The as? cast turns a null contentProperties, or any
                    // SearchWidgetDesignProperties that is not SearchWidgetOneContentProperties,
                    // into null for the form.
                    RSearchWidgetTypeOne(actionProvider = onclick, searchWidgetOneDataProperties = SearchWidgetOneDataProperties(sourceHint = dataPropertiesImpl.sourceHint,
                        sourceValue = dataPropertiesImpl.sourceValue,
                        destinationValue = dataPropertiesImpl.destinationValue,
                        destinationHint = dataPropertiesImpl.destinationHint,
                        dateAndTimeValue = dataPropertiesImpl.dateAndTimeValue,
                        dateAndTimeHint = dataPropertiesImpl.dateAndTimeHint,
                        searchButtonText = dataPropertiesImpl.searchButtonText),
                        searchWidgetOneContentProperties =contentProperties as? SearchWidgetOneContentProperties, additionalInfoContent = additionalInfoContent
                    )
                }
                    // The flag is negated here, so when isWidgetExpanded is true the form is shown
                    // and this widget is hidden, and the reverse when it is false.
                    FadeAnimation(!shrinkWidgetData.isWidgetExpanded,shrinkWidgetData.shrinkWidgetAnimationDuration) {
                        // Receives the whole ShrinkWidgetData and the same onclick as the full
                        // form.
                        RShrinkSearchWidget(shrinkWidgetData,onclick)
                    }

            }
        })
}
