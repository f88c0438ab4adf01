/*
 * Labels three positions: Leading, Content and Trailing, as plain constants.
 */
package com.belvalix.rubi.crystals.search.widget

enum class ActionType {
    Leading, Content, Trailing
}
