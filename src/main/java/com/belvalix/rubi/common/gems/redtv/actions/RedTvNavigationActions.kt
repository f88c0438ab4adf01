/*
 * Sealed navigation actions for the RedTv feed, nested so that a when over RedTvAction can list
 * every case and stay exhaustive.
 */
package com.belvalix.rubi.common.gems.redtv.actions

import com.belvalix.rubi.crystals.foundation.crystal.Action

sealed interface RedTvNavigationActions : Action {

    sealed interface RedTvAction : RedTvNavigationActions {
        object OpenRedTvFeedAction : RedTvAction
        data class SelectVideoAction(val id: String, val position: Int) : RedTvAction
    }
}
