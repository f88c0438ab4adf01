/*
 * Opens a URL from the launching intent, then waits for the payment flow to come back through a
 * new intent. onCreate builds a Compose screen with a spinner. A one-shot effect opens the URL
 * and, a second later, arms a flag that the next ON_RESUME turns into a visible go-back button.
 * onNewIntent reads the returned URI and ends the activity: a token or an error gives RESULT_OK,
 * anything else gives RESULT_CANCELED.
 */
package com.lorralin.redpay.corev2.ui.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.redpay.corev2.R
import kotlinx.coroutines.delay

class SimplActivity : ComponentActivity() {

    /**
     * Prefers a custom tab with a colorPrimary toolbar, pinned to the package that
     * getChromePackages probes. If that package exposes no custom-tabs service, it falls back to a
     * plain ACTION_VIEW so any installed handler can open the URL.
     */
    private fun openUrl(intent: Intent) {
        if (!intent.hasExtra("url")) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        val url = intent.getStringExtra("url")
        try {
            if ((getChromePackages(packageManager)).isNotEmpty()) {
                val tabsBuilder = CustomTabsIntent.Builder()
                tabsBuilder.setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder().setToolbarColor(
                        ContextCompat.getColor(this, R.color.colorPrimary)
                    ).build()
                )
                val tabsIntent = tabsBuilder.build()
                tabsIntent.intent.setPackage("com.android.chrome")
                tabsIntent.launchUrl(this, Uri.parse(url))
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        } catch (e: Exception) {
            // A launch failure, such as no activity handling ACTION_VIEW, cancels the flow instead
            // of leaving the spinner on screen.
            e.printStackTrace()
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {

            val lifecycleOwner = LocalLifecycleOwner.current

            // These flags are saved across recreation, so a configuration change keeps track of
            // whether the user has left for the browser or has already come back.
            var awaitingResume = rememberSaveable { mutableStateOf(false) }
            var showButton = rememberSaveable { mutableStateOf(false) }
            // Opens the URL once; when the user comes back to this screen, the go-back button is shown
            LaunchedEffect(Unit) {
                // On recreation the URL was already opened, so it is not opened again, and the
                // restored flags carry the state forward.
                if (savedInstanceState != null) return@LaunchedEffect
                openUrl(intent)
                showButton.value = false
                // The delay keeps the activity's own first ON_RESUME, which follows creation, from
                // being taken as the user coming back.
                delay(1000)
                awaitingResume.value = true
            }

            DisposableEffect(lifecycleOwner) {
                // Only the first resume after arming shows the button, because clearing
                // awaitingResume turns later resumes into no-ops.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        if (awaitingResume.value) {
                            awaitingResume.value = false
                            showButton.value = true
                        }
                    }
                }

                lifecycleOwner.lifecycle.addObserver(observer)

                // Removing the observer on dispose stops it from outliving the composition or
                // piling up when lifecycleOwner changes.
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = colorResource(R.color.colorPrimary))

                val goBackText = stringResource(R.string.go_back)

                // The button stays hidden until the user returns without a result, and tapping it
                // cancels the flow.
                AnimatedVisibility(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    visible = showButton.value
                ) {
                    RButton(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(24.dp)
                            .fillMaxWidth(),
                        colors = RButtonDefaults.buttonDefaultColors(RColor.PRIMARY,RColor.BACKGROUND),
                        buttonText = goBackText,
                        enabled = true,
                        onClick = {
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                    )
                }
            }
        }
    }

    /**
     * The result comes from the redirect URI's query. For example, ?token=abc&merchant_payload=p
     * gives RESULT_OK with both extras, and ?error=x gives RESULT_OK with only error. A URI with
     * neither, or no data at all, gives RESULT_CANCELED. Token is checked first, so a URI with
     * both returns the token.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            return
        }
        val uri: Uri? = intent.data

        if (uri != null && uri.queryParameterNames?.contains("token") == true) {
            val resultIntent = Intent()

            val token = uri.getQueryParameter("token")
            resultIntent.putExtra("token", token)

            // merchant_payload is optional and is only added when present.
            uri.getQueryParameter("merchant_payload")?.let {
                resultIntent.putExtra("merchant_payload",it)
            }

            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else if(uri != null && uri.queryParameterNames?.contains("error") == true){
            val resultIntent = Intent()
            resultIntent.putExtra("error",uri.getQueryParameter("error"))
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Asks PackageManager for custom-tabs services in the named package. An empty list means the
     * package is missing or lacks custom-tab support, and openUrl then uses the fallback.
     */
    private fun getChromePackages(packageManager: PackageManager) = packageManager.queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService").apply {
        setPackage("com.android.chrome")
    }, 0)
}
