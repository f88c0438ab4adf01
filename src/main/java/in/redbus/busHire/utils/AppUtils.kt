/*
 * Static helpers that check phone-number strings and build Intents that open the dialer, an email
 * app or an SMS app. The checks are pure string tests. The launchers call startActivity directly,
 * which throws ActivityNotFoundException if no app handles the Intent, while newSmsIntent only
 * returns its Intent for the caller to start.
 */
package `in`.redbus.busHire.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import android.text.TextUtils
import android.util.Patterns

import java.util.regex.Pattern

class AppUtils {
    companion object {
        /**
         * Accepts exactly ten digits whose first digit is 2 to 9, so "9876543210" passes while
         * "1234567890" and "+919876543210" fail.
         */
        fun isValidMobile(phone: String): Boolean {
            return Pattern.matches("^[2-9]\\d{9}$", phone) && phone.length == 10
        }

        fun isValidPhone(phoneNumber: CharSequence): Boolean {
            // Empty text is rejected before the platform's looser PHONE pattern, which also allows
            // separators such as spaces and dashes.
            return if (TextUtils.isEmpty(phoneNumber)) {
                false
            } else Patterns.PHONE.matcher(phoneNumber).matches()
        }


        fun launchEmailInbox(context: Context) {
            // ACTION_MAIN with the email category opens an email app's main screen rather than a
            // compose screen.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            context.startActivity(intent)
        }


        /**
         * ACTION_DIAL only fills in the dialer, and the user still places the call, so no call
         * permission is needed.
         */
        fun makeACall(context: Context, phone: String) {
            context.startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.fromParts("tel", phone, null)
                )
            )
        }


        fun newSmsIntent(
            context: Context, body: String?,
            phoneNumbers: Array<String?>?
        ): Intent {
            // Numbers are joined with commas and then encoded, so ["111","222"] gives
            // "smsto:111%2C222". A null or empty array gives a bare "smsto:" with no recipient.
            val smsUri: Uri = if (phoneNumbers != null && phoneNumbers.isNotEmpty()) {
                Uri.parse("smsto:" + Uri.encode(TextUtils.join(",", phoneNumbers)))
            } else {
                Uri.parse("smsto:")
            }
            val smsIntent = Intent(Intent.ACTION_SENDTO, smsUri)
            // Pins the Intent to the default SMS app.
            smsIntent.setPackage(Telephony.Sms.getDefaultSmsPackage(context))

            if (body != null) {
                smsIntent.putExtra("sms_body", body)
            }
            return smsIntent
        }

        /**
         * Every character in the set, and then every plain space, is swapped for the replacement,
         * so "a b.c" with "_" becomes "a_b_c". Tabs and other whitespace are left as they are.
         */
        fun replaceSpecialCharacterWhitespace(source: String, replacement: String): String {
            val specialCharacterPattern =
                Pattern.compile("[\$&+,:;=\\\\?@#|/'<>.^*()%!-]") //Special Character.
            val matcher = specialCharacterPattern.matcher(source)
            var formattedSource = matcher.replaceAll(replacement)
            if (formattedSource.contains(" ")) {
                formattedSource = formattedSource.replace(" ",replacement)
            }
            return formattedSource
        }


        fun sendEmail(context: Context,
                      email :String? = null,
                      subject :String? = null,
                      body :String? = null)
        {
            val shareText = Intent(Intent.ACTION_SEND)

            // The rfc822 type narrows the handlers to email apps. The recipient array always has
            // one entry, which is null when no email is given.
            shareText.type = "message/rfc822"
            shareText.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            shareText.putExtra(Intent.EXTRA_SUBJECT, subject)
            shareText.putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(shareText)
        }

        /**
         * The url is used as given, so it must carry its own scheme, such as "smsto:".
         */
        fun sendSMS(context: Context,url: String){
            context.startActivity(
                Intent(
                    Intent.ACTION_SENDTO, Uri.parse(url)
                )
            )
        }
    }
}
