/*
 * Marker type that groups live-tracking UI actions under the shared Action contract.
 */
package com.belvalix.rubi.common.gems.livetrackingui.actions

import com.belvalix.rubi.crystals.foundation.crystal.Action

interface LiveTrackingActions : Action
