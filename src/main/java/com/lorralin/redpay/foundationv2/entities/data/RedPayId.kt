/*
 * Groups fixed identifiers for a payment flow into nested constant objects: numeric ids for
 * additional fields, instruments, cards and sections, plus strings for countries, URLs, navigation
 * keys, URL fragments, Android package names and health-check colors. The objects hold no mutable
 * state and need no call order, and each const value is inlined where it is used. Two sets,
 * additionalFields and appInstallCheckInstrumentIds, pick out subsets of these ids for membership
 * checks.
 */
package com.lorralin.redpay.foundationv2.entities.data

object RedPayId {
    object AdditionalField {
        const val NONE = 0
        const val TUYA = 2000
        const val CODENSA = 2001
        const val BANK_TRANSFER_PSE = 101
        const val BBVA = 103
        const val DAVIPLATA = 105
        const val INSTALLMENT = 104
        const val DOMESTIC_CARD_HOLER_NAME = 300
        /**
         * Holds six of the ids above. NONE and DAVIPLATA are not members, so contains(0) and
         * contains(105) are false while contains(104) is true.
         */
        private val additionalFieldIds = setOf(BANK_TRANSFER_PSE, BBVA, INSTALLMENT, DOMESTIC_CARD_HOLER_NAME,TUYA,CODENSA)

        /**
         * The getter returns the same private set on each call, typed as a read-only Set.
         */
        val additionalFields get() = additionalFieldIds

        /**
         * Input kinds declared next to the field ids; entries carry nothing beyond their name and
         * ordinal.
         */
        enum class InputType{
            ACCOUNT_OWNER_NAME,
            DNI_NUMBER,
            DOCUMENT_INFO,
            EMAIL,
            PHONE
        }

    }

    object Instrument {
        const val ADD_UPI = 192
        const val BANK_TRANSFER = 214

        const val CREDIT = 182
        const val DEBIT = 187

        const val PHONE_PE = 164
        const val BOOST = 198

        /**
         * ZERO, WHATSAPP and BHIM all equal -1, so comparing an id with any one of them also
         * matches the other two.
         */
        const val ZERO = -1
        const val AMAZON_PAY = 128
        const val GOOGLE_PAY = 188

        const val COD = 59
        const val CCDC = 323
        const val WHATSAPP = -1
        const val GO_PAY = 197
        const val CRED_PAY = 239

        const val BHIM = -1
        const val ABAPAY = 310
        const val OVO = 201
        const val DANA = 252

        const val OLA_MONEY = 199
        const val SHOPEE = 226
        const val SIMPL = 236
        const val F_PAY = 241
        const val MOBIWIK = 169
        const val TNG = 215
        const val KREDIVO = 242
        const val MOMO_PAY = 259

        /**
         * Two VietQR ids with distinct values, 315 and 312, which are not interchangeable.
         */
        const val VIET_QR_NATIVE = 315
        const val VietQR = 312

        const val PAY_BY_ANY_UPI = 311
        const val NEQUI = 237
        const val PAY_AT_BUS = 225
        /**
         * One name can have different values across objects (DAVIPLATA is 250 here, 105 in
         * AdditionalField, 99 in Section), so compare an id only with constants from its own
         * object.
         */
        const val DAVIPLATA = 250
        const val ATM = 304
    }

    object Card {
        const val VISA = 8
        const val MASTER = 9
        const val MAESTRO = 10
        /**
         * The DINERS_CLUB variants, CHINA_UNION_PAY, SBI and UNKNOWN all equal 0, so a card id of
         * 0 cannot tell these apart.
         */
        const val DINERS_CLUB = 0
        const val DINERS_CLUB_INTERNATIONAL = 0
        const val DINERS_CLUB_US_CANADA = 0
        const val DINERS_CLUBCARTE_BLANCHE = 11
        const val AMEX = 7
        const val ALKOSTO = 15
        const val CODENSA = 13
        const val EXITO = 14
        const val CHINA_UNION_PAY = 0
        const val RUPAY = 12
        const val JCB = 17
        const val DISCOVER = 16
        const val DANKORT = 19
        const val VISA_ELECTRON = 18
        const val SBI = 0
        const val UNKNOWN = 0
    }

    object Country {
        /**
         * Each country has a three-letter ISO 4217 currency code, a display name and an ISO 3166-1
         * alpha-3 code.
         */
        const val INDIA_CURRENCY = "INR"
        const val INDIA_FULL_NAME = "India"
        const val INDIA_ISO_NAME = "IND"


        const val INDONESIA_CURRENCY = "IDR"
        const val INDONESIA_FULL_NAME = "Indonesia"
        const val INDONESIA_ISO_NAME = "IDN"


        const val SINGAPORE_CURRENCY = "SGD"
        const val SINGAPORE_FULL_NAME = "Singapore"
        const val SINGAPORE_ISO_NAME = "SGP"


        const val COLOMBIA_CURRENCY = "COP"
        const val COLOMBIA_FULL_NAME = "Colombia"
        const val COLOMBIA_ISO_NAME = "COL"



        const val MALAYSIA_CURRENCY = "MYR"
        const val MALAYSIA_FULL_NAME = "Malaysia"
        const val MALAYSIA_ISO_NAME = "MYS"


        const val PERU_CURRENCY = "PEN"
        const val PERU_FULL_NAME = "Peru"
        const val PERU_ISO_NAME = "PER"
    }

    object Urls {
        /**
         * Ends with a slash, so a file name can be appended directly.
         */
        const val BS_GENERIC_URL = "https://static.payments.example/paas/images/mobile/instruments/info/"
        const val S_URL_DANA_PAYMENT_STATUS = "https://m.payments.example/danaPaymentStatus"
    }

    object NavigationKeys {
        const val PHONE_NUMBER = "phone_number"
        const val EMAIL = "email"
        const val FIRST_NAME = "first_name"
        /**
         * Keys match by exact string, so the capital N in this value must be kept wherever the key
         * is read.
         */
        const val LAST_NAME = "last_Name"
    }

    object Section {
        const val ZERO = -1
        const val ALL = 0
        const val PREFERRED = 81
        const val UPI = 76
        const val WALLET = 75
        const val CC_DC = 74
        const val BOOST = 64
        const val NET_BANKING = 3
        const val NEQUI = 93
        const val DAVIPLATA = 99
        const val BANK_TRANSFER_PSE = 20
        const val COUPON = 80
        const val RB_WALLET = 79
        const val SU_RED = 44
        const val SAVED_CARD = 77
        const val SAVED_UPIS = 112
        const val PAY_LATER = 92
        const val ZIMPLER = 97
        const val ALFAMART = 11
        const val OVO = 70
        const val INDOMARET = 69
        const val EFFECTY = 19
        const val GO_PAY = 51
        const val CRED_PAY = 94
        const val F_PAY_WALLET = 96
        const val BANK_TRANSFER = 30
        const val VIRTUAL_ACCOUNT_TRANSFER = 65
        const val PAY_IN_INSTALLMENTS = 34
        const val MANUAL_BANK_TRANSFER = 48
        const val CASH_TRANSFER = 28
        const val VIA_BALOTO = 40
        const val INSTALLMENTS = 58
    }

    object UrlPatterns {
        /**
         * Short fragments rather than full URLs; F_PAY keeps its trailing colon.
         */
        const val F_PAY = "fpayapp.com:"
        const val SHOPEE = "shopeeid"
    }


    object AppPackageId{
        const val SHOPEE_MY = "com.shopee.my"
        const val SHOPEE_ID = "com.shopee.id"
        const val GOOGLE_TEZ = "com.google.android.apps.nbu.paisa.user"
        const val MOMO_PAY = "com.mservice.momotransfer"
        const val GO_PAY = "com.gojek.app"
        /**
         * Two package names are kept for CRED, one with a .dev suffix.
         */
        const val CRED_STAG = "com.dreamplug.androidapp.dev"
        const val CRED_PROD = "com.dreamplug.androidapp"
        const val BHIM = "in.org.npci.upiapp"
        const val WHATS_APP = "com.whatsapp"
        const val ABAPAY = "com.paygo24.ibank"
        const val BOOST = "my.com.myboost"
    }

    object HealthCheckColorCode{
        /**
         * Each value is its constant's name in uppercase.
         */
        const val GREEN = "GREEN"
        const val YELLOW = "YELLOW"
        const val RED = "RED"
    }

    /**
     * Five instrument ids (198, 239, 197, 226, 259), built once when RedPayId initializes; none of
     * the -1 ids is a member.
     */
    val appInstallCheckInstrumentIds = setOf(Instrument.BOOST, Instrument.CRED_PAY, Instrument.GO_PAY, Instrument.SHOPEE, Instrument.MOMO_PAY)

}
