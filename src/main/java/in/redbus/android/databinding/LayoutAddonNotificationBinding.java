/*
 * Gives typed access to the views of the layout_addon_notification layout: two RecyclerViews and
 * two TextViews under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind. bind resolves the four ids in a fixed order and throws on the first one that is missing.
 * getRoot returns the stored root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutAddonNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addonsRecyclerViewCategory;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Keeps references only. The adapters and contents of both RecyclerViews are left for callers to
   * set.
   */
  public LayoutAddonNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addonsRecyclerViewCategory,
      @NonNull RecyclerView notificationRecyclerView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addonsRecyclerViewCategory = addonsRecyclerViewCategory;
    this.notificationRecyclerView = notificationRecyclerView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddonNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddonNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to size layout params; attaching is done manually below,
    // so the same root reaches bind whether or not it is attached.
    View root = inflater.inflate(R.layout.layout_addon_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddonNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break out of this block means one lookup returned null. The code after the block then
    // reports whatever id was assigned last.
    missingId: {
      id = R.id.addons_recycler_view_category;
      RecyclerView addonsRecyclerViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.notificationRecyclerView;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type fails here with
      // ClassCastException instead of the missing-view message.
      return new LayoutAddonNotificationBinding((ConstraintLayout) rootView,
          addonsRecyclerViewCategory, notificationRecyclerView, subtitle, title);
    }
    // getResourceName yields the full package:type/name form of the id, so the message names the
    // view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
