/*
 * A stateless singleton function that inflates the payment activity's view binding from the given
 * LayoutInflater, without attaching it to a parent.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import android.view.LayoutInflater
import `in`.redbus.android.databinding.Paymentv3ActivityBinding

internal object PaymentV3ActivityBindingInflater : (LayoutInflater) -> Paymentv3ActivityBinding {

    override operator fun invoke(inflater: LayoutInflater): Paymentv3ActivityBinding {
        return Paymentv3ActivityBinding.inflate(inflater)
    }
}
