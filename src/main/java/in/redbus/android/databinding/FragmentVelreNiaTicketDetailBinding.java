/*
 * Binds the fragment_bus_buddy_ticket_detail layout, whose NestedScrollView root holds a single
 * required LinearLayout for the ticket summary. With only one child to find, bind checks it
 * directly and throws if it is absent, with no labelled block.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * ViewBinding for layout {@link R.layout#fragment_bus_buddy_ticket_detail}.
 */
public final class FragmentVelreNiaTicketDetailBinding implements ViewBinding {
  /**
   * Must be a NestedScrollView, since bind casts the passed root to that type.
   */
  public final NestedScrollView rootView;

  /**
   * Layout where Ticket summary will be added.
   */
  @NonNull
  public final LinearLayout layoutTicketSummary;

  public FragmentVelreNiaTicketDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout layoutTicketSummary) {
    this.rootView = rootView;
    this.layoutTicketSummary = layoutTicketSummary;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelreNiaTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelreNiaTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_bus_buddy_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelreNiaTicketDetailBinding bind(@NonNull View rootView) {
    // Searched among the root's descendants; the root itself is not matched.
    LinearLayout layoutTicketSummary = ViewBindings.findChildViewById(rootView, R.id.layout_ticket_summary);
    if (layoutTicketSummary == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.layout_ticket_summary)));
    }

    // The cast comes after the lookup, so a missing summary layout is reported before a wrong root
    // type would be.
    return new FragmentVelreNiaTicketDetailBinding((NestedScrollView) rootView,
        layoutTicketSummary);
  }
}
