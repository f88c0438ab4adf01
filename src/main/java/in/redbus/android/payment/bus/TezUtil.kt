/*
 * Builds request objects for an external UPI and card payment sheet. getMakeypaymentRequest
 * assembles a payment-data request for card only, UPI only, or both, and getPaymentRequestObject
 * assembles a readiness check listing the same two methods. Each allowed method pairs a type
 * string and a parameter map with a TokenizationSpecification. Card entries carry a
 * VISA/MASTERCARD network list and a PAYMENT_GATEWAY specification holding the gateway, merchant
 * id and gateway transaction id; UPI entries carry payee and reference fields and a DIRECT
 * specification. Every request shares the same TransactionInfo shape: a FINAL price status, the
 * amount and currency as given, and a description ending in transactionID.
 */
package `in`.redbus.android.payment.bus

import `in`.redbus.android.data.objects.payments.AllowedPaymentMethods
import `in`.redbus.android.data.objects.payments.IsReadyToPayDataRequest
import `in`.redbus.android.data.objects.payments.TezPaymentDataRequest
import `in`.redbus.android.data.objects.payments.TezPaymentType
import `in`.redbus.android.data.objects.payments.TezPaymentTypeParameters
import `in`.redbus.android.data.objects.payments.TokenizationSpecification
import `in`.redbus.android.data.objects.payments.TransactionInfo

@Deprecated("")
 class TezUtil {

    companion object{
        /**
         * Selector values for getMakeypaymentRequest's instrumentType; CARD_UPI yields both
         * methods in one request.
         */
        val CARD = 1
        val UPI = 2
        val CARD_UPI = 3

        /**
         * Returns a request whose allowed-method list follows instrumentType: CARD gives one CARD
         * entry, UPI gives one UPI entry, and CARD_UPI gives a UPI entry followed by a CARD entry.
         * Gateway arguments feed only card entries, while the VPA, payee, URL, mcc and reference
         * arguments feed only UPI entries. amount is passed through as a string without parsing.
         */
        fun getMakeypaymentRequest(instrumentType : Int ,mode : String , gateway : String ,gatewayMerchantID : String , gateWayMerchantTransactionID : String , amount : String , currencyCode : String,
                                   merchantVPA : String , payeeName : String , refUrl : String ,mcc : String ,transactionID : String , transactionRefID : String) : TezPaymentDataRequest
        {
            // Assigned in exactly one branch; an instrumentType other than 1, 2 or 3 leaves it
            // unassigned, so the return throws UninitializedPropertyAccessException.
            lateinit var req : TezPaymentDataRequest

            if(instrumentType.equals(CARD))
            {
                val tokenizationspecificationparams  = HashMap<String , Any>()
                var parameters  : HashMap<String,String>
                val allowedcardnetwork  = listOf("VISA" , "MASTERCARD")
                var trnastioninfo : TransactionInfo
                var allowedPayments : List<AllowedPaymentMethods>

                // The card method's own parameters hold only the accepted networks; gateway
                // details go into the tokenization specification below.
                tokenizationspecificationparams["allowedCardNetworks"] = allowedcardnetwork

                var tokenizationspecificationparametervalue = HashMap<String , Any>()
                tokenizationspecificationparametervalue["type"] = "PAYMENT_GATEWAY"
                // This inner map is stored under the key parameters, next to type, inside the map
                // passed to the specification.
                parameters = hashMapOf("gateway" to gateway ,"gatewayMerchantId" to gatewayMerchantID)
                parameters["gatewayTransactionId"] = gateWayMerchantTransactionID
                tokenizationspecificationparametervalue["parameters"] = parameters


                val tokenizationspecification1  = TokenizationSpecification("PAYMENT_GATEWAY" , tokenizationspecificationparametervalue)


                // The description is the fixed prefix with transactionID appended, so
                // transactionID "T1" makes the text end with "Ref No T1".
                trnastioninfo = TransactionInfo("FINAL" , amount , currencyCode , "Ticket payment for redBus : Ref No ".plus(transactionID))
                allowedPayments = listOf(AllowedPaymentMethods("CARD" , tokenizationspecificationparams , tokenizationspecification1))
                req = TezPaymentDataRequest(2 , 0 , allowedPayments , trnastioninfo)
            }
            else if(instrumentType.equals(UPI)){

                val tokenizationspecificationparams  = HashMap<String,String>()
                var trnastioninfo : TransactionInfo
                var allowedPayments : List<AllowedPaymentMethods>

                // For UPI the payee and reference details travel as the method's own parameters,
                // and the DIRECT specification below is given an empty map.
                tokenizationspecificationparams["payeeVpa"] = merchantVPA
                tokenizationspecificationparams["payeeName"] = payeeName
                tokenizationspecificationparams["referenceUrl"] = refUrl
                tokenizationspecificationparams["mcc"] = mcc
                tokenizationspecificationparams["transactionReferenceId"] = transactionRefID
                tokenizationspecificationparams["transactionId"] = transactionID

                var tokenizationspecificationparametervalue = HashMap<String , Any>()

                val tokenizationspecification1  = TokenizationSpecification("DIRECT" , tokenizationspecificationparametervalue)
                trnastioninfo = TransactionInfo("FINAL" , amount , currencyCode , "Ticket payment for redBus : Ref No ".plus(transactionID))
                allowedPayments = listOf(AllowedPaymentMethods("UPI" , tokenizationspecificationparams , tokenizationspecification1))
                req = TezPaymentDataRequest(2 , 0 , allowedPayments , trnastioninfo)
            }

            else if(instrumentType.equals(CARD_UPI))
            {
                // The UPI entry in this branch gets the same six keys as in the UPI-only branch.
                val tokenizationspecificationparams  = HashMap<String,String>()
                var trnastioninfo : TransactionInfo

                tokenizationspecificationparams["payeeVpa"] = merchantVPA
                tokenizationspecificationparams["payeeName"] = payeeName
                tokenizationspecificationparams["referenceUrl"] = refUrl
                tokenizationspecificationparams["mcc"] = mcc
                tokenizationspecificationparams["transactionReferenceId"] = transactionRefID
                tokenizationspecificationparams["transactionId"] = transactionID

                var parameters  : HashMap<String,String>
                var tokenizationspecificationparametervalue = HashMap<String , Any>()

                tokenizationspecificationparametervalue["type"] = "DIRECT"
                 parameters  = HashMap()
                parameters["gateway"] = gateway
                parameters["gatewayMerchantId"] = gatewayMerchantID
                parameters["gatewayTransactionId"] = gateWayMerchantTransactionID
                tokenizationspecificationparametervalue["parameters"] = parameters

                var tokenizationspecification1  = TokenizationSpecification("DIRECT" , HashMap<String , Any>())
                trnastioninfo = TransactionInfo("FINAL" , amount , currencyCode , "Ticket payment for redBus : Ref No ".plus(transactionID))






                // The card half repeats the CARD-only branch: the same network list and the same
                // PAYMENT_GATEWAY specification built from the gateway arguments.
                val tokenizationspecificationparams1  = HashMap<String , Any>()
                var parameters2  : HashMap<String,String>
                val allowedcardnetwork  = listOf("VISA" , "MASTERCARD")
                tokenizationspecificationparams1["allowedCardNetworks"] = allowedcardnetwork


                var tokenizationspecificationparametervalue2 = HashMap<String , Any>()
                tokenizationspecificationparametervalue2["type"] = "PAYMENT_GATEWAY"
                parameters2 = hashMapOf("gateway" to gateway ,"gatewayMerchantId" to gatewayMerchantID)
                parameters2["gatewayTransactionId"] = gateWayMerchantTransactionID
                tokenizationspecificationparametervalue2["parameters"] = parameters2


                val tokenizationspecification3  = TokenizationSpecification("PAYMENT_GATEWAY" , tokenizationspecificationparametervalue2)


                val  allowedPayments1  =  AllowedPaymentMethods("UPI" , tokenizationspecificationparams , tokenizationspecification1)
                val  allowedPayments2 =   AllowedPaymentMethods("CARD" , tokenizationspecificationparams1 , tokenizationspecification3)


                // UPI is listed before CARD, and the request keeps that order.
                req = TezPaymentDataRequest(2 , 0 , listOf(allowedPayments1 , allowedPayments2) , trnastioninfo)
            }
            return req
        }



        /**
         * Readiness request listing a UPI type with default parameters and a CARD type limited to
         * VISA and MASTERCARD, in that order; it takes no arguments, so every call builds the same
         * content.
         */
        fun getPaymentRequestObject() : IsReadyToPayDataRequest{
            val tezPaymentType1  = TezPaymentType("UPI" , TezPaymentTypeParameters())
            val tezPaymentType2  = TezPaymentType("CARD" , TezPaymentTypeParameters(listOf("VISA" , "MASTERCARD")))
            val tezReadyToPayRequest  = IsReadyToPayDataRequest(2 , 0 , listOf(tezPaymentType1,tezPaymentType2))
            return tezReadyToPayRequest
        }


    }

}
