/*
 * Shows a full-screen onboarding screen: a looping Lottie animation loaded from a URL in
 * backgroundContext, with login and skip buttons pinned to the bottom. OnboardingItem holds two
 * pieces of state, the selected index and a pressed flag. The tap handler on the animation writes
 * both, and the animation reads them to pick its URL and its speed. LoginView lays out
 * LoginButtons, which pass LoginClick or SkipClick to the caller's actions callback.
 */
package `in`.redbus.onboardingmodule

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RTextButton

import kotlin.math.max
import kotlin.math.min

@Composable
fun OnboardingItem(
    dataProperties: OnBoardingDataProperties,
    designProperties: OnBoardingDesignProperties,
    actions : (OnBoardingActions) -> Unit,
) {
    // The count comes from the list remembered at first composition, so a later backgroundContext
    // of another size does not change the clamping bound.
    val itemsCount = remember{dataProperties.backgroundContext}.size
    // Index into backgroundContext; it starts at 0, and the tap handler keeps it within 0 to
    // itemsCount - 1.
    val selectedItem = remember { mutableStateOf(0) }
    // True while a finger is down; the animation uses it to pause.
    val isPressed = remember { mutableStateOf(false) }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Remembered so the gesture modifier is not rebuilt on every recomposition; the handlers
        // read and write through the state holders, so they always see current values.
        val modifier = remember(isPressed , selectedItem ,this ,itemsCount ) {
            Modifier
                .fillMaxSize()
                .pointerInput(Unit){
                    // For example, with maxWidth 1080 px, mid is 540: a tap at x = 300 on index 2
                    // selects 1, and a tap at x = 800 on the last index stays on the last index.
                    detectTapGestures(
                        onPress = {
                            isPressed.value = true
                            try {
                                // awaitRelease throws if the gesture is cancelled, so finally
                                // clears the flag on both release and cancel, and the animation
                                // never stays frozen.
                                awaitRelease()
                            } finally {
                                isPressed.value = false
                            }
                        },
                        // A tap on the left half steps back, on the right half steps forward.
                        onTap = {tapPosition ->
                            val mid = constraints.maxWidth / 2
                            selectedItem.value = if (tapPosition.x < mid) max(0, selectedItem.value - 1)
                            else min(itemsCount - 1, selectedItem.value + 1)

                            isPressed.value = false
                        },
                    )
                }
        }

        // backgroundContext must hold at least one entry: the selected index is read here, and an
        // empty list throws.
        val lottieComposition = rememberLottieComposition(spec = LottieCompositionSpec.Url(dataProperties.backgroundContext[selectedItem.value]))
        // Speed 0 holds the current frame while pressed. Drawn first, so LoginView, placed after
        // it in the box, sits on top.
        LottieAnimation(
            composition = lottieComposition.value,
            contentScale = ContentScale.FillBounds,
            modifier = modifier,
            speed = if(isPressed.value) 0f else 1f,
            iterations = LottieConstants.IterateForever
        )
        // Pinned to the bottom of the box, with 24 dp on each side and 16 dp below.
        LoginView(
            onAction = actions ,
            dataProperties = dataProperties,
            designProperties = designProperties,
            modifier =  Modifier
                .fillMaxWidth()
                .align(Alignment.BottomEnd)
                .padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
        )
    }
}

/**
 * Full-width login button, then a skip text button 16 dp below it; each button only reports its
 * action.
 */
@Composable
fun LoginButtons(
    onAction: (OnBoardingActions) -> Unit,
    dataProperties: OnBoardingDataProperties,
    designProperties: OnBoardingDesignProperties
) {
    RButton(
        onClick = {
            onAction(OnBoardingActions.LoginClick)
        },
        buttonText = dataProperties.loginButtonText,
        modifier = Modifier.fillMaxWidth()
    )
    RTextButton(
        onClick = {
            onAction(OnBoardingActions.SkipClick)
        },
        buttonText = dataProperties.skipButtonText,
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        color = designProperties.skipButtonTextColor
    )
}

/**
 * The Column fills the row's width and centres itself vertically within it.
 */
@Composable
private fun LoginView(
    onAction: (OnBoardingActions) -> Unit,
    dataProperties: OnBoardingDataProperties,
    designProperties: OnBoardingDesignProperties,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LoginButtons(
                onAction = onAction,
                dataProperties = dataProperties,
                designProperties = designProperties
            )
        }
    }
}
