package in.redbus.android.root;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.appbar.AppBarLayout;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.base.BaseActivityK;
import in.redbus.android.payment.bus.cod.DeferredActionRunnable;

/**
 * Base of the classic screens with an action bar. It keeps the Google sign-in / Smart Lock client
 * that the login screens and the sign-out action use, sets up the booking funnel's step toolbar
 * and calls loadScreen once the launch of the screen (onCreate to onResume) is over.
 */
public class RedbusActionBarActivity extends BaseActivityK {

    /** Google sign-in and Smart Lock credentials client; connected while the screen is started. */
    public GoogleApiClient mCredentialsApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mCredentialsApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        // Posted, so it runs after the subclass's onCreate, onStart and onResume.
        new Handler(Looper.getMainLooper()).post(new DeferredActionRunnable(this, 8));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mCredentialsApiClient.connect();
    }

    @Override
    protected void onStop() {
        mCredentialsApiClient.disconnect();
        super.onStop();
    }

    /**
     * Runs once, after the screen has been launched; subclasses that build their screen late
     * override it.
     */
    public void loadScreen() {
    }

    /**
     * Makes the app bar's toolbar the action bar (with the up button and without the default
     * title) and, when progressive steps are on, shows the funnel steps before, at and after this
     * screen. Returns the toolbar, which holds the title view.
     */
    public Toolbar initialiseToolBar(AppBarLayout appBarLayout, String prevScreenName, String currentScreenName, String nextScreenName) {
        Toolbar toolbar = appBarLayout.findViewById(R.id.baseToolBar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        if (MemCache.getFeatureConfig().isProgressiveStepsEnabled()) {
            setStep(appBarLayout, R.id.prevScreenNameTV, prevScreenName);
            setStep(appBarLayout, R.id.currentScreenNameTV, currentScreenName);
            setStep(appBarLayout, R.id.nextScreenNameTV, nextScreenName);
        }
        return toolbar;
    }

    private static void setStep(AppBarLayout appBarLayout, int viewId, String screenName) {
        TextView stepView = appBarLayout.findViewById(viewId);
        if (stepView != null) {
            stepView.setText(screenName);
            stepView.setVisibility(View.VISIBLE);
        }
    }

    public void setSubtitle(String subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    public void setSubtitle(int subtitleResId) {
        setSubtitle(getString(subtitleResId));
    }

    public void hideSubTitle() {
        setSubtitle(null);
    }
}
