/*
 * Applies a loaded font to a text, appends it to a shared SpannableStringBuilder and shows the
 * result in a TextView. Only when the fragment's asyncFontPending flag is false does the text get
 * the typeface over 0 until endRef.element before being appended. A failed font load changes
 * nothing.
 */
package `in`.redbus.auth.login

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import androidx.core.content.res.ResourcesCompat
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class ContextualSignUpLoginFragmentSetBoldTextInTextViewReplyCallback1 (private val fragment: ContextualSignUpLoginFragment,
                                                                        private val text: String,
                                                                        private val endRef: Ref.IntRef,
                                                                        private val builder : SpannableStringBuilder,
                                                                        private val viewRef: WeakReference<TextView>) : ResourcesCompat.FontCallback()
{
    override fun onFontRetrievalFailed(reason: Int) = Unit

    override fun onFontRetrieved(typeface: Typeface)
    {
        if (fragment.asyncFontPending.get().not()) {

            val ss = SpannableString(text)
            ss.setSpan(CustomTypefaceSpan("", typeface), 0, endRef.element, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            builder.append(ss)
            // The view is held weakly, so if it is gone the builder is still extended but nothing
            // is displayed.
            viewRef.get()?.text =  builder

        }
    }
}
