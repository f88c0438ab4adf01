/*
 * Declares a package-private javax.inject scope annotation, kept at runtime so reflection can read
 * it.
 */
package in.redbus.android.busBooking.custInfo.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface CustInfoScope {

}
