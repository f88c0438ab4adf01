/*
 * Shows the payment-failure screen. onCreateView inflates the layout, and onViewCreated logs a
 * screen-view analytics event before wiring the views. A failure animation loops without end, and
 * both the back button and the retry text pop this fragment off the navigation stack.
 */
package `in`.redbus.busHire.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R

class PaymentFailureFragment : BusBaseFragment() {

    companion object {
        fun newInstance(): PaymentFailureFragment {
            return PaymentFailureFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment_failure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHirePaymentFailureScreenView()
        initViews()
    }

    private fun initViews() {
        // The view!! calls depend on initViews running from onViewCreated, after the view exists.
        view!!.findViewById<LottieAnimationView>(R.id.animation_view).setAnimation("Fail.json")
        // In Lottie a repeat count of -1 means infinite, so the animation loops until the view
        // goes away.
        view!!.findViewById<LottieAnimationView>(R.id.animation_view).repeatCount = -1
        view!!.findViewById<LottieAnimationView>(R.id.animation_view).playAnimation()
        view!!.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            navigationController?.popTopFragment()
        }
        // Retry does the same as back: it returns to the previous screen by popping this fragment.
        view!!.findViewById<TextView>(R.id.retry_payment_tv).setOnClickListener {
            navigationController?.popTopFragment()
        }
    }

}
