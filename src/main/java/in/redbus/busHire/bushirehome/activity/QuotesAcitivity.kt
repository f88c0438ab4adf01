/*
 * Shows a list of bus hire quotes received through the intent and sends a tap on a quote either to
 * a native screen or to a web view. onCreate sends the screen-view analytics event and builds the
 * NavigationController. Only when the "quotesdata" extra exists does it wire the back button and
 * fill the adapter; otherwise the activity finishes at once. The adapter's click lambda reads
 * navigationController at tap time, so it relies on onCreate having assigned it first.
 */
package `in`.redbus.busHire.bushirehome.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.L
import `in`.redbus.android.util.WebviewActivity
import `in`.redbus.busHire.BusHireBaseActivity
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.BusHireQuotesAdapter
import `in`.redbus.busHire.bushirehome.poko.QuoteDetailsPoko
import `in`.redbus.busHire.utils.NavigationController

class QuotesAcitivity : BusHireBaseActivity() {

    private lateinit var backBtn: Toolbar
    private lateinit var recyclerView: RecyclerView
    private var quoteData: ArrayList<QuoteDetailsPoko.Response.QuoteData>? = null
    /**
     * A non-empty plainTripId, for example "123", opens the SRP quotes screen. An empty one falls
     * back to loading url in WebviewActivity with the title "BUS HIRE".
     */
    private var busHireQuotesAdapter = BusHireQuotesAdapter{url, plainTripId ->
        L.i("url in quotes activity${url}")
        if(plainTripId.isNotEmpty()){
            navigationController.launchSRPQuotesScreen(plainTripId)
        }else {
            val intent = Intent(this@QuotesAcitivity, WebviewActivity::class.java)
            intent.putExtra("url_title", "BUS HIRE")
            intent.putExtra("bushire_quotes", url)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Analytics: quotes list screen view
        val instance = RBAnalyticsEventDispatcher.getInstance()
        instance.busHireScreenEvents.sendBusHireQuotesListScreenView()
        setContentView(R.layout.activity_quotes_acitivity)
        navigationController = NavigationController(this, supportFragmentManager)

        recyclerView = findViewById(R.id.quotes_recylerview)
        backBtn = findViewById(R.id.backbtn)
        if (intent.hasExtra("quotesdata")) {
            quoteData = intent.extras?.getParcelableArrayList("quotesdata")
            backBtn.setNavigationOnClickListener {
                (this  as RedbusActionBarActivity).onBackPressed()
            }
            val layoutManager = LinearLayoutManager(applicationContext)
            recyclerView.layoutManager = layoutManager
            // If the extra holds null, the adapter is still attached, just without any quote data.
            quoteData?.let {
                busHireQuotesAdapter.setQuoteActivityData(it)

            }
            recyclerView.adapter = busHireQuotesAdapter
        } else
            finish()
    }
}
