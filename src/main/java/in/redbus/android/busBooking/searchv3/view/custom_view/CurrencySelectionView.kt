/*
 * Custom layout that shows the current currency and, when tapped, hands a click dispatcher the
 * list of currency display names. The attrs constructor inflates the layout into this view and
 * onFinishInflate then looks up the label. initCurrencySelectionView must run after that to store
 * the listener, make the view visible, set the label text and attach the click handler.
 */
package `in`.redbus.android.busBooking.searchv3.view.custom_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickDispatcher
import com.lorralin.core.entities.common.config.SupportedCurrency
import `in`.redbus.android.R
import kotlin.jvm.internal.Ref

class CurrencySelectionView : ConstraintLayout {

    lateinit var currencySelectionListener: CurrencySelectionListener
    private lateinit var selectedCurrencyLabel: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_currency_selection, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Bound here, after the constructor has inflated the child views, so that
        // initCurrencySelectionView can set its text.
        selectedCurrencyLabel = findViewById(R.id.txtSelectedCurrency)
    }

    fun initCurrencySelectionView(currencyName : String, list: List<SupportedCurrency>,
                                  currencySelectionListener: CurrencySelectionListener){
        this.currencySelectionListener = currencySelectionListener
        setVisibility(View.VISIBLE)
        var selectedCurrency: String? = currencyName
        selectedCurrencyLabel.setText(currencyName)
        val currencyValueList: MutableList<String> = ArrayList<String>()
        for (item in list) {
            // Entries with a null currencyDisplayName are skipped, so the list can be shorter than
            // the input.
            item.currencyDisplayName?.let {
                currencyValueList.add(item.currencyDisplayName)
            }
        }
        // The dialog (ClickDispatcher kind 3) marks the app currency as selected and hands the
        // choice to DialogClickListener, which reads the listener at click time.
        val selectedCurrencyRef = Ref.ObjectRef<String>().apply { element = selectedCurrency }
        setOnClickListener(ClickDispatcher(currencyValueList, selectedCurrencyRef, 3, this))
    }

}
