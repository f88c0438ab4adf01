/*
 * Sealed marker for UI states; its implementers must share this package and module.
 */
package com.bellezo.genericui

sealed interface UIState
