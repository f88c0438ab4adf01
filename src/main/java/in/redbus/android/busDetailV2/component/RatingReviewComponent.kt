/*
 * Renders a bus's review summary as a Compose section from the passed RatingReviewData. It shows a
 * heading, the average rating beside a tinted star, and the review count with a plural label.
 * Below that come one percentage row per rating, an optional bordered tag panel, and a "read all
 * reviews" button. The only interaction is that button, which calls onAllReviewClick. Each
 * percentage row is a full-width ConstraintLayout whose scope is handed to
 * RatingPercentageTupleComponentInlinedConstraintLayout2. TagComponent separately draws one tag as
 * an SVG icon, fetched from a URL built from a base URL and the tag id, followed by the tag text.
 */
package `in`.redbus.android.busDetailV2.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VRatingTag
import `in`.redbus.android.busDetailV2.viewModel.BusDetailViewModel

/**
 * Reads everything it shows from ratingReviewData. The tag panel and the button each appear only
 * when their data allows, so the section's height changes with the data.
 */
@Composable
fun RatingReviewComponent(
    ratingReviewData: BusDetailViewModel.UiState.RatingReviewData,
    onAllReviewClick: () -> Unit
) {
    // Kept across recompositions and starts false. In this function its only use is as the second
    // argument to RatingReviewTags.
    var showRatingTags by remember { mutableStateOf(false) }
    // The background comes before the padding in the modifier chain, so the white fill also covers
    // the 20 dp side and 28 dp top and bottom insets around the content.
    Surface(
        modifier = Modifier
            .background(colorResource(R.color.white), RectangleShape)
            .padding(
                start = 20.dp,
                top = 28.dp,
                end = 20.dp,
                bottom = 28.dp
            ),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().background(colorResource(R.color.white))
        ) {
            Text(
                text = stringResource(R.string.reviews),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.color_1D1D1D),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserratFontFamily
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Built with a string template, so the value appears exactly as its toString
                // renders it, with no rounding or formatting applied here.
                Text(
                    text = "${ratingReviewData.reviewMetaData.averageRating}",
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = colorResource(R.color.oceanGreen),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserratFontFamily
                )
                val spacerHeight = 8.dp
                // An 8 dp horizontal gap between the rating number and the star. fillMaxHeight
                // only stretches it to the Row's wrapped height.
                Spacer(Modifier.width(spacerHeight).fillMaxHeight())
                Image(
                    painter = painterResource(R.drawable.srp_rating_star),
                    contentDescription = "",
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp),
                    colorFilter = ColorFilter.tint(colorResource(R.color.oceanGreen))
                )
            }

            // The number is printed first, then a plural string chosen by the same count under the
            // locale's plural rules. For example, 1 picks the singular form and 12 gives "12"
            // followed by the plural form.
            Text(
                text = "${ratingReviewData.totalReviewCount} ${pluralStringResource(
                    R.plurals.reviews_count,
                    ratingReviewData.totalReviewCount
                )}",
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.grey_7e),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserratFontFamily,
                textAlign = TextAlign.Center
            )

            val spacerHeight = 24.dp
            Spacer(Modifier.height(spacerHeight).fillMaxWidth())
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
            ) {
                // One row per rating, from the highest rating down
                val arraySize = ratingReviewData.reviewMetaData.reviewToUserPercent.size
                // List index i holds the percentage for rating i + 1. A 5-entry list therefore
                // runs indices 4 down to 0 and prints ratings 5, 4, 3, 2, 1. An empty list makes
                // the range -1 downTo 0, which is empty, so no rows are drawn.
                for (index in arraySize - 1 downTo 0) {
                    val rating = index + 1
                    val percentage = ratingReviewData.reviewMetaData.reviewToUserPercent[index]
                    // The 4 dp gap is added before every row, including the first, so it also
                    // separates the first row from the section's 8 dp top padding.
                    Spacer(Modifier.height(4.dp).fillMaxWidth())
                    RatingPercentageTupleComponent(rating, percentage)
                }
            }
            val ratingList = ratingReviewData.reviewMetaData.vRatingTagList
            // isNullOrEmpty skips the panel and its 20 dp spacer both when the tag list is null
            // and when it has no entries.
            if (!ratingList.isNullOrEmpty()) {
                Spacer(Modifier.height(20.dp).fillMaxWidth())
                // Modifier order matters here. The border is drawn at the outer edge, the 20 dp
                // padding insets the content, and the white background applies only inside that
                // padding.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.m_grey_300),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(20.dp)
                        .background(colorResource(R.color.white))
                ) {
                    // Receives the whole data object rather than just the tag list, along with the
                    // remembered flag.
                    RatingReviewTags(ratingReviewData, showRatingTags)
                }
            }
            // The button and its spacer are left out when the total review count is zero or below.
            if (ratingReviewData.totalReviewCount > 0) {
                Spacer(Modifier.height(20.dp).fillMaxWidth())
                // clickable comes after the 12 dp horizontal padding, so the tappable area is
                // inset from the border on both sides. With no vertical padding, the row's height
                // is the text's height.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.grayish_brown),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                        .clickable { onAllReviewClick() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.read_all_reviews),
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        color = colorResource(R.color.color_1D1D1D),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserratFontFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

}

/**
 * One breakdown row that fills the parent's width and wraps its height.
 */
@Composable
private fun RatingPercentageTupleComponent(rating: Int, percentage: Int) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        RatingPercentageTupleContent(rating, percentage)
    }
}

/**
 * As an extension on ConstraintLayoutScope it can only run inside a ConstraintLayout. It passes
 * that scope, an empty lambda, the rating and the percentage, then calls Content on the result.
 */
@Composable
private fun ConstraintLayoutScope.RatingPercentageTupleContent(rating: Int, percentage: Int) {
    RatingPercentageTupleComponentInlinedConstraintLayout2(this, {}, rating, percentage).Content()
}

/**
 * Lays out one tag as a 24 dp icon, a 12 dp gap and the tag text in a single row.
 */
@Composable
internal fun TagComponent(tag: VRatingTag, baseUrl: String) {
    Column {
        Row(
            modifier = Modifier.wrapContentHeight().wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The URL is the base followed by the tag id and ".svg". For example, base "icons/"
            // and tag id 7 give "icons/7.svg". No separator is inserted, so the base must end with
            // whatever the path needs.
            val imageUrl = "${baseUrl}${tag.tagId}.svg"
            val context = LocalContext.current
            // Coil's default decoders do not handle SVG, so the SvgDecoder factory is attached.
            // The request is rebuilt on each recomposition because it is not remembered.
            val imageRequest = ImageRequest.Builder(context)
                .data(imageUrl)
                .decoderFactory(SvgDecoder.Factory())
                .build()
            // The same placeholder drawable is shown while the icon loads and when the load fails,
            // so a broken URL leaves the placeholder in place.
            AsyncImage(
                model = imageRequest,
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp),
                placeholder = painterResource(R.drawable.ic_place_holder_tag),
                error = painterResource(R.drawable.ic_place_holder_tag),
            )
            val width = 12.dp
            Spacer(Modifier.fillMaxHeight().width(width))
            Text(
                text = tag.tagText,
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.color_1D1D1D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserratFontFamily
            )
            val height = 16.dp
            // This spacer sits inside the Row after the text, so fillMaxWidth takes the width left
            // over in the row.
            Spacer(Modifier.fillMaxWidth().height(height))
        }
    }
}
