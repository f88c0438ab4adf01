package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

/**
 * Binding for layout_gft_toolbar, whose root is a Toolbar that is also exposed as toolbarGFT.
 */
public final class LayoutGftToolbarBinding implements ViewBinding {
    /** The root of the corresponding XML layout. */
    public final Toolbar root;

    /** The view identified by the {@code img_backicon} ID. */
    @NonNull
    public final AppCompatImageView imgBackicon;

    /** The view identified by the {@code img_self_help} ID. */
    @NonNull
    public final AppCompatImageView imgSelfHelp;

    /** The view identified by the {@code textBookingTitle} ID. */
    @NonNull
    public final TextView textBookingTitle;

    /** The root view of this layout. */
    @NonNull
    public final Toolbar toolbarGFT;

    /**
     * Inflate a new instance of this view hierarchy from the given {@link LayoutInflater}.
     */
    @NonNull
    public static LayoutGftToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of this view hierarchy from the given
     * {@link LayoutInflater}. For automatically attaching the inflated layout to the parent view
     * of the LayoutInflater, use {@code true}, otherwise, use {@code false}.
     */
    @NonNull
    public static LayoutGftToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached. The parent only provides layout params, and the
        // view is added once below.
        View root = inflater.inflate(R.layout.layout_gft_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGftToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id on the ID that was not found, and the message below names it.
        missingId: {
            id = R.id.img_backicon;
            AppCompatImageView imgBackicon = ViewBindings.findChildViewById(rootView, id);
            if (imgBackicon == null) {
                break missingId;
            }

            id = R.id.img_self_help;
            AppCompatImageView imgSelfHelp = ViewBindings.findChildViewById(rootView, id);
            if (imgSelfHelp == null) {
                break missingId;
            }

            id = R.id.textBookingTitle;
            TextView textBookingTitle = ViewBindings.findChildViewById(rootView, id);
            if (textBookingTitle == null) {
                break missingId;
            }

            // The root is cast only after all children are found. A missing child is therefore
            // reported before a root of the wrong type.
            Toolbar toolbarGFT = (Toolbar) rootView;

            // rootView is cast twice, so root and toolbarGFT always hold the same object.
            return new LayoutGftToolbarBinding((Toolbar) rootView, imgBackicon, imgSelfHelp,
                    textBookingTitle, toolbarGFT);
        }
        // Reached only when a required child view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LayoutGftToolbarBinding(@NonNull Toolbar rootView,
            @NonNull AppCompatImageView imgBackicon, @NonNull AppCompatImageView imgSelfHelp,
            @NonNull TextView textBookingTitle, @NonNull Toolbar toolbarGFT) {
        this.root = rootView;
        this.imgBackicon = imgBackicon;
        this.imgSelfHelp = imgSelfHelp;
        this.textBookingTitle = textBookingTitle;
        this.toolbarGFT = toolbarGFT;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return root;
    }
}
