package in.redbus.android.generalsubscription;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import in.redbus.android.data.objects.GenericTextBoxCheckBoxModel;
import in.redbus.android.databinding.GenericCheckboxTextviewLayoutBinding;
import in.redbus.android.droppingPointAlarmView.GenericTextBoxCheckBoxViewStateChangeListener;
import in.redbus.android.navigate.Navigator;

/**
 * A check box with a text block (promotion opt-in, refund guarantee, terms): header, body, sub body
 * and a "know more" footer, each shown as its model asks. A host Context implementing
 * GenericTextBoxCheckBoxViewStateChangeListener hears every change of the check box.
 */
public class GenericTextBoxCheckBoxView extends LinearLayout {

    private final GenericCheckboxTextviewLayoutBinding binding;

    public GenericTextBoxCheckBoxView(Context context) {
        super(context);
        binding = GenericCheckboxTextviewLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setUpView(GenericTextBoxCheckBoxModel model) {
        binding.subscriptionText.setVisibility(model.isHeaderRequired() ? View.VISIBLE : View.GONE);
        binding.subscriptionText.setText(model.getHeader());

        binding.subscriptionMessage.setText(model.getBody());
        // Spans in the body (terms, privacy links) are clickable.
        binding.subscriptionMessage.setMovementMethod(LinkMovementMethod.getInstance());
        if (model.getDesiredBodyFontSize() > 0) {
            binding.subscriptionMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.getDesiredBodyFontSize());
        }

        binding.subBodyMessage.setVisibility(model.isSubBodyRequired() ? View.VISIBLE : View.GONE);
        binding.subBodyMessage.setText(model.getSubBody());

        binding.footerMessage.setVisibility(model.isFooterRequired() ? View.VISIBLE : View.GONE);
        binding.footerMessage.setText(model.getFooter());
        final String tncLink = model.getTncLink();
        if (!TextUtils.isEmpty(tncLink)) {
            binding.footerMessage.setOnClickListener(v -> Navigator.openWithChromeCustomTabBrowser(getContext(), tncLink));
        }

        binding.selectSubscriptionCheckbox.setChecked(model.getDefaultCheckBoxState());
        binding.selectSubscriptionCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getContext() instanceof GenericTextBoxCheckBoxViewStateChangeListener) {
                ((GenericTextBoxCheckBoxViewStateChangeListener) getContext()).updateCheckBoxState(isChecked);
            }
        });
    }

    /** Whether the check box is ticked now. */
    public boolean getSubscriptionState() {
        return binding.selectSubscriptionCheckbox.isChecked();
    }
}
