/*
 * Fragment that lists the given net banking sub types in a RecyclerView. When the adapter reports
 * a chosen bank, it returns the bank's id and name as a RESULT_OK result to its target fragment,
 * under the BANK_ID and BANK_NAME extras that the payment instrument screen reads.
 */
package `in`.redbus.busHire.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.poko.PaymentSubType
import `in`.redbus.busHire.payment.adapter.NetBankingAdapter

class NetBankingFragment(private val netBankingData: List<PaymentSubType>) : Fragment(), View.OnClickListener {
    private lateinit var recylerView: RecyclerView
    private lateinit var netbankingAdapter: NetBankingAdapter

    // Define callback to handle bank selection
    private val callback: (String, String) -> Unit = { bankId, bankName ->
        // Create a result intent with data
        val result = Intent().apply {
            putExtra("BANK_ID", bankId)
            putExtra("BANK_NAME", bankName)
        }
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, result)
    }

    override fun onClick(v: View) {
        TODO("not implemented")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout
        val view = inflater.inflate(R.layout.bushire_netbanking_layout, container, false)
        recylerView = view.findViewById(R.id.banks_poko)
        recylerView.layoutManager = LinearLayoutManager(activity)

        // Pass the callback to the adapter
        netbankingAdapter = NetBankingAdapter(callback)
        // The list comes only from the constructor argument and is set once when the view is
        // created.
        netbankingAdapter.setData(netBankingData)
        recylerView.adapter = netbankingAdapter

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userVisibleHint = true
    }

    private val TAG:String="BushireNetbankingFragment"

}
