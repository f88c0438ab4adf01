/*
 * Immutable screen state for the co-passenger list, implementing the flywheel State type; by
 * default it is loading, online and free of server errors.
 */
package com.lorralin.profile.passengerInfo.coPax.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.entities.profile.PaxMeta

data class CoPaxScreenState(
    val isLoading : Boolean = true,
    val isInternetAvailable : Boolean = true,
    val serverError : Boolean = false,
    val copaxData: List<CoPax>? = null,
    val nudgeUiState: CopaxNudgeUiState? = null,
    val deletedItem: CoPax? = null,
    val deletedIndex: Int? = null,
    val deleteLoading: Boolean = false,
    val metaInfo: PaxMeta? = null,
): State
