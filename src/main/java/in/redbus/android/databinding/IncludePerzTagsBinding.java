/*
 * Binds the include_perz_tags layout to final fields: two LinearLayout children, two images, two
 * text views and the LinearLayout root. Inflating goes through the three-argument inflate, which
 * inflates detached, attaches on request and then calls bind. bind looks up the six child views in
 * a nested order and returns a binding only when all six exist. The first missing view ends the
 * chain, and its id is named in the thrown exception.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludePerzTagsBinding implements ViewBinding {
    /**
     * Found by id under the root, unlike the root itself, and bind requires it to be present.
     */
    @NonNull
    public final LinearLayout persuasionTag1;

    @NonNull
    public final LinearLayout persuasionTag2;

    @NonNull
    public final ImageView persuasionTagimage1;

    @NonNull
    public final ImageView persuasionTagimage2;

    @NonNull
    public final TextView persuasionTagtext1;

    @NonNull
    public final TextView persuasionTagtext2;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Equivalent to inflate with a null parent and attachToParent false.
     */
    @NonNull
    public static IncludePerzTagsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Stores the views without checks. bind passes them in the order tag1, tag2, image1, image2,
     * text1, text2.
     */
    public IncludePerzTagsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout persuasionTag1, @NonNull LinearLayout persuasionTag2, @NonNull ImageView persuasionTagimage1, @NonNull ImageView persuasionTagimage2, @NonNull TextView persuasionTagtext1, @NonNull TextView persuasionTagtext2) {
        this.rootView = rootView;
        this.persuasionTag1 = persuasionTag1;
        this.persuasionTag2 = persuasionTag2;
        this.persuasionTagimage1 = persuasionTagimage1;
        this.persuasionTagimage2 = persuasionTagimage2;
        this.persuasionTagtext1 = persuasionTagtext1;
        this.persuasionTagtext2 = persuasionTagtext2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in the order persuasion_tag1, persuasion_tag2, persuasion_tagimage1,
     * persuasion_tagimage2, persuasion_tagtext1, persuasion_tagtext2, with id updated before each
     * test. For example, if both tags and tagimage1 are found but tagimage2 is missing, id is set
     * to persuasion_tagimage2, the two text lookups are skipped, and the exception names
     * tagimage2.
     */
    @NonNull
    public static IncludePerzTagsBinding bind(@NonNull View rootView) {
        int id = R.id.persuasion_tag1;
        // The explicit casts need the views with these ids to be of those types; any other type
        // fails with ClassCastException.
        LinearLayout persuasionTag1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.persuasion_tag1);
        if (persuasionTag1 != null) {
            int persuasionTag2Id = R.id.persuasion_tag2;
            LinearLayout persuasionTag2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.persuasion_tag2);
            if (persuasionTag2 != null) {
                int persuasionTagimage1Id = R.id.persuasion_tagimage1;
                ImageView persuasionTagimage1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.persuasion_tagimage1);
                if (persuasionTagimage1 != null) {
                    int persuasionTagimage2Id = R.id.persuasion_tagimage2;
                    ImageView persuasionTagimage2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.persuasion_tagimage2);
                    if (persuasionTagimage2 != null) {
                        int persuasionTagtext1Id = R.id.persuasion_tagtext1;
                        TextView persuasionTagtext1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.persuasion_tagtext1);
                        if (persuasionTagtext1 != null) {
                            int persuasionTagtext2Id = R.id.persuasion_tagtext2;
                            TextView persuasionTagtext2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.persuasion_tagtext2);
                            if (persuasionTagtext2 != null) {
                                // The root is cast to LinearLayout only here, after every child
                                // has been found.
                                return new IncludePerzTagsBinding((LinearLayout) rootView, persuasionTag1, persuasionTag2, persuasionTagimage1, persuasionTagimage2, persuasionTagtext1, persuasionTagtext2);
                            }
                            id = persuasionTagtext2Id;
                        } else {
                            id = persuasionTagtext1Id;
                        }
                    } else {
                        id = persuasionTagimage2Id;
                    }
                } else {
                    id = persuasionTagimage1Id;
                }
            } else {
                id = persuasionTag2Id;
            }
        }
        // The message is the fixed prefix followed by the resource name of the first id that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludePerzTagsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate; parent only influences layout params.
        View root = layoutInflater.inflate(R.layout.include_perz_tags, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
