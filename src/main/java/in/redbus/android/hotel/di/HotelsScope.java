/*
 * Marks injected objects to share one instance per scope, retained at runtime.
 */
package in.redbus.android.hotel.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface HotelsScope {}
