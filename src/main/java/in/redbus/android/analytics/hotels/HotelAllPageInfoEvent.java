package in.redbus.android.analytics.hotels;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Empty class: only the EvdezoInclude annotation is declared here.
 */
@EvdezoInclude
public class HotelAllPageInfoEvent {
}
