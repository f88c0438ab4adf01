/*
 * Holds a bus's seat layout: the seats, a name, flags for ID requirement and for image and video
 * availability, the media URLs, and the boarding points. The accessors only read and write the
 * public fields.
 */
package in.redbus.android.data.objects;

import com.lorralin.core.entities.seat.SeatData;

import java.util.List;

/*-----------------------------------------------------
 * This orientation data-model holds seat layout data
 *------------------------------------------------------*/
public class SeatLayoutData {
	public List<SeatData> seats;
	public String seatName;
	/**
	 * The three Boolean flags have no initializer, so each is null until set, and unboxing one
	 * before then throws NullPointerException.
	 */
	public Boolean isIdReqd;
	public Boolean isImagesAvl;
	public Boolean isVideoAvl;
	public List<String> imageUrls;
	public String videoUrl;
	public List<BoardingPointData> boardingPoints;

	public List<SeatData> getSeats() {
		return seats;
	}

	public void setSeats(List<SeatData> seats) {
		this.seats = seats;
	}

	public String getSeatName() {
		return seatName;
	}

	/**
	 * Writes the same field as setSeatName further down, so both setters have the same effect.
	 */
	public void setSeaName(String seatName) {
		this.seatName = seatName;
	}

	public Boolean getIsIdReqd() {
		return isIdReqd;
	}

	public void setIsIdReqd(Boolean isIdReqd) {
		this.isIdReqd = isIdReqd;
	}

	public Boolean getIsImagesAvl() {
		return isImagesAvl;
	}

	public void setIsImagesAvl(Boolean isImagesAvl) {
		this.isImagesAvl = isImagesAvl;
	}

	public Boolean getIsVideoAvl() {
		return isVideoAvl;
	}

	public void setIsVideoAvl(Boolean isVideoAvl) {
		this.isVideoAvl = isVideoAvl;
	}

	public List<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public List<BoardingPointData> getBoardingPoints() {
		return boardingPoints;
	}

	public void setBoardingPoints(List<BoardingPointData> boardingPoints) {
		this.boardingPoints = boardingPoints;
	}

	public void setSeatName(String seatName) {
		this.seatName = seatName;
	}

}
