/*
 * Wraps the connecting_routes_dialog layout, whose root is itself a ComposeView, so
 * connectingRoutesComposeView and rootView hold the same object. inflate builds the view and
 * passes it to bind, which needs no child lookups and only checks for null and casts.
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

public final class ConnectingRoutesDialogBinding implements ViewBinding {
    @NonNull
    public final ComposeView rootView;

    @NonNull
    public final ComposeView connectingRoutesComposeView;

    public ConnectingRoutesDialogBinding(@NonNull ComposeView rootView,
            @NonNull ComposeView connectingRoutesComposeView) {
        this.rootView = rootView;
        this.connectingRoutesComposeView = connectingRoutesComposeView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static ConnectingRoutesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConnectingRoutesDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment goes through addView rather than the inflater so that the ComposeView, not
        // the parent, is what bind receives.
        View root = inflater.inflate(R.layout.connecting_routes_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConnectingRoutesDialogBinding bind(@NonNull View rootView) {
        // A null root is rejected before the cast, with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // ClassCastException here if the view passed in is not a ComposeView.
        ComposeView connectingRoutesComposeView = (ComposeView) rootView;
        return new ConnectingRoutesDialogBinding((ComposeView) rootView,
                connectingRoutesComposeView);
    }
}
