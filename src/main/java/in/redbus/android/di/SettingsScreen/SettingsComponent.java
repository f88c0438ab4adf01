/*
 * Child graph that injects the settings screen from SettingsModule's bindings.
 */
package in.redbus.android.di.SettingsScreen;

import dagger.Subcomponent;

import in.redbus.android.root.SettingsScreen;

@Subcomponent(modules = {SettingsModule.class})
public interface SettingsComponent {
    void inject(SettingsScreen settingsScreen);
}
