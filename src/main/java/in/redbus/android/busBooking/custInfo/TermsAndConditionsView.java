/*
 * Text view showing the booking terms sentence with two tappable, brand-coloured phrases.
 * onFinishInflate finds the terms phrase and the privacy phrase inside the full sentence string.
 * It attaches a ClickableSpan and a colour span to each and enables LinkMovementMethod so taps
 * reach the spans. Taps go to the listener from setSpanClickListener as type 3 for terms and 1 for
 * privacy. A terms tap also sends two analytics events.
 */
package in.redbus.android.busBooking.custInfo;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.events.BusEvents;

public class TermsAndConditionsView extends AppCompatTextView {

    /**
     * The GA event fires before the listener and the dispatcher event after it, whether or not a
     * listener is set.
     */
    public final ClickableSpan termsSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            BusEvents.gaTnCClick();
            if (clickListener != null) {
                clickListener.onTextSpanClick(3);
            }
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendCustInfoTncClick();
        }
    };
    public final ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (clickListener != null) {
                clickListener.onTextSpanClick(1);
            }
        }
    };
    /**
     * Null until setSpanClickListener is called; both spans check it, so earlier taps only trigger
     * the terms analytics.
     */
    public TextSpanClickListener clickListener;

    public TermsAndConditionsView(Context context) {
        super(context);
    }

    public TermsAndConditionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TermsAndConditionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Without LinkMovementMethod the ClickableSpans are drawn but taps never reach their
        // onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
        String conditionString = getContext().getString(R.string.booking_terms_condition);
        // Built from the same resource as conditionString, so indexes found in the plain string
        // are valid positions in the spannable.
        SpannableString spanString = new SpannableString(getContext().getString(R.string.booking_terms_condition));

        if (conditionString.indexOf(getContext().getString(R.string.termscond)) != -1) {
            int startIndex = conditionString.indexOf(getContext().getString(R.string.termscond));
            int endIndex = conditionString.indexOf(getContext().getString(R.string.termscond)) + getContext().getString(R.string.termscond).length();
            spanString.setSpan(termsSpan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The colour span covers the same range as the click span, so the tappable phrase
            // shows in the brand colour.
            ForegroundColorSpan fgspan = new ForegroundColorSpan(getResources().getColor(R.color.brand_color));
            startIndex = conditionString.indexOf(getContext().getString(R.string.termscond));
            endIndex = conditionString.indexOf(getContext().getString(R.string.termscond)) + getContext().getString(R.string.termscond).length();
            spanString.setSpan(fgspan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Same lookup as for the terms phrase, but this range fires privacySpan.
        if (conditionString.indexOf(getContext().getString(R.string.privacypolicy)) != -1) {
            int startIndex = conditionString.indexOf(getContext().getString(R.string.privacypolicy));
            int endIndex = conditionString.indexOf(getContext().getString(R.string.privacypolicy)) + getContext().getString(R.string.privacypolicy).length();
            spanString.setSpan(privacySpan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan fgspan = new ForegroundColorSpan(getResources().getColor(R.color.brand_color));
            startIndex = conditionString.indexOf(getContext().getString(R.string.privacypolicy));
            endIndex = conditionString.indexOf(getContext().getString(R.string.privacypolicy)) + getContext().getString(R.string.privacypolicy).length();
            spanString.setSpan(fgspan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Applied last, once both phrases have their spans.
        setText(spanString);
    }

    public void setSpanClickListener(TextSpanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TextSpanClickListener {
        void onTextSpanClick(int type);
    }
}
