package in.redbus.android.busBooking.searchv3.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for the components of the search results page.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface SrpScope {
}
