/*
 * Builds a single spannable line from string resources, colours both link titles, and makes each
 * title open its URL in a web view screen when tapped. setTermsText is the shortcut for
 * setUpTermAndConditions with the brand colour.
 */
package in.redbus.android.util;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorralin.core.utils.AppUrlUtil;

import in.redbus.android.R;

/**
 * Fills the terms line of the login and sign-up screens: "agree to" followed by the country's terms of
 * use and privacy policy, each a coloured link that opens its page in BasicWebViewActivity.
 */
public class TermsClass {

    /**
     * Source of the strings and the colour, and the context that starts the web view screen.
     */
    private final Activity activity;

    public TermsClass(Activity activity) {
        this.activity = activity;
    }

    public void setTermsText(TextView textView) {
        setUpTermAndConditions(textView, R.color.brand_color);
    }

    public void setUpTermAndConditions(TextView textView, int linkColorRes) {
        // A null activity or text view leaves the text unchanged.
        if (activity == null || textView == null) return;
        int linkColor = ContextCompat.getColor(activity, linkColorRes);
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.agree_to)).append(' ');
        appendLink(text, activity.getString(R.string.terms_and_conds), AppUrlUtil.INSTANCE.getAppCountryURLs(AppUrlUtil.URL_TERM_OF_USE), linkColor);
        text.append(' ').append(activity.getString(R.string.and)).append(' ');
        appendLink(text, activity.getString(R.string.privacypolicy), AppUrlUtil.INSTANCE.getAppCountryURLs(AppUrlUtil.URL_PRIVACY), linkColor);
        textView.setText(text);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Appends title at the end and spans exactly the appended range, so spans added earlier keep
     * their own ranges. The colour is applied even when url is null; the title then shows in the
     * link colour but does nothing when tapped.
     */
    private void appendLink(SpannableStringBuilder text, String title, final String url, int linkColor) {
        int start = text.length();
        text.append(title);
        int end = text.length();
        text.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (url == null) return;
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, BasicWebViewActivity.class);
                intent.putExtra(BasicWebViewActivity.URL, url);
                activity.startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
