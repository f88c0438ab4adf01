/*
 * Marker Action subtype with no members, so analytics actions can be matched by type.
 */
package com.lorralin.core.utils.flywheelUtils

import com.alrovex.flywheel.Action

interface AnalyticsAction: Action
