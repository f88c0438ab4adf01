/*
 * Mutable holder that pairs a source and an id with a list of quests, each keeping an id and a
 * nullable Boolean response.
 */
package com.lorralin.core.entities.ugc.tripFeedback

data class PrimoRatingData(var QuestList: ArrayList<Quest>,
                           var Source: String,
                           var Uuid: String) {
    data class Quest(
        val QuesID: Int,
        var Resp: Boolean?,
    )

}
