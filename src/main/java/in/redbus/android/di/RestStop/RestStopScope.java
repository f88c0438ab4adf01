/*
 * Scope annotation; bindings marked with it are kept once per RestStopComponent instance.
 */
package in.redbus.android.di.RestStop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface RestStopScope {
}
