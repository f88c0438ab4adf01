/*
 * Hosts the account settings screen as a Compose activity. Context and resources go through
 * LotaHelper, and onCreate hands rendering to a shared content lambda.
 */
package `in`.redbus.android.accountdeletion

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.lorralin.lota.libraryClasses.LotaHelper

class AccountSettingComp : ComponentActivity() {
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LotaHelper.attachLotaContext(newBase))
    }

    override fun getResources(): Resources {
        return LotaHelper.getLotaResources(this, super.getResources())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content lambda creates and remembers its own NavController, so navigation state
        // lives inside the composition.
        setContent(content = ComposableSingletonsAccountSettingComposeKt.lambda_1)
    }
}
