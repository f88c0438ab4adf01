/*
 * Marker interface for actions; it declares no members of its own.
 */
package com.belvalix.rubi.crystals.foundation.crystal

interface Action {
}
