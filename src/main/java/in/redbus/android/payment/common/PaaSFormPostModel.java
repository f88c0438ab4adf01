/*
 * Empty deprecated model that holds no state and has only a no-argument constructor.
 */
package in.redbus.android.payment.common;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
@Deprecated
public class PaaSFormPostModel {
    public PaaSFormPostModel() {
    }
}
