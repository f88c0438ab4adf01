/*
 * Holds the home screen configuration that Gson reads from JSON, with each JSON key mapped to a
 * nullable field of its model type.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null; promoWidgets can also
 * hold null items.
 */
data class ConfigData(

        @Expose
        @SerializedName("primaryCategories")
        val primaryCategories: List<PrimaryCategory>? = null,

        @Expose
        @SerializedName("banners")
        val banners: List<CarousalBanner>? = null,

        @Expose
        @SerializedName("promoWidgets")
        val promoWidgets: List<PromoWidget?>? = null,

        @Expose
        @SerializedName("sectionFlags")
        val sectionFlags: SectionFlags? = null,

        @Expose
        @SerializedName("dynamicCategories")
        val dynamicCategories: List<DynamicCategory>? = null,

        @Expose
        @SerializedName("walletWidget")
        val walletWidget: WalletWidget? = null

)
