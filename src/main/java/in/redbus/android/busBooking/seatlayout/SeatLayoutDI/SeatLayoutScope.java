/*
 * Runtime-retained Dagger scope that binds scoped objects to one SeatLayoutComponent instance.
 */
package in.redbus.android.busBooking.seatlayout.SeatLayoutDI;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface SeatLayoutScope {
}
