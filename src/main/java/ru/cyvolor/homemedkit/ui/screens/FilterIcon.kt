/*
 * Supplies a composable lambda that draws the filter vector drawable as an icon, with no
 * accessibility description.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.cyvolor.homemedkit.R

internal val FilterIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.vector_filter),
        contentDescription = null
    )
}
