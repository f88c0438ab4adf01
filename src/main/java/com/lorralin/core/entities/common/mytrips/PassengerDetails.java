/*
 * Holds one passenger's name, age, seat, gender and title, all as strings, and parcels them in
 * that order; the constructor and writeToParcel must agree on it. Unlike PassengerDetail, it
 * carries no Gson annotations, keeps Age as a String and has only the Parcel constructor.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

public class PassengerDetails implements Parcelable
{
    private String Name;

    /**
     * Age is a String, so any text, including null, passes through the Parcel unchanged.
     */
    private String Age;

    private String SeatNumber;

    private String Gender;

    private String Title;

    public PassengerDetails(Parcel in) {
        Name = in.readString();
        Age = in.readString();
        SeatNumber = in.readString();
        Gender = in.readString();
        Title = in.readString();
    }

    /**
     * createFromParcel passes the Parcel to the constructor above; newArray allocates an array of
     * nulls.
     */
    public static final Creator<PassengerDetails> CREATOR = new Creator<PassengerDetails>() {
        @Override
        public PassengerDetails createFromParcel(Parcel in) {
            return new PassengerDetails(in);
        }

        @Override
        public PassengerDetails[] newArray(int size) {
            return new PassengerDetails[size];
        }
    };

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getAge ()
    {
        return Age;
    }

    public void setAge (String Age)
    {
        this.Age = Age;
    }

    public String getSeatNumber ()
    {
        return SeatNumber;
    }

    public void setSeatNumber (String SeatNumber)
    {
        this.SeatNumber = SeatNumber;
    }

    public String getGender ()
    {
        return Gender;
    }

    public void setGender (String Gender)
    {
        this.Gender = Gender;
    }

    public String getTitle ()
    {
        return Title;
    }

    public void setTitle (String Title)
    {
        this.Title = Title;
    }

    /**
     * Prints every field, and string concatenation shows null fields as the word null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [Name = "+Name+", Age = "+Age+", SeatNumber = "+SeatNumber+", Gender = "+Gender+", Title = "+Title+"]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Age);
        dest.writeString(SeatNumber);
        dest.writeString(Gender);
        dest.writeString(Title);
    }
}
