/*
 * Dagger subcomponent, scoped with BusPaymentFailureScope and built from BusPaymentFailureModule,
 * that fills a BusPaymentFailureActivity's injected fields.
 */
package in.redbus.android.payment.bus.buspaymentfailuredi;

import dagger.Subcomponent;

import in.redbus.android.payment.bus.BusPaymentFailureActivity;

@BusPaymentFailureScope
@Subcomponent(modules = {BusPaymentFailureModule.class})
public interface BusPaymentFailureComponent {

    void inject(BusPaymentFailureActivity activity);
}
