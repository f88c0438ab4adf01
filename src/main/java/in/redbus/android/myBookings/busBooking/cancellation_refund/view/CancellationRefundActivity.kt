/*
 * Hosts the cancellation refund screen and drives a two-step fetch through the injected presenter.
 * onCreate asks for the order id using the "ticket_id" extra; orderIdReceived then requests the
 * ticket data, and setUpRefundView puts a CancellationRefundFragment with the result into the page
 * container. The error and no-internet callbacks remove that fragment and show one of two layouts
 * in its place, and the progress callbacks toggle the spinner. Screen open and close are logged to
 * analytics.
 */
package `in`.redbus.android.myBookings.busBooking.cancellation_refund.view

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentTransaction
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.CancellationRefundActivityBinding
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.di.CancellationRefundModule
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundModel
import `in`.redbus.android.myBookings.busBooking.cancellation_refund.presenter.CancellationRefundPresenter
import `in`.redbus.android.view.RbSnackbar
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class CancellationRefundActivity : BaseActivityVB<CancellationRefundActivityBinding>(
    CancellationRefundActivityBinding::inflate), CancellationRefundInterface.View {

    /**
     * Set by the injection in onCreate, so it must not be used before that line runs.
     */
    @Inject
    lateinit var presenter : CancellationRefundPresenter

    override fun showSnackMessage(resId: Int) {

    }

    /**
     * The snackbar is anchored to the toolbar.
     */
    override fun showSnackMessage(msg: String?) {
       RbSnackbar.displayShortSnackBar(binding.toolbar,msg)

    }

    override fun hideProgressBar() {
        binding.cancellationRefundProgress.visibility =View.GONE

    }

    override fun hideSnackMessage() {
        TODO("not implemented")
    }



    override fun stopInteraction(status: Boolean) {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the presenter call below; the module is built with this activity, which
        // serves as the presenter's view.
        App.getAppComponent().plus(CancellationRefundModule(this)).inject(this)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //=======  Remove fragment if already added
        val myFragment = supportFragmentManager.findFragmentByTag(CancellationRefundFragment.TAG)
        // A fragment the system restored after recreation is removed, so only the one added by
        // setUpRefundView is ever shown.
        if (myFragment != null) {
            supportFragmentManager.beginTransaction()?.remove(myFragment)?.commit()
        }

        // The container stays hidden until setUpRefundView gets a valid model.
        binding.cancellationRefundPageContainer.visibility = View.GONE

        // The extra must be present and non-empty; otherwise nothing is fetched and the page stays
        // blank apart from the message.
        if(intent.hasExtra("ticket_id")&& !TextUtils.isEmpty(intent.getStringExtra("ticket_id"))){
            presenter.fetchTicketOrderId(intent.getStringExtra("ticket_id").toString())
        }else {
            showSnackMessage("tin not available!!")
        }
        // The retry button on the no-internet layout leaves the screen; it does not fetch again.
        binding.includeLayoutErrorNoInternetScreen.pleaseTryAgainButton.setOnClickListener { onBackPressed()
        }
        BusEvents.gaOpenScreen(localClassName)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts as back.
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onStop() {
        super.onStop()
        BusEvents.gaCloseScreen(localClassName)
    }

    /**
     * Second step of the chain: a null or empty orderId ends the flow here with a message.
     */
    override fun orderIdReceived(ticketDetail: TicketDetailPoko?) {
        if(ticketDetail?.orderId==null || TextUtils.isEmpty( ticketDetail?.orderId)) {
            showSnackMessage("Something went wrong!!")
            return
        }
        // Argument order is orderId, then ticketNo as the tin.
        presenter.fetchTicketData(ticketDetail?.orderId!!, ticketDetail?.ticketNo!!)
    }

    override fun setUpRefundView(cancellableRefundModel: CancellationRefundModel?) {
        // The callback can arrive after the activity has started finishing, when a fragment
        // transaction must be skipped.
        if (isFinishing || isDestroyed) return

        // The fragment needs both trips and refundDetails, so a model missing either is treated as
        // a failure.
        if(cancellableRefundModel?.trips==null
            || cancellableRefundModel?.refundDetails==null){
            showSnackMessage("Something went wrong!!")
            return
        }
        binding.includeLayoutErrorNoInternetScreen.noInternetErrorLayout.visibility = View.GONE
        binding.ErrorMsgLayout.visibility = View.GONE
        binding.cancellationRefundPageContainer.visibility = View.VISIBLE
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The tag lets the error handlers and onCreate find this fragment later;
        // commitAllowingStateLoss avoids an exception if state was already saved.
        transaction.replace(R.id.cancellation_refund_page_container, CancellationRefundFragment.newInstance(cancellableRefundModel), CancellationRefundFragment.TAG).commitAllowingStateLoss()
    }

    /**
     * This and showNoInternetLayout each remove the fragment and leave exactly one of the two
     * message layouts visible.
     */
    override fun showErrorLayout() {
        val myFragment = supportFragmentManager.findFragmentByTag(CancellationRefundFragment.TAG)
        if (myFragment != null) {
            supportFragmentManager.beginTransaction()?.remove(myFragment)?.commitAllowingStateLoss()
        }
        binding.cancellationRefundPageContainer.visibility = View.GONE
        binding.includeLayoutErrorNoInternetScreen.noInternetErrorLayout.visibility = View.GONE
        binding.ErrorMsgLayout.visibility = View.VISIBLE
    }

    override fun showNoInternetLayout() {
        val myFragment = supportFragmentManager.findFragmentByTag(CancellationRefundFragment.TAG)
        if (myFragment != null) {
            supportFragmentManager.beginTransaction()?.remove(myFragment)?.commitAllowingStateLoss()
        }
        binding.cancellationRefundPageContainer.visibility = View.GONE
        binding.includeLayoutErrorNoInternetScreen.noInternetErrorLayout.visibility = View.VISIBLE
        binding.ErrorMsgLayout.visibility = View.GONE

    }

    override fun showProgressBar() {
        binding.cancellationRefundProgress.visibility =View.VISIBLE
    }
}
