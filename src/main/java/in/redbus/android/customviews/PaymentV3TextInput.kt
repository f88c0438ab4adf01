/*
 * Compound input that inflates a title, an EditText, an error label and a clear icon into a
 * vertical LinearLayout. The init block applies all XML-attribute configuration: input type,
 * maximum length, title, all-caps title and an optional prefix that the clear icon restores. A
 * text watcher on the field hides a visible error as soon as the text changes, so an error set
 * with setErrorMessage stays only until the next edit.
 */
package `in`.redbus.android.customviews

import android.content.Context
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.view.LayoutInflater
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.textwatcher.CardFormatterTextWatcher

class PaymentV3TextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    init {
        LayoutInflater.from(context).inflate(R.layout.paymentv3_text_input, this, true)
        orientation = VERTICAL
        // Everything below runs only when attrs is non-null, so an instance built in code gets no
        // input type, no watcher and no clear-icon handler.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.PaymentV3TextInput)
            // Styleable entries are read by index: 0 input type, 1 prefix, 2 max length, 3 title,
            // 4 all caps.
            val isAllCaps = typedArray.getBoolean(4, false)
            val type = typedArray.getInt(0, 0)
            if (typedArray.hasValue(3)) {
                typedArray.getString(3)
                    ?.also { setTitle(it) }
            }

            if (typedArray.hasValue(2)) {
                typedArray.getInt(2, 100)
                    .also { value ->
                        val editext = findViewById<EditText>(R.id.edtText)
                        editext?.run {
                            // The length filter is appended, so any filters the layout already set
                            // are kept.
                            filters = filters + InputFilter.LengthFilter(value)
                        }
                    }
            }

            findViewById<TextView>(R.id.tvTitle).isAllCaps = isAllCaps
            findViewById<EditText>(R.id.edtText).run {
                inputType = when (type) {
                    0 -> EditorInfo.TYPE_CLASS_TEXT
                    1 -> EditorInfo.TYPE_CLASS_PHONE
                    2 -> EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                    3 -> EditorInfo.TYPE_CLASS_NUMBER
                    else -> EditorInfo.TYPE_CLASS_TEXT
                }
            }
            // Type 3 uses a numeric keyboard with masked characters, whereas type 2 uses the text
            // password variation; unknown values fall back to plain text.
            if (type == 3) {
                findViewById<EditText>(R.id.edtText).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            // The prefix is copied out before recycle so the clear-icon lambda below can still
            // read it after the TypedArray is released.
            var cardPrefix: String? = null
            if (typedArray.hasValue(1)) {
                typedArray.getString(1)?.also {
                    cardPrefix = it
                }
            }


            typedArray.recycle()

            val cardFormatter = CardFormatterTextWatcher(
                findViewById<EditText>(R.id.edtText),
                object : CardFormatterTextWatcher.CardFieldChange {
                    override fun onCardFieldChange(value: String) {
                        if (findViewById<TextView>(R.id.tvError).visibility == View.VISIBLE) {
                            findViewById<TextView>(R.id.tvError).gone()
                        }
                    }
                })
            findViewById<EditText>(R.id.edtText).addTextChangedListener(cardFormatter)

            // Clearing resets the field to the prefix when one was given, and otherwise to empty
            // text.
            findViewById<View>(R.id.ivClearText).setOnClickListener {
                if (cardPrefix.isNullOrEmpty()) {
                    findViewById<EditText>(R.id.edtText).setText("")
                } else {
                    findViewById<EditText>(R.id.edtText).setText(cardPrefix)
                }

            }
        }
    }

    fun getEnteredText(): String {
        return findViewById<EditText>(R.id.edtText).text.toString()
    }

    fun setErrorMessage(errMsg: String) {
        findViewById<View>(R.id.tvError).visible()
        findViewById<TextView>(R.id.tvError).text = errMsg
    }

    /**
     * Replaces the whole filter array, so a max-length filter set from attributes is dropped
     * unless it is included here.
     */
    fun setInputFilters(filters: Array<InputFilter>) {
        if (filters[0] != null) {
            findViewById<EditText>(R.id.edtText).filters = filters

        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

}
