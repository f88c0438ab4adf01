/*
 * Holds a single private smsdata string and declares no accessors or other members.
 */
package in.redbus.android.data.objects.sms;

public class BulkSMSResponse {

    private String smsdata;
}
