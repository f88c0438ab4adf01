/*
 * Holds typed references to the views of the currency_switch_items layout. That layout can be
 * inflated alone, and CurrencySwitchBottomSheetBinding also binds it as an included subtree.
 * inflate creates the layout and passes its root to bind, which resolves twelve child ids in a
 * fixed order. bind stops at the first id that is absent and throws a NullPointerException naming
 * it. The root also serves as infoItem, so a successful bind needs a ConstraintLayout root with
 * all twelve ids present somewhere beneath it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CurrencySwitchItemsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView currencyTxt;

    @NonNull
    public final TextView currencyTxt1;

    /**
     * Same instance as rootView, because bind takes it from the root by cast, not by an id lookup.
     */
    @NonNull
    public final ConstraintLayout infoItem;

    @NonNull
    public final ConstraintLayout layoutItem1;

    @NonNull
    public final ConstraintLayout layoutItem2;

    /**
     * findChildViewById only returns this reference; the binding sets no checked state and no
     * grouping between the two radio buttons.
     */
    @NonNull
    public final AppCompatRadioButton radioButton1;

    @NonNull
    public final AppCompatRadioButton radioButton2;

    @NonNull
    public final TextView subTitle1;

    @NonNull
    public final TextView subTitle11;

    @NonNull
    public final TextView subTitle2;

    @NonNull
    public final TextView subTitle22;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title1;

    public CurrencySwitchItemsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView currencyTxt, @NonNull TextView currencyTxt1,
            @NonNull ConstraintLayout infoItem, @NonNull ConstraintLayout layoutItem1,
            @NonNull ConstraintLayout layoutItem2, @NonNull AppCompatRadioButton radioButton1,
            @NonNull AppCompatRadioButton radioButton2, @NonNull TextView subTitle1,
            @NonNull TextView subTitle11, @NonNull TextView subTitle2, @NonNull TextView subTitle22,
            @NonNull TextView title, @NonNull TextView title1) {
        this.rootView = rootView;
        this.currencyTxt = currencyTxt;
        this.currencyTxt1 = currencyTxt1;
        this.infoItem = infoItem;
        this.layoutItem1 = layoutItem1;
        this.layoutItem2 = layoutItem2;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.subTitle1 = subTitle1;
        this.subTitle11 = subTitle11;
        this.subTitle2 = subTitle2;
        this.subTitle22 = subTitle22;
        this.title = title;
        this.title1 = title1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencySwitchItemsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout params, because the
        // root's layout_ attributes are then ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrencySwitchItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here, since attach is passed as false; with
        // attachToParent true and a null parent, the addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.currency_switch_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencySwitchItemsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // The success path returns from inside this labeled block, so the code after the block
        // runs only when some lookup broke out of it.
        missingId: {
            id = R.id.currency_txt;
            TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
            if (currencyTxt == null) {
                break missingId;
            }

            id = R.id.currency_txt1;
            TextView currencyTxt1 = ViewBindings.findChildViewById(rootView, id);
            if (currencyTxt1 == null) {
                break missingId;
            }

            // When the view passed in is the included root from the bottom sheet, it must be a
            // ConstraintLayout, or this cast throws ClassCastException before the later ids are
            // checked.
            ConstraintLayout infoItem = (ConstraintLayout) rootView;

            id = R.id.layout_item1;
            ConstraintLayout layoutItem1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem1 == null) {
                break missingId;
            }

            id = R.id.layout_item2;
            ConstraintLayout layoutItem2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem2 == null) {
                break missingId;
            }

            id = R.id.radioButton1;
            AppCompatRadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = R.id.radioButton2;
            AppCompatRadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = R.id.subTitle1;
            TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (subTitle1 == null) {
                break missingId;
            }

            id = R.id.subTitle11;
            TextView subTitle11 = ViewBindings.findChildViewById(rootView, id);
            if (subTitle11 == null) {
                break missingId;
            }

            id = R.id.subTitle2;
            TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (subTitle2 == null) {
                break missingId;
            }

            id = R.id.subTitle22;
            TextView subTitle22 = ViewBindings.findChildViewById(rootView, id);
            if (subTitle22 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title1;
            TextView title1 = ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Many parameters share
            // the TextView type, so swapping two, such as subTitle11 and subTitle2, would still
            // compile but bind the wrong views. rootView and infoItem receive the same object.
            return new CurrencySwitchItemsBinding((ConstraintLayout) rootView, currencyTxt,
                    currencyTxt1, infoItem, layoutItem1, layoutItem2, radioButton1, radioButton2,
                    subTitle1, subTitle11, subTitle2, subTitle22, title, title1);
        }
        // If radioButton2 is absent, id equals R.id.radioButton2 at the break, so the message ends
        // in ":id/radioButton2". Later ids such as title1 are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
