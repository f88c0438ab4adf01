/*
 * Marker subtype of the sealed Element interface, declaring no members.
 */
package com.belvalix.rubi.crystals.foundation.crystal

interface Behavioural : Element {
}
