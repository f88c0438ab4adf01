/*
 * Adapter for a list of banks under a payment option, with a prompt row that cannot be selected
 * ahead of the real entries. Each method maps a position p > 0 to items[p - 1]. With two banks,
 * for example, the count is 3 and position 2 shows the second bank.
 */
package `in`.redbus.android.payment.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.search.SearchUtils
import `in`.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType

class ATMPinAdapter(val items:List<PaymentOptionsType.PaymentSubType>) : BaseAdapter(){
    // Position 0 is the "select bank" placeholder row, so items are shifted by one.
    override fun getCount(): Int {
        return items.size+1
    }

    override fun isEnabled(position: Int): Boolean {
        if (position==0) return false else return true
    }

    /**
     * BaseAdapter's drop-down view comes from getView, so the prompt row is then greyed with the
     * hint colour.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = super.getDropDownView(position, convertView, parent)
        if (position==0){
            SearchUtils.setTextColorRes(view.findViewById<TextView>(R.id.bankname),R.color.hint_color)
        }
        return view
    }

    override fun getItem(position: Int): Any {
        // The prompt row returns an empty PaymentSubType, not null.
        if (position == 0) return PaymentOptionsType.PaymentSubType() else return items[position - 1]
    }

    override fun getItemId(position: Int): Long {
        // Every real row needs a non-null bankId, or !! throws. The prompt row reports id 0.
        if (position == 0) return 0 else return items[position - 1].bankId!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(parent?.context)
        var view = inflater.inflate(R.layout.atm_pin_layout,null)
        // Position 0 shows the select-bank prompt; every other row shows its bank's name.
        if (position == 0){
            view.findViewById<TextView>(R.id.bankname).text = view.context.getString(R.string.select_bank)
        }else{
            view.findViewById<TextView>(R.id.bankname).text = items[position-1].bankName
        }

        return view
    }


}
