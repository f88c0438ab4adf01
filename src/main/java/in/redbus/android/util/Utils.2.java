package in.redbus.android.util;
import android.widget.PopupWindow;
import in.redbus.android.data.model.Model;
import in.redbus.android.data.objects.BoardingPointData;
import in.redbus.android.data.objects.SeatData;
import in.redbus.android.data.objects.SeatLayoutData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {

    public static PopupWindow pw;

    public static Date stringToDate(String str)
    {
        // Locale.US makes the "a" field parse English AM/PM markers whatever the device locale.
        // Returns null when the text does not match.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.US);
        Date date = null;
        try
        {
            date = new Date(myFormat.parse(str).getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return date;
    }

    ///////////////////////////////////////////////////////////////////////////
    // closePopup
    ///////////////////////////////////////////////////////////////////////////

    public static void closePopup(){

        // pw must be assigned before this is called.
        pw.dismiss();

    }


    /**
     * Fills Model's seatLayout from the response. Any exception ends parsing silently, so a
     * failure midway leaves seatLayout with only the fields set before it.
     */
    public static void parseSeatLayoutJson(String response){
        try {
            JSONArray seatList;
            JSONArray boardingPointList;
            JSONObject jsonObject = new JSONObject(response);
            JSONObject seatLayoutObject = jsonObject.getJSONObject("SeatLayoutVO");
            seatList = seatLayoutObject.getJSONArray("Seatlist");
            boardingPointList = seatLayoutObject.getJSONArray("BoardingPointList");
            // A fresh SeatLayoutData replaces the previous layout before any seat is read, so data
            // from an earlier response never mixes in.
            Model.getInstance().seatLayout = new SeatLayoutData();
            Model.getInstance().seatLayout.setIsIdReqd(seatLayoutObject.getBoolean("IsIdRequeired"));
            JSONObject imagesGalleryObj = seatLayoutObject.getJSONObject("ImageGallery");
            Model.getInstance().seatLayout.setIsImagesAvl(imagesGalleryObj.getBoolean("IsImgsAv"));
            Model.getInstance().seatLayout.setIsVideoAvl(imagesGalleryObj.getBoolean("IsVideoAv"));
            int i;
            // The Images array is read only when IsImgsAv is true; otherwise imageUrls is not set
            // here.
            if(Model.getInstance().seatLayout.getIsImagesAvl()){
                JSONArray images = imagesGalleryObj.getJSONArray("Images");
                Model.getInstance().seatLayout.imageUrls = new ArrayList<>();
                for(i = 0; i< images.length(); i++){
                    // Each entry is appended to the gallery path exactly as it appears in the
                    // response.
                    Model.getInstance().seatLayout.imageUrls.add("http://img.busbooking.example/images/BusGallery/"+images.get(i));
                }
            }
            if(Model.getInstance().seatLayout.getIsVideoAvl()){
                Model.getInstance().seatLayout.setVideoUrl(imagesGalleryObj.getString("VedioLink"));
            }
            Model.getInstance().seatLayout.seats = new ArrayList<>();
            Model.getInstance().seatLayout.boardingPoints = new ArrayList<>();
            for (i=0; i<seatList.length(); i++){
                JSONObject seatObject = seatList.getJSONObject(i);
                SeatData seat = new SeatData();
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
                // Hours do not wrap at 24 and are not padded, e.g. 605 gives "10:05" and 1500
                // gives "25:00".
                int hours = time / 60;
                int minutes = time % 60;
                // Pads minutes to two digits, so 5 minutes shows as ":05" rather than ":5".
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

        }
    }

}
