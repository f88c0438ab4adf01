/*
 * Binds the fragment_bus_buddy_v3_ticket_detail layout under a CoordinatorLayout root: a button, a
 * title, a toolbar, a RecyclerView and an included layout exposed through its own
 * ItemVelreNiaHeaderActionBinding. inflate builds the views and calls bind. bind finds five
 * children by ID in order, wraps the included one with the nested binding's bind, and throws
 * naming the first missing ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * ViewBinding for layout {@link R.layout#fragment_bus_buddy_v3_ticket_detail}.
 */
public final class FragmentVelreNiaV3TicketDetailBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton claimRefundTpp;

  /**
   * A nested binding rather than a raw view, so callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final ItemVelreNiaHeaderActionBinding includeTicketDetailActions;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RecyclerView recyclerViewVelreNiaTicketDetail;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given references, including an already built nested binding, without checks.
   */
  public FragmentVelreNiaV3TicketDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton claimRefundTpp,
      @NonNull ItemVelreNiaHeaderActionBinding includeTicketDetailActions,
      @NonNull TextView labelTitle,
      @NonNull RecyclerView recyclerViewVelreNiaTicketDetail, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.claimRefundTpp = claimRefundTpp;
    this.includeTicketDetailActions = includeTicketDetailActions;
    this.labelTitle = labelTitle;
    this.recyclerViewVelreNiaTicketDetail = recyclerViewVelreNiaTicketDetail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelreNiaV3TicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVelreNiaV3TicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view; a parent, if given, still
    // shapes its layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bus_buddy_v3_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelreNiaV3TicketDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's ID, so the exception names exactly
    // one missing view.
    missingId: {
      id = R.id.claim_refund_tpp;
      AppCompatButton claimRefundTpp = ViewBindings.findChildViewById(rootView, id);
      if (claimRefundTpp == null) {
        break missingId;
      }

      // Looked up as a plain View; it becomes the nested binding only after the null check.
      id = R.id.include_ticket_detail_actions;
      View includeTicketDetailActions = ViewBindings.findChildViewById(rootView, id);
      if (includeTicketDetailActions == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view.
      ItemVelreNiaHeaderActionBinding binding_includeTicketDetailActions = ItemVelreNiaHeaderActionBinding.bind(includeTicketDetailActions);

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView_bus_buddy_ticket_detail;
      RecyclerView recyclerViewVelreNiaTicketDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVelreNiaTicketDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached when all five lookups and the nested bind have completed; the root is cast to
      // CoordinatorLayout here.
      return new FragmentVelreNiaV3TicketDetailBinding((CoordinatorLayout) rootView, claimRefundTpp,
          binding_includeTicketDetailActions, labelTitle, recyclerViewVelreNiaTicketDetail,
          toolbar);
    }
    // id holds the ID of the lookup that failed, for example R.id.toolbar if only the toolbar is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
