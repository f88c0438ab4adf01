/*
 * Mutable holder for a guest's title, name, email, phone and special request, with no validation.
 */
package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class CustomerDetailModel {
    public String title;
    public String firstName;
    public String lastName;
    public String email;
    public String phone;
    public String specialRequest;
}
