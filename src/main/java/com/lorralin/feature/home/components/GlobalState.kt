/*
 * Holds one mutable copy-code flag, false by default.
 */
package com.lorralin.feature.home.components

data class GlobalState(var copyCodeState: Boolean = false)
