/*
 * Hosts the Kredivo pay-later flow in a single container. It reads booking and instrument details
 * from intent extras and sets the toolbar title and instrument image. On first creation it shows
 * the registration fragment when the customer id extra is missing or empty, and the installment
 * fragment otherwise. The public attachInstallmentFrag replaces the current fragment with an
 * installment fragment that carries the given name, email and mobile plus the intent values. Any
 * disposable that is set is released in onDestroy.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.databinding.ActivityKredivoPaymentBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.ui.fragment.KredivoInstallmentFragment
import `in`.redbus.android.payment.paymentv3.ui.fragment.KredivoRegistrationFragment
import io.reactivex.disposables.Disposable

class KredivoPaymentActivity :
    BaseActivityVB<ActivityKredivoPaymentBinding>(ActivityKredivoPaymentBinding::inflate) {

    private  var disposable: Disposable? = null

    companion object {
        // The two imgBack clicks (back button, toolbar), for KredivoPaymentActivityClickListener: both finish.
        @JvmStatic
        fun onBackButtonClick(activity: KredivoPaymentActivity, v: View?) {
            activity.finish()
        }

        @JvmStatic
        fun onToolbarBackClick(activity: KredivoPaymentActivity, v: View?) {
            activity.finish()
        }

        /**
         * Intent extra keys read by the private getters below; senders must use these exact
         * strings.
         */
        const val INSTRUMENT_DATA = "instrumentData"
        const val INSTRUMENT_NAME = "instrumentName"
        const val TRAVEL_NAME = "travelName"
        const val IMAGE_URL = "imageUrl"
        const val SEATS = "seats"
        const val CUSTOMER_ID = "CustomerId"
        const val AMOUNT = "amount"
        const val CURRENCY_CODE = "currencyCode"
    }

    private fun getCustomerId(): String {
        // A missing customer id becomes an empty string, which onCreate treats as needing
        // registration.
        return intent.getStringExtra(CUSTOMER_ID) ?: ""
    }

    private fun getAmount(): Double {
        // A missing amount reads as 0.0.
        return intent.getDoubleExtra(AMOUNT, 0.0)
    }

    private fun getCurrencyCode(): String {
        return intent.getStringExtra(CURRENCY_CODE) ?: ""
    }


    private fun getInstrumentData(): CommonPaymentInstrumentData {
        // Throws if the instrument extra is absent. It is read only when an installment fragment
        // is built.
        return intent.getParcelableExtra(INSTRUMENT_DATA)!!
    }


    private fun getImage(): String {
        return intent.getStringExtra(IMAGE_URL) ?: ""
    }


    private fun getInstrumentName(): String {
        return intent.getStringExtra(INSTRUMENT_NAME) ?: ""
    }


    private fun getTravelName(): String {
        return intent.getStringExtra(TRAVEL_NAME) ?: ""
    }

    private fun getSeats(): String {
        return intent.getStringExtra(SEATS) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarData()
        addEventListeners()
        // On recreation the fragment manager restores the previous fragment itself, so attaching
        // again is skipped to avoid replacing it.
        if (savedInstanceState == null) when {
            getCustomerId().isEmpty() -> attachRegistrationFrag()
            else -> attachInstallmentFrag()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    private fun addEventListeners() {
        // This listener replaces the identical one set in setToolbarData, since it runs
        // afterwards; both finish the activity.
        binding.toolbar.findViewById<AppCompatImageView>(R.id.imgBack).setOnClickListener { finish() }
    }

    private fun setToolbarData() {
        binding.toolbar.findViewById<AppCompatImageView>(R.id.imgBack).setOnClickListener { finish() }
        // The title is the pay_later_name string formatted with the instrument name extra.
        binding.toolbar.findViewById<TextView>(R.id.labelEnterDetail).text = getString(R.string.pay_later_name, getInstrumentName())
        // Hidden up front and shown only when Picasso's onSuccess fires. A null or empty URL, or a
        // load error, keeps it hidden.
        binding.imgInstrument.gone()
        loadInstrumentImage(getImage())
    }

    private fun loadInstrumentImage(url: String?) {

        if (!url.isNullOrEmpty()) {
            Picasso.with(this).load(url).into(binding.imgInstrument, object : Callback {
                override fun onSuccess() {
                    binding.imgInstrument.visible()
                }

                override fun onError() {
                    binding.imgInstrument.gone()
                }
            })
        } else {
            binding.imgInstrument.gone()
        }
    }

    private fun attachRegistrationFrag() {
        // commitNow runs the transaction synchronously, so the fragment is in place before
        // onCreate returns. replace also removes whatever the container held.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, KredivoRegistrationFragment.newInstance(), KredivoRegistrationFragment::class.java.simpleName)
            .commitNow()
    }

    /**
     * Each personal field defaults to an empty string and may be null. Amount, currency, customer
     * id, travel name, seats and instrument data always come from the intent.
     */
    fun attachInstallmentFrag(
        firstName: String? = "",
        lastName: String? = "",
        emailId: String? = "",
        mobileNo: String? = ""
    ) {
        val kredivoInstallmentFragment = KredivoInstallmentFragment.newInstance(
            firstName,
            lastName,
            emailId,
            mobileNo,
            getAmount(),
            getCurrencyCode(),
            getCustomerId(),
            getTravelName(),
            getSeats(),
            getInstrumentData()
        )
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                kredivoInstallmentFragment,
                KredivoInstallmentFragment::class.java.simpleName
            )
            .commitNow()
    }


}
