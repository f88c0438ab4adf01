package com.belvalix.rubi.crystals.extensions.utils

/**
 * An interface for handling multiple click events with a specified time difference.
 * Implementations of this interface should provide a way to handle click events with a specified time difference.
 *
 */
interface MultipleClickHandler {

    /**
     * Processes a click event.
     *
     * @param event The lambda function representing the click event to be processed.
     */
    fun processEvent(event: () -> Unit)

    /**
     * Empty companion object that lets the get(clickDifference) factory extension be called as
     * MultipleClickHandler.get(...).
     */
    companion object
}
