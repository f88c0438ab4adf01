/*
 * Hosts MobileRechargeFragment inside a full-screen FrameLayout built in code rather than from a
 * layout file.
 */
package `in`.redbus.android.mobileRecharge

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityK

class MobileRechargeActivity : BaseActivityK() {
    var CONTENT_VIEW_ID = 11111111

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var frame = FrameLayout(this);
        frame.setId(CONTENT_VIEW_ID)
        setContentView(frame, FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT))

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            setTitle(getString(R.string.recharge))
            supportFragmentManager.beginTransaction().add(CONTENT_VIEW_ID, MobileRechargeFragment()).commit()
        }
    }
}
