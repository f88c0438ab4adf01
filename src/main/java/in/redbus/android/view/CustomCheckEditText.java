package in.redbus.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field that checks its own value: against the regex the screen sets (for example a
 * passenger field rule), or, without one, that something was typed.
 */
public class CustomCheckEditText extends AppCompatEditText {

    private String regex;

    public CustomCheckEditText(Context context) {
        super(context);
    }

    public CustomCheckEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCheckEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    /**
     * The typed text without surrounding spaces.
     */
    public String getValue() {
        return getText() == null ? "" : getText().toString().trim();
    }

    public boolean isValid() {
        String value = getValue();
        if (regex == null || regex.isEmpty()) {
            return !value.isEmpty();
        }
        return value.matches(regex);
    }
}
