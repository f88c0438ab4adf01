package `in`.redbus.android.cancellation.ui

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import `in`.redbus.android.R
import `in`.redbus.android.cancellation.entities.CancellationScreenState.FareBreakUp
import `in`.redbus.android.cancellation.entities.CancellationScreenState.Policy
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider

/**
 * Builds the views of the cancellation screens' rows in code. Views that rows look up again carry
 * the tags the rows search for.
 */
object CancellationScreenViewProvider {

    /**
     * A wrapping text in the given colour, with the given paddings and margins (px).
     */
    fun getMessageTextView(
        context: Context,
        @ColorRes textColor: Int = R.color.charcoal_grey,
        paddingStart: Int = 0,
        paddingBottom: Int = 0,
        marginTop: Int = 0,
        marginBottom: Int = 0,
        marginEnd: Int = 0
    ): TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
            it.topMargin = marginTop
            it.bottomMargin = marginBottom
            it.marginEnd = marginEnd
        }
        setPadding(paddingStart, 0, 0, paddingBottom)
        setTextColor(ContextCompat.getColor(context, textColor))
    }

    /**
     * A text button, e.g. the link to the cancellation policy.
     */
    fun getButton(context: Context, text: String): TextView = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.gravity = Gravity.END
            it.topMargin = 8.toPx()
            it.bottomMargin = 8.toPx()
        }
        this.text = text
        setTypeface(typeface, Typeface.BOLD)
        setTextColor(ContextCompat.getColor(context, R.color.dusky_blue))
        isClickable = true
    }

    /**
     * A full-width column that stacks the rows added to it, [topMargin] (px) above it.
     */
    fun getLinearLayout(context: Context, topMargin: Int): LinearLayout = LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).also { it.topMargin = topMargin }
        orientation = LinearLayout.VERTICAL
    }

    /**
     * The white, full-width vertical row that a home screen item adds its views to.
     */
    fun getItemRowLayout(context: Context): LinearLayout = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    /**
     * The payment screen's section title, added at the end of row.
     */
    fun addSectionTitle(row: ViewGroup): TextView =
        OrderSummaryScreenViewProvider.getSectionTitle(row.context, null).also { row.addView(it) }

    /**
     * A row with a checkbox, a title and subtitle, and a text at each end. The row is tagged with
     * rightText; the checkbox is tagged with checkBoxState.first, checked as its second and
     * enabled as its third.
     */
    fun getItemViewWithCheckBox(
        context: Context,
        title: String,
        subTitle: String?,
        leftText: String?,
        rightText: String?,
        checkBoxState: Triple<String, Boolean, Boolean>,
        paddingStart: Int = 0,
        paddingEnd: Int = 0,
        marginTop: Int = 0,
        marginBottom: Int = 0
    ): ConstraintLayout {
        val row = ConstraintLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
                it.topMargin = marginTop
                it.bottomMargin = marginBottom
            }
            setPadding(paddingStart, 0, paddingEnd, 0)
            tag = rightText
        }
        val checkBox = CheckBox(context).apply {
            id = View.generateViewId()
            tag = checkBoxState.first
            isChecked = checkBoxState.second
            isEnabled = checkBoxState.third
            layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        val end = TextView(context).apply {
            id = View.generateViewId()
            text = rightText
            layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        val texts = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintLayout.LayoutParams(0, WRAP_CONTENT).apply {
                startToEnd = checkBox.id
                endToStart = end.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 8.toPx()
                marginEnd = 8.toPx()
            }
            addView(TextView(context).apply {
                text = if (leftText.isNullOrEmpty() || leftText == rightText) title else "$leftText  $title"
                setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            })
            if (!subTitle.isNullOrEmpty()) {
                addView(TextView(context).apply {
                    text = subTitle
                    setTextColor(ContextCompat.getColor(context, R.color.steel))
                })
            }
        }
        row.addView(checkBox)
        row.addView(texts)
        row.addView(end)
        return row
    }

    /**
     * The loading/error row: a progress bar, an image, a message and a button, found again by the
     * tags "progressBar", "imageView", "textView" and "button".
     */
    fun getIntermediateItemModelView(context: Context, layoutParams: ViewGroup.LayoutParams): ViewGroup =
        LinearLayout(context).apply {
            this.layoutParams = layoutParams
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ProgressBar(context).apply { tag = "progressBar" })
            addView(ImageView(context).apply { tag = "imageView" })
            addView(TextView(context).apply {
                tag = "textView"
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
            })
            addView(MaterialButton(context).apply { tag = "button" })
        }

    /**
     * A message row: an icon beside a text, found again by the tags "imageView" and "textView".
     */
    fun getMessageItemView(context: Context): ViewGroup = LinearLayout(context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(16.toPx(), 12.toPx(), 16.toPx(), 12.toPx())
        addView(ImageView(context).apply {
            tag = "imageView"
            layoutParams = LinearLayout.LayoutParams(24.toPx(), 24.toPx()).also { it.marginEnd = 8.toPx() }
        })
        addView(TextView(context).apply {
            tag = "textView"
            layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)
            setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
        })
    }

    /**
     * The ticket's cancellation slots: each slot's time and the charge (amount or percentage);
     * the current slot is bold.
     */
    fun getCancellationPolicyView(context: Context, policies: List<Policy>): ViewGroup =
        getLinearLayout(context, 0).apply {
            policies.forEach { policy ->
                addView(getRow(context, listOf(policy.name, policy.amount ?: policy.percentage.orEmpty()), policy.isCurrentSlot))
            }
        }

    /**
     * An add-on's cancellation slots under its name and the two column titles.
     */
    fun getAddonsCancellationPolicyView(
        context: Context,
        name: String,
        columnTitles: Pair<String, String>,
        policies: List<Policy>
    ): ViewGroup = getLinearLayout(context, 0).apply {
        addView(TextView(context).apply {
            text = name
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
        })
        addView(getRow(context, listOf(columnTitles.first, columnTitles.second), true))
        addView(getCancellationPolicyView(context, policies))
    }

    /**
     * Fare breakup of the ticket: the three column titles, one row per fare component (name, paid,
     * refund) and the total row.
     */
    fun getFakeBreakupSection(
        context: Context,
        columnTitles: Triple<String, String, String>,
        fareBreakUps: List<FareBreakUp>,
        totalBreakUp: Triple<String?, String?, String?>
    ): ViewGroup = getAddonsFakeBreakupSection(context, columnTitles, fareBreakUps).apply {
        addView(
            getRow(
                context,
                listOf(totalBreakUp.first.orEmpty(), totalBreakUp.second.orEmpty(), totalBreakUp.third.orEmpty()),
                true
            )
        )
    }

    /**
     * Fare breakup of the add-ons: the three column titles and one row per add-on (name with its
     * quantity when above one, paid, refund).
     */
    fun getAddonsFakeBreakupSection(
        context: Context,
        columnTitles: Triple<String, String, String>,
        items: List<FareBreakUp>
    ): ViewGroup = getLinearLayout(context, 0).apply {
        setPadding(16.toPx(), 0, 16.toPx(), 8.toPx())
        addView(getRow(context, listOf(columnTitles.first, columnTitles.second, columnTitles.third), true))
        items.forEach {
            val name = if (it.quantity > 1) "${it.name} x ${it.quantity}" else it.name
            addView(getRow(context, listOf(name, it.paid, it.refund), false))
        }
    }

    /**
     * The show/hide breakup toggle: a text tagged buttonTag and an arrow tagged imageTag.
     */
    fun getExpandCollapseToggleView(
        context: Context,
        buttonTag: String,
        imageTag: String,
        defaultText: String
    ): ConstraintLayout {
        val toggle = ConstraintLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            setPadding(16.toPx(), 12.toPx(), 16.toPx(), 12.toPx())
        }
        val image = ImageView(context).apply {
            id = View.generateViewId()
            tag = imageTag
            setImageResource(R.drawable.ic_down_arrow)
            layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        val text = TextView(context).apply {
            id = View.generateViewId()
            tag = buttonTag
            this.text = defaultText
            setTextColor(ContextCompat.getColor(context, R.color.dusky_blue))
            layoutParams = ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                endToStart = image.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        toggle.addView(image)
        toggle.addView(text)
        return toggle
    }

    /**
     * A row of equally wide cells; the first cell is start-aligned, the others end-aligned.
     */
    private fun getRow(context: Context, cells: List<String>, bold: Boolean): LinearLayout =
        getLinearLayout(context, 0).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, 4.toPx(), 0, 4.toPx())
            cells.forEachIndexed { index, cell ->
                addView(TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f)
                    gravity = if (index == 0) Gravity.START else Gravity.END
                    text = cell
                    if (bold) setTypeface(typeface, Typeface.BOLD)
                    setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                })
            }
        }
}
