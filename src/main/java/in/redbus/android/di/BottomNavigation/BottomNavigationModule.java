package in.redbus.android.di.BottomNavigation;

import android.app.Activity;

import com.lorralin.core.utils.location.MPermission;

import dagger.Module;
import dagger.Provides;

import in.redbus.android.mvp.interfaces.BottomNavigation;
import in.redbus.android.mvp.presenter.BottomNavigationPresenter;

/**
 * The home screen's view, its presenter and the permission helper of its activity; a new
 * presenter and helper on every request.
 */
@Module
public class BottomNavigationModule {

    public final BottomNavigation.view view;
    public final Activity activity;

    public BottomNavigationModule(BottomNavigation.view view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Provides
    public BottomNavigation.view providesView() {
        return view;
    }

    @Provides
    public BottomNavigation.Presenter providesPresenter(BottomNavigation.view view) {
        return new BottomNavigationPresenter(view);
    }

    @Provides
    public MPermission providesPermission() {
        return new MPermission(activity);
    }
}
