/*
 * Custom LinearLayout that lists saved co-travellers to pick for a selected bus seat. After
 * inflation it binds its child views and sets up a RecyclerView. refreshData shows passengers as
 * given, while refreshList first sets static flags from the selected seat, then builds an ordered
 * and filtered list through listOrderingMaleFemale and removeDuplicateCopassengers, chooses an
 * empty-state message and installs a new CoTravellerAdapter. The adapter reads those static flags
 * and appContext when it binds rows and handles clicks, so these values are shared by every
 * instance and reflect the latest refreshList call.
 */
package in.redbus.android.busBooking.custInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.AppUtils;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;
import in.redbus.android.util.DateUtils;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CoPassengerSelectionView extends LinearLayout {
    @BindView(R.id.progress_container)
    LinearLayout progressContainer;
    @BindView(R.id.co_passenger_container)
    LinearLayout coPassengerContainer;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.choose_from)
    TextView chooseFrom;

    /**
     * These flags are static so the static nested adapter can read them. refreshList overwrites
     * them on each call, and refreshData leaves them as they were.
     */
    public static boolean femaleSeatSelected = false;
    public static boolean maleSeatSelected = false;
    public static boolean doubleBirthSelected = false;
    public static int selectedSeatCount = 0;
    /**
     * Assigned in onFinishInflate, so refreshData and refreshList need the view to be inflated
     * first.
     */
    public RecyclerView recyclerView;
    public Unbinder unbinder;
    /**
     * The adapter created by refreshData holds this same list, which is why it is cleared and
     * refilled in place rather than replaced.
     */
    public final ArrayList<BusCreteOrderRequest.Passenger> passengers = new ArrayList<>();
    /**
     * Holds the application context of the most recently constructed instance. The adapter reads
     * colours and strings from it.
     */
    public static Context appContext;

    public CoPassengerSelectionView(Context context) {
        this(context, null);
    }

    public CoPassengerSelectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoPassengerSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each new instance overwrites the static context. The application context is stored, not
        // the passed context.
        appContext = context.getApplicationContext();
    }

    public void showProgress() {
        progressContainer.setVisibility(View.VISIBLE);
        coPassengerContainer.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressContainer.setVisibility(View.GONE);
        coPassengerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding assigns progressContainer, coPassengerContainer, emptyView and chooseFrom.
        // showProgress, hideProgress and refreshList depend on these fields.
        unbinder = ButterKnife.bind(this);
        recyclerView = findViewById(R.id.co_passenger_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unbinder is set only in onFinishInflate, so a view that was never inflated reaches this
        // point with null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The adapter installed on the first call reads the passengers field. Later calls only notify
     * that adapter of a change.
     */
    public void refreshData(List<BusCreteOrderRequest.Passenger> data, CoPassengerSelectionListener coPassengerSelectionListener) {
        passengers.clear();
        passengers.addAll(data);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            recyclerView.setAdapter(new CoTravellerAdapter(passengers,coPassengerSelectionListener));
        }
    }

    public void refreshList(List<BusCreteOrderRequest.Passenger> data, List<String> selectedSeat, SeatData selectedSeatData,
                            CoPassengerSelectionListener coPassengerSelectionListener) {
        chooseFrom.setVisibility(VISIBLE);
        // The caller's list is copied and iterated, while orderedPassengers is built separately
        // and is what the adapter receives.
        ArrayList<BusCreteOrderRequest.Passenger> copyPassengers = new ArrayList<>();
        List<BusCreteOrderRequest.Passenger> orderedPassengers = new ArrayList<>();
        boolean genderNotFound = true;
        copyPassengers.addAll(data);
        Iterator<BusCreteOrderRequest.Passenger> iterator = copyPassengers.iterator();
        // The flags are set before the loop because the genderNotFound check inside the loop reads
        // femaleSeatSelected. The adapter reads them later as well.
        femaleSeatSelected = isFemaleSeat(selectedSeatData);
        maleSeatSelected = isIsmaleSeat(selectedSeatData);
        doubleBirthSelected = isDoubleBirthSeat(selectedSeatData);
        selectedSeatCount = seatsSelected(selectedSeat);
        while (iterator.hasNext()) {
            BusCreteOrderRequest.Passenger next = iterator.next();
            // The same list comes back after each step, with the passenger inserted and possibly
            // removed again when it matches a selected seat entry.
            orderedPassengers = listOrderingMaleFemale(orderedPassengers, next, selectedSeat, selectedSeatData);
            // genderNotFound stays true only when the female flag is set and every passenger has
            // key "22". Example: on a female seat with two passengers that both have "22", it
            // stays true. If one of them lacks "22", it becomes false.
            if (!femaleSeatSelected || !next.getPaxList().containsKey("22")) {
                genderNotFound = false;
            }
        }
        // Every passenger is added once, so an empty result with non-empty input means each one
        // was removed as matching a selected seat entry.
        if (orderedPassengers.isEmpty() && data.size() > 0) {
            chooseFrom.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            emptyView.setText(R.string.cotraveller_text);
        } else if (selectedSeatData.isLadies() && !selectedSeat.isEmpty() && !copyPassengers.isEmpty() && genderNotFound) {
            chooseFrom.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            emptyView.setText(getResources().getString(R.string.lady_co_traveller, selectedSeatData.getId()));
        } else {
            emptyView.setVisibility(GONE);
        }
        // A new adapter is installed on every call, whereas refreshData reuses an existing one.
        recyclerView.setAdapter(new CoTravellerAdapter(orderedPassengers, coPassengerSelectionListener));
    }

    public boolean isFemaleSeat(SeatData seat) {
        // The reservation type is compared by its toString(). A null type gives false.
        return seat.getSeatReservedType() != null && seat.getSeatReservedType().toString().equals("RESERVED_FOR_FEMALE") ? true : false;
    }

    public boolean isIsmaleSeat(SeatData seat) {
        return seat.getSeatReservedType() != null && seat.getSeatReservedType().toString().equals("RESERVED_FOR_MALE") ? true : false;
    }

    public boolean isDoubleBirthSeat(SeatData seat) {
        return seat.isDoubleBirth();
    }

    public List<BusCreteOrderRequest.Passenger> listOrderingMaleFemale(@NotNull List<BusCreteOrderRequest.Passenger> copyPassengers, BusCreteOrderRequest.Passenger passenger
            , List<String> selectedSeat, SeatData selectedSeatData) {
        int firstIndex = 0;
        int secondIndex = 0;
        // For the country ISO codes "PER" and "COL", gender ordering is skipped. Each passenger is
        // appended at the end, and the duplicate check uses that last index.
        if (AppUtils.INSTANCE.getAppCountryISO().equals("PER") || AppUtils.INSTANCE.getAppCountryISO().equals("COL")) {
            copyPassengers.add(passenger);
            return removeDuplicateCopassengers(copyPassengers, passenger, selectedSeat, copyPassengers.size() - 1);
        }

        // Female seat: "23" passengers go first, the rest last; otherwise the reverse
        if (selectedSeatData.getSeatReservedType() != null && selectedSeatData.getSeatReservedType().toString().equals("RESERVED_FOR_FEMALE")) {
            secondIndex = 0;
            firstIndex = copyPassengers.size() == 0 ? 0 : copyPassengers.size();
        } else {
            // The ternary always yields size(). Example on a non-female seat with size 3: a "23"
            // passenger goes to index 3 (the end), while others go to index 0. Front insertion
            // reverses arrival order, so others A then B end up as B, A.
            secondIndex = copyPassengers.size() == 0 ? 0 : copyPassengers.size();
        }

        if (passenger.getPaxList().containsKey("23")) {
            copyPassengers.add(secondIndex, passenger);
            // The insertion index is passed on so that any removal takes out the very element just
            // added.
            return removeDuplicateCopassengers(copyPassengers, passenger, selectedSeat, secondIndex);
        }

        copyPassengers.add(firstIndex, passenger);
        return removeDuplicateCopassengers(copyPassengers, passenger, selectedSeat, firstIndex);
    }


    /**
     * Removes the passenger at index when its key "4" value or its full name equals any selected
     * seat string, ignoring case. The break limits this to at most one removal. The && binds
     * tighter than ||, so the name check applies even when key "4" is absent. An empty
     * selectedSeat removes nothing.
     */
    public List<BusCreteOrderRequest.Passenger> removeDuplicateCopassengers(List<BusCreteOrderRequest.Passenger> copyPassengers,
                                                                     BusCreteOrderRequest.Passenger passenger,
                                                                     List<String> selectedSeat, int index) {
        for (String seat : selectedSeat) {
            if (passenger.getPaxList().containsKey("4") && passenger.getPaxList().get("4") != null
                    && passenger.getPaxList().get("4").equalsIgnoreCase(seat)
                    || CoTravellerUtils.INSTANCE.getPassengerFullName(passenger).equalsIgnoreCase(seat)) {
                copyPassengers.remove(index);
                break;
            }
        }
        return copyPassengers;
    }

    public int seatsSelected(List<String> selectedSeat) {
        // A null list counts as zero seats.
        return selectedSeat != null ? selectedSeat.size() : 0;
    }

    /**
     * onDoubleBirthSelectedByFemale fires when a "23" passenger is tapped while
     * doubleBirthSelected is set and exactly one seat is selected.
     */
    public interface CoPassengerSelectionListener {
        void onCoTravellerSelected(BusCreteOrderRequest.Passenger passenger);

        void onDoubleBirthSelectedByFemale();
    }

    public static class CoTravellerViewHolder extends RecyclerView.ViewHolder {
        public final TextView travellerName;
        public final TextView travellerAge;
        public final TextView initials;

        public CoTravellerViewHolder(View itemView) {
            super(itemView);
            initials = itemView.findViewById(R.id.initials);
            travellerName = itemView.findViewById(R.id.traveller_name);
            travellerAge = itemView.findViewById(R.id.traveller_age);
        }
    }

    /**
     * Keeps the given list by reference without copying, so later changes to that list show after
     * a notify.
     */
    public static class CoTravellerAdapter extends RecyclerView.Adapter<CoTravellerViewHolder> {
        public final CoPassengerSelectionListener listener;
        public final List<BusCreteOrderRequest.Passenger> passengers;

        public CoTravellerAdapter(List<BusCreteOrderRequest.Passenger> passengers, CoPassengerSelectionListener listener) {
            this.passengers = passengers;
            this.listener = listener;
        }

        @Override
        public CoTravellerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.co_traveller_item, parent, false);
            return new CoTravellerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final CoTravellerViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The click checks run in order. Female flag with "22" shows a toast, male flag with
            // "23" shows a toast, double-birth with "23" and one seat calls the listener, and
            // anything else is selected. So a "23" passenger on a male seat gets the toast before
            // the double-birth check. The click uses the position from bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (femaleSeatSelected && ((passengers.get(position).getPaxList().containsKey("22")))) {
                        Context context = App.getContext();
                        Utils.showToast(context, context.getString(R.string.seat_change_message_female));
                    } else if (maleSeatSelected && (passengers.get(position).getPaxList().containsKey("23"))) {
                        Context context = App.getContext();
                        Utils.showToast(context, context.getString(R.string.seat_change_message_male));
                    } else if ((doubleBirthSelected && (passengers.get(position).getPaxList().containsKey("23")) && selectedSeatCount == 1)) {
                        listener.onDoubleBirthSelectedByFemale();
                    } else {
                        BusCreteOrderRequest.Passenger passenger = passengers.get(position);
                        listener.onCoTravellerSelected(passenger);
                    }
                }
            });
            // Rows in the two toast cases are greyed. setOnClickListener already makes every row
            // clickable, so greyed rows still respond with the toast.
            if (femaleSeatSelected && (passengers.get(position).getPaxList().containsKey("22"))) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.filter_outer_grey));
            } else if (maleSeatSelected && (passengers.get(position).getPaxList().containsKey("23"))) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.filter_outer_grey));
            } else {
                holder.itemView.setClickable(true);
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            }
            BusCreteOrderRequest.Passenger passenger = passengers.get(position);
            String travellerName = CoTravellerUtils.INSTANCE.getPassengerFullName(passenger);
            holder.travellerName.setText(travellerName);
            holder.initials.setText("");
            // Example: "Ana Maria Lopez" gives "AML". A double space splits into an empty piece
            // that is skipped, so "Ana  Lopez" gives "AL". Input "Ana " splits into a single piece
            // and takes the else branch, giving "A".
            if (travellerName.contains(" ")) {
                final String[] names = travellerName.split(" ");
                if (names.length >= 2) {
                    for (String name : names) {
                        if (!name.isEmpty())
                            holder.initials.append(String.valueOf(name.charAt(0)).toUpperCase());
                    }
                } else if (!travellerName.isEmpty())
                    holder.initials.setText(String.valueOf(travellerName.charAt(0)).toUpperCase());
            } else if (!travellerName.isEmpty())
                holder.initials.setText(String.valueOf(travellerName.charAt(0)).toUpperCase());

            // An oval badge behind the initials. Its colour is set only when appContext is
            // non-null.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            if (appContext != null) {
                shape.setColor(ContextCompat.getColor(appContext, R.color.canvas_border_light));
            }
            shape.setCornerRadius(4);
            shape.setSize(4, 4);
            holder.initials.setBackground(shape);

            // Uses the "23" value unless it is null or empty, otherwise the "22" value. Either way
            // the line starts as that value followed by ", ".
            String passengerSeat = passenger.getPaxList().get("23") == null || passenger.getPaxList().get("23").isEmpty() ? passenger.getPaxList().get("22") : passenger.getPaxList().get("23");
            String text = passengerSeat + ", ";
            holder.travellerAge.setText(text);
            // Age comes from "1" unless it is null or "0". Otherwise it is computed from "8" in
            // dd-MM-yyyy format, and a computed "0" appends nothing.
            if (passenger.getPaxList().get("1") != null && !passenger.getPaxList().get("1").equalsIgnoreCase("0")) {
                holder.travellerAge.append(passenger.getPaxList().get("1") + " " + appContext.getString(R.string.years_label));
            } else if (passenger.getPaxList().get("8") != null && !passenger.getPaxList().get("8").isEmpty()) {
                final String yearsOld = DateUtils.getAgeFromDOB(passenger.getPaxList().get("8"), "dd-MM-yyyy");
                if (!yearsOld.equalsIgnoreCase("0"))
                    holder.travellerAge.append(yearsOld + " " + appContext.getString(R.string.years_label));
            }
        }

        @Override
        public int getItemCount() {
            return passengers.size();
        }
    }
}
