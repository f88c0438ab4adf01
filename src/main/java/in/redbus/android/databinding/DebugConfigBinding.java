/*
 * Binds the debug_config layout to typed fields: an EditText, three RadioButtons and their
 * RadioGroup under a LinearLayout root. Inflation and binding both go through bind, which looks up
 * the five ids in order and throws on the first one missing. The radio buttons and the group are
 * bound as separate fields; nothing here relates them or reads their checked state.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DebugConfigBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText editDebugUrl;

    @NonNull
    public final RadioButton radioButtonUrl0;

    @NonNull
    public final RadioButton radioButtonUrl1;

    @NonNull
    public final RadioButton radioButtonUrl2;

    @NonNull
    public final RadioGroup radioGroupUrlConfig;

    /**
     * The three RadioButton parameters share a type, so their order decides which button lands in
     * which numbered field. bind passes them as 0, 1, 2.
     */
    public DebugConfigBinding(@NonNull LinearLayout rootView, @NonNull EditText editDebugUrl,
        @NonNull RadioButton radioButtonUrl0, @NonNull RadioButton radioButtonUrl1,
        @NonNull RadioButton radioButtonUrl2, @NonNull RadioGroup radioGroupUrlConfig) {
        this.rootView = rootView;
        this.editDebugUrl = editDebugUrl;
        this.radioButtonUrl0 = radioButtonUrl0;
        this.radioButtonUrl1 = radioButtonUrl1;
        this.radioButtonUrl2 = radioButtonUrl2;
        this.radioGroupUrlConfig = radioGroupUrlConfig;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DebugConfigBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below, once, and only on
        // request with a non-null parent.
        View root = inflater.inflate(R.layout.debug_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugConfigBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each lookup searches under rootView on its own, so the buttons are found even if they
        // sit inside radio_group_url_config. If any one is missing, the search stops there.
        missingId: {
            id = R.id.edit_debug_url;
            EditText editDebugUrl = ViewBindings.findChildViewById(rootView, id);
            if (editDebugUrl == null) {
                break missingId;
            }
            id = R.id.radioButton_url_0;
            RadioButton radioButtonUrl0 = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonUrl0 == null) {
                break missingId;
            }
            id = R.id.radioButton_url_1;
            RadioButton radioButtonUrl1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonUrl1 == null) {
                break missingId;
            }
            id = R.id.radioButton_url_2;
            RadioButton radioButtonUrl2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonUrl2 == null) {
                break missingId;
            }
            // The group is looked up last. If it alone is absent, all three buttons were found
            // first and only the group's id is reported.
            id = R.id.radio_group_url_config;
            RadioGroup radioGroupUrlConfig = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupUrlConfig == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new DebugConfigBinding((LinearLayout) rootView, editDebugUrl, radioButtonUrl0,
                radioButtonUrl1, radioButtonUrl2, radioGroupUrlConfig);
        }
        // Turns the failing id into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
