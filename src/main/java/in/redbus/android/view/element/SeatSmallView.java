/*
 * Draws one seat of a seat layout as a bitmap on a custom View, choosing the image from the seat's
 * shape and status and placing it from the seat's grid coordinates. The constructor stores the
 * seat, copies the seat list and builds a map from keys such as nor_lad_avl to drawable ids. On
 * each draw, identifySeatPosition rebuilds the key and pixel position, and onDraw then decodes and
 * draws the matching bitmap. Touch events are not consumed, so they fall through to the parent.
 */
package in.redbus.android.view.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import in.redbus.android.R;
import com.lorralin.core.entities.seat.SeatData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeatSmallView extends View {
	
	private HashMap<String, Integer> seatImageMap;
	private int widthOfSeat, heightOfSeat;
	private int xCoordinateOfSeat, yCoordinateOfSeat;
	private String seatName;
	private List<SeatData> seatList;
	private SeatData tempSeat;	
	private int space;
	
	public SeatSmallView(Context context, SeatData seat, List<SeatData> seatList,int space) {
		super(context);
		this.tempSeat = seat;
		this.seatList = new ArrayList<SeatData>();
		this.seatList.addAll(seatList);
		// The map must exist before onDraw, which looks up seatName in it.
		populateHashMap();
		this.space = space;
	}
	
	@Override 
    protected void onDraw(Canvas canvas) {
		//preparing the seat for displaying it
		identifySeatPosition(tempSeat);
		// Relies on the call above having set seatName for this seat, which happens only for the
		// three recognised width and height combinations; a fresh bitmap is decoded on every draw.
		Bitmap tobeDrawnBitmap = BitmapFactory.decodeResource(getResources(), seatImageMap.get(seatName));
		canvas.drawBitmap(tobeDrawnBitmap, xCoordinateOfSeat, yCoordinateOfSeat, null);
	}

	/**
	 * Builds a key from a shape prefix, an optional _lad, and then _std when available and
	 * selected, _avl when available, or _bkd when not available. It also measures one grid cell
	 * from the shape's available image.
	 */
	protected void identifySeatPosition(SeatData tempSeat) {
		Bitmap tempBitmap;
		// Offsets the whole layout by two gaps from the view's top-left corner.
		int padding = 2 * space;
		// normal seat: consume 1 column - 1 row
		if (tempSeat.height == 1 && tempSeat.width == 1) {
			 seatName = "nor";
			 tempBitmap = BitmapFactory.decodeResource(this.getResources(),
					 seatImageMap.get("nor_avl"));
			 // A 1x1 seat fills exactly one cell, so the cell size is the normal image's size.
			 widthOfSeat = tempBitmap.getWidth();
		     heightOfSeat = tempBitmap.getHeight();
			// ladies seat
			if (tempSeat.isLadies) {
				seatName = seatName + "_lad";

					if (tempSeat.isAvailable) {

						if (tempSeat.isSelected) {
							seatName = seatName + "_std";
							
						} else {
							seatName = seatName + "_avl";
							
						}
					} else {
						seatName = seatName + "_bkd";
					}
			}
			// non ladie's seat
			else {
				if (tempSeat.isAvailable) {
					if (tempSeat.isSelected) {
						seatName = seatName + "_std";
						
					} else {
						
						seatName = seatName + "_" + "avl";
						
					}
				}
				else {//not-available
					seatName = seatName + "_" + "bkd";
				}
				
			}
			
		}

		// if the seat is sleeper seat: its one column and 2 rows
		if (tempSeat.height == 1 && tempSeat.width == 2) {
			// Width 2 uses the tall image, which spans two cells vertically, so halving its height
			// gives one cell's height for positioning.
			seatName = "tall";			
			tempBitmap = BitmapFactory.decodeResource(this.getResources(),seatImageMap.get(seatName+"_avl"));
			widthOfSeat = tempBitmap.getWidth();
		    heightOfSeat = tempBitmap.getHeight()/2;
		
				if (tempSeat.isLadies) {
					seatName = seatName + "_lad";

						if (tempSeat.isAvailable) {

							if (tempSeat.isSelected) {
								seatName = seatName + "_std";
								
							} else {
								seatName = seatName + "_avl";
								
							}
						} else {
							seatName = seatName + "_bkd";
						}

				}
				// non ladie's seat
				else {

					if (tempSeat.isAvailable) {
						if (tempSeat.isSelected) {
							seatName = seatName + "_std";
							
						} else {
							seatName = seatName + "_avl";
							
						}
					} else {
						seatName = seatName + "_bkd";
					}
				}				
		}

		// if the seat is sleeper seat: its two column and the 1 rows
		if (tempSeat.height == 2 && tempSeat.width == 1) {
			// Height 2 uses the long image, which spans two cells horizontally, so its width is
			// halved to get one cell's width.
			seatName = "long";
			tempBitmap = BitmapFactory.decodeResource(this.getResources(),seatImageMap.get(seatName+"_avl"));
			widthOfSeat = tempBitmap.getWidth()/2;
		    heightOfSeat = tempBitmap.getHeight();
			
				if (tempSeat.isLadies) {
					seatName = seatName + "_lad";

						if (tempSeat.isAvailable) {
							if (tempSeat.isSelected) {
								seatName = seatName + "_std";	
							} else {
								seatName = seatName + "_avl";
							}
						} else {
							seatName = seatName + "_bkd";
						}
					}
					// non ladie's seat
					else {					
						if (tempSeat.isAvailable) {					
							if (tempSeat.isSelected) {
								seatName = seatName + "_std";
							} else {
								seatName = seatName + "_avl";
							}
						} else {
							seatName = seatName + "_bkd";
						}
					}		
		 }
		
		// Each cell step is the cell size plus one gap; for example, space 5, cell width 40 and x
		// 3 give (5+40)*3+10 = 145 pixels.
		xCoordinateOfSeat = (space + widthOfSeat) * (tempSeat.x) + padding;
	    yCoordinateOfSeat = (space + heightOfSeat) * (tempSeat.y) + padding;
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {       
        // Returning false leaves every touch unhandled, so the parent view receives it.
        return false;
    }
	
	public void populateHashMap(){
		  seatImageMap = new HashMap<String,Integer>();
		  seatImageMap.put("nor_lad_avl", R.drawable.seat_layout_tab_nor_lad_avl);
		  // Ladies' booked and selected states reuse the plain booked and selected drawables; only
		  // the available state has its own ladies image, in all three shapes.
		  seatImageMap.put("nor_lad_bkd", R.drawable.seat_layout_tab_nor_bkd);
		  seatImageMap.put("nor_lad_std", R.drawable.seat_layout_tab_nor_std);
		  
		  seatImageMap.put("nor_avl", R.drawable.seat_layout_tab_nor_avl);
		  seatImageMap.put("nor_bkd", R.drawable.seat_layout_tab_nor_bkd);
		  seatImageMap.put("nor_std", R.drawable.seat_layout_tab_nor_std);		  
		  		  
		  seatImageMap.put("long_lad_avl", R.drawable.seat_layout_tab_long_lad_avl);
		  seatImageMap.put("long_lad_bkd", R.drawable.seat_layout_tab_long_bkd);
		  seatImageMap.put("long_lad_std", R.drawable.seat_layout_tab_long_std);
		  
		  seatImageMap.put("long_avl", R.drawable.seat_layout_tab_long_avl);
		  seatImageMap.put("long_bkd", R.drawable.seat_layout_tab_long_bkd);
		  seatImageMap.put("long_std", R.drawable.seat_layout_tab_long_std);
		  		  
		  seatImageMap.put("tall_lad_avl", R.drawable.seat_layout_tab_tall_lad_avl);
		  seatImageMap.put("tall_lad_bkd", R.drawable.seat_layout_tab_tall_bkd);
		  seatImageMap.put("tall_lad_std", R.drawable.seat_layout_tab_tall_std);
		  
		  seatImageMap.put("tall_avl", R.drawable.seat_layout_tab_tall_avl);
		  seatImageMap.put("tall_bkd", R.drawable.seat_layout_tab_tall_bkd);
		  seatImageMap.put("tall_std", R.drawable.seat_layout_tab_tall_std);
	}

}
