package rb.odfeedback.ui

import android.content.Context
import android.util.AttributeSet
import `in`.redbus.android.util.FlowLayout

/**
 * Holds the feedback tag checkboxes, wrapping them onto new rows as they fill the width.
 */
class TagLayout(context: Context, attrs: AttributeSet?) : FlowLayout(context, attrs)
