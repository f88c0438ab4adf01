/*
 * A deprecated class holding only an empty nested callback interface.
 */
package in.redbus.android.hotel.activity;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@Deprecated
@EvdezoInclude
public class HotelCancellationPolicyModel {

    public interface HotelCancellationPolicyCallBack{

    }

}
