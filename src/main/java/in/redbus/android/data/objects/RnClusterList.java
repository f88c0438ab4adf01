package in.redbus.android.data.objects;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Marked for Evdezo patch tracking but declares no fields or methods.
 */
@EvdezoInclude
public class RnClusterList {
}
