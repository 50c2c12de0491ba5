/*
 * Runs the launcher activity under Robolectric with native graphics, so drawing the window
 * produces real pixels. It waits until Compose shows some text, which happens only after the
 * intakes Flow first emits. It then draws the decor view into a bitmap on the main thread, writes
 * the bitmap out and lists every text node of the unmerged tree.
 */
package ru.cyvolor.homemedkit

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cyvolor.homemedkit.data.MedicineDatabase
import ru.cyvolor.homemedkit.data.addTwoIntakes

/**
 * Not a test: the Robolectric host's part of the README's start command. It puts two sample
 * intakes into the app's database, starts the app's launcher activity as Android would, saves a
 * PNG of its window under target/ and prints the texts on the screen. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    /**
     * One matcher serves both the wait and the printout: the wait needs at least one node it
     * matches, and the printout lists the Text property of each node it matches.
     */
    private val onScreen = hasText("", substring = true)

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MedicineDatabase.getInstance(context).addTwoIntakes()
        // Resolved through the package manager from the manifest's launcher entry, so whatever
        // activity is declared there is the one started.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        ActivityScenario.launch<Activity>(launch).use { scenario ->
            composeRule.waitUntil(60_000) { composeRule.onAllNodes(onScreen).fetchSemanticsNodes().isNotEmpty() }
            // absoluteFile makes the printed path complete; it is relative to the working
            // directory of the run.
            val png = File("target/screen.png").absoluteFile
            // onActivity runs on the main thread, where the view can be drawn.
            scenario.onActivity { activity ->
                val window = activity.window.decorView
                // The bitmap is sized to the decor view after layout, so the whole window fits.
                val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
                window.draw(Canvas(screen))
                png.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("Launched ${launch?.component?.className}; screen saved to $png")
            // The unmerged tree puts each Text node on its own line. A node's texts are joined by
            // spaces, and a node without text prints null.
            composeRule.onAllNodes(onScreen, useUnmergedTree = true).fetchSemanticsNodes().forEach {
                println(it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "))
            }
        }
    }
}
