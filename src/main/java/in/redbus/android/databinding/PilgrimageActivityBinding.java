/*
 * Binds the pilgrimage_activity layout: a ConstraintLayout root with a FrameLayout container and a
 * toolbar whose own views are wrapped in an ActionBarCustomLayoutBinding. inflate inflates the
 * layout and forwards to bind. bind finds the container, then finds the toolbar's root view and
 * passes it to ActionBarCustomLayoutBinding.bind, so the nested binding is built only after both
 * lookups succeed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PilgrimageActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout fragContainer;

    @NonNull
    public final ActionBarCustomLayoutBinding toolbarPilgrimage;

    public PilgrimageActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragContainer, @NonNull ActionBarCustomLayoutBinding toolbarPilgrimage) {
        this.rootView = rootView;
        this.fragContainer = fragContainer;
        this.toolbarPilgrimage = toolbarPilgrimage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PilgrimageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PilgrimageActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attaching happens in the addView call, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pilgrimage_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PilgrimageActivityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.frag_container;
            FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragContainer == null) {
                break missingId;
            }

            id = R.id.toolbarPilgrimage;
            // Held as a plain View because only the included layout's root is needed here; the
            // nested bind resolves its children.
            View toolbarPilgrimage = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPilgrimage == null) {
                break missingId;
            }
            ActionBarCustomLayoutBinding binding_toolbarMain = ActionBarCustomLayoutBinding.bind(toolbarPilgrimage);

            // rootView must be a ConstraintLayout or this cast throws ClassCastException.
            return new PilgrimageActivityBinding((ConstraintLayout) rootView, fragContainer,
                    binding_toolbarMain);
        }
        // id names the first lookup that came back null: frag_container if the container is
        // absent, otherwise toolbarPilgrimage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
