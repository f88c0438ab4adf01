/*
 * Wraps an inflated edit-field layout inside a FrameLayout and exposes setters for its text, hint,
 * input type, length limit and background. An error state is tracked in currentState: while it is
 * set, the text is recoloured, the error message is shown and the container background is swapped.
 * resetErrorState undoes this only when the field is in that state.
 */
package `in`.redbus.android.view

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import `in`.redbus.android.R
import `in`.redbus.android.databinding.EditfieldWidgetBinding

class CustomEditField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * These are the values currentState takes: regular by default, and error while the styling
     * from setErrorState is shown.
     */
    var currentStateRegular = 0
    var currentStateError = 1
    var currentState: Int = currentStateRegular
    var editFieldView: EditfieldWidgetBinding

    fun initText() {
        editFieldView.textField.setText("")
    }


    fun doRequestFocus() {
        editFieldView.textField.requestFocus()
    }

    /**
     * inputValue and text both return the current contents; an empty field gives an empty string.
     */
    val inputValue: String
        get() = editFieldView.textField.text.toString()
    val text: String
        get() = editFieldView.textField.text.toString()

    fun setReadOnly() {
        editFieldView.textField.isFocusable = false
        editFieldView.textField.isFocusableInTouchMode = false
        // TYPE_NULL keeps the soft keyboard from editing, and with focus turned off above, the
        // field cannot be typed into.
        editFieldView.textField.setInputType(InputType.TYPE_NULL)
    }

    fun setBackgroundDrawable(backgroundDrawable: Int) {
        editFieldView.editFieldContainer.background =
            ResourcesCompat.getDrawable(
                this.resources, backgroundDrawable,
                null
            )
    }


    fun isSingleLine(state: Boolean) {
        editFieldView.textField.isSingleLine = state
    }

    fun setInputType(inputType: Int) {
        editFieldView.textField.inputType = inputType
    }

    fun setHintText(value: String) {
        editFieldView.textField.hint = value
        // Setting the hint also resets its colour to the default grey resource, so call
        // setHintTextColor with a custom colour after this, not before.
        setHintTextColor()
    }

    fun setCharLimit(limit: Int) {
        // Replaces every existing input filter with a single length filter; for example, a limit
        // of 10 drops typed characters beyond the tenth.
        val filterArray =
            arrayOfNulls<InputFilter>(1)
        filterArray[0] = InputFilter.LengthFilter(limit)
        editFieldView.textField.filters = filterArray
    }

    /**
     * True for any non-empty text, including text that is only whitespace.
     */
    val isInputEntered: Boolean
        get() = editFieldView.textField.text != null && editFieldView.textField.text!!.length > 0

    fun setErrorState(errorMessage: String) {
        currentState = currentStateError
        editFieldView.textField.setTextColor(
            ContextCompat.getColor(
                editFieldView.root.context,
                R.color.color_3E3E52
            )
        )
        editFieldView.errorText.text = errorMessage
        editFieldView.errorText.visibility = View.VISIBLE
        editFieldView.editFieldContainer.setBackgroundResource(R.drawable.pickup_edit_field_error_background)
    }

    fun resetErrorState() {
        // Because of this guard, a field already in the regular state keeps any colour or
        // background set through setTextColor or setBackgroundDrawable.
        if (currentState == currentStateError) {
            currentState = currentStateRegular
            editFieldView.textField.setTextColor(
                ContextCompat.getColor(
                    editFieldView.root.context,
                    R.color.color_2A2A2A
                )
            )
            editFieldView.errorText.visibility = View.GONE
            editFieldView.editFieldContainer.setBackgroundResource(R.drawable.pickup_edit_field_background)
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the layout its child. Every accessor above reads views from
        // this binding, so it must exist before any of them is called.
        editFieldView = EditfieldWidgetBinding.inflate(inflater, this, true)
    }

    fun setText(value: String) {
        editFieldView.textField.setText(value)
    }

    fun setTextColor(color: Int) {
        editFieldView.textField.setTextColor(color)
    }

    fun setHintTextColor(colorId: Int? = null) {
        if (colorId != null)
            editFieldView.textField.setHintTextColor(
                ContextCompat.getColor(
                    context,
                    colorId
                )
            )
        else
            editFieldView.textField.setHintTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_BFBFBF
                )
            )
    }

    fun textChangeListener() {
        val textField: AppCompatEditText = editFieldView.textField
    }
}
