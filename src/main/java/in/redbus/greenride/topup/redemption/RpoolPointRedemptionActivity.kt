/*
 * Loads the redeemable points and the product list one after the other, then lets the user pick a
 * product. The points call goes first; only its success stores the total in pointsToRedeem, shows
 * it and starts loadProducts, so the product list never loads if the points call fails. Both calls
 * send their failures to showError, which hides the spinner and shows a toast. Tapping a product
 * opens the redemption summary with its id and the stored points text. onDestroy asks the
 * interactor to clear its calls.
 */
package `in`.redbus.greenride.topup.redemption

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.PointRedemptionResponse
import `in`.redbus.greenride.utils.navigateToRpoolPointRedemptionSummary

/**
 * Redemption of rides points: the points that can be redeemed and the products they can be redeemed
 * for; a product opens the redemption summary with the redeemable points.
 */
class RpoolPointRedemptionActivity : SplitBaseActivity() {

    private val interactor = RpoolPointRedemptionInteractor()
    /**
     * The total as text, set from the points response. Products are requested only after that
     * response, so any row the user can tap sends the loaded value and not the initial empty one.
     */
    private var pointsToRedeem = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RpoolPointRedemptionActivity::class.java.simpleName)
        setContentView(R.layout.activity_rpool_point_redemption)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        // Stays visible until the points call answers; the product call neither shows nor hides it
        // on success.
        progressBar.visibility = View.VISIBLE
        interactor.getPointsToRedeem(object : ApiCommunicator<PointRedemptionResponse> {
            override fun onSuccess(response: PointRedemptionResponse) {
                progressBar.visibility = View.GONE
                // A total of 250 is stored and shown as "250".
                pointsToRedeem = response.totalRedeemPoints.toString()
                findViewById<TextView>(R.id.tv_points).text = pointsToRedeem
                loadProducts()
            }

            // A server or network error reaches the toast with its own message.
            override fun onError(networkErrorType: NetworkErrorType) = showError(networkErrorType)

            // Passing null makes showError use the no-internet text.
            override fun onInternetFailure() = showError(null)
        })
    }

    private fun loadProducts() {
        interactor.getProductList(object : ApiCommunicator<List<ResponseProductList>> {
            override fun onSuccess(response: List<ResponseProductList>) {
                val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
                recyclerView.layoutManager = LinearLayoutManager(this@RpoolPointRedemptionActivity)
                // The layout manager and adapter are set when the list arrives, so an empty list
                // simply shows no rows.
                recyclerView.adapter = ProductsAdapter(response)
            }

            override fun onError(networkErrorType: NetworkErrorType) = showError(networkErrorType)

            override fun onInternetFailure() = showError(null)
        })
    }

    /**
     * With no error type the toast says there is no internet; otherwise it shows the error's
     * message or its default.
     */
    private fun showError(networkErrorType: NetworkErrorType?) {
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        L.showToastAlways(this, networkErrorType?.getErrorMessageOrDeafult(this) ?: getString(R.string.no_internet))
    }

    override fun onDestroy() {
        // Clears the interactor's calls as the screen goes away, before the base class finishes
        // its own teardown.
        interactor.clearAllApiCalls()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Each row is the platform's one-line list item, and its text1 view holds the product name.
     */
    private inner class ProductsAdapter(private val products: List<ResponseProductList>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = android.view.LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val product = products[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = product.productName
            holder.itemView.setOnClickListener {
                // A product whose id is null shows its name, but tapping it does nothing.
                product.id?.let { navigateToRpoolPointRedemptionSummary(this@RpoolPointRedemptionActivity, it, pointsToRedeem) }
            }
        }
    }
}
