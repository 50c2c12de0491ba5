/*
 * Shows the stored intakes as a scrolling list that follows the database. The DAO's Flow is
 * collected into Compose state, so each time the Flow emits after a write, the list changes and
 * the rows are drawn again.
 */
package ru.cyvolor.homemedkit

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.cyvolor.homemedkit.data.MedicineDatabase

/**
 * The launcher activity: the intakes of the app's database, each by its medicine's alias (or
 * product name where the alias is empty) with its times.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the app-wide instance, so the activity reads the same database that the test
        // helpers and any other code write to.
        val dao = MedicineDatabase.getInstance(this).intakeDAO()
        setContent {
            MaterialTheme {
                // remember keeps one Flow across recompositions, so collection is not restarted
                // each time the content is drawn again. The list stays empty until the Flow's
                // first emission.
                val intakes by remember { dao.getFlow() }.collectAsState(emptyList())
                LazyColumn {
                    items(intakes) { intake ->
                        Column(Modifier.padding(16.dp)) {
                            // A non-empty alias replaces the product name: Aspirin with alias
                            // "Morning pill" shows "Morning pill", while Ibuprofen with an empty
                            // alias shows "Ibuprofen".
                            Text(
                                text = intake.nameAlias.ifEmpty { intake.productName },
                                style = MaterialTheme.typography.titleMedium
                            )
                            // The times are joined in list order, so 08:00 and 20:00 give "08:00,
                            // 20:00"; an intake with no times shows an empty text.
                            Text(text = intake.time.joinToString(", "))
                        }
                    }
                }
            }
        }
    }
}
