package in.redbus.android.activity.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scoping annotation for the XP payment component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface XPScope {
}
