/*
 * A runtime-retained javax.inject scope annotation that marks bindings sharing one instance within
 * their scope.
 */
package in.redbus.android.busBooking.otbBooking.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface OTBBookingScope {
}
