/*
 * Composes two labels and five glyphs from ui.screens into a Robolectric activity and checks the
 * label texts. It then draws the window with native graphics and looks for dark pixels inside the
 * tagged bounds of each glyph.
 */
package ru.cyvolor.homemedkit.ui.screens

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlyphsTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun glyphsDrawAndLabelsShowTheAppStrings() {
        val glyphs = listOf("add", "edit", "filter", "scanner", "sort")
        // setup() takes the activity through create, start and resume, so the content is laid out
        // in its window before it is drawn.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                Row { SaveText(); YesText() }
                // Each glyph sits in a tagged Box or Column, and that container's bounds are where
                // its pixels are searched.
                Box(Modifier.testTag("add")) { AddIcon() }
                Column(Modifier.testTag("edit")) { EditIcon() }
                Box(Modifier.testTag("filter")) { FilterIcon() }
                Column(Modifier.testTag("scanner")) { ScannerIcon() }
                Box(Modifier.testTag("sort")) { SortIcon() }
            }
        }
        // The labels must show exactly these strings.
        composeRule.onNodeWithText("Save").assertExists()
        composeRule.onNodeWithText("Yes").assertExists()
        val window = activity.window.decorView
        // The bitmap is sized to the whole decor view, so window coordinates index it directly.
        val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screen))
        for (tag in glyphs) {
            val bounds = composeRule.onNodeWithTag(tag).fetchSemanticsNode().boundsInWindow
            // A glyph counts as drawn when any pixel in its bounds has red below 128: black (red
            // 0) passes and white (red 255) does not. The bounds are truncated to whole pixels.
            val drawn = (bounds.left.toInt() until bounds.right.toInt()).any { x ->
                (bounds.top.toInt() until bounds.bottom.toInt()).any { y -> Color.red(screen.getPixel(x, y)) < 128 }
            }
            // The message names the glyph whose bounds held no such pixel.
            assertTrue("$tag draws nothing", drawn)
        }
    }
}
