/*
 * Global layout listener that tracks the soft keyboard on the contextual sign-up/login screen by
 * comparing the root view height with the visible window frame. While the keyboard is up, it
 * scrolls the login scroll view down once and hides the referral prompt. When the keyboard goes
 * away, it shows or hides that prompt based on the feature config and on which referral fields are
 * visible, then scrolls back. The keyboardScrolled flag pairs each 100px scroll with one reverse
 * scroll across the many layout passes.
 */
package `in`.redbus.auth.login

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class KeyboardVisibilityListener(
    private val view: View,
    private val fragment: ContextualSignUpLoginFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * True from the +100 scroll, made while the keyboard is shown, until the matching -100 scroll
     * after it hides; this stops repeated layout passes from scrolling again.
     */
    private var keyboardScrolled = false

    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        // Skips layout passes that arrive while the fragment has no activity or is not added.
        if (fragment.getActivity() == null || !fragment.isAdded) {
            return
        }
        // Example: a 2000px root with a 1200px visible frame gives 800 > 500, so the keyboard
        // branch runs.
        val rootHeight = view.getRootView().getHeight()
        // A height difference above 500px is taken as the soft keyboard being shown
        if (rootHeight - (rect.bottom - rect.top) > 500) {
            val scrollViewLogin = fragment.binding!!.scrollViewLogin
            if (scrollViewLogin != null && !keyboardScrolled) {
                fragment.binding!!.scrollViewLogin.scrollBy(0, 100)
                keyboardScrolled = true
            }
            val borderReferral = fragment.binding!!.borderReferral
            borderReferral.gone()
            val haveReferralCodeText = fragment.binding!!.haveReferralCodeText
            haveReferralCodeText.gone()
            return
        }
        // With refer-and-earn disabled, the fragment hides all referral views itself, and this
        // pass ends here.
        if (!MemCache.getFeatureConfig().getIsReferNEarnEnabled()) {
            fragment.hideReferralViews()
            return
        }
        val binding = fragment.binding!!
        var showReferral = false
        // The referral prompt is shown only when neither the referral input nor the prefilled
        // referral block is already visible.
        if (binding.editReferral != null && binding.editReferral.visibility != View.VISIBLE && binding.prefillReferral != null && binding.prefillReferral.root.visibility != View.VISIBLE && MemCache.getFeatureConfig().getIsReferNEarnEnabled()) {
            showReferral = true
        }
        if (showReferral) {
            val borderReferral2 = binding.borderReferral
            borderReferral2.visible()
            val haveReferralCodeText2 = binding.haveReferralCodeText
            haveReferralCodeText2.visible()
        } else {
            val borderReferral3 = binding.borderReferral
            borderReferral3.gone()
            val haveReferralCodeText3 = binding.haveReferralCodeText
            haveReferralCodeText3.gone()
        }
        // The attachment check is repeated before the scroll view is touched again.
        if (fragment.getActivity() == null || !fragment.isAdded) {
            return
        }
        val scrollViewLogin2 = fragment.binding!!.scrollViewLogin
        if (scrollViewLogin2 != null && keyboardScrolled) {
            fragment.binding!!.scrollViewLogin.scrollBy(0, -100)
            keyboardScrolled = false
        }
    }
}
