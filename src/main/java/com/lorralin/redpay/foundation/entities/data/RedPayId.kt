/*
 * Groups the payment module's fixed identifiers into nested singleton objects: integer ids for
 * sections, instruments, card brands and extra input fields, plus Android package names, URL
 * fragments, health-check colour strings and ISO names and currencies for each country. Nearly
 * everything is a compile-time constant. The two sets are each built once, when their enclosing
 * object is first accessed. No object holds mutable state, so there is no call order to respect.
 */
package com.lorralin.redpay.foundation.entities.data

object RedPayId {

    /**
     * Holds literal ids rather than references to Instrument constants, so changing an Instrument
     * value does not update this set.
     */
    val appInstallCheckInstrumentIds = setOf(198, 239, 197, 226) //boost, cred, gojek, shopeePay

    /**
     * Section ids are a separate number space from Instrument ids: BOOST is 64 here but 198 there,
     * and GO_PAY is 51 versus 197, so passing a section id where an instrument id is expected
     * picks the wrong entry.
     */
    object Section {
        // Every Section value is distinct, so a when on a section id matches at most one of these
        // names; ZERO is the only negative value.
        const val ZERO = -1
        const val ALL = 0
        const val NET_BANKING = 3
        const val BANK_TRANSFER_PSE = 20
        const val CASH_TRANSFER = 28
        const val BANK_TRANSFER = 30
        const val PAY_IN_INSTALLMENTS = 34
        const val VIA_BALOTO = 40
        const val INSTALLMENTS = 58
        const val SU_RED = 44
        const val MANUAL_BANK_TRANSFER = 48
        const val GO_PAY = 51
        const val VIRTUAL_ACCOUNT_TRANSFER = 65
        const val BOOST = 64
        const val CC_DC = 74
        const val WALLET = 75
        const val UPI = 76
        const val SAVED_CARD = 77
        const val PREFERRED = 81
        const val COUPON = 80
        const val RB_WALLET = 79
        const val PAY_LATER = 92
        const val NEQUI = 93
        const val CRED_PAY = 94
        const val DAVIPLATA = 99
        const val ALFAMART = 11
        const val INDOMARET = 69
        const val EFFECTY = 19
        const val OVO = 70
        const val F_PAY_WALLET = 96
        const val ZIMPLER = 97
    }

    object Instrument {
        /**
         * ZERO, WHATSAPP and BHIM all share -1, so these three cannot be told apart by value; in a
         * when, whichever branch comes first wins.
         */
        const val ZERO = -1
        const val WHATSAPP = -1
        const val BHIM = -1
        const val MOBIWIK = 169
        const val PHONE_PE = 164
        const val AMAZON_PAY = 128
        const val BOOST = 198
        const val GO_PAY = 197
        const val OLA_MONEY = 199
        const val ADD_UPI = 192
        const val OVO = 201
        const val GOOGLE_PAY = 188
        const val CREDIT = 182
        const val DEBIT = 187
        const val TNG = 215
        const val BANK_TRANSFER = 214
        const val DANA = 252
        const val CRED_PAY = 239
        const val SHOPEE = 226
        const val SIMPL = 236
        const val PAY_AT_BUS = 225
        const val COD = 59
        const val DAVIPLATA = 250
        const val KREDIVO = 242
        const val F_PAY = 241
    }

    /**
     * Android application package names; Shopee has one per regional app and CRED has separate
     * CRED_STAG and CRED_PROD names, so each of those apps maps to two entries here.
     */
    object AppPackageId {
        const val BOOST = "my.com.myboost"
        const val BHIM = "in.org.npci.upiapp"
        const val GOOGLE_TEZ = "com.google.android.apps.nbu.paisa.user"
        const val CRED_STAG = "com.dreamplug.androidapp.dev"
        const val CRED_PROD = "com.dreamplug.androidapp"
        const val GO_PAY = "com.gojek.app"
        const val SHOPEE_ID = "com.shopee.id"
        const val SHOPEE_MY = "com.shopee.my"
        const val WHATS_APP = "com.whatsapp"
    }

    object UrlPatterns{
        const val F_PAY = "fpayapp.com:"
        const val SHOPEE = "shopeeid"
    }

    /**
     * Values equal their own names in upper case, so a string comparison against them is
     * case-sensitive.
     */
    object HealthCheckColorCode{
        const val GREEN = "GREEN"
        const val RED = "RED"
        const val YELLOW = "YELLOW"
    }

    /**
     * UNKNOWN, DINERS_CLUB, SBI, CHINA_UNION_PAY and both Diners Club regional variants are all 0,
     * so a brand code of 0 cannot tell these apart from UNKNOWN.
     */
    object Card {
        const val UNKNOWN = 0
        const val VISA = 8
        const val MASTER = 9
        const val MAESTRO = 10
        const val DINERS_CLUBCARTE_BLANCHE = 11
        const val DINERS_CLUB = 0
        const val AMEX = 7
        const val RUPAY = 12
        const val CODENSA = 13
        const val EXITO = 14
        const val ALKOSTO = 15
        const val DISCOVER = 16
        const val JCB = 17
        const val VISA_ELECTRON = 18
        const val DANKORT = 19
        const val SBI = 0
        const val CHINA_UNION_PAY = 0
        const val DINERS_CLUB_US_CANADA = 0
        const val DINERS_CLUB_INTERNATIONAL = 0
    }

    /**
     * Uses ISO 3166 alpha-3 country codes and ISO 4217 currency codes, one trio per country.
     */
    object Country {
        const val COLOMBIA_ISO_NAME = "COL"
        const val COLOMBIA_FULL_NAME = "Colombia"
        const val COLOMBIA_CURRENCY = "COP"

        const val PERU_ISO_NAME = "PER"
        const val PERU_FULL_NAME = "Peru"
        const val PERU_CURRENCY = "PEN"

        const val INDONESIA_ISO_NAME = "IDN"
        const val INDONESIA_FULL_NAME = "Indonesia"
        const val INDONESIA_CURRENCY = "IDR"

        const val MALAYSIA_ISO_NAME = "MYS"
        const val MALAYSIA_FULL_NAME = "Malaysia"
        const val MALAYSIA_CURRENCY = "MYR"

        const val INDIA_ISO_NAME = "IND"
        const val INDIA_FULL_NAME = "India"
        const val INDIA_CURRENCY = "INR"

        const val SINGAPORE_ISO_NAME = "SGP"
        const val SINGAPORE_FULL_NAME = "Singapore"
        const val SINGAPORE_CURRENCY = "SGD"
    }

    object AdditionalField {
        const val NONE = 0
        const val BANK_TRANSFER_PSE = 101
        const val BBVA = 103
        const val INSTALLMENT = 104
        const val DAVIPLATA = 105
        const val TUYA = 2000
        const val CODENSA = 2001

        const val DOMESTIC_CARD_HOLER_NAME = 300

        /**
         * Excludes NONE and DAVIPLATA, so a field code of 105, for example, is not a member even
         * though it is declared above.
         */
        val additionalFields = setOf(
            BANK_TRANSFER_PSE, BBVA, INSTALLMENT, DOMESTIC_CARD_HOLER_NAME, TUYA, CODENSA
        )

        @Suppress("EnumEntryName")
        enum class InputType {
            ACCOUNT_OWNER_NAME, DNI_NUMBER, DOCUMENT_INFO,
            EMAIL, PHONE
        }
    }

    object Urls {
        const val S_URL_XENDIT_LINK_STATUS = "https://m.redbus.id/xenditLinkStatus"
    }
}
