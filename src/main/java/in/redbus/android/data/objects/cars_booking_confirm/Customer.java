/*
 * Customer record that Gson reads from capitalised keys such as Id, Name and MobileNumber. The
 * getters and setters read and write the fields through this. No value is checked, and both dates
 * stay raw strings.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.SerializedName;

public class Customer {

    /**
     * Primitive long, so a missing Id reads as 0, not null, and callers cannot tell it apart from
     * a real zero.
     */
    @SerializedName("Id")
    private long Id;

    @SerializedName("Name")
    private String Name;

    /**
     * Primitive int, so the same rule holds: an absent Age gives 0.
     */
    @SerializedName("Age")
    private int Age;

    @SerializedName("Gender")
    private String Gender;

    @SerializedName("MobileNumber")
    private String MobileNumber;

    @SerializedName("Email")
    private String Email;

    @SerializedName("ProfileImageURL")
    private String ProfileImageURL;

    /**
     * CreateDate and ModifyDate are stored without parsing, so their format is whatever the JSON
     * held.
     */
    @SerializedName("CreateDate")
    private String CreateDate;

    @SerializedName("ModifyDate")
    private String ModifyDate;

    public void setId(long Id){
        this.Id = Id;
    }
    public long getId(){
        return this.Id;
    }
    public void setName(String Name){
        this.Name = Name;
    }
    public String getName(){
        return this.Name;
    }
    public void setAge(int Age){
        this.Age = Age;
    }
    public int getAge(){
        return this.Age;
    }
    public void setGender(String Gender){
        this.Gender = Gender;
    }
    public String getGender(){
        return this.Gender;
    }
    public void setMobileNumber(String MobileNumber){
        this.MobileNumber = MobileNumber;
    }
    public String getMobileNumber(){
        return this.MobileNumber;
    }
    /**
     * Email and MobileNumber are taken as given; nothing here validates their format.
     */
    public void setEmail(String Email){
        this.Email = Email;
    }
    public String getEmail(){
        return this.Email;
    }
    public void setProfileImageURL(String ProfileImageURL){
        this.ProfileImageURL = ProfileImageURL;
    }
    public String getProfileImageURL(){
        return this.ProfileImageURL;
    }
    public void setCreateDate(String CreateDate){
        this.CreateDate = CreateDate;
    }
    public String getCreateDate(){
        return this.CreateDate;
    }
    public void setModifyDate(String ModifyDate){
        this.ModifyDate = ModifyDate;
    }
    public String getModifyDate(){
        return this.ModifyDate;
    }

}
