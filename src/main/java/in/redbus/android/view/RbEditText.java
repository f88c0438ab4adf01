/*
 * An EditText that holds one TextWatcher of its own instead of handing watchers to the framework,
 * and passes only the onTextChanged callback to it.
 */
package in.redbus.android.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lorralin.core.utils.L;

/**
 * An EditText that holds a single {@link TextWatcher} that is notified of
 * text changes.
 */
public class RbEditText extends EditText {
    public TextWatcher textWatcher;

    /**
     * Does not call super, so a new watcher replaces the stored one and is never registered with
     * the framework.
     */
    @Override public void addTextChangedListener(TextWatcher watcher) {
        L.d("addTextChangedListener");
        if (this.textWatcher != watcher)
            this.textWatcher = watcher;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Only onTextChanged is forwarded; the watcher's before and after text callbacks are never
        // called from here.
        if (textWatcher != null)
            textWatcher.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public RbEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public RbEditText(Context context) {
        super(context);
    }

    public RbEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
