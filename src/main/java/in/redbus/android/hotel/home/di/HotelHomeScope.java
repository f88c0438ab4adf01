/*
 * Declares a runtime-retained scope annotation; bindings marked with it share one instance per
 * scoped component.
 */
package in.redbus.android.hotel.home.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HotelHomeScope {

}
