/*
 * Marks an action kind that adds nothing to the base marker type.
 */
package com.alrovex.flywheel

interface EventAction : Action
