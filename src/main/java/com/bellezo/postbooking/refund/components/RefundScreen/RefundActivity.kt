/*
 * Hosts the refund flow. getIntent packs four string extras, onCreate reads three of them and
 * hands them to the Compose RefundNavigation, and onBackPressed reads the fourth. When
 * newOrderUuid is non-empty, back opens the rails ticket details for that order with the same
 * email and finishes this activity; otherwise back follows the default handling. The status bar is
 * given a white, light style before the content is set.
 */
package com.bellezo.postbooking.refund.components.RefundScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.module.rails.red.bookingdetails.ui.RailsTicketDetailsActivity
import com.bellezo.postbooking.R

class RefundActivity : AppCompatActivity() {

    override fun onBackPressed() {
        // A missing or empty newOrderUuid skips the redirect and falls through to the default back
        // handling.
        intent.getStringExtra("newOrderUuid")?.let {
            if (it.isNotEmpty()) {
                val uuid = intent.getStringExtra("newOrderUuid")
                val email = intent.getStringExtra("email")
                val intent =
                    RailsTicketDetailsActivity.getIntent(
                        this,
                        email,
                        uuid,
                        true
                    )
                startActivity(intent)
                finish()
            }
        }
        super.onBackPressed()
    }

    companion object {
        fun getIntent(
            context: Context,
            itemUUid: String?,
            tin: String?,
            email: String?,
            newOrderUuid: String?
        ) =
            Intent(context, RefundActivity::class.java).apply {
                putExtra("itemUuid", itemUUid)
                putExtra("tin", tin)
                putExtra("email", email)
                putExtra("newOrderUuid", newOrderUuid)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any extra the caller left out arrives here as null and is passed to RefundNavigation
        // unchanged.
        val itemUuid = intent.getStringExtra("itemUuid")
        val tin = intent.getStringExtra("tin")
        val email = intent.getStringExtra("email")
        setupWhiteToolbarThem()
        setContent {
            RefundNavigation(tin, email, itemUuid)
        }
    }


    fun setupWhiteToolbarThem() {
        // The status bar color only takes effect once translucency is cleared and the window draws
        // system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The light flag makes status bar icons dark so they stay visible on the white color set
        // next.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.rails_white)
    }
}
