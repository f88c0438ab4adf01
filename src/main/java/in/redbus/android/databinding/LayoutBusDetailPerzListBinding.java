/*
 * Binds the layout_bus_detail_perz_list tree, a ConstraintLayout root holding one image and one
 * text view, to final fields. inflate creates the tree, optionally attaches it to a parent, and
 * passes it to bind. bind resolves img_perz_tag first and tv_perz_tag second, and throws if either
 * is absent.
 */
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

public final class LayoutBusDetailPerzListBinding implements ViewBinding {
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imgPerzTag;
    @NonNull
    public final TextView tvPerzTag;

    /**
     * Only bind calls this constructor with non-null views. A caller building a binding directly
     * must supply views that belong to the same tree.
     */
    public LayoutBusDetailPerzListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img_perz_tag,
            @NonNull TextView tv_perz_tag) {
        this.root = rootView;
        this.imgPerzTag = img_perz_tag;
        this.tvPerzTag = tv_perz_tag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBusDetailPerzListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBusDetailPerzListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation always passes false so that the explicit addView below is the only attach
        // step. A true flag with a null parent fails there.
        View root = inflater.inflate(R.layout.layout_bus_detail_perz_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBusDetailPerzListBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so after a break it identifies the absent view for the
        // error message.
        int id;
        missingId: {
            id = R.id.img_perz_tag;
            ImageView imgPerzTag = ViewBindings.findChildViewById(rootView, id);
            if (imgPerzTag == null) {
                break missingId;
            }

            id = R.id.tv_perz_tag;
            TextView tvPerzTag = ViewBindings.findChildViewById(rootView, id);
            if (tvPerzTag == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException instead of the missing-view error.
            return new LayoutBusDetailPerzListBinding((ConstraintLayout) rootView, imgPerzTag, tvPerzTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
