/*
 * Adapts DoFraudCheck.flatMapFraudCheck to an RxJava Function. The constructor captures a
 * DoFraudCheck and two parameter objects. apply passes them, with each incoming value, to that
 * static method and returns its result unchanged.
 */
package in.redbus.android.payment.paymentv3.processor;

import in.redbus.android.payment.paymentv3.data.CyberSourceFraudCheckParams;
import in.redbus.android.payment.paymentv3.data.FenbenorFraudCheckParams;

import io.reactivex.functions.Function;

public final class FraudCheckFunction implements Function {
    public final DoFraudCheck fraudCheck;
    public final CyberSourceFraudCheckParams cyberSourceParams;
    public final FenbenorFraudCheckParams fenbenorParams;

    public FraudCheckFunction(DoFraudCheck fraudCheck, CyberSourceFraudCheckParams cyberSourceParams,
            FenbenorFraudCheckParams fenbenorParams) {
        this.fraudCheck = fraudCheck;
        this.cyberSourceParams = cyberSourceParams;
        this.fenbenorParams = fenbenorParams;
    }

    @Override
    public Object apply(Object t1) {
        // The argument order differs from the field order: CyberSource params come first, then the
        // check object, then the Fenbenor params and the incoming value.
        return DoFraudCheck.flatMapFraudCheck(cyberSourceParams, fraudCheck, fenbenorParams, t1);
    }
}
