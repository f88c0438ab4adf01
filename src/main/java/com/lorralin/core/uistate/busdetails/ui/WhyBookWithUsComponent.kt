/*
 * Renders the "why this bus" section of a sheet from a GenericUIState. While loading it shows a
 * loader. On failure or missing data it shows a title and a no-details message. Otherwise it shows
 * a stack of optional cards, then feature cards, then a capped list of persuasion tags and
 * programmes. Feature data flows from WhyBookWithUsComponent through FeatureList, FeatureListItem
 * and PrimoCarouselComponent. Tags and programmes flow through BusProperties into
 * LoadPersuasionData and LoadProgrammeList, which both draw rows with ListItem. Expansion state
 * lives in remembered boolean lists, and events go back up only as Action objects through the
 * dispatch lambda.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.coachmark.DialogueBoxDataProperties
import com.belvalix.rubi.crystals.coachmark.DialogueBoxDesignProperties
import com.belvalix.rubi.crystals.coachmark.RDialogueBox
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.indicator.TabSnapPagerIndicator
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RHtmlText
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.entities.common.BusDeatailPersuastionTag
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.utils.AppUtils
import kotlinx.coroutines.delay
import org.json.JSONArray

@Composable
fun WhyBookWithUsComponent(
    uiState: GenericUIState,
    dispatch: (Action) -> Unit,
    extendingContent: @Composable (()->Unit)? = null
) {
    // Content appears only for a Success whose payload casts to WhyBookWithUsData. Loading shows
    // the loader, and every other state shows the title plus the no-details message.
    when(uiState){
        is GenericUIState.Success<*> ->{
            // The safe cast gives null for any other payload type. That case is handled below the
            // title as missing data, not as an error state.
            val data =
                uiState.successData as? SeatLayoutDetailsUiItems.WhyToBookWithUsUiState.WhyBookWithUsData
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp
                    )
            ) {
                // The same large title heads every state except Loading.
                RTitle(
                    dataProperties = RTitleDataProperties(
                        AppUtils.getStringResource(com.lorralin.core.resource.R.string.why_this_bus)
                    ),
                    properties = TitleContentProperties(
                        title = TextDesignProperties(
                            titleType = TitleStyle.LARGE
                        )
                    )
                )
                if (data == null) {
                    NoBusDetails()
                } else {
                    // Optional sections render in a fixed order: the caller's extending content,
                    // the women card, the refund guarantee card, then features and programmes.
                    // Each card is skipped when its data is null.
                    ExtendingComponent(extendingContent)
                    data.womenWhyBookWithUsData?.let {
                        WomenWhyBookWithUs(
                            it,
                            dispatch
                        )
                    }
                    data.refundGuaranteeData?.let {
                        RGInterstitialCardComponent(
                            it,
                            dispatch
                        )
                    }

                    // The empty message appears only when there are no features, no programmes and
                    // no extending content. When extending content is present, nothing else is
                    // added. A non-null but empty features list still takes the else branch, so
                    // BusProperties renders.
                    if (data.features == null && data.programmeList.isEmpty()) {
                        if (extendingContent == null) {
                            NoBusDetails()
                        }
                    } else {
                        data.features?.let {
                            FeatureList(
                                it, data.programsImageUrl ?: "",
                                data.tvsName, data.ownerName, data.operatorId, data.operatorReview, dispatch
                            )
                        }
                        // 5 is the number of persuasion and programme rows shown, counted
                        // together, before View All is offered.
                        BusProperties(
                            data.programsImageUrl,
                            data.programmeList,
                            data.persuasionList,
                            5
                        )
                    }
                }
            }
        }

        is GenericUIState.Loading -> {
            BottomSheetLoader()
        }

        else -> {
            // This uses the same title and padding as the success layout, so the sheet keeps its
            // shape when data is unavailable.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 0.dp,
                        vertical = 16.dp
                    )
            ) {
                RTitle(
                    dataProperties = RTitleDataProperties(
                        AppUtils.getStringResource(com.lorralin.core.resource.R.string.why_this_bus)
                    ),
                    properties = TitleContentProperties(
                        title = TextDesignProperties(
                            titleType = TitleStyle.LARGE
                        )
                    )
                )
                NoBusDetails()
            }
        }
    }

}

@Composable
private fun NoBusDetails() {
    // The message is inset 16dp on both sides, because the parent column has no horizontal
    // padding.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        RText(
            text = AppUtils.getStringResource(com.lorralin.core.ui.R.string.no_bus_details),
            style = MaterialTheme.localTypography.subhead_r,
            color = RColor.SECONDARYTEXT.color
        )
    }
}

@Composable
private fun FeatureList(
    data: List<VehicleDetailV2Response.BusFeatures>,
    primoCarouselIcons: String?,
    name: String?,
    ownerName: String?,
    logoId: Int?,
    review: String?,
    onImageAction: (Action)->Unit,
) {
    // The two paddings add up: 16dp on each side from the first, then 8dp extra on top from the
    // second.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Each feature gets one card, and every card receives the same name, owner, id and review,
        // so each card shows an identical carousel.
        data.forEach {
            FeatureListItem(
                data = it,
                primoCarouselIcons = primoCarouselIcons,
                name = name,
                ownerName,
                logoId, review, onImageAction
            )
        }
    }

}

@Composable
private fun FeatureListItem(
    data: VehicleDetailV2Response.BusFeatures,
    primoCarouselIcons: String?,
    name: String?,
    ownerName: String?,
    logoId: Int?,
    review: String?,
    onImageAction: (Action) -> Unit,
) {
    // Keyed on Unit, this runs once each time the item enters composition and not on
    // recomposition. So one PrimoFeatureShownAction is sent per feature card.
    LaunchedEffect(Unit) {
        onImageAction(PrimoFeatureShownAction)
    }
    var expanded = remember {
        mutableStateOf(false)
    }
    // Clip comes before background, so the fill follows the 16dp rounded shape. animateContentSize
    // animates changes in the card's height.
    val modifier = Modifier
        .clip(MaterialTheme.localShapes.shape_16dp)
        .background(RColor.ALWAYSPRIMO.color)
        .animateContentSize()
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
        Column(
            modifier =  Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            BusFeatureCollapseView(
                data,
                content = if (data.name.lowercase() == "primo") {
                    RContent(
                        type = RContentType.LOCAL_ID,
                        source = com.lorralin.core.ui.R.drawable.ic_primo_logo_white
                    )
                } else {
                    null
                },
                expanded = expanded.value,
                name
            )
        }
        // The carousel sits below the text block, inside the same rounded card and the same 12dp
        // spacing.
        PrimoCarouselComponent(ownerName, logoId, review, onImageAction)
    }
}

@Composable
private fun PrimoCarouselComponent(
    ownerName: String?,
    logoId: Int?,
    review: String?,
    onImageAction: (Action) -> Unit
) {
    Box {
        val primoCarouselComponentExpandedData = remember {mutableStateOf(false)}
        // There are two pages when a review exists (operator view, then review) and one page
        // otherwise.
        val primoListState = rememberPagerState(
            pageCount = {
                if (review != null) 2 else 1
            }
        )
        // Moves to the next page every few seconds unless the carousel is held expanded
        LaunchedEffect(primoCarouselComponentExpandedData.value) {
            // The loop runs until the effect is cancelled. That happens when the expanded flag
            // changes, which restarts it, or when the carousel leaves composition.
            while (true) {
                delay(3000)
                if (!primoCarouselComponentExpandedData.value) {
                    // The modulo wraps the last page back to the first. With two pages, 0 goes to
                    // 1 and 1 goes back to 0. With one page the target is always 0, so the pager
                    // never moves.
                    primoListState.animateScrollToPage(
                        (primoListState.currentPage + 1) % primoListState.pageCount
                    )
                }
            }
        }

        // Pager height is kept between 144dp and 164dp. A tap anywhere on it dispatches
        // PrimoCarouselTappedAction. The pointerInput key is Unit, so the detector is set up once.
        val modifier = Modifier
            .heightIn(
                min = 144.dp,
                max = 164.dp
            )
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        onImageAction(PrimoCarouselTappedAction)
                    }
                )
            }
        // PageSize.Fill makes each page as wide as the pager. beyondViewportPageCount of 2 keeps
        // off-screen pages composed, so with at most two pages both keep their remembered state
        // while swiping.
        HorizontalPager(
            state = primoListState,
            modifier = modifier,
            pageSize = PageSize.Fill,
            beyondViewportPageCount = 2,
            pageSpacing = 0.dp,
            verticalAlignment = Alignment.Bottom,
        ) { page ->
            when {
                // Any page other than 0 shows the review inside the dialogue bubble. Page 0 shows
                // the operator view when an id exists, and the fallback image otherwise.
                page != 0 -> DialogueComponent(review)
                logoId != null -> BusOperatorExpandedView(ownerName, logoId, onImageAction)
                else -> busOperatorFallbackImage(onImageAction)
            }
        }
        // The indicator is drawn only in the two-page case. It is 50dp wide and aligned to the
        // pager's bottom-right corner, inset 16dp.
        if (review != null) {
            TabSnapPagerIndicator(
                modifier = Modifier
                    .width(50.dp)
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                state = primoListState,
                count = 2,
                width = 8.dp
            )
        }
    }
}

@Composable
private fun BusFeatureCollapseView(
    data: VehicleDetailV2Response.BusFeatures,
    content: RContent? = null,
    expanded: Boolean = false,
    name: String?,
) {
    // Through weight, the text column takes all the width left over. The 52dp spacer and the
    // optional 64x32dp logo keep fixed room on the right.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ){
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.weight(1f)
        ) {
            // The optional operator name is drawn bold above the description. The description is
            // rendered as HTML in white on the Primo background.
            name?.let {
                RText(
                    text = it,
                    color = RColor.ALWAYSWHITE.color,
                    style = MaterialTheme.localTypography.body_b,
                )
            }
            RHtmlText(
                htmlText = data.desc,
                color = RColor.ALWAYSWHITE.color,
                style = MaterialTheme.localTypography.body_r
            )
        }
        Spacer(modifier = Modifier.width(52.dp))
        content?.let {
            RImageView(
                it, modifier = Modifier
                    .width(64.dp)
                    .height(32.dp),
                scale = ContentScale.FillBounds
            )
        }
    }

}

@Composable
private fun BusProperties(
    primoCarouselIcons: String?,
    programmeList: List<VehicleDetailV2Response.BusDetailPrograms>,
    persuasionList: List<BusDeatailPersuastionTag>?,
    size: Int
) {
    // sizePlaceHolder is the total number of rows. It is used only to decide whether View All is
    // needed.
    val persuasionSize = persuasionList?.size ?: 0
    val programSize = programmeList.size
    val sizePlaceHolder = persuasionSize + programSize

    // Persuasions fill up to `size` rows first, programmes get the remaining rows
    val persuasionSized = remember {
        // All three states are remembered without keys, so they hold values computed from the
        // lists seen at first composition. Example with size 5: three tags and four programmes
        // give persuasionSized 3 and programListSize 2. The total of 7 exceeds 5, so View All
        // shows. Seven tags would give persuasionSized 5 and no programme rows.
        mutableStateOf(
            if (!persuasionList.isNullOrEmpty()) {
                if (persuasionList.size < size) {
                    persuasionList.size
                } else {
                    size
                }
            } else {
                0
            }
        )
    }

    // These are the rows left for programmes. The value is never negative, because persuasionSized
    // is at most size.
    val programListSize = remember {
        mutableStateOf(
            size - persuasionSized.value
        )
    }
    val isViewAll = remember {
        mutableStateOf(sizePlaceHolder > size)
    }

    // The paddings add up to 16dp on the sides and 16dp on top. borderAndClip draws a 1dp
    // divider-coloured border on the 16dp rounded shape around all rows.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp
            )
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            .borderAndClip(1.dp, RColor.DIVIDER.color, MaterialTheme.localShapes.shape_16dp)
    ) {

        // Persuasion rows render before programme rows, inside the same bordered container.
        LoadPersuasionData(
            persuasionSized.value,
            primoCarouselIcons,
            persuasionList
        )

        LoadProgrammeList(
            programListSize.value,
            primoCarouselIcons,
            programmeList
        )

        // Tapping View All raises both caps to the full list sizes and hides the button. Nothing
        // sets the caps back, so the list stays fully open.
        if (isViewAll.value) {
            //View All button here
            RTextButton(
                buttonText = AppUtils.getStringResource(com.lorralin.core.ui.R.string.view_all),
                modifier = Modifier
                    .padding(
                        horizontal = 0.dp,
                        vertical = 4.dp
                    ),
                style = MaterialTheme.localTypography.subhead_b,
                color = RColor.LINK,
                onClick = {
                    isViewAll.value = false
                    persuasionSized.value = persuasionList?.size ?: 0
                    programListSize.value = programmeList.size
                }
            )
        }
    }
}

@Composable
private fun LoadPersuasionData(
    persuasionSized: Int,
    primoCarouselIcons: String?,
    persuasionList: List<BusDeatailPersuastionTag>?
) {
    // take returns the first n items, or the whole list when n is larger than its size.
    val persuasionData = persuasionList?.take(persuasionSized)
    // The flag list is sized to the full persuasion list, not just the shown part. So indices stay
    // in range after View All raises the count.
    val isExpandMap = remember {
        mutableStateOf(getExpandedList(persuasionList?.size ?: 0))
    }
    //Load persuasion data
    if (persuasionData != null) {
        // Tags with a null or empty name are skipped, but counter still counts them. Each flag
        // therefore stays tied to its tag's position in the full list. Every tag that is shown is
        // followed by a 1dp divider.
        persuasionData.forEachIndexed { counter, tag ->
            if (!tag.tagName.isNullOrEmpty()) {
                ListItem(
                    icon = tag.tagIcon,
                    title = tag.tagName,
                    isExpanded = isExpandMap.value[counter]
                ) {
                    // The state receives a new list from updateListAtPosition instead of a change
                    // in place. The differing value is what triggers recomposition.
                    isExpandMap.value = updateListAtPosition(counter, isExpandMap.value)
                }
                Spacer(modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(color = RColor.DIVIDER.color))
            }
        }
    }
}

/**
 * Returns size entries, all false, so every row starts collapsed. A size of zero gives an empty
 * list.
 */
private fun getExpandedList(size: Int): List<Boolean> {
    val expandList = mutableListOf<Boolean>()
    for (i in 0 until size) {
        expandList.add(false)
    }
    return expandList
}

@Composable
private fun LoadProgrammeList(
    programmeSized: Int,
    primoCarouselIcons: String?,
    programmeList: List<VehicleDetailV2Response.BusDetailPrograms>
) {
    // Shows only the first programmeSized programmes. The count is whatever BusProperties left
    // after the persuasions, or the full size after View All.
    val programData = programmeList.take(programmeSized)
    // This is sized to the full programme list, for the same reason as the persuasion flags.
    val isProgramExpandList =
        remember { mutableStateOf(getExpandedList(programmeList.size)) }
    //Load program lists
    programData.forEachIndexed { counter, program ->
        ListItem(
            icon = primoCarouselIcons,
            id = program.id,
            title = program.title,
            description = program.programDescription,
            isExpanded = isProgramExpandList.value[counter],
        ) {
            // Toggling replaces the list, as for persuasions, so only the tapped row changes.
            isProgramExpandList.value =
                updateListAtPosition(counter, isProgramExpandList.value)
        }
        // A divider is skipped only after the final item of the full programme list.
        if (counter != programmeList.size - 1) {
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(color = RColor.DIVIDER.color)
            )
        }
    }
}

/**
 * Copies the list, flips the flag at counter and returns the copy, leaving the input unchanged.
 * counter must be in range, or set throws IndexOutOfBoundsException.
 */
private fun updateListAtPosition(counter: Int, programList: List<Boolean>): List<Boolean> {
    var list: MutableList<Boolean> = mutableListOf<Boolean>()
    list.addAll(programList)
    list.set(counter, !list.get(counter))
    return list
}

@Composable
private fun ListItem(
    icon: String?,
    id: Int? = null,
    title: String?,
    description: String? = null,
    isExpanded: Boolean,
    onRightIconClick: ((Boolean) -> Unit)
) {
    val isDescriptionEmpty = description.isNullOrEmpty()

    // With an id, the icon string is treated as a base, so "prog/" with id 7 gives "prog/7.png".
    // Without an id, the icon is used unchanged.
    var iconUrl = icon
    if (id != null)
        iconUrl = "${icon?.plus(id)}.png"

    // A JSON array of strings is joined with a newline between items, so ["A","B"] becomes
    // "A\nB". Anything that is not such an array, including one with a non-string element, falls
    // back to the raw description.
    val modifiedDescription = if (description == null) null else {
        try {
            var text: String = ""
            val jsonArray = JSONArray(description)
            for (i in 0 until jsonArray.length()) {
                // The cast throws for a non-string element, and the catch turns that into the
                // raw-description fallback. An empty array gives an empty string.
                val temp = jsonArray.get(i) as String
                text = text + (temp + "\n")
            }
            text.removeSuffix("\n")
        } catch (e: Exception) {
            description
        }
    }

    // Measure the description to decide whether it needs a dropdown
    val paragraph = Paragraph(
        text = modifiedDescription ?: "",
        style = MaterialTheme.localTypography.subhead_r,
        constraints = Constraints(
            maxWidth = with(LocalDensity.current) { 256.dp.toPx() }.toInt()
        ),
        density = LocalDensity.current,
        fontFamilyResolver = LocalFontFamilyResolver.current
    )

    // The dropdown is offered only when the description takes more than one line at 256dp width. A
    // joined array of two or more items always counts as overflowing, since each item starts a new
    // line.
    val isOverflow = !isDescriptionEmpty && paragraph.lineCount > 1

    // An expanded row switches both its title line policy and its row type to multi-line. The
    // click lambda is passed only when the text overflows. It reports the current expanded state,
    // which both callers ignore: they simply toggle.
    RListItem(
        Modifier.animateContentSize(),
        RowContentProperties(
            titleMaxLine = if (isExpanded) {
                TextLinePolicy.MULTILINE
            } else {
                TextLinePolicy.SINGLE_LINE
            },
            actionType = if (description == null || !isOverflow) ActionType.NONE else ActionType.DROPDOWN,
            rowImageType = RowImageType.ICON,
            tint = RColor.UNSPECIFIED,
            isActionSelected = isExpanded
        ),
        if (isExpanded) {
            RowType.MULTI_LINE_INFO
        } else {
            RowType.SINGLE_INFO
        },
        if (isOverflow) {
            { _ ->
                onRightIconClick.invoke(isExpanded)
            }
        } else null,
        ListItemDataProperties(
            title,
            null,
            modifiedDescription,
            null,
            null,
            RContentType.ICON_URL,
            iconUrl
        )
    )
}

@Composable
private fun BusOperatorExpandedView(ownerName: String?, imageResId: Int?, onImageAction: (Action) -> Unit) {
    // The state starts as null, which shows the logo view just as false does. Trace: after 3s the
    // loop turns null into false, which restarts the effect. After another 3s, false becomes true
    // and the dialogue replaces the logo. From then on the loop only skips, so the view stays on
    // the dialogue.
    val expandState = remember{ mutableStateOf<Boolean?>(null) }
    LaunchedEffect(expandState.value){
        while (true){
            delay(3000)
            if(expandState.value == true)
                continue
            expandState.value = expandState.value == false
        }
    }
    // AnimatedContent cross-fades on every change of expandState. The two AnimatedVisibility
    // blocks inside decide which of the logo view and the dialogue is visible.
    AnimatedContent(
        targetState = expandState.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = ""
    ) {
        Column (
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 30.dp,
                    end = 0.dp,
                    bottom = 30.dp
                )
        ){
            // The logo and owner name are visible while the state is null or false.
            AnimatedVisibility(
                visible = expandState.value != true
            ) {
                Column (
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 66.dp,
                            vertical = 0.dp
                        )
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 30.dp
                        )
                ){
                    BusOperatorImage(imageResId, onImageAction)
                    ownerNameSection(ownerName)
                }
            }
            AnimatedVisibility(
                visible = expandState.value == true
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 16.dp,
                            end = 0.dp,
                            bottom = 30.dp
                        )
                ){
                    // Here the owner name, not a review, is the text in the bubble.
                    DialogueComponent(ownerName)
                }
            }
        }
    }
}

@Composable
private fun DialogueComponent(ownerName: String?) {
    // The box fills the page with the Primo colour. The review illustration is pinned bottom-left,
    // and the bubble is padded 66dp from the start so it sits beside the illustration.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(
            color = RColor.ALWAYSPRIMO.color
        )
            .padding(horizontal = 16.dp)) {
        RImageView(
            RContent(
                type = RContentType.LOCAL_ID,
                source = com.lorralin.core.ui.R.drawable.primo_review
            ),
            modifier = Modifier
                .width(94.dp)
                .height(104.dp)
                .align(Alignment.BottomStart),
            scale = ContentScale.FillBounds
        )
        Box(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 66.dp,
                    bottom = 16.dp
                )
        ){
            // With null text no bubble is drawn, and only the illustration remains.
            ownerName?.let {
                RDialogueBox(
                    dataProperties = DialogueBoxDataProperties(
                        subText = it,
                        text = AppUtils.getStringResource(com.lorralin.core.resource.R.string.whats_customer_are_saying)
                    ),
                    properties = DialogueBoxDesignProperties()
                )
            }
        }
    }
}


@Composable
private fun BusOperatorImage(imageResId: Int?, onImageAction: (Action)-> Unit) {
    // Both images share the bottom-left anchor, so the operator logo, drawn second, overlaps the
    // star image.
    Box(
        contentAlignment = Alignment.BottomStart,
        modifier = Modifier
    ) {
        // The star image sits 6dp in from the left and 20dp up from the bottom, within a 160x130dp
        // area. It is given the PRIMOYELLOW colour argument.
        RImageView(
            RContent(
                source = "https://images.example/Images/operatorImages/primoStarLogo.webp",
                type = RContentType.IMAGE_URL
            ),
            modifier = Modifier
                .padding(
                    start = 6.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 20.dp
                )
                .width(160.dp)
                .height(130.dp),
            color = RColor.PRIMOYELLOW.color,
            scale = ContentScale.Fit
        )

        // Operator logo
        if (imageResId != null) {
            // The logo URL is built from the operator id, and nothing is drawn for a null id.
            // onImageAction forwards those of the image's own actions that the store's dispatch takes.
            RImageView(
                RContent(
                    source = "https://images.example/Images/operatorImages/$imageResId.png",
                    type = RContentType.IMAGE_URL),
                modifier = Modifier
                    .width(120.dp)
                    .height(150.dp),
                scale = ContentScale.FillBounds,
                onImageAction = { (it as? Action)?.let(onImageAction) }
            )
        }
    }
}

@Composable
private fun busOperatorFallbackImage(onImageAction: (Action) -> Unit) {
    // Runs once per entry into composition. It reports that the fallback was shown because no
    // operator id was available.
    LaunchedEffect(Unit) {
        onImageAction(OperatorFallbackImageShownAction)
    }
    Box(
        contentAlignment = Alignment.BottomStart,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 26.dp,
                end = 66.dp,
                bottom = 30.dp
            )
    ) {
        // aspectRatio 2.3 sets the height from the width, so a 230dp-wide image is 100dp tall.
        RImageView(
            RContent(
                source = "https://images.example/Images/operatorImages/operatorFallbackImage.webp",
                type = RContentType.IMAGE_URL
            ),
            modifier = Modifier.fillMaxWidth().aspectRatio(2.3f),
            scale = ContentScale.FillBounds
        )
    }
}


@Composable
private fun ownerNameSection(ownerName: String?) {
    // Nothing is drawn for a null name. Otherwise the name appears in bold, above a fixed caption
    // string.
    ownerName?.let {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 24.dp
                )
        ) {
            RText(
                text = it,
                style = MaterialTheme.localTypography.subhead_b,
                color = RColor.ALWAYSWHITE.color
            )
            RText(
                text = AppUtils.getStringResource(com.lorralin.core.ui.R.string.sl_primo_owner),
                style = MaterialTheme.localTypography.footnote_r,
                color = RColor.ALWAYSWHITE.color
            )
        }
    }
}

/**
 * A data-free marker action, sent once per feature card when the card first composes.
 */
private object PrimoFeatureShownAction : Action

/**
 * Sent on each tap of the carousel pager.
 */
private object PrimoCarouselTappedAction : Action

/**
 * Sent when the fallback image composes because the operator id is null.
 */
private object OperatorFallbackImageShownAction : Action
