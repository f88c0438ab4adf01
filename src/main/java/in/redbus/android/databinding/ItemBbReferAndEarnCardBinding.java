/*
 * Inflates or wraps the item_bb_refer_and_earn_card layout and binds a CardView root holding a
 * button-like TextView, an image and two text views. Each construction path goes through bind,
 * which checks all four children and only then creates the binding. getRoot returns the CardView
 * so callers can add it to a list or parent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemBbReferAndEarnCardBinding implements ViewBinding {
    /**
     * buttonReferNow is typed as a TextView, so any TextView subclass with that id satisfies the
     * lookup.
     */
    @NonNull
    public final TextView buttonReferNow;
    @NonNull
    public final AppCompatImageView imageReferAndEarn;
    @NonNull
    public final TextView textReferAndEarnSubtitle;
    @NonNull
    public final TextView textReferAndEarnTitle;
    public final CardView root;

    public ItemBbReferAndEarnCardBinding(@NonNull CardView rootView, @NonNull TextView buttonReferNow, @NonNull AppCompatImageView imageReferAndEarn, @NonNull TextView textReferAndEarnSubtitle, @NonNull TextView textReferAndEarnTitle) {
        this.root = rootView;
        this.buttonReferNow = buttonReferNow;
        this.imageReferAndEarn = imageReferAndEarn;
        this.textReferAndEarnSubtitle = textReferAndEarnSubtitle;
        this.textReferAndEarnTitle = textReferAndEarnTitle;
    }

    @NonNull
    public static ItemBbReferAndEarnCardBinding bind(@NonNull View rootView) {
        // Records which lookup failed; each branch below assigns it exactly once before the throw.
        int id;
        // The four lookups are nested in field order. A later lookup runs only if every earlier
        // one succeeded.
        TextView buttonReferNow = ViewBindings.findChildViewById(rootView, R.id.button_refer_now);
        if (buttonReferNow != null) {
            AppCompatImageView imageReferAndEarn = ViewBindings.findChildViewById(rootView, R.id.image_refer_and_earn);
            if (imageReferAndEarn != null) {
                TextView textReferAndEarnSubtitle = ViewBindings.findChildViewById(rootView, R.id.text_refer_and_earn_subtitle);
                if (textReferAndEarnSubtitle != null) {
                    TextView textReferAndEarnTitle = ViewBindings.findChildViewById(rootView, R.id.text_refer_and_earn_title);
                    if (textReferAndEarnTitle != null) {
                        // The cast requires the layout root to be a CardView, otherwise
                        // ClassCastException is thrown after all children were found.
                        return new ItemBbReferAndEarnCardBinding((CardView)rootView, buttonReferNow, imageReferAndEarn, textReferAndEarnSubtitle, textReferAndEarnTitle);
                    }
                    id = R.id.text_refer_and_earn_title;
                } else {
                    id = R.id.text_refer_and_earn_subtitle;
                }
            } else {
                // If the image is missing, subtitle and title are never looked up, so the message
                // names image_refer_and_earn even if those views are missing too.
                id = R.id.image_refer_and_earn;
            }
        } else {
            id = R.id.button_refer_now;
        }
        // getResourceName turns the int id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemBbReferAndEarnCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, giving a detached card with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbReferAndEarnCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, so addView below is the only place the view joins
        // parent. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_bb_refer_and_earn_card, parent, false);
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
