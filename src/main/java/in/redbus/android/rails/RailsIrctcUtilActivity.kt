/*
 * Runs one Credential Manager request from an activity with an empty layout and hands the outcome
 * back through the activity result. The caller builds the launch intent with getIntent and picks a
 * flow: the get flow reads a saved password, and the save flow stores the given username and
 * password. onStart starts the request once, and the coroutine then sets a result and finishes.
 * Events are pushed through triggerEvent at each stage.
 */
package `in`.redbus.android.rails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.credentials.CredentialManager
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.lifecycle.lifecycleScope
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.utils.data.MemCache
import kotlinx.coroutines.launch

class RailsIrctcUtilActivity : ComponentActivity() {

    companion object {
        /**
         * Password is packed even for the get flow, which never reads it. The extra keys come from
         * the constants in RailsIrctcUtilActivityKt.
         */
        fun getIntent(context: Context, isGetPasswordFlow: Boolean,  userName: String, password: String): Intent {
            val intent = Intent(context, RailsIrctcUtilActivity::class.java)
            intent.putExtra(USERNAME, userName)
            intent.putExtra(Password, password)
            intent.putExtra(isgetFlow, isGetPasswordFlow)
            return intent
        }
    }

    /**
     * Only a PasswordCredential yields RESULT_OK with username and password extras. Any other or
     * null response finishes with no result set, so the caller sees a cancelled result.
     */
    private fun handleSignIn(result: GetCredentialResponse?) {
        val credential = result?.credential
        if (credential is PasswordCredential) {
            val username = credential.id
            val password = credential.password
            val resultCred = Intent()
            resultCred.putExtra(USERNAME, username)
            resultCred.putExtra(Password, password)
            // The copied event fires only when both fields are non-empty, but the result is set
            // either way.
            if(username.isNotEmpty() && password.isNotEmpty()) triggerEvent("rail_auth_psw_saver_copied")
            setResult(RESULT_OK, resultCred)
        }
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setContentView(LinearLayout(applicationContext))

    }


    /**
     * Per-instance guard that keeps the request from launching again when onStart runs a second
     * time on the same activity. A recreated activity starts again with false.
     */
    private var requestStarted = false

    override fun onStart() {
        super.onStart()
        if (requestStarted) return
        requestStarted = true

        // When password saving is disabled by feature config, both flows finish without setting a
        // result.
        if(MemCache.getFeatureConfig().isPasswordSaveDisabled) finish()
        else {
        val username : String? = intent?.getStringExtra(USERNAME)
        val password: String? = intent?.getStringExtra(Password)
        val isGetFlow = intent?.getBooleanExtra(isgetFlow, false) ?: false
        // A failed or cancelled getCredential call lands in the catch and finishes without a
        // result.
        if (isGetFlow) {
            triggerEvent("rail_auth_psw_saver_trigger")
            val credentialManager = CredentialManager.create(this)
            val getPasswordOption = GetPasswordOption()
            val getCredRequest = GetCredentialRequest(
                listOf(getPasswordOption)
            )
            triggerEvent("rail_auth_psw_saver_load")
            lifecycleScope.launch {
                try {
                    val result = credentialManager.getCredential(
                        request = getCredRequest,
                        context = this@RailsIrctcUtilActivity,
                    )
                    handleSignIn(result)
                } catch (e: Exception) {
                    finish()
                }
            }
        }
        else {
            triggerEvent("rail_ty_psw_saver_trigger")
            // Missing or empty credentials end the save flow before any request is made, with no
            // result set.
            if (username.isNullOrEmpty() || password.isNullOrEmpty()) finish()
            else {
                val credentialManager = CredentialManager.create(this)
                lifecycleScope.launch {
                    try {
                        triggerEvent("rail_ty_psw_saver_load")
                        val createPasswordRequest = CreatePasswordRequest(id = username, password = password)
                        val result = credentialManager.createCredential(request = createPasswordRequest, context = this@RailsIrctcUtilActivity)
                        val resultCred = Intent()
                        resultCred.putExtra("saved", true)
                        setResult(RESULT_OK, resultCred)
                        triggerEvent("rail_ty_psw_saver_success")
                        finish()
                    }  catch (e: CreateCredentialException)
                    {
                        e.printStackTrace()
                        val resultCred = Intent()
                        resultCred.putExtra("saved", false)
                        setResult(RESULT_OK, resultCred)
                        finish()
                    }
                    catch (e: Exception) {
                        val resultCred = Intent()
                        resultCred.putExtra("saved", false)
                        setResult(RESULT_OK, resultCred)
                        finish()
                    }
                }
            }
        }
      }
    }

    /**
     * Only a HashMap argument gets the BusinessUnit key added. With the default null, or any other
     * Map type, the event is pushed with the data unchanged.
     */
    fun triggerEvent(
        eventName: String,
        data: Map<String, Any>? = null
    ) {
        (data as? HashMap<String, Any>)?.let { it["BusinessUnit"] = "SOLVIDOR" }
        AnalyticsEngine.getInstance().pushEvent(EventSource.GA, eventName, data)
    }

}
