/*
 * Binds the track_text layout, a RelativeLayout root holding a child with id track_circle and a
 * TextView with id track_text. inflate creates the tree and passes it to bind, which looks up both
 * children in that order and casts the root last. A missing child stops binding with a
 * NullPointerException naming the first absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class TrackTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Held as a plain View, so callers needing a narrower type must cast it themselves.
     */
    @NonNull
    public final View trackCircle;

    @NonNull
    public final TextView trackText;

    public TrackTextBinding(@NonNull RelativeLayout rootView, @NonNull View trackCircle,
            @NonNull TextView trackText) {
        this.rootView = rootView;
        this.trackCircle = trackCircle;
        this.trackText = trackText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.track_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackTextBinding bind(@NonNull View rootView) {
        // Leaving the block means id holds the first required view that was not found.
        int id;
        missingId: {
            // If track_circle is absent, id stays at this value and track_text is never searched.
            id = R.id.track_circle;
            View trackCircle = ViewBindings.findChildViewById(rootView, id);
            if (trackCircle != null) {
                id = R.id.track_text;
                TextView trackText = ViewBindings.findChildViewById(rootView, id);
                if (trackText != null) {
                    // The root cast runs only after both lookups pass, so a non-RelativeLayout
                    // root surfaces as ClassCastException only when both children exist.
                    return new TrackTextBinding((RelativeLayout) rootView, trackCircle, trackText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
