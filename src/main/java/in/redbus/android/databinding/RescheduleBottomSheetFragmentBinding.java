/*
 * Binds the reschedule_bottom_sheet_fragment layout: a ConstraintLayout root, an inner
 * LinearLayout, and thirteen text views for an intro line and two steps, each with a detail, a
 * sub-detail and three sub-detail children. The inflate overloads create the tree and delegate to
 * bind. bind searches the root's descendants for each id in a fixed order and stops at the first
 * one it cannot find. All fourteen child views are required, and a binding is built only when
 * every one is present.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RescheduleBottomSheetFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout mainInnerLayout;

    @NonNull
    public final TextView rescheduleTextOne;

    @NonNull
    public final TextView step1;

    @NonNull
    public final TextView step1Detail;

    @NonNull
    public final TextView step1SubDetail;

    @NonNull
    public final TextView step1SubDetailChild1;

    @NonNull
    public final TextView step1SubDetailChild2;

    @NonNull
    public final TextView step1SubDetailChild3;

    @NonNull
    public final TextView step2;

    @NonNull
    public final TextView step2Detail;

    @NonNull
    public final TextView step2SubDetail;

    @NonNull
    public final TextView step2SubDetailChild1;

    @NonNull
    public final TextView step2SubDetailChild2;

    @NonNull
    public final TextView step2SubDetailChild3;

    /**
     * Inflates with no parent, so the root gets no layout params from a container until it is
     * added somewhere.
     */
    @NonNull
    public static RescheduleBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RescheduleBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new root instead of parent, which bind needs for
        // its cast. Attaching happens separately and needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.reschedule_bottom_sheet_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received, typed as ConstraintLayout.
        return rootView;
    }

    /**
     * The parameters follow the same order as the lookups in bind. With thirteen TextView
     * parameters in a row, the compiler cannot catch two swapped arguments.
     */
    public RescheduleBottomSheetFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout mainInnerLayout, @NonNull TextView rescheduleTextOne,
            @NonNull TextView step1, @NonNull TextView step1Detail,
            @NonNull TextView step1SubDetail, @NonNull TextView step1SubDetailChild1,
            @NonNull TextView step1SubDetailChild2, @NonNull TextView step1SubDetailChild3,
            @NonNull TextView step2, @NonNull TextView step2Detail,
            @NonNull TextView step2SubDetail, @NonNull TextView step2SubDetailChild1,
            @NonNull TextView step2SubDetailChild2, @NonNull TextView step2SubDetailChild3) {
        this.rootView = rootView;
        this.mainInnerLayout = mainInnerLayout;
        this.rescheduleTextOne = rescheduleTextOne;
        this.step1 = step1;
        this.step1Detail = step1Detail;
        this.step1SubDetail = step1SubDetail;
        this.step1SubDetailChild1 = step1SubDetailChild1;
        this.step1SubDetailChild2 = step1SubDetailChild2;
        this.step1SubDetailChild3 = step1SubDetailChild3;
        this.step2 = step2;
        this.step2Detail = step2Detail;
        this.step2SubDetail = step2SubDetail;
        this.step2SubDetailChild1 = step2SubDetailChild1;
        this.step2SubDetailChild2 = step2SubDetailChild2;
        this.step2SubDetailChild3 = step2SubDetailChild3;
    }

    @NonNull
    public static RescheduleBottomSheetFragmentBinding bind(@NonNull View view) {
        // Declared outside the labeled block so that the code after it can still read the id of
        // the lookup that failed.
        int id;
        missingId: {
            // The lookups form a chain, and each one runs only if the one before it found its
            // view. The first null stops the chain.
            id = R.id.main_inner_layout;
            LinearLayout mainInnerLayout = ViewBindings.findChildViewById(view, id);
            if (mainInnerLayout != null) {
                id = R.id.reschedule_text_one;
                TextView rescheduleTextOne = ViewBindings.findChildViewById(view, id);
                if (rescheduleTextOne != null) {
                    id = R.id.step_1;
                    TextView step1 = ViewBindings.findChildViewById(view, id);
                    if (step1 != null) {
                        id = R.id.step_1_detail;
                        TextView step1Detail = ViewBindings.findChildViewById(view, id);
                        if (step1Detail != null) {
                            id = R.id.step_1_sub_detail;
                            TextView step1SubDetail = ViewBindings.findChildViewById(view, id);
                            if (step1SubDetail != null) {
                                id = R.id.step_1_sub_detail_child1;
                                TextView step1SubDetailChild1 = ViewBindings.findChildViewById(view, id);
                                if (step1SubDetailChild1 != null) {
                                    id = R.id.step_1_sub_detail_child2;
                                    TextView step1SubDetailChild2 = ViewBindings.findChildViewById(view, id);
                                    if (step1SubDetailChild2 != null) {
                                        id = R.id.step_1_sub_detail_child3;
                                        TextView step1SubDetailChild3 = ViewBindings.findChildViewById(view, id);
                                        if (step1SubDetailChild3 != null) {
                                            // Step 2 views are searched only after every step 1
                                            // view has been found. So a layout missing both
                                            // step_1_detail and step_2 reports only step_1_detail.
                                            id = R.id.step_2;
                                            TextView step2 = ViewBindings.findChildViewById(view, id);
                                            if (step2 != null) {
                                                id = R.id.step_2_detail;
                                                TextView step2Detail = ViewBindings.findChildViewById(view, id);
                                                if (step2Detail != null) {
                                                    id = R.id.step_2_sub_detail;
                                                    TextView step2SubDetail = ViewBindings.findChildViewById(view, id);
                                                    if (step2SubDetail != null) {
                                                        id = R.id.step_2_sub_detail_child1;
                                                        TextView step2SubDetailChild1 = ViewBindings.findChildViewById(view, id);
                                                        if (step2SubDetailChild1 != null) {
                                                            id = R.id.step_2_sub_detail_child2;
                                                            TextView step2SubDetailChild2 = ViewBindings.findChildViewById(view, id);
                                                            if (step2SubDetailChild2 != null) {
                                                                id = R.id.step_2_sub_detail_child3;
                                                                TextView step2SubDetailChild3 = ViewBindings.findChildViewById(view, id);
                                                                if (step2SubDetailChild3 != null) {
                                                                    // The root is cast to ConstraintLayout only here,
                                                                    // after every lookup has succeeded. A root of
                                                                    // another type fails with ClassCastException instead
                                                                    // of the missing-view error.
                                                                    return new RescheduleBottomSheetFragmentBinding((ConstraintLayout) view, mainInnerLayout, rescheduleTextOne, step1, step1Detail, step1SubDetail, step1SubDetailChild1, step1SubDetailChild2, step1SubDetailChild3, step2, step2Detail, step2SubDetail, step2SubDetailChild1, step2SubDetailChild2, step2SubDetailChild3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. Leaving the block skips the return and
            // falls through to the error.
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies which view the layout lacks.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
