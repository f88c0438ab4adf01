/*
 * Gson model for one offer record with thirty String fields, each marked @Expose and bound by
 * @SerializedName to a JSON key spelled exactly as given, since Gson matches keys
 * case-sensitively. Every field is private and this file has no getters or setters, so inside it
 * the values are read only by toString. toString first asks EvdezoCrashReporter for a registered
 * patch and returns that patch's result when there is one. Otherwise it builds one line that lists
 * every field.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class OfferDetail
{
   

 @SerializedName("DetailsTitle")

    @Expose
    private String DetailsTitle;

    
     @SerializedName("BusinessUnit")

    @Expose
    private String BusinessUnit;
    
     @SerializedName("WebdirectUrl")

    @Expose
    private String WebdirectUrl;
    
     @SerializedName("PType")

    @Expose
    private String PType;
    
     @SerializedName("PromotionId")

    @Expose
    private String PromotionId;
    
     @SerializedName("TabletImageUrl")

    @Expose
    private String TabletImageUrl;
    
     /**
      * Validity bounds are stored as raw strings in both local and UTC forms. Nothing in this
      * class parses or compares them.
      */
     @SerializedName("ValidityEndDateLocal")

    @Expose
    private String ValidityEndDateLocal;
    
    /**
     * UnitValue stays a string after deserialization, so callers must parse it if they need a
     * number.
     */
    @SerializedName("UnitValue")

    @Expose
    private String UnitValue;
    
     @SerializedName("PromotionCategory")

    @Expose
    private String PromotionCategory;
    
     @SerializedName("CountryName")

    @Expose
    private String CountryName;
    
     @SerializedName("SalesChannel")

    @Expose
    private String SalesChannel;
    
     @SerializedName("DefinitionCode")

    @Expose
    private String DefinitionCode;
    
     @SerializedName("Description")

    @Expose
    private String Description;
    
     @SerializedName("ValidityStartDateUTC")

    @Expose
    private String ValidityStartDateUTC;
    
     @SerializedName("ValidityStartDateLocal")

    @Expose
    private String ValidityStartDateLocal;
    
     /**
      * ButtonTitles and ButtonActions are each a single string, not a list, and nothing here
      * checks that the two correspond.
      */
     @SerializedName("ButtonTitles")

    @Expose
    private String ButtonTitles;
    
     @SerializedName("Footer")

    @Expose
    private String Footer;
    
     @SerializedName("OType")

    @Expose
    private String OType;
    
     @SerializedName("DetailsBody")

    @Expose
    private String DetailsBody;
    
     @SerializedName("PhoneImageUrl")

    @Expose
    private String PhoneImageUrl;
    
     @SerializedName("TimeZoneUTC")

    @Expose
    private String TimeZoneUTC;
    
     @SerializedName("Status")

    @Expose
    private String Status;
    
     @SerializedName("ButtonActions")

    @Expose
    private String ButtonActions;
    
     @SerializedName("WidescreenURL")

    @Expose
    private String WidescreenURL;
    
     @SerializedName("Title")

    @Expose
    private String Title;
    
     @SerializedName("PromotionCode")

    @Expose
    private String PromotionCode;
    
     /**
      * Unlike most keys here, this one starts lowercase, and the annotation must match the JSON
      * exactly.
      */
     @SerializedName("cbExpiry")

    @Expose
    private String cbExpiry;
    
     @SerializedName("ValidityEndDateUTC")

    @Expose
    private String ValidityEndDateUTC;
    
    
     @SerializedName("TileDescription")

    @Expose
    private String TileDescription;
    
     @SerializedName("ThumbnailUrl")

    @Expose
    private String ThumbnailUrl;

    @Override
    public String toString()
    {
        // A registered Evdezo patch replaces the whole body. The argument types are null because
        // toString takes no parameters.
        Patch patch = EvdezoCrashReporter.getPatch(OfferDetail.class, "toString", null);
        // A null result means no patch is registered, and the built-in formatting below is used.
        if (patch != null)
        {
            // The patch receives this instance as its target and an empty argument array. Its
            // result is cast to String, so a patch that returns any other type fails here with
            // ClassCastException.
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        // Fields are printed in a different order from their declarations. String concatenation
        // turns an unset field into the text null, for example "ClassPojo [PType = null,
        // PromotionId = 12, ...]".
        return "ClassPojo [PType = "+PType+", PromotionId = "+PromotionId+", CountryName = "+CountryName+", SalesChannel = "+SalesChannel+", PromotionCategory = "+PromotionCategory+", Footer = "+Footer+", ValidityStartDateLocal = "+ValidityStartDateLocal+", BusinessUnit = "+BusinessUnit+", ValidityEndDateLocal = "+ValidityEndDateLocal+", UnitValue = "+UnitValue+", cbExpiry = "+cbExpiry+", ValidityStartDateUTC = "+ValidityStartDateUTC+", ButtonActions = "+ButtonActions+", DefinitionCode = "+DefinitionCode+", Description = "+Description+", TabletImageUrl = "+TabletImageUrl+", PhoneImageUrl = "+PhoneImageUrl+", OType = "+OType+", DetailsTitle = "+DetailsTitle+", WidescreenURL = "+WidescreenURL+", ThumbnailUrl = "+ThumbnailUrl+", TileDescription = "+TileDescription+", Title = "+Title+", Status = "+Status+", TimeZoneUTC = "+TimeZoneUTC+", ButtonTitles = "+ButtonTitles+", ValidityEndDateUTC = "+ValidityEndDateUTC+", DetailsBody = "+DetailsBody+", PromotionCode = "+PromotionCode+", WebdirectUrl = "+WebdirectUrl+"]";
    }
}
