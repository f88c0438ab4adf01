/*
 * Holds two permission name strings as constants in the nested permission class, so code can use
 * them instead of repeating the literals.
 */
package in.redbus.android;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public final class Manifest {
  @EvdezoInclude
  public static final class permission {
    public static final String C2D_MESSAGE = "in.redbus.android.permission.C2D_MESSAGE";

    public static final String MAPS_RECEIVE = "in.redbus.android.gpstracker.permission.MAPS_RECEIVE";
  }
}
