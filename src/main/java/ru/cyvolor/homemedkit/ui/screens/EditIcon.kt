/*
 * Supplies a composable lambda with a ColumnScope receiver that draws the outlined edit icon, so
 * it can be passed where column content is expected.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Size comes before padding, so the icon takes 36dp in total and its glyph is inset 4dp on each
 * side, leaving 28dp.
 */
internal val EditIcon: @Composable ColumnScope.() -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Edit,
        contentDescription = null,
        modifier = Modifier
            .size(36.dp)
            .padding(4.dp)
    )
}
