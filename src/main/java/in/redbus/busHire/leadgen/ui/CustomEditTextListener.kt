/*
 * Callbacks from an editable card. Each has an empty default, so implementers override only the
 * events they need.
 */
package `in`.redbus.busHire.leadgen.ui

interface CustomEditTextListener {
    fun onEditCardTap() {}
    fun onFocusChange(hasFocus: Boolean) {}
    fun onTextChange(){}
    fun onKeyBoardNextClick(){}
    fun onKeyBoardDoneClick(){}
}
