package in.redbus.android.di.component;

import dagger.Module;

/**
 * Module for third-party SDK objects, included by AndroidModule. The app graph binds none of them
 * (its builder keeps only a deprecated setter for this module), so it provides nothing.
 */
@Module
public class ThirdPartyModule {
}
