/*
 * Lets the user pick hotel rooms and the number of adults and children in each, then hands the
 * chosen list back. The roomDetails list is filled from fragment arguments or the activity intent,
 * and falls back to one room with one adult. addRoomViews then inflates one row per room and tags
 * each row with its RoomsInputDetail. Click listeners find that tag through the clicked view's
 * grandparent, change the model and the row label, and call updateTotals to refresh the summary
 * header. done() returns the list to a target fragment, a newly started activity or the calling
 * activity, depending on launch_from.
 */
package in.redbus.android.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.redbus.android.R;
import in.redbus.android.hotel.adapter.ChildrenAgeAdapter;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.details.RedHotelDetailActivity;
import in.redbus.android.hotel.model.RoomsInputDetail;
import in.redbus.android.hotel.srp.HotelsListActivity;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;

/**
 * The room list is the only model; each row carries its own entry as a tag, so listeners need no
 * index to reach it.
 */
@EvdezoInclude
public class HotelRoomsInputFragment extends Fragment {

  /**
   * Holds one inflated row per entry of roomDetails, in the same order; removeRoomListener relies
   * on that order matching.
   */
  @BindView(R.id.layout_room_container) LinearLayout layoutRoomContainer;
  @BindView(R.id.text_add_room) TextView textAddRoom;

  /**
   * These summary views are bound from the root layout before any row is inflated, so they point
   * at the totals header even though each row reuses the text_adults_count and text_children_count
   * ids.
   */
  @BindView(R.id.text_adults_count) TextView textAdultsCount;
  @BindView(R.id.text_children_count) TextView textChildrenCount;
  @BindView(R.id.text_adults_title) TextView textAdultsTitle;
  @BindView(R.id.text_children_title) TextView textChildrenTitle;
  @BindView(R.id.text_room_title) TextView textRoomTitle;
  @BindView(R.id.text_room_count) TextView textRoomCount;

  /**
   * Stays -1 unless fragment arguments supply it; done() treats 1 as a launch from a parent
   * fragment.
   */
  private int launchFrom = -1;

  /**
   * Room being bound; addRoomView, bindRoomView and the age binders read it instead of taking a
   * parameter, so callers must set it before addRoomView.
   */
  private RoomsInputDetail currentRoom;

  /**
   * Remove button of the most recently inflated row; bindRoomView sets its visibility, so it must
   * run right after addRoomView assigns it.
   */
  private ImageView buttonRemoveRoom;

  private ArrayList<RoomsInputDetail> roomDetails = new ArrayList<>();

  //region Listeners
  private final View.OnClickListener plusAdultsListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // The clicked button's parent is the counter group, which holds the row's count text; the
      // group's parent is the row tagged with the room's model.
      View parent = (View) v.getParent();
      RoomsInputDetail inputDetail =
          (RoomsInputDetail) ((View) parent.getParent()).getTag();
      TextView textAdultsCount = (TextView) parent.findViewById(R.id.text_adults_count);
      int adultCount = inputDetail.getNoOfAdults();
      // Caps adults at 4 per room: at 3 a click shows 4 with the plural label, and at 4 the click
      // is ignored.
      if (adultCount < 4) {
        ++adultCount;
        textAdultsCount.setText(adultCount + " " + adultsLabel(adultCount));
        textAdultsCount.setTag(adultCount);
        inputDetail.setNoOfAdults(adultCount);
        updateTotals();
      }
    }
  };

  private final View.OnClickListener minusAdultsListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      View parent = (View) v.getParent();
      RoomsInputDetail inputDetail =
          (RoomsInputDetail) ((View) parent.getParent()).getTag();
      TextView textAdultsCount = (TextView) parent.findViewById(R.id.text_adults_count);
      int adultCount = inputDetail.getNoOfAdults();
      // Keeps at least one adult per room.
      if (adultCount > 1) {
        --adultCount;
        textAdultsCount.setText(adultCount + " " + adultsLabel(adultCount));
        inputDetail.setNoOfAdults(adultCount);
        updateTotals();
      }
    }
  };

  private final View.OnClickListener plusChildrenListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      View parent = (View) v.getParent();
      RoomsInputDetail inputDetail =
          (RoomsInputDetail) ((View) parent.getParent()).getTag();
      TextView textChildrenCount = (TextView) parent.findViewById(R.id.text_children_count);
      int childrenCount = inputDetail.getNoOfChildren();
      // At most two children per room.
      if (childrenCount < 2) {
        ++childrenCount;
        textChildrenCount.setText(childrenCount + " " + childrenLabel(childrenCount));
        inputDetail.setNoOfChildren(childrenCount);
        // A new child shows its age title and picker, and defaults the age to 1 in both the model
        // and the adapter's selection, so the stored age matches what is shown.
        if (childrenCount == 1) {
          View age = ((View) parent.getParent()).findViewById(R.id.text_child_one_age_title);
          age.setVisibility(View.VISIBLE);
          RecyclerView recyclerView =
              (RecyclerView) ((View) parent.getParent()).findViewById(R.id.recycler_child_one_age);
          recyclerView.setVisibility(View.VISIBLE);
          // Orientation 0 is LinearLayoutManager.HORIZONTAL, giving a sideways-scrolling age list.
          recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
          ChildrenAgeAdapter adapter =
              new ChildrenAgeAdapter(getActivity(), inputDetail, 1);
          recyclerView.setAdapter(adapter);
          inputDetail.setFirstChildAge(1);
          adapter.setSelectedPosition(1);
        } else if (childrenCount == 2) {
          View age = ((View) parent.getParent()).findViewById(R.id.text_child_two_age_title);
          age.setVisibility(View.VISIBLE);
          RecyclerView recyclerView =
              (RecyclerView) ((View) parent.getParent()).findViewById(R.id.recycler_child_two_age);
          recyclerView.setVisibility(View.VISIBLE);
          recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
          ChildrenAgeAdapter adapter =
              new ChildrenAgeAdapter(getActivity(), inputDetail, 2);
          recyclerView.setAdapter(adapter);
          inputDetail.setSecondChildAge(1);
          adapter.setSelectedPosition(1);
        }

        updateTotals();
      }
    }
  };

  private final View.OnClickListener minusChildrenListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      View parent = (View) v.getParent();
      RoomsInputDetail inputDetail =
          (RoomsInputDetail) ((View) parent.getParent()).getTag();
      TextView textChildrenCount = (TextView) parent.findViewById(R.id.text_children_count);
      int childrenCount = inputDetail.getNoOfChildren();
      // Children never drop below zero.
      if (childrenCount > 0) {
        --childrenCount;
        textChildrenCount.setText(childrenCount + " " + childrenLabel(childrenCount));
        inputDetail.setNoOfChildren(childrenCount);

        // Hides the picker for the slot just vacated: going from 2 to 1 hides the second child's
        // age and going from 1 to 0 hides the first; the stored ages are left unchanged.
        if (childrenCount == 0) {
          View age = ((View) parent.getParent()).findViewById(R.id.text_child_one_age_title);
          age.setVisibility(View.GONE);
          ((RecyclerView)((View) parent.getParent()).findViewById(R.id.recycler_child_one_age)).setVisibility(View.GONE);
        } else if (childrenCount == 1) {
          View age = ((View) parent.getParent()).findViewById(R.id.text_child_two_age_title);
          age.setVisibility(View.GONE);
          ((RecyclerView)((View) parent.getParent()).findViewById(R.id.recycler_child_two_age)).setVisibility(View.GONE);
        }
        updateTotals();
      }
    }
  };

  /**
   * Removes a room by looking up its tagged model with indexOf, then rebuilds every row from the
   * list. This renumbers the remaining rooms, so removing room 2 of 3 relabels the old room 3 as
   * ROOM 2.
   */
  private final View.OnClickListener removeRoomListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      View view = (View) v.getParent();
      RoomsInputDetail roomsInputDetail = (RoomsInputDetail) ((View) view.getParent()).getTag();
      int position = roomDetails.indexOf(roomsInputDetail);
      roomDetails.remove(position);
      layoutRoomContainer.removeViewAt(position);
      // Clearing the container and re-adding from roomDetails also resets each row's remove-button
      // visibility and age pickers.
      layoutRoomContainer.removeAllViews();
      if (roomDetails.size() > 0) {
        addRoomViews();
      } else {
        // With no rows left, addRoomViews would draw nothing and skip the totals, so they are
        // refreshed here directly.
        updateTotals();
      }
    }
  };
  //endregion

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_hotel_rooms_input, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  /**
   * Runs here so the activity intent can be read and the views are already bound; loadArguments
   * must come before addRoomViews.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    loadArguments();
    addRoomViews();
  }

  /**
   * Fragment arguments take priority and also carry launch_from; otherwise the activity's intent
   * extras are used and launchFrom stays -1. The key must match the one done() writes.
   */
  private void loadArguments() {
    Bundle arguments = getArguments();
    if (arguments != null && arguments.containsKey("extra_input_roooms_detail")) {
      roomDetails = arguments.getParcelableArrayList("extra_input_roooms_detail");
      launchFrom = arguments.getInt("launch_from");
    } else {
      Bundle bundle = getActivity().getIntent().getExtras();
      if (bundle != null && bundle.containsKey("extra_input_roooms_detail")) {
        roomDetails = bundle.getParcelableArrayList("extra_input_roooms_detail");
      }
    }
    // A missing or empty list becomes one default room, so rows and totals always have at least
    // one entry after loading.
    if (roomDetails == null || roomDetails.isEmpty()) {
      roomDetails = new ArrayList<>();
      RoomsInputDetail inputDetail = new RoomsInputDetail();
      inputDetail.setNoOfAdults(1);
      inputDetail.setNoOfChildren(0);
      roomDetails.add(inputDetail);
    }
  }

  private void addRoomViews() {
    if (roomDetails != null && roomDetails.size() > 0) {
      for (RoomsInputDetail roomsInputDetail : roomDetails) {
        // Each entry becomes currentRoom just before its row is built.
        currentRoom = roomsInputDetail;
        addRoomView();
      }
    }
  }

  private void addRoomView() {
    // Limits the list to four rooms; addNewRoom appends before calling this, so adding the fourth
    // room hides the link.
    if (roomDetails.size() == 4) {
      textAddRoom.setVisibility(View.GONE);
    } else {
      textAddRoom.setVisibility(View.VISIBLE);
    }

    View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_room_input, null);

    // Listeners reach this tagged layout as the grandparent of the clicked button.
    view.findViewById(R.id.layout_parent).setTag(currentRoom);

    layoutRoomContainer.addView(view);
    buttonRemoveRoom = (ImageView) view.findViewById(R.id.button_remove_room);
    buttonRemoveRoom.setOnClickListener(removeRoomListener);

    bindRoomView(view);
  }

  private void bindRoomView(View view) {
    // The first room shows no remove button; later rooms do. Labels are 1-based, so position 0
    // reads ROOM 1.
    int position = roomDetails.indexOf(currentRoom);
    if (position == 0) {
      buttonRemoveRoom.setVisibility(View.GONE);
    } else {
      buttonRemoveRoom.setVisibility(View.VISIBLE);
    }
    ((TextView) view.findViewById(R.id.text_room_no)).setText("ROOM " + (position + 1));
    TextView textAdultsCount = (TextView) view.findViewById(R.id.text_adults_count);
    textAdultsCount.setTag(currentRoom.getNoOfAdults());
    textAdultsCount.setText(currentRoom.getNoOfAdults() + " " + adultsLabel(
        currentRoom.getNoOfAdults()));
    TextView tvChildCount = (TextView) view.findViewById(R.id.text_children_count);
    tvChildCount.setText(currentRoom.getNoOfChildren() + " " + childrenLabel(
        currentRoom.getNoOfChildren()));
    tvChildCount.setTag(currentRoom.getNoOfChildren());

    TextView textPlusAdults = (TextView) view.findViewById(R.id.text_plus_adults);
    textPlusAdults.setOnClickListener(plusAdultsListener);

    TextView textMinusAdults = (TextView) view.findViewById(R.id.text_minus_adults);
    textMinusAdults.setOnClickListener(minusAdultsListener);

    TextView textPlusChildren = (TextView) view.findViewById(R.id.text_plus_children);
    textPlusChildren.setOnClickListener(plusChildrenListener);

    TextView textMinusChildren = (TextView) view.findViewById(R.id.text_minus_children);
    textMinusChildren.setOnClickListener(minusChildrenListener);

    // Restores the age pickers for rooms that arrived already holding children.
    int noOfChildren = currentRoom.getNoOfChildren();
    if(noOfChildren ==1) {
      bindChildOneAge(view, currentRoom.getFirstChildAge());
    }else if(noOfChildren ==2){
      bindChildOneAge(view, currentRoom.getFirstChildAge());
      bindChildTwoAge(view, currentRoom.getSecondChildAge());
    }
    updateTotals();
  }

  private void bindChildOneAge(View view, int age) {
    View childOneAge = view.findViewById(R.id.text_child_one_age_title);
    childOneAge.setVisibility(View.VISIBLE);
    RecyclerView recyclerView =
        (RecyclerView) view.findViewById(R.id.recycler_child_one_age);
    recyclerView.setVisibility(View.VISIBLE);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
    ChildrenAgeAdapter adapter =
        new ChildrenAgeAdapter(getActivity(), currentRoom, 1);
    recyclerView.setAdapter(adapter);
    // An age of 0 leaves the picker with no selection.
    if(age > 0) {
      adapter.setSelectedPosition(age);
    }
  }

  private void bindChildTwoAge(View view, int age) {
    View childTwoAge = view.findViewById(R.id.text_child_two_age_title);
    childTwoAge.setVisibility(View.VISIBLE);
    RecyclerView recyclerView =
        (RecyclerView) view.findViewById(R.id.recycler_child_two_age);
    recyclerView.setVisibility(View.VISIBLE);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
    ChildrenAgeAdapter adapter =
        new ChildrenAgeAdapter(getActivity(), currentRoom, 2);
    recyclerView.setAdapter(adapter);
    if(age > 0){
      adapter.setSelectedPosition(age);
    }
  }

  /**
   * Sums counts across every room. For example, rooms with 2 adults and 1 child and with 1 adult
   * and none give 2 rooms, 3 adults and 1 child.
   */
  private void updateTotals(){
    int adults = 0;
    int children = 0;
    for(RoomsInputDetail detail:roomDetails){
      adults += detail.getNoOfAdults();
      children += detail.getNoOfChildren();
    }
    textRoomCount.setText(String.valueOf(roomDetails.size()));
    textAdultsCount.setText(String.valueOf(adults));
    textChildrenCount.setText(String.valueOf(children));
    textChildrenTitle.setText(childrenLabel(children));
    textAdultsTitle.setText(adultsLabel(adults) + ", ");
    textRoomTitle.setText(roomLabel(roomDetails.size()));
  }

  /**
   * Uses the singular string only for a count of 1.
   */
  private String roomLabel(int count) {
    String label = getString(R.string.text_rooms);
    switch (count) {
      case 1:
        label = getString(R.string.text_room);
        break;
    }
    return label;
  }

  /**
   * Treats 0 as well as 1 as singular, so an empty count reads with the child label.
   */
  private String childrenLabel(int count) {
    String label = getString(R.string.text_children);
    switch (count) {
      case 0:
      case 1:
        label = getString(R.string.text_child);
        break;
    }
    return label;
  }

  private String adultsLabel(int count) {
    String label = getString(R.string.text_adults);
    switch (count) {
      case 1:
        label = getString(R.string.text_adult);
        break;
    }
    return label;
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  private int defaultAdultsCount() {
    return 1;
  }

  private int defaultChildrenCount() {
    return 0;
  }

  /**
   * Appends a room with 1 adult and no children, and sets it as currentRoom before building its
   * row.
   */
  @OnClick void addNewRoom() {
    currentRoom = new RoomsInputDetail();
    currentRoom.setNoOfAdults(defaultAdultsCount());
    currentRoom.setNoOfChildren(defaultChildrenCount());
    roomDetails.add(currentRoom);
    addRoomView();
  }

  /**
   * Picks one of three ways to return the rooms, based on launchFrom and the activity's
   * launch_from extra.
   */
  @OnClick void done() {
    Intent resultIntent = new Intent();
    resultIntent.putParcelableArrayListExtra("extra_input_roooms_detail", roomDetails);
    if(launchFrom == 1) {
      // When launched by a parent fragment, pops that parent's child back stack, then calls the
      // target fragment's onActivityResult directly with the list.
      FragmentManager fragmentManager = getParentFragment().getChildFragmentManager();
      fragmentManager.popBackStack();
      getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultIntent);
    }else if(getActivity().getIntent() != null
        && getActivity().getIntent().hasExtra("launch_from")
        && getActivity().getIntent().getIntExtra("launch_from", -1) == 2){
      // When the activity intent's launch_from is 2, the list is written into the shared input
      // data. The activity opens the listing screen if there is no hotel id, or the detail screen
      // with the hotel name otherwise, and passes launch_from 2 along. This activity is not
      // finished, and nothing happens when no input data is stored.
      if(HotelDataStore.getInstance().getHotelInputData() != null){
        HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
        inputData.setListRoomsDetail(roomDetails);
        Intent intent = null;
        if(TextUtils.isEmpty(inputData.getHotelId())){
          intent = new Intent(getActivity(), HotelsListActivity.class);
        } else{
          intent = new Intent(getActivity(), RedHotelDetailActivity.class);
          intent.putExtra("hotel_name",
              inputData.getHotelName());
        }
        intent.putExtra("launch_from",2);
        startActivity(intent);
      }
    }else {
      // Otherwise the list goes back to the caller as an OK result and the activity closes.
      getActivity().setResult(Activity.RESULT_OK, resultIntent);
      getActivity().finish();
    }
  }
}
