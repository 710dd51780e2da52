/*
 * Stores the last chosen filter, the last chosen board and a gender-filter flag in a Settings
 * key-value store. Each save writes the id and the name as a pair under fixed keys. Reads return
 * null until a save has happened, and the flag defaults to false.
 */
package util

import com.russhwolf.settings.Settings

class FilterPreferences {
    private val settings = Settings()

    companion object {
        private const val KEY_FILTER_ID = "last_filter_id"
        private const val KEY_FILTER_NAME = "last_filter_name"
        private const val KEY_BOARD_ID = "last_board_id"
        private const val KEY_BOARD_NAME = "last_board_name"
        private const val KEY_GENDER_FILTER = "gender_filter_selected"
    }

    /**
     * The id and the name are written by two separate puts, and a later save replaces both.
     */
    fun saveLastFilter(filterId: String, filterName: String) {
        settings.putString(KEY_FILTER_ID, filterId)
        settings.putString(KEY_FILTER_NAME, filterName)
    }

    fun getLastFilterId(): String? =
        settings.getStringOrNull(KEY_FILTER_ID)

    fun getLastFilterName(): String? =
        settings.getStringOrNull(KEY_FILTER_NAME)
    fun saveLastBoard(boardId: String, boardName: String) {
        settings.putString(KEY_BOARD_ID, boardId)
        settings.putString(KEY_BOARD_NAME, boardName)
    }

    fun getLastBoardId(): String? = settings.getStringOrNull(KEY_BOARD_ID)

    fun getLastBoardName(): String? = settings.getStringOrNull(KEY_BOARD_NAME)
    /**
     * Returns false when no value has been saved yet.
     */
    fun getGenderFilter(): Boolean = settings.getBoolean(KEY_GENDER_FILTER, false)

    fun saveGenderFilter(isSelected: Boolean) {
        settings.putBoolean(KEY_GENDER_FILTER, isSelected)
    }
}
