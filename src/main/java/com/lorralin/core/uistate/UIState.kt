/*
 * A sealed marker type, whose implementations must sit in this module and package.
 */
package com.lorralin.core.uistate

sealed interface UIState
