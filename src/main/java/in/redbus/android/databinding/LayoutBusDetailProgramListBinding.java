/*
 * Binds the layout_bus_detail_program_list tree: a LinearLayout root plus a dropdown image, a tag
 * image, an inner program layout, two text views and a divider. The root doubles as
 * programListContainer. bind resolves the six descendants in declaration order and stops at the
 * first missing one, reporting its resource name. inflate always routes through bind, so every
 * binding has all seven views in place.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutBusDetailProgramListBinding implements ViewBinding {
    /**
     * root and programListContainer refer to the same LinearLayout, since the container id sits on
     * the root element.
     */
    public final LinearLayout root;
    @NonNull
    public final ImageView imgProgramDetailsDropDown;
    @NonNull
    public final ImageView imgProgramTag;
    @NonNull
    public final LinearLayout program;
    @NonNull
    public final LinearLayout programListContainer;
    @NonNull
    public final TextView tvProgDesc;
    @NonNull
    public final TextView tvProgramTitle;
    /**
     * viewDivider is typed as a plain View, so any view class with this id satisfies the lookup.
     */
    @NonNull
    public final View viewDivider;

    public LayoutBusDetailProgramListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView img_program_details_drop_down, @NonNull ImageView img_program_tag,
            @NonNull LinearLayout program, @NonNull LinearLayout program_list_container,
            @NonNull TextView tv_prog_desc, @NonNull TextView tv_program_title, @NonNull View view_divider) {
        this.root = rootView;
        this.imgProgramDetailsDropDown = img_program_details_drop_down;
        this.imgProgramTag = img_program_tag;
        this.program = program;
        this.programListContainer = program_list_container;
        this.tvProgDesc = tv_prog_desc;
        this.tvProgramTitle = tv_program_title;
        this.viewDivider = view_divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutBusDetailProgramListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBusDetailProgramListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is a separate step that runs when
        // attachToParent is true, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bus_detail_program_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBusDetailProgramListBinding bind(@NonNull View rootView) {
        // Before each lookup, id is set to the view being sought. A null result breaks out with id
        // still naming that view, for example R.id.program when the inner layout is missing.
        int id;
        missingId: {
            id = R.id.img_program_details_drop_down;
            ImageView imgProgramDetailsDropDown = ViewBindings.findChildViewById(rootView, id);
            if (imgProgramDetailsDropDown == null) {
                break missingId;
            }

            id = R.id.img_program_tag;
            ImageView imgProgramTag = ViewBindings.findChildViewById(rootView, id);
            if (imgProgramTag == null) {
                break missingId;
            }

            id = R.id.program;
            LinearLayout program = ViewBindings.findChildViewById(rootView, id);
            if (program == null) {
                break missingId;
            }

            // findChildViewById skips the root itself, so the container is taken from rootView by
            // a cast; this never breaks out.
            LinearLayout programListContainer = (LinearLayout) rootView;

            id = R.id.tv_prog_desc;
            TextView tvProgDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvProgDesc == null) {
                break missingId;
            }

            id = R.id.tv_program_title;
            TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProgramTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The argument order must follow the constructor's parameter order. The two ImageViews
            // and the two TextViews are each the same type, so a swap would compile but cross
            // fields.
            return new LayoutBusDetailProgramListBinding((LinearLayout) rootView, imgProgramDetailsDropDown,
                    imgProgramTag, program, programListContainer, tvProgDesc, tvProgramTitle, viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
