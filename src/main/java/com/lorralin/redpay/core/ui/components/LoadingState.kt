/*
 * Models loading as initializing, loading with a progress value, or finished.
 */
package com.lorralin.redpay.core.ui.components

internal sealed class LoadingState {
    object Initializing : LoadingState()
    data class Loading(val progress: Float) : LoadingState()
    object Finished : LoadingState()
}
