/*
 * Builds the overflow popup and fills the shared Model singleton with screen data. showPopUp first
 * rebuilds Model's overflow items, then inflates the popup, shows it below an anchor found inside
 * the given view, and binds its list to those items. The popup is kept in the static pw field,
 * which both the outside-touch listener and closePopup dismiss. The other helpers replace Model's
 * bank list, seat layout and city list: the banks are hard-coded, the seat layout is parsed from a
 * JSON response, and the cities are copied from MemCache.
 */
package in.redbus.android.data.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.data.objects.BankData;
import in.redbus.android.data.objects.BoardingPointData;
import in.redbus.android.data.objects.SeatLayoutData;
import in.redbus.android.view.element.DropDownListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers of the first (Volley-era) screens that work on {@link Model}: the overflow popup, the
 * bank and city lists and the seat layout parser. They were in Utils; only those screens use them.
 */
public final class ModelUtils {

    /**
     * Every member is static, so the class is never instantiated.
     */
    private ModelUtils() {
    }

    /**
     * Holds the most recently shown popup. Each showPopUp overwrites it, so closePopup and the
     * outside-touch listener only reach the latest one, and it stays null until a popup has been
     * shown.
     */
    public static PopupWindow pw;

    /**
     * Anchors the popup under the normal menu layout inside view.
     */
    public static void initiatePopUp(Context context, View view) {
        showPopUp(context, view, R.id.popUpMenuLayout);
    }

    /**
     * Same popup as initiatePopUp, but anchored under the internet-error layout inside view.
     */
    public static void initiatePopUpInternetError(Context context, View view) {
        showPopUp(context, view, R.id.errorPopUpMenuLayout);
    }

    @SuppressWarnings("deprecation")
    private static void showPopUp(Context context, View view, int anchorId) {
        // Rebuilds the overflow list before the adapter below reads it, so the menu always shows
        // the five fixed entries.
        updateOverflowMenu();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate the view from a predefined XML layout

        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.pop_up_window,
                (ViewGroup) view.findViewById(R.id.PopUpView));

        RelativeLayout parent = (RelativeLayout) view.findViewById(anchorId);
        // The true argument makes the popup focusable, so it takes input while it is shown.
        pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // set a background drawable with rounders corners
        pw.setBackgroundDrawable(context.getResources().getDrawable(
                R.drawable.overflow_menu_border));
        pw.setTouchable(true); // allows a touch interaction
        // Outside touches must be enabled for ACTION_OUTSIDE to reach the interceptor below;
        // without this, tapping elsewhere would not close the popup.
        pw.setOutsideTouchable(true); // allows an outside touch interaction
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // dismiss the popup window on a touch outside of it
        pw.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch closes the popup through the static field and consumes the
                // event. Any other event returns false so the popup handles it normally.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    ModelUtils.pw.dismiss();
                    return true;
                }
                return false;
            }
        });

        pw.setContentView(layout);

        // Places the popup just below the anchor layout found by anchorId.
        pw.showAsDropDown(parent);

        ListView list = (ListView) layout.findViewById(R.id.dropDownList);
        // Binds the list to Model's overflowItems, which updateOverflowMenu filled a few lines
        // earlier.
        DropDownListAdapter dropDownListAdapter = new DropDownListAdapter(context, Model.getInstance().overflowItems);
        list.setAdapter(dropDownListAdapter);
    }

    public static void updateBankList(){
        // Assigns a new list on each call, so repeated calls leave 29 entries, not a growing list.
        // Each entry pairs a display name with its bank key, in alphabetical order of name.
        Model.getInstance().banks = new ArrayList<BankData>();
        BankData data = new BankData();
        data.setBankName("Axis Bank");
        data.setBankKey("UTI_N");
        Model.getInstance().banks.add(data);
        // A fresh BankData is made before each add. Reusing the previous object would make every
        // list entry the same reference, holding the last bank.
        data = new BankData();
        data.setBankName("Bank of Bahrain & Kuwait");
        data.setBankKey("BBK_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Bank of Baroda (Corporate)");
        data.setBankKey("BOBCO_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Bank of Baroda (Retail)");
        data.setBankKey("BOB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Bank of India");
        data.setBankKey("BOI_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Bank of Maharashtra");
        data.setBankKey("BOM_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Bank of Rajasthan");
        data.setBankKey("BOR_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Citibank");
        data.setBankKey("CBIBAN_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("City Union Bank");
        data.setBankKey("CITIUB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Corporation Bank");
        data.setBankKey("COP_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Deutsche Bank");
        data.setBankKey("DEUNB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Federal Bank");
        data.setBankKey("FDEB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("HDFC Bank");
        data.setBankKey("HDEB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("ICICI Bank");
        data.setBankKey("ICPRF_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("IDBI Bank");
        data.setBankKey("IDBI_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("IndusInd Bank");
        data.setBankKey("NIIB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Jammu & Kashmir Bank");
        data.setBankKey("JKB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Karnataka Bank");
        data.setBankKey("KTKB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Karur Vysya Net Bank");
        data.setBankKey("KVB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Oriental Bank of Commerce");
        data.setBankKey("OBC_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("PNB (Corporate)");
        data.setBankKey("PNBCO_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Punjab National Bank");
        data.setBankKey("NPNB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("South Indian Bank");
        data.setBankKey("SIB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Standard Chartered Bank");
        data.setBankKey("SCB_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("State Bank of India (SBI)");
        data.setBankKey("SBI_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("State Bank of Travancore");
        data.setBankKey("SBT_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Union Bank of India");
        data.setBankKey("UNI_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("Vijaya Bank");
        data.setBankKey("VJYA_N");
        Model.getInstance().banks.add(data);
        data = new BankData();
        data.setBankName("YES Bank");
        data.setBankKey("YES_N");
        Model.getInstance().banks.add(data);
    }

    public static void updateOverflowMenu(){
        // Assigns a fresh list on each call, so there are never duplicates. The add order is the
        // order the menu shows.
        Model.getInstance().overflowItems =  new ArrayList<String>();
        Model.getInstance().overflowItems.add("My bookings");
        Model.getInstance().overflowItems.add("Call support");
        Model.getInstance().overflowItems.add("About us");
        Model.getInstance().overflowItems.add("Write feedback");
        Model.getInstance().overflowItems.add("Book ticket");

    }


    ///////////////////////////////////////////////////////////////////////////
    // closePopup
    ///////////////////////////////////////////////////////////////////////////

    public static void closePopup(){

        // Needs a popup to have been shown first, since pw starts out null.
        pw.dismiss();

    }


    /**
     * Fills Model's seatLayout from the response. Any exception ends parsing and is rethrown, so
     * callers see the failure instead of using a partly filled layout.
     */
    public static void parseSeatLayoutJson(String response){
        // Any JSON or parsing exception inside this block is wrapped and rethrown below.
        try {
            JSONArray seatList;
            JSONArray boardingPointList;
            JSONObject jsonObject = new JSONObject(response);
            JSONObject seatLayoutObject = jsonObject.getJSONObject("SeatLayoutVO");
            seatList = seatLayoutObject.getJSONArray("Seatlist");
            boardingPointList = seatLayoutObject.getJSONArray("BoardingPointList");
            // The new layout replaces the previous one before any of its fields are read.
            Model.getInstance().seatLayout = new SeatLayoutData();
            Model.getInstance().seatLayout.setIsIdReqd(seatLayoutObject.getBoolean("IsIdRequeired"));
            JSONObject imagesGalleryObj = seatLayoutObject.getJSONObject("ImageGallery");
            Model.getInstance().seatLayout.setIsImagesAvl(imagesGalleryObj.getBoolean("IsImgsAv"));
            Model.getInstance().seatLayout.setIsVideoAvl(imagesGalleryObj.getBoolean("IsVideoAv"));
            int i;
            // imageUrls is only created when the gallery flag is true. Each image name from the
            // response is appended to the fixed gallery path prefix.
            if(Model.getInstance().seatLayout.getIsImagesAvl()){
                JSONArray images = imagesGalleryObj.getJSONArray("Images");
                Model.getInstance().seatLayout.imageUrls = new ArrayList<>();
                for(i = 0; i< images.length(); i++){
                    Model.getInstance().seatLayout.imageUrls.add("http://img.busbooking.example/images/BusGallery/"+images.get(i));
                }
            }
            if(Model.getInstance().seatLayout.getIsVideoAvl()){
                // The link is read only when the video flag is set. The key spelling matches what
                // the response sends.
                Model.getInstance().seatLayout.setVideoUrl(imagesGalleryObj.getString("VedioLink"));
            }
            Model.getInstance().seatLayout.seats = new ArrayList<>();
            Model.getInstance().seatLayout.boardingPoints = new ArrayList<>();
            // The image loop's index i is reused here, starting again from 0.
            for (i=0; i<seatList.length(); i++){
                JSONObject seatObject = seatList.getJSONObject(i);
                SeatData seat = new SeatData();
                // getInt, getString and getBoolean throw on a missing or mistyped key, so a single
                // bad seat ends the whole parse.
                seat.setFare(seatObject.getInt("Fare"));
                seat.setHeight(seatObject.getInt("Height"));
                seat.setId(seatObject.getString("Id"));
                seat.setAvailable(seatObject.getBoolean("IsAvailable"));
                seat.setLadies(seatObject.getBoolean("IsLadies"));
                seat.setWidth(seatObject.getInt("Width"));
                seat.setX(seatObject.getInt("X"));
                seat.setY(seatObject.getInt("Y"));
                seat.setZ(seatObject.getInt("Z"));

                Model.getInstance().seatLayout.seats.add(seat);
            }
            Model.getInstance().seatLayout.boardingPoints = new ArrayList<>();
            for (int j=0; j< boardingPointList.length(); j++){
                JSONObject boardingPointobject = boardingPointList.getJSONObject(j);
                BoardingPointData tempBoardingPointDataObject = new BoardingPointData();
                tempBoardingPointDataObject.setBoardingPoint(boardingPointobject.getString("Location"));
                tempBoardingPointDataObject.setDepartureTime(boardingPointobject.getInt("Time"));
                // Departure time is in minutes; format it as H:MM
                int time = tempBoardingPointDataObject.getDepartureTime();
                // The departure time is in minutes. For example, 545 gives 9 hours and 5 minutes,
                // shown as "9:05", and 600 gives "10:00". Hours are neither wrapped at 24 nor
                // padded, so 1500 gives "25:00".
                int hours = time / 60;
                int minutes = time % 60;
                // Only the minutes get a leading zero, so "9:5" never appears.
                if(minutes < 10){
                    tempBoardingPointDataObject.setDepartureTimeString(hours+":"+"0"+minutes);
                }
                else {
                    tempBoardingPointDataObject.setDepartureTimeString(hours+":"+minutes);
                }
                tempBoardingPointDataObject.setBoardingPointId(boardingPointobject.getInt("Id"));
                Model.getInstance().seatLayout.boardingPoints.add(tempBoardingPointDataObject);
            }
        } catch (Exception e) {
            // Wrapping the checked exception lets callers use the method without a throws clause
            // while still seeing the parse failure.
            throw new RuntimeException(e);
        }
    }

    /**
     * Fills the old model's city list from the cached country city list.
     */
    public static void updateCityList() {
        // MemCache may hold no list. In that case Model.cities becomes an empty list instead of
        // null.
        ArrayList<CityData> cities = MemCache.getCityList();
        // Copying into a new ArrayList means later adds or removes on Model.cities do not change
        // MemCache's list, and the reverse holds too. The CityData objects themselves are shared.
        Model.cities = cities != null ? new ArrayList<>(cities) : new ArrayList<>();
    }
}
