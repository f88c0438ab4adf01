/*
 * Injects HomeScreen with the bindings of BottomNavigationModule, as a child of a parent
 * component.
 */
package in.redbus.android.di.BottomNavigation;

import dagger.Subcomponent;

import in.redbus.android.root.HomeScreen;

@Subcomponent(modules = {BottomNavigationModule.class})
public interface BottomNavigationComponent {
    void inject(HomeScreen homeScreen);
}
