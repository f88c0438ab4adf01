package in.redbus.android.payment.common.Payments;

/**
 * A payment screen that can open its offers when the user asks for them (the "show offers"
 * answer of the payment activity's offers dialog).
 */
public interface OfferRequestListener {
    void onOfferRequested();
}
