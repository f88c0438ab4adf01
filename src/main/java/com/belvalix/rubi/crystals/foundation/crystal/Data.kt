/*
 * Marker subtype of the sealed Element interface with no members.
 */
package com.belvalix.rubi.crystals.foundation.crystal

interface Data : Element {
}
