/*
 * Decodes one titled group of filters from JSON with snake_case keys.
 */
package leaderboard.repository

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode; list entries may also be null.
 */
@Serializable
data class FilterGroup(
    @SerialName("section_title")
    val sectionTitle: SectionTitle? = null,
    @SerialName("filter_section")
    val filterSection: List<Filter?>? = null,
)
