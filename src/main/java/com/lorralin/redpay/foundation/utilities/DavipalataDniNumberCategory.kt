/*
 * Pairs a display name for an ID document type with its validation regex.
 */
package com.lorralin.redpay.foundation.utilities

import org.intellij.lang.annotations.Language

data class DavipalataDniNumberCategory(val name: String, @Language("regexp") val regex: String)
