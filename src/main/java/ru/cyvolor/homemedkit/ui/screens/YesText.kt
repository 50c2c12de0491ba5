/*
 * Supplies a RowScope composable lambda showing the localized yes label, suited to a Material
 * button's content slot.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cyvolor.homemedkit.R

internal val YesText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.text_yes))
}
