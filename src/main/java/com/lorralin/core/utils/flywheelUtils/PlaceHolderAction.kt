/*
 * A single stateless Action instance with no data, usable wherever an Action is required.
 */
package com.lorralin.core.utils.flywheelUtils

import com.alrovex.flywheel.Action

object PlaceHolderAction : Action
