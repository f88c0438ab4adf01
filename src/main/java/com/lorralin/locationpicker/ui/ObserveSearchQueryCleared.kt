/*
 * Turns edits of the search field into a stream of query values. Each text change is offered to
 * the producer channel, and the call suspends until that channel closes, then detaches the
 * watcher.
 */
package com.lorralin.locationpicker.ui

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<CharSequence?>.observeSearchQueryCleared(fragment: LocationPickerFragment) {
    val editText = fragment.binding!!.editSearchQuery
    val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend does not suspend, so a value is dropped if the channel is full or closed.
            trySend(s)
        }
    }
    editText.addTextChangedListener(textWatcher)
    // If the binding is null at close time, removal is skipped.
    awaitClose { fragment.binding?.editSearchQuery?.removeTextChangedListener(textWatcher) }
}
