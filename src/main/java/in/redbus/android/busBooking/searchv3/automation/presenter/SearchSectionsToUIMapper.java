package in.redbus.android.busBooking.searchv3.automation.presenter;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Package-private and has no members; the Evdezo annotation is all it declares.
 */
@EvdezoInclude
 class SearchSectionsToUIMapper {
}
