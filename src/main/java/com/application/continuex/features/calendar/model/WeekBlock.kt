/*
 * Wraps one week's DateBlocks, with equality and hashing defined over them in order.
 */
package com.application.continuex.features.calendar.model

data class WeekBlock (
    val dateBlocks: List<DateBlock>,
) {
    // Compares the date blocks element by element
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekBlock) return false
        if (dateBlocks.size != other.dateBlocks.size) return false
        for (i in dateBlocks.indices) {
            if (dateBlocks[i] != other.dateBlocks[i]) return false
        }
        return true
    }

    /**
     * Uses the same 31-based fold as List.hashCode, so equal weeks hash alike. Because DateBlock
     * fields are mutable, changing one changes both results.
     */
    override fun hashCode(): Int {
        var result = 1
        for (element in dateBlocks) {
            result = result * 31 + element.hashCode()
        }
        return result
    }
}
