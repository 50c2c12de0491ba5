/*
 * Shared suspend writes for the intake and dose DAOs; the tests show insert returning the row id
 * that was stored.
 */
package ru.cyvolor.homemedkit.data.dao

/**
 * The writes that every DAO of the app has. Deletes and updates find rows by the entity's id.
 */
interface BaseDAO<T> {
    suspend fun insert(item: T): Long

    suspend fun insert(items: Iterable<T>)

    suspend fun delete(item: T)

    suspend fun delete(items: Iterable<T>)

    suspend fun update(item: T)

    suspend fun upsert(item: T)
}
