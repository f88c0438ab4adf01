/*
 * Declares a runtime-retained javax.inject scope annotation that is visible only inside its
 * package.
 */
package in.redbus.android.di.BottomNavigation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface BottomNavigationScope {
}
