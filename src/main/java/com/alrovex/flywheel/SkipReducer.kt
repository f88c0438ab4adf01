package com.alrovex.flywheel

/**
 * Tags an Action that must not reach the reducer; skipMiddleware stops it, while it is still
 * emitted on [StateReserve.actions].
 */
interface SkipReducer : Action
