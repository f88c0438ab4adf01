/*
 * Enumerates seven action kinds, NONE among them, with no attached values.
 */
package com.belvalix.rubi.crystals.list.items

enum class ActionType {
     SWITCH_ACTION,
     CHECKBOX_ACTION,
     RADIO_ACTION,
     DROPDOWN,
     CUSTOM,
     NEXTACTION,
     NONE
}
