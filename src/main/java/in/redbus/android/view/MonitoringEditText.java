/*
 * Text field that reports cut, copy and paste chosen from its text context menu to one registered
 * callback. The superclass carries out the clipboard action first, then onTextContextMenuItem
 * calls the matching callback method and returns the superclass result unchanged.
 */
package in.redbus.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class MonitoringEditText extends TextInputEditText
{
    public TextInterceptCallback callback;

    public MonitoringEditText(Context context) {
        super(context);
    }

    public MonitoringEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitoringEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id)
    {
        // The menu action runs before the callback, so inside onTextCut or onTextPaste the field's
        // text already shows the change.
        boolean result = super.onTextContextMenuItem(id);
        // Only these three ids notify; other items such as select-all pass straight through, while
        // these three require callback to have been set before they are chosen.
        switch (id){
            case android.R.id.cut:
                callback.onTextCut();
                break;
            case android.R.id.copy:
                callback.onTextCopy();
                break;
            case android.R.id.paste:
                callback.onTextPaste();
                break;
        }
        return result;
    }

    public void setCallback(TextInterceptCallback callback){
        this.callback = callback;
    }

    public interface TextInterceptCallback{
        void onTextCut();
        void onTextCopy();
        void onTextPaste();
    }
}
