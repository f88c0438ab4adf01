/*
 * Wraps the track_amount layout, whose root is itself the only bound TextView, so binding needs no
 * id search. inflate creates the view and hands it to bind, which casts the root and returns a
 * binding whose rootView and trackAmount fields point at the same TextView.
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

public final class TrackAmountBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView trackAmount;

    public TrackAmountBinding(@NonNull TextView rootView, @NonNull TextView trackAmount) {
        this.rootView = rootView;
        this.trackAmount = trackAmount;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.track_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackAmountBinding bind(@NonNull View rootView) {
        // Fails with a named error before the cast; a non-null root that is not a TextView throws
        // ClassCastException on the next line instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView trackAmount = (TextView) rootView;

        return new TrackAmountBinding((TextView) rootView, trackAmount);
    }
}
