/*
 * Declares an empty class, marked with EvdezoInclude, that has no members.
 */
package in.redbus.android.util;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class AlarmUtils {
}
