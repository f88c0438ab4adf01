/*
 * An empty, deprecated class with no fields, methods or behaviour.
 */
package in.redbus.android.payment.bus.offer.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
public class BusOfferModel {
}
