/*
 * Holds typed references to the views of the component_live_toolbar layout: a RelativeLayout root
 * with back and refresh images and help, title and subtitle texts. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or hand an already
 * inflated view to bind directly. bind looks up each required child by ID and throws if any is
 * absent, so a returned binding has every field set. liveToolbarRoot and rootView refer to the
 * same view object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ComponentLiveToolbarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView liveToolbarBack;

    @NonNull
    public final TextView liveToolbarHelp;

    @NonNull
    public final ImageView liveToolbarRefresh;

    @NonNull
    public final RelativeLayout liveToolbarRoot;

    @NonNull
    public final TextView liveToolbarSubtitle;

    @NonNull
    public final TextView liveToolbarTitle;

    public ComponentLiveToolbarBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView liveToolbarBack, @NonNull TextView liveToolbarHelp, @NonNull ImageView liveToolbarRefresh,
            @NonNull RelativeLayout liveToolbarRoot, @NonNull TextView liveToolbarSubtitle,
            @NonNull TextView liveToolbarTitle) {
        this.rootView = rootView;
        this.liveToolbarBack = liveToolbarBack;
        this.liveToolbarHelp = liveToolbarHelp;
        this.liveToolbarRefresh = liveToolbarRefresh;
        this.liveToolbarRoot = liveToolbarRoot;
        this.liveToolbarSubtitle = liveToolbarSubtitle;
        this.liveToolbarTitle = liveToolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentLiveToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentLiveToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot false lets the inflater build layout params
        // for the root from the parent but still return the layout's own root rather than the
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.component_live_toolbar, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentLiveToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this labelled block
        // leaves id naming the first required view that was not found; lookups run in the order
        // written here.
        missingId: {
            id = R.id.live_toolbar_back;
            ImageView liveToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (liveToolbarBack == null) {
                break missingId;
            }

            id = R.id.live_toolbar_help;
            TextView liveToolbarHelp = ViewBindings.findChildViewById(rootView, id);
            if (liveToolbarHelp == null) {
                break missingId;
            }

            id = R.id.live_toolbar_refresh;
            ImageView liveToolbarRefresh = ViewBindings.findChildViewById(rootView, id);
            if (liveToolbarRefresh == null) {
                break missingId;
            }

            // The toolbar root has no child lookup: it is rootView itself cast, so passing a view
            // that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout liveToolbarRoot = (RelativeLayout) rootView;

            id = R.id.live_toolbar_subtitle;
            TextView liveToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (liveToolbarSubtitle == null) {
                break missingId;
            }

            id = R.id.live_toolbar_title;
            TextView liveToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (liveToolbarTitle == null) {
                break missingId;
            }

            return new ComponentLiveToolbarBinding((RelativeLayout) rootView, liveToolbarBack,
                    liveToolbarHelp, liveToolbarRefresh, liveToolbarRoot, liveToolbarSubtitle,
                    liveToolbarTitle);
        }
        // Reached only on a failed lookup. For example, if the help text is missing, id is
        // R.id.live_toolbar_help and the message carries its resource name, in the
        // package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
