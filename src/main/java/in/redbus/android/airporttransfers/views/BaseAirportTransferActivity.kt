/*
 * Base activity for the airport transfer screens. It passes the view-binding factory up to
 * BaseActivityVB and offers toolbar setup and a sliding screen transition. It also routes the
 * toolbar Up arrow to onBackPressed, so subclass back handling runs for both inputs.
 */
package `in`.redbus.android.airporttransfers.views

import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityVB

open class BaseAirportTransferActivity<VB: ViewBinding>(bindingFactory:(LayoutInflater) -> VB):BaseActivityVB<VB>(bindingFactory) {


    /**
     * The Up arrow is consumed here; every other menu item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Must be called after the binding exists. It shows only the Up arrow and hides the title.
     */
    fun setUpActionBar(toolBar: Toolbar) {
        setSupportActionBar(toolBar)
        supportActionBar?.displayOptions = ActionBar.DISPLAY_HOME_AS_UP
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun startActivityWithTransition(intent: Intent){
        startActivity(intent)
        // Must follow startActivity to apply to the screen just started.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
