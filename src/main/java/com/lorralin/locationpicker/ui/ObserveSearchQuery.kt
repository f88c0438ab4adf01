package com.lorralin.locationpicker.ui

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Forwards text changes of the search field to the channel and removes
 * the listener from the search field once the channel is closed.
 */
internal suspend fun ProducerScope<CharSequence?>.observeSearchQuery(fragment: LocationPickerFragment) {
    val editText = fragment.binding!!.editSearchQuery
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend never suspends; a change is lost when the channel is full or closed.
            trySend(s)
        }
    }
    editText.addTextChangedListener(textWatcher)
    // Suspends until the channel closes, keeping the watcher attached; removal runs on close or
    // cancellation.
    awaitClose { fragment.binding?.editSearchQuery?.removeTextChangedListener(textWatcher) }
}
