/*
 * Holds an identifier, a sentiment and its message, all mutable and nullable.
 */
package com.lorralin.core.entities.ugc.tripFeedback

data class TagsDataRequestModel(
    var Identifier: String? = null,
    var Sentiment: String? = null,
    var SentimentMessage: String? = null

)
