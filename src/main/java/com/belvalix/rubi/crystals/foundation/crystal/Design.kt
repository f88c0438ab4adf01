/*
 * Another member-less marker subtype extending the sealed Element interface.
 */
package com.belvalix.rubi.crystals.foundation.crystal

interface Design : Element {
}
