package in.redbus.android.data.objects.rbFb.cardService;

/**
 * The traveller details kept with the user's one-touch booking cards, used to fill the single
 * passenger of a one-touch booking. gender is "0" (or empty) for male and any other number for
 * female.
 */
public class OTBBookingInfo {

    private String name;
    private String age;
    private String gender;
    private String email;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }
}
