/*
 * Forwards bus data to the core communicator's seat-load ecommerce event; when
 * coreCommunicatorInstance is null, the safe call does nothing.
 */
package com.lorralin.feature.seatlayout.events

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.core.entities.common.BusData
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

@StabilityInferred(parameters = 0)
object EnhancedEcommerceSeatLayoutEvents {
    fun sendProductDetailEvent(busData: BusData) {
        AppCommunicatorHelper.coreCommunicatorInstance?.sendEconEventOnSeatLoad(busData)
    }
}
