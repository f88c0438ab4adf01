package com.alrovex.flywheel

/**
 * Tags an Action that leads to navigation; screens read these from the actions flow.
 */
interface NavigateAction : Action
