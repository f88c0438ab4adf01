package com.belvalix.rubi.crystals.foundation.crystal

/**
 * Class which provide actions.
 *
 * An [ActionProvider] helps to perform action that
 * helps the the composable react to an action.
 */
abstract interface ActionProvider {
    /**
     * Called with each action so the composable can react to it.
     */
    fun performedAction(action: Action)
}
