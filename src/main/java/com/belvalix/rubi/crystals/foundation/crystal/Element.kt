/*
 * Sealed root type, so its direct subtypes must live in this package and module.
 */
package com.belvalix.rubi.crystals.foundation.crystal

sealed interface Element {
}
