/*
 * Room-selection screen. In onCreate it hands its Intent to RoomSelectionPresenter, then acts as
 * that presenter's View, which receives showRooms with the rates grouped under string keys,
 * showEmptyState, or navigateToBooking. showPrice records the chosen rate in selectedRoom and
 * reveals the price bar, and the book and offer-info handlers act only after that. Both the
 * breakup dialog and the guest screen get their code from getOfferCode, so a cross-sell push's
 * code overrides the rate's own in both places.
 */
package in.redbus.android.hotel.roomselection;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.hotel.DiscountBreakupDialogFragment;
import in.redbus.android.hotel.custinfo.CustomerInformationActivity;
import in.redbus.android.hotel.custinfo.view.HotelCustomerInfoActivity;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.Rpd;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists the room rates of the hotel in HotelDataStore (RoomSelectionPresenter groups them by room type); the chosen
 * rate's price shows in the bottom bar and booking it opens the guest details.
 */
public class RoomSelectionActivity extends AppCompatActivity implements RoomSelectionInterface.View,
        RoomSelectionCategoryAdapter.ShowSelectedRoomPrice {

    RecyclerView recyclerRoomCategory;
    TextView textOfferPrice;
    TextView textRoomPrice;
    RelativeLayout layoutParent;
    ConstraintLayout layoutPriceDetailParent;
    AppCompatButton textAction;
    Toolbar toolbarRoomSelection;

    private RoomSelectionPresenter presenter;
    /**
     * Null until showPrice first runs. The book and offer-info handlers return early while it is
     * null.
     */
    private Rpd selectedRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_selection);
        ButterKnife.bind(this);
        setSupportActionBar(toolbarRoomSelection);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // the bottom bar appears once a room is chosen
        layoutPriceDetailParent.setVisibility(View.GONE);
        // The presenter is built with this View before it reads the Intent, so it can report rooms
        // or the empty state back.
        presenter = new RoomSelectionPresenter(this);
        presenter.onIntentReceived(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRooms(LinkedHashMap<String, ArrayList<Rpd>> rpdMap, boolean isAddOnPresent) {
        // A fresh layout manager and adapter are set on each call, so a repeated showRooms
        // replaces the list rather than adding to it.
        recyclerRoomCategory.setLayoutManager(new LinearLayoutManager(this));
        // This screen is passed as the adapter's ShowSelectedRoomPrice callback.
        recyclerRoomCategory.setAdapter(new RoomSelectionCategoryAdapter(this, rpdMap, isAddOnPresent));
    }

    @Override
    public void showEmptyState() {
        showSnackMessage(R.string.text_sold_out);
    }

    @Override
    public void showPrice(Rpd rpd) {
        selectedRoom = rpd;
        // the rate's price with the add-on the guest switched on, as the room's row shows it
        int offerPrice = rpd.getMnp();
        if (rpd.getAddOnData() != null && rpd.getAddOnData().isSelected()) {
            offerPrice += rpd.getAddOnData().getPricePerUnit();
        }
        textOfferPrice.setText(App.getAppCurrencyUnicode() + " " + offerPrice);
        // the original price, struck through, only when it differs
        if (rpd.getOrp() != null && rpd.getOrp() != offerPrice) {
            // With orp 2500 and 2300 shown, 2500 appears struck through; an orp of 2300 hides this
            // view instead.
            textRoomPrice.setText(App.getAppCurrencyUnicode() + " " + rpd.getOrp());
            // OR-ing adds the strike flag while keeping the view's other paint flags.
            textRoomPrice.setPaintFlags(textRoomPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textRoomPrice.setVisibility(View.VISIBLE);
        } else {
            textRoomPrice.setVisibility(View.GONE);
        }
        // Reveals the bar hidden in onCreate; it stays visible for later selections.
        layoutPriceDetailParent.setVisibility(View.VISIBLE);
    }

    void onBookRoomClicked() {
        if (selectedRoom != null) {
            presenter.onRoomSelected(selectedRoom);
        }
    }

    void onOfferInfoClicked() {
        if (selectedRoom == null) return;
        // tp must be non-null here because intValue() unboxes it, and it drops any fraction. The
        // code comes from getOfferCode so it matches what the guest screen receives.
        DiscountBreakupDialogFragment.newInstance(selectedRoom.getTp().intValue(), selectedRoom.getRb_disc(), selectedRoom.getTtc(),
                getOfferCode(selectedRoom), selectedRoom.getWalletAmount()).show(getSupportFragmentManager(), DiscountBreakupDialogFragment.TAG);
    }

    /**
     * The offer code for rpd: a cross-sell push's offer code replaces the rate's own.
     */
    private String getOfferCode(Rpd rpd) {
        // Read from the shared HotelDataStore on each call, so it reflects the current search
        // rather than a value captured at creation.
        HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
        if (inputData != null && inputData.isFromCrossSellPush() && inputData.getCrossSellPushDetail() != null) {
            // The push detail's tin replaces the rate's rb_ofc only when the push flag is on and
            // the detail exists. If any piece is missing, the rate's own code is used.
            return inputData.getCrossSellPushDetail().tin;
        }
        return rpd.getRb_ofc();
    }

    @Override
    public void navigateToBooking(Rpd rpd) {
        // the guest details screen of the configured variant, with the offer the presenter reported
        Intent intent = new Intent(this, MemCache.getAppConfig().isHotelCustomerInfoABEnabled()
                ? HotelCustomerInfoActivity.class : CustomerInformationActivity.class);
        HotelInputData inputData = HotelDataStore.getInstance().getHotelInputData();
        // False when there is no input data, which matches getOfferCode's fallback to the rate's
        // own code.
        boolean fromPush = inputData != null && inputData.isFromCrossSellPush();
        // Carries the same code and amount the breakup dialog shows.
        intent.putExtra("pre_offer_code", getOfferCode(rpd));
        intent.putExtra("pre_offer_amt", rpd.getRb_disc());
        intent.putExtra("is_from_cross_sell_push", fromPush);
        startActivity(intent);
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void showSnackMessage(String message) {
        // Shown as a short Toast despite the method's name.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSnackMessage(int messageResId) {
        // The resource overload lets callers pass string ids such as text_sold_out.
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideSnackMessage() {
    }

    @Override
    public void stopInteraction(boolean stop) {
    }
}
