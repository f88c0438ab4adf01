/*
 * The ticket detail screen state starts out loading, with no items, header, download entry or
 * error.
 */
package com.lorralin.feature.velrenia.entities.states

data class VelreNiaTicketDetailScreenState(
    val loading: Boolean = true,
    val items: LinkedHashMap<String, VelreNiaItemUIState>? =null,
    val headerActionItemState: VelreNiaItemUIState.HeaderActionItemUIState?=null,
    val downloadTicketItemState: VelreNiaItemUIState.VelreNiaDownloadTicketItemUIState? = null,
    val error:Exception? = null
)
