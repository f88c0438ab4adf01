/*
 * Holds direct references to the views of the dropping_point_alarm_view layout so callers can
 * reach them without looking each one up. Either inflate overload builds the layout and passes the
 * new root to bind, which finds six child views by id and hands them, with the root cast to
 * RelativeLayout, to the constructor. A caller that inflated the layout another way can call bind
 * directly. Because bind throws on the first id it cannot find, a binding it returns never holds a
 * null view, and its fields never change afterwards.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class DroppingPointAlarmViewBinding implements ViewBinding {
    /**
     * The layout's own top view, returned by getRoot. bind casts its argument to RelativeLayout,
     * so a layout with a different root type fails there with ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout mainBody;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CheckBox selectSubscriptionCheckbox;

    @NonNull
    public final TextView subHeaderMessage;

    @NonNull
    public final TextView subscriptionMessage;

    @NonNull
    public final TextView subscriptionText;

    /**
     * Stores the views exactly as given. The NonNull annotations are not checked at run time, so
     * only bind guarantees that every field is set.
     */
    public DroppingPointAlarmViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainBody,
                                         @NonNull ProgressBar progressBar, @NonNull CheckBox selectSubscriptionCheckbox,
                                         @NonNull TextView subHeaderMessage, @NonNull TextView subscriptionMessage,
                                         @NonNull TextView subscriptionText) {
        this.rootView = rootView;
        this.mainBody = mainBody;
        this.progressBar = progressBar;
        this.selectSubscriptionCheckbox = selectSubscriptionCheckbox;
        this.subHeaderMessage = subHeaderMessage;
        this.subscriptionMessage = subscriptionMessage;
        this.subscriptionText = subscriptionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DroppingPointAlarmViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout parameters for the root, and the root
        // is left detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DroppingPointAlarmViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout parameters.
        // Attaching is done separately by the next step, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dropping_point_alarm_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DroppingPointAlarmViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. Breaking out on the first null therefore
        // leaves id naming the view that was missing, and the ids after it are not checked.
        missingId: {
            id = R.id.main_body;;
            RelativeLayout mainBody = ViewBindings.findChildViewById(rootView, id);
            if (mainBody == null) {
                break missingId;
            }

            id = R.id.progress_bar;;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.select_subscription_checkbox;;
            CheckBox selectSubscriptionCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (selectSubscriptionCheckbox == null) {
                break missingId;
            }

            id = R.id.sub_header_message;;
            TextView subHeaderMessage = ViewBindings.findChildViewById(rootView, id);
            if (subHeaderMessage == null) {
                break missingId;
            }

            id = R.id.subscription_message;;
            TextView subscriptionMessage = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionMessage == null) {
                break missingId;
            }

            id = R.id.subscription_text;;
            TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionText == null) {
                break missingId;
            }

            return new DroppingPointAlarmViewBinding((RelativeLayout) rootView, mainBody, progressBar,
                    selectSubscriptionCheckbox, subHeaderMessage, subscriptionMessage, subscriptionText);
        }
        // Turns the failing id into its full resource name for the message. For example, if the
        // layout has main_body but no progress_bar, the second check breaks out and the message
        // ends with id/progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
