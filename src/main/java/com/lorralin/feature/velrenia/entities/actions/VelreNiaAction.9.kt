package com.lorralin.feature.velrenia.entities.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.lorralin.core.entities.velrenia.PackageCancellationPolicyPoko
import com.lorralin.core.utils.flywheelUtils.UserAction

interface VelreNiaAction : Action {

    object RefreshTicketDetailsOnResumeAction : VelreNiaAction


    /**
     * Every field is nullable, so a refresh may be sent without a tin, item or uuid.
     */
    data class RefreshTicketDetailsAction(
        val tin: String?,
        val selectedItem: Int?,
        val uuid: String?,
    ) : VelreNiaAction

    /**
     * Groups the red TV actions, so a handler can match RedTvAction to take them all.
     */
    interface RedTvAction : VelreNiaAction {
        data class UpdateRedTvContentStateAction(val redTvContentState: RedTvDataProperties) :
            RedTvAction

        data class GetContentAction(
            val sourceId: String,
            val destinationId: String,
            val operatorId: String,
            val busTypeId: String?,
        ) : RedTvAction

        object OpenRedTvFeedAction : RedTvAction, NavigateAction {}

        data class SelectVideoAction(val id: String, val position: Int) : RedTvAction,
            NavigateAction {}

    }

    data class RatingBarClickAction(val ratingCount: Int) : VelreNiaAction

    data class PackageCancellationPolicyLoadedAction(val packageCancellationPolicies: List<PackageCancellationPolicyPoko>) :
        VelreNiaAction

    /**
     * A single shared instance with no payload, marked as both a user and a navigate action.
     */
    object ProceedToCancellationAction : VelreNiaAction, UserAction, NavigateAction

    /**
     * Only url is required; externalSettings defaults to true and addDefaultHeaders to false.
     */
    data class OpenWebViewV2ScreenAction(
        val url: String,
        val formSubmissionIntent: String? = null,
        val itemType: String? = null,
        val title: String? = null,
        val externalSettings: Boolean = true,
        val addDefaultHeaders: Boolean = false,
        val exitUrl: String? = null,
    ) : VelreNiaAction , UserAction, NavigateAction


}
