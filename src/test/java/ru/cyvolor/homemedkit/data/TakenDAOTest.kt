/*
 * Checks the dose DAO on a fresh in-memory database for each test: the inherited writes, the plain
 * and Flow reads, and the two column setters.
 */
package ru.cyvolor.homemedkit.data

import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TakenDAOTest {
    /**
     * A new instance per test, so ids start at 1 each time.
     */
    private val db = memoryDatabase()
    private val dao = db.takenDAO()

    /**
     * Closed after each test so each database is released.
     */
    @After
    fun close() = db.close()

    @Test
    fun recordDoses() = runBlocking {
        assertEquals(1L, dao.insert(taken(0, 1, 1000)))
        dao.insert(listOf(taken(0, 1, 2000), taken(0, 2, 3000)))
        dao.update(taken(1, 1, 1500))
        dao.upsert(taken(2, 1, 2500))
        dao.upsert(taken(9, 2, 4000))
        dao.delete(taken(3, 1, 0))
        dao.delete(listOf(taken(9, 1, 0), taken(77, 1, 0)))
        assertEquals(listOf(taken(1, 1, 1500), taken(2, 1, 2500)), dao.getAll())
    }

    @Test
    fun readDoses() = runBlocking {
        dao.insert(listOf(taken(1, 1, 1000), taken(2, 2, 2000)))
        var changed = false
        // The timeout ends the test if the second emission never comes, instead of letting it
        // hang.
        val lists = withTimeout(60_000) {
            // The first emission inserts row 3, which causes the second emission; take(2) then
            // ends collection.
            dao.getFlow().take(2).onEach {
                if (!changed) {
                    changed = true
                    dao.insert(taken(3, 2, 3000))
                }
            }.toList()
        }
        assertEquals(listOf(taken(1, 1, 1000), taken(2, 2, 2000)), lists[0])
        // The second list is the first with row 3 added at the end.
        assertEquals(lists[0] + taken(3, 2, 3000), lists[1])
        // getAll reads the same rows as the Flow, in the same order.
        assertEquals(lists[1], dao.getAll())
        // getById finds a row by takenId; an absent id gives null.
        assertEquals(taken(2, 2, 2000), dao.getById(2))
        assertNull(dao.getById(9))
    }

    @Test
    fun setTakenAndSetNotifiedChangeOnlyTheirColumns() = runBlocking {
        dao.insert(listOf(taken(1, 1, 1000), taken(2, 1, 2000)))
        dao.setTaken(1, true, 1234)
        dao.setNotified(2)
        assertEquals(
            listOf(taken(1, 1, 1000).copy(taken = true, inFact = 1234), taken(2, 1, 2000).copy(notified = true)),
            dao.getAll()
        )
    }
}
