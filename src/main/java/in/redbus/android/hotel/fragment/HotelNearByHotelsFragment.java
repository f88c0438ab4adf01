/*
 * Declares an empty fragment with no view or behaviour of its own.
 */
package in.redbus.android.hotel.fragment;

import android.support.v4.app.Fragment;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class HotelNearByHotelsFragment extends Fragment {
}
