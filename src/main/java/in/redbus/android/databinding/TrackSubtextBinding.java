/*
 * Wraps the track_subtext layout, a single TextView root that is also exposed as
 * trackDateTimeText. inflate builds the view and calls bind, which performs no lookups: it checks
 * the root for null, casts it, and stores that one TextView in both fields.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class TrackSubtextBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView trackDateTimeText;

    public TrackSubtextBinding(@NonNull TextView rootView,
            @NonNull TextView trackDateTimeText) {
        this.rootView = rootView;
        this.trackDateTimeText = trackDateTimeText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackSubtextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackSubtextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only shapes the root's layout params unless attachToParent asks for addView.
        View root = inflater.inflate(R.layout.track_subtext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackSubtextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as rootView, so writing text through either field changes the one view; a
        // root of any other class throws ClassCastException here.
        TextView trackDateTimeText = (TextView) rootView;

        return new TrackSubtextBinding((TextView) rootView, trackDateTimeText);
    }
}
