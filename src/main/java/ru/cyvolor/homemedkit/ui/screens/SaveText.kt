/*
 * Supplies a RowScope composable lambda showing the localized save label, which fits the content
 * slot of Material buttons.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.cyvolor.homemedkit.R

internal val SaveText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.text_save))
}
