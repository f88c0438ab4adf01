/*
 * Supplies a new MutableState starting at true on each invocation, so undo begins enabled.
 */
package `in`.redbus.android.homeV2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state for showUndo in HomeV2Activity.onCreate().
 */
internal object ShowUndoState : () -> MutableState<Boolean> {
  override fun invoke(): MutableState<Boolean> {
    return mutableStateOf(true)
  }
}
