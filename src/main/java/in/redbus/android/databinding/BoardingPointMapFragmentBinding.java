/*
 * Binds the views of the boarding_point_map_fragment layout to typed final fields, with a
 * RelativeLayout as the root. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and then hand the root to bind. bind looks up fifteen child
 * views by id in a fixed order and returns an instance only when every lookup succeeds. Otherwise
 * it throws a NullPointerException that names the first id it could not find. The constructor only
 * stores what it is given, so an instance built without bind carries no such check.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class BoardingPointMapFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view that every lookup in bind searches under; getRoot
   * returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bpdpHolder;

  @NonNull
  public final TextView busBpdpInfo;

  @NonNull
  public final RelativeLayout busInformationHolder;

  @NonNull
  public final TextView busLocationAddress;

  @NonNull
  public final RelativeLayout busLocationStatusHolder;

  @NonNull
  public final TextView delayInfo;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView etaInfo;

  @NonNull
  public final ImageView imgDot;

  @NonNull
  public final ProgressBar journeyProgress;

  @NonNull
  public final LinearLayout mapHolder;

  @NonNull
  public final ImageView mapRefresh;

  @NonNull
  public final TextView mapShare;

  @NonNull
  public final LinearLayout past;

  @NonNull
  public final LinearLayout progressHolder;

  /**
   * Stores each view as given and checks none of them; bind makes sure every argument is non-null
   * before it calls here.
   */
  public BoardingPointMapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bpdpHolder, @NonNull TextView busBpdpInfo,
      @NonNull RelativeLayout busInformationHolder, @NonNull TextView busLocationAddress,
      @NonNull RelativeLayout busLocationStatusHolder, @NonNull TextView delayInfo,
      @NonNull TextView errorMessage, @NonNull TextView etaInfo, @NonNull ImageView imgDot,
      @NonNull ProgressBar journeyProgress, @NonNull LinearLayout mapHolder,
      @NonNull ImageView mapRefresh, @NonNull TextView mapShare, @NonNull LinearLayout past,
      @NonNull LinearLayout progressHolder) {
    this.rootView = rootView;
    this.bpdpHolder = bpdpHolder;
    this.busBpdpInfo = busBpdpInfo;
    this.busInformationHolder = busInformationHolder;
    this.busLocationAddress = busLocationAddress;
    this.busLocationStatusHolder = busLocationStatusHolder;
    this.delayInfo = delayInfo;
    this.errorMessage = errorMessage;
    this.etaInfo = etaInfo;
    this.imgDot = imgDot;
    this.journeyProgress = journeyProgress;
    this.mapHolder = mapHolder;
    this.mapRefresh = mapRefresh;
    this.mapShare = mapShare;
    this.past = past;
    this.progressHolder = progressHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static BoardingPointMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardingPointMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so a given parent only supplies layout params; the
    // attach happens separately below, and only once.
    View root = inflater.inflate(R.layout.boarding_point_map_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardingPointMapFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed; only the
    // return at the end of the block avoids the throw below.
    missingId: {
      id = R.id.bpdp_holder;
      // The search runs under rootView, so a view with this id somewhere else in the window does
      // not satisfy it.
      RelativeLayout bpdpHolder = ViewBindings.findChildViewById(rootView, id);
      if (bpdpHolder == null) {
        break missingId;
      }

      id = R.id.bus_bpdp_info;
      TextView busBpdpInfo = ViewBindings.findChildViewById(rootView, id);
      if (busBpdpInfo == null) {
        break missingId;
      }

      id = R.id.bus_information_holder;
      RelativeLayout busInformationHolder = ViewBindings.findChildViewById(rootView, id);
      if (busInformationHolder == null) {
        break missingId;
      }

      id = R.id.bus_location_address;
      TextView busLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (busLocationAddress == null) {
        break missingId;
      }

      id = R.id.bus_location_status_holder;
      RelativeLayout busLocationStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (busLocationStatusHolder == null) {
        break missingId;
      }

      id = R.id.delay_info;
      TextView delayInfo = ViewBindings.findChildViewById(rootView, id);
      if (delayInfo == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.eta_info;
      TextView etaInfo = ViewBindings.findChildViewById(rootView, id);
      if (etaInfo == null) {
        break missingId;
      }

      id = R.id.img_dot;
      ImageView imgDot = ViewBindings.findChildViewById(rootView, id);
      if (imgDot == null) {
        break missingId;
      }

      id = R.id.journey_progress;
      ProgressBar journeyProgress = ViewBindings.findChildViewById(rootView, id);
      if (journeyProgress == null) {
        break missingId;
      }

      // If map_holder is absent, the ten lookups above succeed, id keeps R.id.map_holder, and the
      // exception names that id rather than a later one such as map_refresh.
      id = R.id.map_holder;
      LinearLayout mapHolder = ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.map_refresh;
      ImageView mapRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mapRefresh == null) {
        break missingId;
      }

      id = R.id.map_share;
      TextView mapShare = ViewBindings.findChildViewById(rootView, id);
      if (mapShare == null) {
        break missingId;
      }

      id = R.id.past;
      LinearLayout past = ViewBindings.findChildViewById(rootView, id);
      if (past == null) {
        break missingId;
      }

      id = R.id.progress_holder;
      LinearLayout progressHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressHolder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // a ClassCastException, not with the missing-id message.
      return new BoardingPointMapFragmentBinding((RelativeLayout) rootView, bpdpHolder, busBpdpInfo,
          busInformationHolder, busLocationAddress, busLocationStatusHolder, delayInfo, errorMessage,
          etaInfo, imgDot, journeyProgress, mapHolder, mapRefresh, mapShare, past, progressHolder);
    }
    // Reached only through a break; getResourceName turns the integer id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, even when several required views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
