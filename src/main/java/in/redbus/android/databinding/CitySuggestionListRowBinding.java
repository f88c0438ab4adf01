/*
 * Wraps the city_suggestion_list_row layout: a LinearLayout root containing the citySuggest
 * TextView. The inflate overloads create that tree, optionally add it to a parent, and rely on
 * bind to resolve the text view by id, failing with a NullPointerException when it is absent.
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
 * A view binding class for the city_suggestion_list_row.xml layout file.
 */
public final class CitySuggestionListRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView citySuggest;

    public CitySuggestionListRowBinding(@NonNull LinearLayout root,
            @NonNull TextView citySuggest) {
        this.root = root;
        this.citySuggest = citySuggest;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CitySuggestionListRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a binding whose root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CitySuggestionListRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to addView, so the flag controls it in one place.
        View root = inflater.inflate(R.layout.city_suggestion_list_row, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CitySuggestionListRowBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.citySuggest;
            TextView citySuggest = ViewBindings.findChildViewById(rootView, id);
            if (citySuggest == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout throws ClassCastException at this cast.
            return new CitySuggestionListRowBinding((LinearLayout) rootView, citySuggest);
        }
        // getResourceName converts the failing id into its resource name, so the message says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
