/*
 * Predicate that matches a short-route slot entry only when its slotId equals
 * TimeSlotType.MORNING.value under Kotlin equality.
 */
package com.lorralin.feature.srp.domain.reducers.helpers

import com.lorralin.core.entities.srp.routes.OipResponse
import com.lorralin.feature.srp.entities.states.TimeSlotType

internal object GetTimeSlots1: (OipResponse.ShortRouteShuttleMeta.ShortRouteSlotInfoList) -> Boolean {
  override fun invoke(it: OipResponse.ShortRouteShuttleMeta.ShortRouteSlotInfoList) = it.slotId == TimeSlotType.MORNING.value
}
