/*
 * Binds the views of the currency_switch_bottom_sheet layout to typed fields, so callers reach
 * them without repeated lookups. Callers get an instance from an inflate overload, which inflates
 * the layout and hands its root to bind, or they call bind directly on a root already inflated
 * from that layout. bind looks up each required view in a fixed order. It passes the included
 * currency_switch_items subtree to CurrencySwitchItemsBinding.bind and throws a
 * NullPointerException naming the first id it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class CurrencySwitchBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonContinue;

    @NonNull
    public final CurrencySwitchItemsBinding currencySwitchItems;

    @NonNull
    public final TextView dismissBtn;

    @NonNull
    public final ConstraintLayout headerSection;

    /**
     * Same object as rootView, because bind casts the root instead of looking this view up.
     */
    @NonNull
    public final ConstraintLayout infoItem;

    @NonNull
    public final TextView subTitle2;

    @NonNull
    public final TextView title;

    public CurrencySwitchBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonContinue, @NonNull CurrencySwitchItemsBinding currencySwitchItems,
            @NonNull TextView dismissBtn, @NonNull ConstraintLayout headerSection,
            @NonNull ConstraintLayout infoItem, @NonNull TextView subTitle2, @NonNull TextView title) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.currencySwitchItems = currencySwitchItems;
        this.dismissBtn = dismissBtn;
        this.headerSection = headerSection;
        this.infoItem = infoItem;
        this.subTitle2 = subTitle2;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencySwitchBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params: LayoutInflater then ignores
        // the root's layout_ attributes, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrencySwitchBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent but with attach false, so parent only supplies layout params and
        // attaching happens just below; when attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.currency_switch_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencySwitchBottomSheetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.button_continue;
            AppCompatButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.currency_switch_items;
            View currencySwitchItems = ViewBindings.findChildViewById(rootView, id);
            if (currencySwitchItems == null) {
                break missingId;
            }
            // The nested bind runs as soon as the included root is found, so a view missing inside
            // the items layout throws from that bind, naming its own id, before dismiss_btn is
            // checked.
            CurrencySwitchItemsBinding binding_currencySwitchItems = CurrencySwitchItemsBinding.bind(currencySwitchItems);

            id = R.id.dismiss_btn;
            TextView dismissBtn = ViewBindings.findChildViewById(rootView, id);
            if (dismissBtn == null) {
                break missingId;
            }

            id = R.id.header_section;
            ConstraintLayout headerSection = ViewBindings.findChildViewById(rootView, id);
            if (headerSection == null) {
                break missingId;
            }

            // The root itself is this view, so a cast replaces the lookup; a root of any other
            // type throws ClassCastException here.
            ConstraintLayout infoItem = (ConstraintLayout) rootView;

            id = R.id.subTitle2;
            TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (subTitle2 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CurrencySwitchBottomSheetBinding((ConstraintLayout) rootView, buttonContinue,
                    binding_currencySwitchItems, dismissBtn, headerSection, infoItem, subTitle2, title);
        }
        // Reached only through a break, with id still holding the failed lookup. getResourceName
        // gives a "package:type/name" string, so a missing dismiss button is reported as ending in
        // ":id/dismiss_btn". Checks stop at the first miss, so if both dismiss_btn and title are
        // absent, only dismiss_btn is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
