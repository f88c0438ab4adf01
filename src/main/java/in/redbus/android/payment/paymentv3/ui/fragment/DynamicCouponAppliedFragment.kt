/*
 * Shows a short-lived coupon-applied overlay built from a title, an optional subtitle, a color
 * resource and a drawable resource. It dismisses itself after three seconds, or sooner when the
 * outer area is tapped. newInstance packs the values into the argument bundle, onCreate reads them
 * back, and onViewCreated starts the timer and fills the views. Dismissal goes through
 * popFragment, which pops the back stack and sends title and highlight updates to the
 * activity-scoped PaymentScreenViewModel.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

class DynamicCouponAppliedFragment : BaseFragmentK() {
    lateinit var title: String
    var subTitle: String? = null
    var colorCode: Int = 0
    var drawableName: Int = 0
    private var timer: CountDownTimer? = null
    private val tvTitle: TextView by bind(com.tune.R.id.title)
    private val tvSubTitle: TextView by bind(R.id.subTitle)
    private val imgIcon: ImageView by bind(R.id.icon)

    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(
                requireContext()
            )
        }
    }

    private fun popFragment() {
        // Clearing the timer first stops a later onFinish from popping the back stack again after
        // a tap has already dismissed the overlay.
        timer?.cancel()
        timer = null
        // requireActivity throws once the fragment is detached, so the pop and the view model
        // updates only run while the fragment is added.
        if (isAdded) {
            requireActivity().supportFragmentManager.popBackStack()
            // The subtitle is forwarded as the highlight message only when the title equals the
            // offer_applied string. For any other title, only the screen title is reset.
            if (title == requireActivity().getString(R.string.offer_applied)) {
                paymentScreenViewModel.processAction(PaymentScreenAction.UpdateHighlightMessageAction(subTitle))
            }

            // reset the payment title
            val title = getString(R.string.select_payment_option)
            paymentScreenViewModel.processAction(PaymentScreenAction.UpdateScreenTitleAction(title))
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.paymentv3_fragment_partner_coupon_applied
    }

    companion object {
        fun newInstance(title: String, subTitle: String?, colorCode: Int, drawableName: Int):
                DynamicCouponAppliedFragment {
            val fragment = DynamicCouponAppliedFragment()
            val args = Bundle()
            args.putString("title", title)
            args.putString("subTitle", subTitle)
            args.putInt("colorCode", colorCode)
            args.putInt("drawableName", drawableName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the title key is missing, toString stores the text "null" instead of leaving the
            // lateinit field unset.
            title = it.getString("title").toString()
            subTitle = it.getString("subTitle")
            colorCode = it.getInt("colorCode")
            drawableName = it.getInt("drawableName")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Runs for 3000 ms in total. onTick is empty, so only onFinish has any effect.
        timer = object : CountDownTimer(3000, 1000) {
            // 1000 = 1 sec
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                popFragment()
            }
        }.start()

        requireView().findViewById<ConstraintLayout>(R.id.parent)
            .setOnClickListener { v: View? -> popFragment() }
        // The empty listener takes taps on the inner panel, so they do not reach the outer
        // parent's dismiss handler.
        requireView().findViewById<ConstraintLayout>(R.id.innerParent)
            .setOnClickListener { v: View? -> }
        tvTitle.text = title

        subTitle?.let { tvSubTitle.text = it }

        imgIcon.setImageResource(drawableName)

        // colorCode goes through ContextCompat.getColor, so it must be a color resource id, not a
        // raw ARGB value.
        view.findViewById<ConstraintLayout>(R.id.innerParent)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), colorCode))
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }
}
