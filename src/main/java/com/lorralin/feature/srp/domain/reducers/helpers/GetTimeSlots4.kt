/*
 * Predicate that matches a short-route slot entry only when its slotId equals
 * TimeSlotType.EARLY_MORNING.value under Kotlin equality.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.core.entities.srp.routes.OipResponse
import com.lorralin.feature.srp.entities.states.TimeSlotType

internal object GetTimeSlots4: (OipResponse.ShortRouteShuttleMeta.ShortRouteSlotInfoList) -> Boolean {
  override fun invoke(it: OipResponse.ShortRouteShuttleMeta.ShortRouteSlotInfoList) = it.slotId == TimeSlotType.EARLY_MORNING.value
}
