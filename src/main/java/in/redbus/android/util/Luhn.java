package in.redbus.android.util;

/**
 * Luhn (mod 10) check of a card number, used by the card payment screens after the card brand
 * check. The number is passed without spaces; any other non-digit character fails the check.
 */
public final class Luhn {

    private Luhn() {
    }

    public static boolean luhnTest(String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        int sum = 0;
        boolean doubleDigit = false;
        // From the rightmost digit, every second digit is doubled; 9 is taken off doubles above 9.
        for (int i = number.length() - 1; i >= 0; i--) {
            char c = number.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            int digit = c - '0';
            if (doubleDigit) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleDigit = !doubleDigit;
        }
        return sum % 10 == 0;
    }
}
