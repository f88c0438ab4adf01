package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

/**
 * Binding for layout_gft_support_help. The root also serves as layoutSupportChat, so both fields
 * refer to the same ConstraintLayout.
 */
public final class LayoutGftSupportHelpBinding implements ViewBinding {
    /** The root of the corresponding XML layout. */
    public final ConstraintLayout root;

    /** The view identified by the {@code img_support_icon} ID. */
    @NonNull
    public final ImageView imgSupportIcon;

    /** The root view of this layout. */
    @NonNull
    public final ConstraintLayout layoutSupportChat;

    /** The view identified by the {@code text_chat} ID. */
    @NonNull
    public final TextView textChat;

    /** The view identified by the {@code text_support_description} ID. */
    @NonNull
    public final TextView textSupportDescription;

    /** The view identified by the {@code text_support_title} ID. */
    @NonNull
    public final TextView textSupportTitle;

    /**
     * Inflate a new instance of this view hierarchy from the given {@link LayoutInflater}.
     */
    @NonNull
    public static LayoutGftSupportHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of this view hierarchy from the given
     * {@link LayoutInflater}. For automatically attaching the inflated layout to the parent view
     * of the LayoutInflater, use {@code true}, otherwise, use {@code false}.
     */
    @NonNull
    public static LayoutGftSupportHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached. The parent supplies only layout params, and the
        // view is attached below at most once.
        View root = inflater.inflate(R.layout.layout_gft_support_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGftSupportHelpBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last ID tried, so a missing view is reported by name after the break.
        missingId: {
            id = R.id.img_support_icon;
            ImageView imgSupportIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgSupportIcon == null) {
                break missingId;
            }

            // The cast comes after the icon lookup. A missing img_support_icon is reported before
            // a root of the wrong type would fail with ClassCastException.
            ConstraintLayout layoutSupportChat = (ConstraintLayout) rootView;

            id = R.id.text_chat;
            TextView textChat = ViewBindings.findChildViewById(rootView, id);
            if (textChat == null) {
                break missingId;
            }

            id = R.id.text_support_description;
            TextView textSupportDescription = ViewBindings.findChildViewById(rootView, id);
            if (textSupportDescription == null) {
                break missingId;
            }

            id = R.id.text_support_title;
            TextView textSupportTitle = ViewBindings.findChildViewById(rootView, id);
            if (textSupportTitle == null) {
                break missingId;
            }

            // Arguments are positional. The three TextViews share a type, so a swap still
            // compiles, and the root object is passed twice.
            return new LayoutGftSupportHelpBinding(imgSupportIcon, textChat, textSupportDescription,
                    textSupportTitle, layoutSupportChat, layoutSupportChat);
        }
        // Reached only when one of the required children is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LayoutGftSupportHelpBinding(@NonNull ImageView imgSupportIcon,
            @NonNull TextView textChat, @NonNull TextView textSupportDescription,
            @NonNull TextView textSupportTitle, @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutSupportChat) {
        this.root = rootView;
        this.imgSupportIcon = imgSupportIcon;
        this.layoutSupportChat = layoutSupportChat;
        this.textChat = textChat;
        this.textSupportDescription = textSupportDescription;
        this.textSupportTitle = textSupportTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
