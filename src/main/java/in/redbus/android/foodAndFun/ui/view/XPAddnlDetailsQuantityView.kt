package `in`.redbus.android.foodandfun.ui.view

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import `in`.redbus.android.R

/**
 * One ticket category row of the additional details screen (voucher, adult, child ...): title,
 * age hint and unit price on the left, a minus / count / plus stepper on the right. The count
 * starts at the minimum; every change goes to the update listener, whose answer true means the
 * ticket limit is reached, so plus is turned off until the count goes down again.
 */
class XPAddnlDetailsQuantityView(context: Context?, title: String, subTitle: String) : LinearLayout(context) {

    private val priceText = TextView(context)
    private val countText = TextView(context)
    private val minusButton = Button(context)
    private val plusButton = Button(context)
    private var count = 0
    private var minCount = 0
    private var maxCount = Int.MAX_VALUE
    private var limitReached = false
    private var updateListener: ((Int) -> Boolean)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val labels = LinearLayout(context).apply { orientation = VERTICAL }
        labels.addView(TextView(context).apply { text = title })
        if (subTitle.isNotEmpty()) {
            labels.addView(TextView(context).apply { text = subTitle })
        }
        labels.addView(priceText)
        addView(labels, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        minusButton.text = "-"
        plusButton.text = "+"
        countText.gravity = Gravity.CENTER
        addView(minusButton)
        addView(countText)
        addView(plusButton)
        minusButton.setOnClickListener { changeCount(count - 1) }
        plusButton.setOnClickListener { changeCount(count + 1) }
        refresh()
    }

    fun setPrice(price: Double) {
        priceText.text = context.getString(R.string.rupee) + " " + price
    }

    fun setMinCount(min: Int) {
        minCount = min
        if (count < min) count = min
        refresh()
    }

    fun setMaxCount(max: Int) {
        maxCount = max
        refresh()
    }

    fun setUpdateListener(listener: ((Int) -> Boolean)?) {
        updateListener = listener
    }

    private fun changeCount(newCount: Int) {
        if (newCount < minCount || newCount > maxCount) return
        count = newCount
        limitReached = updateListener?.invoke(count) ?: false
        refresh()
    }

    private fun refresh() {
        countText.text = count.toString()
        minusButton.isEnabled = count > minCount
        plusButton.isEnabled = !limitReached && count < maxCount
    }
}
