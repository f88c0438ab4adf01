/*
 * Dagger scope that marks bindings shared within one BusPaymentFailureComponent instance.
 */
package in.redbus.android.payment.bus.buspaymentfailuredi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface BusPaymentFailureScope {
}
