/*
 * Supplies a composable lambda that draws the sort vector drawable as an icon without a content
 * description.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.cyvolor.homemedkit.R

internal val SortIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.vector_sort),
        contentDescription = null
    )
}
