package in.redbus.android.login.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Used while dependency injection.
 *
 * @see Scope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
@interface LoginScope {
}
