/*
 * Custom ConstraintLayout card that shows a login promo title and image taken from a
 * LoginPromoResponse. Each constructor calls inflateLayout, which assigns binding, so the other
 * methods rely on that having run first. The image is loaded as an SVG from the response's image
 * value with ".svg" appended. When it loads, it is sized to the screen width; on failure or when
 * no image is given, a bundled drawable is shown instead.
 */
package `in`.redbus.auth.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import `in`.redbus.auth.login.R
import com.caverock.androidsvg.SVG
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.auth.login.dataobject.LoginPromoResponse
import my.com.prilaria.databinding.LayoutLoginPromoCardBinding

class LoginPromoCard : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    lateinit var binding: LayoutLoginPromoCardBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        inflateLayout(context)

    }

    fun inflateLayout(context: Context) {
        // Passing true for attachToParent adds the inflated views as children of this card.
        binding = LayoutLoginPromoCardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.apply {
            title.text = getContext().getString(R.string.sign_avail_offers)
            imgPromo.setBackgroundColor(ContextCompat.getColor(context, `in`.redbus.android.R.color.brand_color))

        }
    }

    fun hideTitle() {
        binding.title.gone()
    }

    fun setData(loginPromoResponse: LoginPromoResponse) {
        // A null or empty title hides the title view instead of showing blank text.
        if (!loginPromoResponse.textTitle.isNullOrEmpty()) {
            binding.apply {
                title.visible()
                title.text = loginPromoResponse.textTitle
            }
        } else
            binding.title.gone()
        if (!loginPromoResponse.image.isNullOrEmpty()) {
            // For example, an image value of "promo" is requested as "promo.svg".
            val imageUrl = loginPromoResponse.image + ".svg"
            SvgLoader.parseSvgUrl(imageUrl, object : SvgLoader.Companion.SvgCallback {
                override fun success(svg: SVG) {
                    // Scale the image to the screen width, keeping the SVG's aspect ratio
                    val deviceWidth: Int = binding.layoutImage.resources.displayMetrics.widthPixels
                    // The aspect ratio is width over height, so a 1080-pixel screen and a ratio of
                    // 2.0 give a height of 540.
                    val dynamicHeight = deviceWidth / svg.documentAspectRatio
                    binding.layoutImage.minimumHeight = dynamicHeight.toInt()
                    binding.layoutImage.minimumWidth = deviceWidth
                    // Setting the document size makes the SVG render at the computed width and
                    // height instead of its intrinsic size.
                    svg.documentWidth = deviceWidth.toFloat()
                    svg.documentHeight = dynamicHeight
                    binding.imgPromo.setSVG(svg)
                }

                // Uses the same fallback drawable as the no-image branch and setDefaultBackGround.
                override fun failure() {
                    binding.imgPromo.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.movie_ticket
                        )
                    )
                }
            })

        } else
            binding.imgPromo.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.movie_ticket
                )
            )

    }
    fun setDefaultBackGround(){
        binding.imgPromo.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.movie_ticket
            )
        )
    }
}
