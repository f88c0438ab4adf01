/*
 * Holds one located point with its arrival time, rating, id, name, duration and a sequence number,
 * mapped from JSON by the exposed Gson names and passed through Parcels. Stops sort by seq through
 * compareTo but are equal and hashed by rest_stop_id alone, so two stops with different seq values
 * still collapse into one HashSet entry when their ids match.
 */
package com.lorralin.core.entities.srp.searchV3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class RestStop implements Parcelable,Comparable<RestStop> {
	@Expose
	@SerializedName("latitude")
	private double latitude;
	@Expose
	@SerializedName("seq")
	private int seq;
	@Expose
	@SerializedName("longitude")
	private double longitude;

	@Expose
	@SerializedName("arrivalTime")
	private String arrivalTime;

	@Expose
	@SerializedName("rating")
	private float rating;

	@Expose
	@SerializedName("rest_stop_id")
	private int rest_stop_id;

	@Expose
	@SerializedName("locationname")
	private String locationname;
	
	@Expose
	@SerializedName("duration")
	private int duration;
	
	
	/**
	 * The field order here must match writeToParcel: seq is written last even though it is
	 * declared second, so it is read last too.
	 */
	public RestStop(Parcel src) {
		latitude = src.readDouble();
		longitude = src.readDouble();

		arrivalTime = src.readString();

		rating  = src.readFloat();
		rest_stop_id = src.readInt();

		locationname = src.readString();
		duration = src.readInt();
		seq = src.readInt();
	}

	public RestStop() {
		super();
	}

	/**
	 * Orders by seq ascending through Integer.compareTo. For seq 2 against seq 5 it returns a
	 * negative value, so the stop with seq 2 sorts first. Two stops with equal seq compare as 0
	 * even when their ids differ.
	 */
	public int compareTo(RestStop restStop) {
		Integer stopId = this.seq;
		return stopId.compareTo(restStop.seq);
	}

	/**
	 * Only rest_stop_id decides equality: position, name and seq are ignored, and null or any
	 * object that is not a RestStop gives false.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof RestStop)) {
			return false;
		}
		RestStop other = (RestStop)o;

		if(rest_stop_id == other.rest_stop_id){
			return true;
		}else
			return false;

	}

	/**
	 * Returns the id itself, so objects that are equal under equals share a hash code.
	 */
	@Override
	public int hashCode() {
		return rest_stop_id;
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<RestStop> CREATOR = new Parcelable.Creator<RestStop>() {

		public RestStop createFromParcel(Parcel in) {
			return new RestStop(in);
		}

		public RestStop[] newArray(int size) {
			return new RestStop[size];
		}
	};

	
	

	/**
	 * @return the arrivalTime
	 */
	public String getArrivalTime() {
		return arrivalTime;
	}

	/**
	 * @return the duration
	 */
	public int getDuration() {
		return duration;
	}

	/**
	 * @return the latitude
	 */
	public double getLatitude() {
		return latitude;
	}
	/**
	 * @return the locationname
	 */
	public String getLocationname() {
		return locationname;
	}

	/**
	 * @return the longitude
	 */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * @return the rating
	 */
	public float getRating() {
		return rating;
	}

	/**
	 * @return the rest_stop_id
	 */
	public int getRest_stop_id() {
		return rest_stop_id;
	}

	/**
	 * @param arrivalTime the arrivalTime to set
	 */
	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	/**
	 * @param duration the duration to set
	 */
	public void setDuration(int duration) {
		this.duration = duration;
	}

	/**
	 * @param latitude the latitude to set
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param locationname the locationname to set
	 */
	public void setLocationname(String locationname) {
		this.locationname = locationname;
	}

	/**
	 * @param longitude the longitude to set
	 */
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param rating the rating to set
	 */
	public void setRating(float rating) {
		this.rating = rating;
	}

	/**
	 * @param rest_stop_id the rest_stop_id to set
	 */
	public void setRest_stop_id(int rest_stop_id) {
		this.rest_stop_id = rest_stop_id;
	}
	
	/**
	 * There is no setter for seq, so its value reaches a parcel only from JSON or from an earlier
	 * parcel. The write order here is the order the Parcel constructor reads back.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeDouble(latitude);
		parcel.writeDouble(longitude);
		parcel.writeString(arrivalTime);

		parcel.writeFloat(rating);
		parcel.writeInt(rest_stop_id);

		parcel.writeString(locationname);
		parcel.writeInt(duration);
		parcel.writeInt(seq);
	}
}
