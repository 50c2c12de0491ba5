/*
 * Checks under Robolectric that the launcher intent opens the intake list, and that each row shows
 * the alias or the product name together with its times.
 */
package ru.cyvolor.homemedkit

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvolor.homemedkit.data.MedicineDatabase
import ru.cyvolor.homemedkit.data.addTwoIntakes

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun launcherActivityShowsTheIntakesOfTheAppsDatabase() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        MedicineDatabase.getInstance(context).addTwoIntakes()
        // Started as the launcher would start it, from the package's launch intent.
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)).use {
            // Ibuprofen has no alias, so its product name is the title; waiting for it also waits
            // for the Flow's first emission.
            composeRule.waitUntil(60_000) { composeRule.onAllNodesWithText("Ibuprofen").fetchSemanticsNodes().isNotEmpty() }
            composeRule.onNodeWithText("Morning pill").assertExists()
            // Intake 1's two times, joined in insertion order.
            composeRule.onNodeWithText("08:00, 20:00").assertExists()
            composeRule.onNodeWithText("12:00").assertExists()
            // Aspirin's alias takes its place, so the product name must not appear.
            composeRule.onNodeWithText("Aspirin").assertDoesNotExist()
        }
    }
}
