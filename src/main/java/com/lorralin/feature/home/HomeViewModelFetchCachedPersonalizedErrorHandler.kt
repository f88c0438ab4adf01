/*
 * Receives errors from the cached personalized flow, ignores them and emits nothing.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.home.PersonalizedModel
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<PersonalizedModel>.handleCachedPersonalizedError(
    e: Throwable,
) {
    //Do Nothing For Now
}
