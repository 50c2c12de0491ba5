/*
 * Supplies a composable lambda with a ColumnScope receiver that draws the scanner vector drawable,
 * sized to match the edit icon.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.cyvolor.homemedkit.R

/**
 * Size then padding gives a 36dp box with the drawable scaled into the inner 28dp. Swapping the
 * order would make the whole box 44dp.
 */
internal val ScannerIcon: @Composable ColumnScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.vector_scanner),
        contentDescription = null,
        modifier = Modifier
            .size(36.dp)
            .padding(4.dp)
    )
}
