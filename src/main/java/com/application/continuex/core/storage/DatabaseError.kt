/*
 * Sealed set of database failures; only Unknown carries an optional underlying cause.
 */
package com.application.continuex.core.storage

/**
 * Database-related errors
 */
sealed class DatabaseError : Exception() {
    object DataNotFound : DatabaseError()
    object InsertionFailed : DatabaseError()
    data class Unknown(override val cause: Throwable? = null) : DatabaseError()
}
