/*
 * Three states: loading with a progress value, initializing, and finished.
 */
package com.lorralin.redpay.corev2.ui.components

internal sealed class LoadingState {
    data class Loading(val progress: Float) : LoadingState()
    object Initializing : LoadingState()
    object Finished : LoadingState()
}
