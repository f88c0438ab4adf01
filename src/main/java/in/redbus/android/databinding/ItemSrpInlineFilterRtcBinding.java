/*
 * Wraps the item_srp_inline_filter_rtc layout, whose root is itself a ComposeView, so the binding
 * holds only that root and bind does no id lookups.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import in.redbus.android.R;

public final class ItemSrpInlineFilterRtcBinding implements ViewBinding {
    public final ComposeView rootView;

    public ItemSrpInlineFilterRtcBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSrpInlineFilterRtcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSrpInlineFilterRtcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params; attaching is manual so that the ComposeView root is
        // what reaches bind.
        View root = inflater.inflate(R.layout.item_srp_inline_filter_rtc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSrpInlineFilterRtcBinding bind(@NonNull View rootView) {
        // There is no child id to report here, so the message names the parameter instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a ComposeView.
        return new ItemSrpInlineFilterRtcBinding((ComposeView) rootView);
    }
}
