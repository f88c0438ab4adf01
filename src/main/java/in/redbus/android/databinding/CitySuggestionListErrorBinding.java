/*
 * Wraps the city_suggestion_list_error layout, a LinearLayout root with a single error TextView.
 * Either inflate overload produces the root and passes it to bind, which finds errorText by id or
 * throws a NullPointerException that carries the missing resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the city_suggestion_list_error.xml layout file.
 */
public final class CitySuggestionListErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView errorText;

    public CitySuggestionListErrorBinding(@NonNull LinearLayout root,
            @NonNull TextView errorText) {
        this.root = root;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CitySuggestionListErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and leaving the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CitySuggestionListErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; a non-null parent only shapes the layout parameters,
        // and attaching is left to the flag below.
        View root = inflater.inflate(R.layout.city_suggestion_list_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CitySuggestionListErrorBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return to the error path with id
        // still set.
        missingId:
        {
            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed.
            return new CitySuggestionListErrorBinding((LinearLayout) rootView, errorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
