package com.application.continuex.features.ble.fragments

import androidx.lifecycle.Observer

/**
 * Simple observer helper to call a function when LiveData changes.
 */
private class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>
{
    /**
     * Forwards every emitted value unchanged, including null, so the wrapped function must accept
     * null.
     */
    override fun onChanged(value: Any?) { function(value) }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Hash follows the wrapped function so it stays consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
