/*
 * Hosts the about-us Compose screen in an activity whose AppCompat delegate is wrapped so contexts
 * pass through Restring::wrapContext. On creation it applies the user's language setting, logs and
 * reports any failure without stopping, switches to edge-to-edge layout, and hands a fresh
 * AppContainer plus finish to AboutUsScreen.
 */
package com.lorralin.about

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.core.view.WindowCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.lota.restring.Restring
import `in`.redbus.android.di.AppContainer
import `in`.redbus.android.di.AppContainerImpl
import `in`.redbus.android.util.Utils

class AboutUsActivity : AppCompatActivity() {

    /**
     * Built on the first getDelegate call, not at construction, and then reused; it wraps the
     * default AppCompat delegate.
     */
    private val appCompatDelegateLazy = lazy {
        ViewPumpAppCompatDelegate(
            super.getDelegate(),
            this,
            Restring::wrapContext
        )
    }

    override fun getDelegate(): AppCompatDelegate {
        return appCompatDelegateLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            Utils.setLanguage(this, Utils.getUserLanguageSet(this))
        } catch (e: Exception) {
            e.printStackTrace()
            // The Crashlytics call is itself guarded so a reporting failure cannot escape
            // onCreate.
            runCatching {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val appContainer: AppContainer = AppContainerImpl()
        setContent { AboutUsScreen(appContainer, ::finish) }
    }

}
