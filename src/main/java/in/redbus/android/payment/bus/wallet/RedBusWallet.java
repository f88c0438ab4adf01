/*
 * A deprecated, package-private class that declares only five private string constants and has no
 * methods or constructors of its own.
 */
package in.redbus.android.payment.bus.wallet;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
class RedBusWallet {
    private static final String KEY_OPERATORID = "OperatorId";
    private static final String KEY_SOURCEID = "SourceId";
    private static final String KEY_DESTINATIONID = "DestinationId";
    private static final String KEY_TOTALBASEFARE = "TotalBaseFare";
    private static final String KEY_TOTALPAYABLE = "TotalPayable";
}
