package com.lorralin.feature.velrenia.entities.actions

/**
 * Smart recommendation response carried by [VelreNiaAction.SmartRecommendationAction]. Nothing
 * reads its contents.
 */
class SmartRecommendationResponse
