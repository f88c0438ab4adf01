/*
 * Binds the home urgency card layout, which has a book-now button, an offer title and body, and a
 * divider inside a CardView root. inflate creates the tree from R.layout.item_home_urgency and
 * passes the root to bind. bind finds the child views by id, reuses the root itself as the card
 * field, and either returns a complete instance or throws, naming the first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemHomeUrgencyBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatButton buttonUrgencyBookNow;

    /**
     * Refers to the same CardView object as rootView, so changes made through either field affect
     * one view.
     */
    @NonNull
    public final CardView cardViewUrgencyHome;

    @NonNull
    public final TextView textOfferBody;

    @NonNull
    public final TextView textOfferTitle;

    @NonNull
    public final View viewDivider;

    public ItemHomeUrgencyBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton buttonUrgencyBookNow, @NonNull CardView cardViewUrgencyHome,
            @NonNull TextView textOfferBody, @NonNull TextView textOfferTitle,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.buttonUrgencyBookNow = buttonUrgencyBookNow;
        this.cardViewUrgencyHome = cardViewUrgencyHome;
        this.textOfferBody = textOfferBody;
        this.textOfferTitle = textOfferTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeUrgencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeUrgencyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the card itself; passing attachToParent as
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_home_urgency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeUrgencyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run button, body, title, divider; the first missing one in that order is the
            // id reported.
            id = R.id.button_urgency_book_now;
            AppCompatButton buttonUrgencyBookNow = ViewBindings.findChildViewById(rootView, id);
            if (buttonUrgencyBookNow == null) {
                break missingId;
            }

            // The card's id belongs to the root, and the child search never matches the root
            // itself, so the root is cast instead of looked up; a root that is not a CardView
            // fails here with a ClassCastException.
            CardView cardViewUrgencyHome = (CardView) rootView;

            id = R.id.text_offer_body;
            TextView textOfferBody = ViewBindings.findChildViewById(rootView, id);
            if (textOfferBody == null) {
                break missingId;
            }

            id = R.id.text_offer_title;
            TextView textOfferTitle = ViewBindings.findChildViewById(rootView, id);
            if (textOfferTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once as the card field.
            return new ItemHomeUrgencyBinding((CardView) rootView, buttonUrgencyBookNow,
                    cardViewUrgencyHome, textOfferBody, textOfferTitle, viewDivider);
        }
        // For example, a missing view_divider leaves id as R.id.view_divider, and the message ends
        // with its package:id/view_divider name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
