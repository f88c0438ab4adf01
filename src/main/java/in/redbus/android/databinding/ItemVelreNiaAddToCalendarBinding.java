/*
 * Inflates or wraps the item_bus_buddy_add_to_calendar layout and binds an image button, an icon
 * and an info label under a CardView root. bind checks the three children in field order and
 * throws, naming the first missing id, before any binding exists. Both inflate overloads delegate
 * to bind, so a returned binding always has all fields set. getRoot exposes the card for callers
 * to place in a parent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemVelreNiaAddToCalendarBinding implements ViewBinding {
    @NonNull
    public final ImageButton buttonAddToCalendar;
    @NonNull
    public final ImageView iconVelreNiaClock;
    @NonNull
    public final TextView labelAddToCalendarInfo;
    public final CardView root;

    public ItemVelreNiaAddToCalendarBinding(@NonNull CardView rootView, @NonNull ImageButton buttonAddToCalendar, @NonNull ImageView iconVelreNiaClock, @NonNull TextView labelAddToCalendarInfo) {
        this.root = rootView;
        this.buttonAddToCalendar = buttonAddToCalendar;
        this.iconVelreNiaClock = iconVelreNiaClock;
        this.labelAddToCalendarInfo = labelAddToCalendarInfo;
    }

    @NonNull
    public static ItemVelreNiaAddToCalendarBinding bind(@NonNull View rootView) {
        // Holds exactly one id, that of the earliest failed lookup, for the exception message.
        int id;
        // The lookups are nested, so the icon is searched for only after the button is found, and
        // the label only after the icon.
        ImageButton buttonAddToCalendar = ViewBindings.findChildViewById(rootView, R.id.button_add_to_calendar);
        if (buttonAddToCalendar != null) {
            ImageView iconVelreNiaClock = ViewBindings.findChildViewById(rootView, R.id.icon_velreNia_clock);
            if (iconVelreNiaClock != null) {
                TextView labelAddToCalendarInfo = ViewBindings.findChildViewById(rootView, R.id.label_add_to_calendar_info);
                if (labelAddToCalendarInfo != null) {
                    // The cast demands a CardView root; a different root type raises
                    // ClassCastException even though every child was found.
                    return new ItemVelreNiaAddToCalendarBinding((CardView)rootView, buttonAddToCalendar, iconVelreNiaClock, labelAddToCalendarInfo);
                }
                id = R.id.label_add_to_calendar_info;
            } else {
                // For example, if the button exists but the icon does not, the label is never
                // looked up and the message names icon_velreNia_clock.
                id = R.id.icon_velreNia_clock;
            }
        } else {
            id = R.id.button_add_to_calendar;
        }
        // getResourceName resolves the int id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemVelreNiaAddToCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a card with no parent layout params, left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVelreNiaAddToCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches. addView below does it when requested, and needs a
        // non-null parent then.
        View root = inflater.inflate(R.layout.item_bus_buddy_add_to_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }
}
