package com.lorralin.feature.home.uiState

import com.belvalix.rubi.crystals.nudge.NudgeDataProperties
import com.belvalix.rubi.rails.gem.arp.data.festive.CalenderDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpDataProperties
import com.lorralin.core.entities.home.CommonHomePageRailsData

/**
 * [data] to display PNR Data
 * [score] position to place in the recycler view
 **/
data class RailsPnr(
	val data: List<CommonHomePageRailsData>,
	val score: Int,
	val carousel: List<NudgeDataProperties> = emptyList(),
	val calenderDataProperties : List<CalenderDataProperties> = emptyList(),
	val arpDataProperties: ArpDataProperties? = null,
	val whoAtFirst: String = "",
	val cta: RailsCta? = null,
	val railsWidgetModel: RailsWidgetModel? = null
)

/** The widget's clicked action; [position] is the pager page shown at the click. */
data class RailsCta(val position: Int?)

/** [pnrMaps] the PNRs of the widget's cards, in pager order (null when none has one). */
data class RailsWidgetModel(val pnrMaps: List<String>?)
