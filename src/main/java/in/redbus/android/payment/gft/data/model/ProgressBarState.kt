/*
 * A sealed state with one case, ShowProgress, which holds a single Boolean flag.
 */
package `in`.redbus.android.payment.gft.data.model

sealed class ProgressBarState {
    data class ShowProgress(val value: Boolean) : ProgressBarState()
}
