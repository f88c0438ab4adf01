package com.belvalix.rubi.crystals.extensions.utils

/**
 * A concrete implementation of the MultipleClickHandler interface that handles multiple events
 *
 * @param clickDifference The time difference (in milliseconds) required between 2 clicks.
 */
internal class MultipleEventsHandlerImpl(val clickDifference: Long) : MultipleClickHandler {
    /**
     * Starting at 0 lets the first event run unless clickDifference exceeds the current epoch
     * time.
     */
    private var lastEventTime: Long = 0

    /**
     * Processes a click event. If at least clickDifference has elapsed since the last click event, the event is processed, otherwise it's ignored.
     *
     * @param event The lambda function representing the click event to be processed.
     */
    override fun processEvent(event: () -> Unit) {
        // A clickDifference of zero or less lets every event run.
        if (System.currentTimeMillis() - lastEventTime >= clickDifference) {
            event()
        }
        // Updated even when the event is skipped, so steady rapid clicks keep being ignored: with
        // 500, clicks at 1000, 1300, 1700 run only the first.
        lastEventTime = System.currentTimeMillis()
    }

}
