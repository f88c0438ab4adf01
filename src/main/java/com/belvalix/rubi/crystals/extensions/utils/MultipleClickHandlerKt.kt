@file:JvmName("MultipleClickHandlerKt")

package com.belvalix.rubi.crystals.extensions.utils

/**
 * Factory function to create and return an instance of a MultipleClickHandler.
 *
 * @param clickDifference The time difference (in milliseconds) between click events to be considered separate events.
 * @return A MultipleClickHandler instance for handling multiple click events.
 */
fun MultipleClickHandler.Companion.get(clickDifference: Long): MultipleClickHandler =
    MultipleEventsHandlerImpl(clickDifference)
