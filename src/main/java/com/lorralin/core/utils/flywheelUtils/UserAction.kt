/*
 * Narrows flywheel's Action to a subtype that adds no members of its own.
 */
package com.lorralin.core.utils.flywheelUtils

import com.alrovex.flywheel.Action

interface UserAction : Action
