/*
 * Builds a comma-separated report of whether four of the listed apps are installed, as "NAME:1" or
 * "NAME:0" pairs. The enum pairs each report name with its Android package id, and
 * getInstalledPackages checks IRCTC, GPAY, NAMMA_YATRI and BHIM in that fixed order through
 * PackageUtils.isApplicationInstalled with the App context. The other enum entries are not checked
 * here.
 */
package `in`.redbus.android.util

import `in`.redbus.android.App

object AppInfo {
    enum class AppInfoId(val appName: String,val appId: String){
        IRCTC("IRCTC","cris.org.in.prs.ima"),
        GPAY("GPAY","com.google.android.apps.nbu.paisa.user"),
        BHIM("BHIM","in.org.npci.upiapp"),
        WHATSAPP("WHATSAPP","com.whatsapp"),
        SHOPEE_MY("SHOPEE_MY","com.shopee.my"),
        GO_JEK("GO_JEK","com.gojek.app"),
        SHOPEE_ID("SHOPEE_ID","com.shopee.id"),
        BOOST("BOOST","my.com.myboost"),
        NAMMA_YATRI("NAMMA_YATRI", "in.dortarix.nammayatri")    }
    /**
     * Example: with only GPAY installed the result is "IRCTC:0,GPAY:1,NAMMA_YATRI:0,BHIM:0".
     */
    fun getInstalledPackages(): String {
        var stringBuilder: StringBuilder = StringBuilder()
        if(PackageUtils.isApplicationInstalled(App.getContext(), AppInfoId.IRCTC.appId)){
            stringBuilder?.append("${AppInfoId.IRCTC.appName}:1,")
        }else{
            stringBuilder?.append("${AppInfoId.IRCTC.appName}:0,")
        }
        if(PackageUtils.isApplicationInstalled(App.getContext(), AppInfoId.GPAY.appId)){
            stringBuilder?.append("${AppInfoId.GPAY.appName}:1,")
        }else{
            stringBuilder?.append("${AppInfoId.GPAY.appName}:0,")
        }
        if(PackageUtils.isApplicationInstalled(App.getContext(), AppInfoId.NAMMA_YATRI.appId)){
            stringBuilder?.append("${AppInfoId.NAMMA_YATRI.appName}:1,")
        }else{
            stringBuilder?.append("${AppInfoId.NAMMA_YATRI.appName}:0,")
        }
        // BHIM is appended last, so its entries carry no trailing comma.
        if(PackageUtils.isApplicationInstalled(App.getContext(), AppInfoId.BHIM.appId)){
            stringBuilder?.append("${AppInfoId.BHIM.appName}:1")
        }else{
            stringBuilder?.append("${AppInfoId.BHIM.appName}:0")
        }
        return stringBuilder.toString()
    }
}
