/*
 * Checks CardIdentifier and CardFieldValidator directly, and CardFormatterTextWatcher on a bare
 * EditText. It runs under Robolectric with a plain Application, so no server or app start is
 * involved. One test covers brand detection and number checks, one covers the expiry, CVV and
 * holder-name rules, and one covers how the watcher leaves the text after a deletion in the middle
 * of the number.
 */
package `in`.redbus.android.payment.paymentv3.common

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import `in`.redbus.android.R
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardBrand
import `in`.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardIdentifier
import `in`.redbus.android.payment.paymentv3.ui.textwatcher.CardFormatterTextWatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardFieldValidatorTest {

    @Test
    fun cardNumbersAreIdentifiedAndChecked() {
        val identifier = CardIdentifier()
        assertEquals(CardBrand.VISA, identifier.getCardBrand("4111 1111 1111 1111"))
        assertEquals(CardBrand.AMEX, identifier.getCardBrand("378282246310005"))
        assertEquals(CardBrand.UNKNOWN, identifier.getCardBrand(""))
        // A pattern map passed to the constructor decides the brand here: the same number, matched
        // by "^4111", comes back as MASTER instead of VISA.
        assertEquals(CardBrand.MASTER, CardIdentifier(mapOf("9" to "^4111")).getCardBrand("4111111111111111"))
        assertTrue(CardFieldValidator.isCardNumberValid("4111 1111 1111 1111", identifier))
        // Only the last digit differs from the valid number above, yet the check fails.
        assertFalse(CardFieldValidator.isCardNumberValid("4111 1111 1111 1112", identifier))
        assertEquals("4111 1111 1111 1111", CardFieldValidator.formatCardWithFourDigitSeparation("4111111111111111"))
        assertEquals(CardBrand.MASTER, identifier.getCardBrandFromName("mastercard"))
    }

    @Test
    fun formFieldsAreChecked() {
        // 13 is not a month, and 01/20 already lies in the past. 12/99 is far enough ahead to stay
        // valid.
        assertFalse(CardFieldValidator.isExpiryDateValid("13/40"))
        assertFalse(CardFieldValidator.isExpiryDateValid("01/20"))
        assertTrue(CardFieldValidator.isExpiryDateValid("12/99"))
        assertTrue(CardFieldValidator.isCvvValid("123"))
        assertFalse(CardFieldValidator.isCvvValid("12a"))
        assertTrue(CardFieldValidator.isCardHolderNameValid("A. Kumar"))
        assertFalse(CardFieldValidator.isCardHolderNameValid("123"))
        assertTrue(CardFieldValidator.isCvvOptional("411111", listOf("411111")))
    }

    @Test
    fun deletingADigitInsideTheCardNumberKeepsTheLastDigit() {
        val field = EditText(ApplicationProvider.getApplicationContext<Application>()).apply { id = R.id.et_CardNumber }
        field.addTextChangedListener(CardFormatterTextWatcher(field, object : CardFormatterTextWatcher.CardFieldChange {
            override fun onCardFieldChange(s: String) {}
        }))
        field.setText("1234 5678 9")
        // Indices 5 to 6 hold the '5' that follows "1234 ". Removing it leaves "1234 678 9": the
        // watcher keeps the trailing 9 and the existing spacing rather than regrouping the digits.
        field.text.delete(5, 6)
        assertEquals("1234 678 9", field.text.toString())
    }
}
