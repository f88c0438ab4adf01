/*
 * Empty class with no members, carrying only the EvdezoInclude annotation.
 */
package in.redbus.android.redbusnow;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude

public class PersistentNotification {
}
