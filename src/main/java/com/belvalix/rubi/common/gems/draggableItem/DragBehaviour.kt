package com.belvalix.rubi.common.gems.draggableItem

/** Whether the drag content slides in with the content or stays in place under it. */
enum class DragBehaviour {
    DragAlongWithContent,
    DragOverContent,
}
