/*
 * Runtime-retained, package-private Dagger scope annotation placed on
 * HotelCancellationSubComponent.
 */
package in.redbus.android.hotel.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface HotelCancelltionScope {
}
