package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Holds the views of language_row, whose root is a RelativeLayout. A binding built by bind never
 * holds a null field.
 */
public final class LanguageRowBinding implements ViewBinding {

    // VARIABLES
    public final RelativeLayout rootView;

    // NON-NULL VIEWS
    @NonNull
    public final TextView languageName;

    @NonNull
    public final RadioButton selectionIndicator;

    /**
     * Inflates {@link LanguageRowBinding}.
     */
    @NonNull
    public static LanguageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link LanguageRowBinding}, optionally as a child of a given {@link ViewGroup}.
     *
     * @param inflater The inflater to use
     * @param parent   The view group that would be the parent of the inflated layout
     * @param attachToParent   Whether the inflated layout should be attached to the parent
     */
    @NonNull
    public static LanguageRowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Attachment is always false so inflate returns the root, not the parent; with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.language_row, parent, false);
        if(attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * @return Root view of {@link LanguageRowBinding}.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public LanguageRowBinding(
        RelativeLayout rootView, TextView languageName, RadioButton selectionIndicator
    ) {
        this.rootView = rootView;
        this.languageName = languageName;
        this.selectionIndicator = selectionIndicator;
    }

    /**
     * Looks up language_name, then selection_indicator. If either is not found, the search stops
     * and id names it in the error below.
     */
    @NonNull
    public static LanguageRowBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.language_name;
            TextView languageName = ViewBindings.findChildViewById(view, id);
            if(languageName == null) break missingId;

            id = R.id.selection_indicator;
            RadioButton selectionIndicator = ViewBindings.findChildViewById(view, id);
            if(selectionIndicator == null) break missingId;

            // Both lookups succeeded. The root is cast only now, so a non-RelativeLayout root
            // fails with ClassCastException only after the children are found.
            return new LanguageRowBinding((RelativeLayout)view, languageName,
                selectionIndicator);
        }
        // A missing view throws with its full resource name instead of returning a binding with a
        // null field.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
