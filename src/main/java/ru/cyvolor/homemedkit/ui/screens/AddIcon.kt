/*
 * Supplies a reusable composable lambda that draws the outlined Material add icon.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * A null description means screen readers skip the glyph, so the enclosing control needs its own
 * label.
 */
internal val AddIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Add,
        contentDescription = null
    )
}
