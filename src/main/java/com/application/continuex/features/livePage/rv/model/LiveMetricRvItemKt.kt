/*
 * Maps a repository grid item to the simple card row; any missing id, title or index text becomes
 * an empty string, never null.
 */
@file:JvmName("LiveMetricRvItemKt")

package com.application.continuex.features.livePage.rv.model

import com.application.continuex.features.main.home.repository.LiveMetricGridItem

fun LiveMetricGridItem.mapToPresentation(): LiveMetricRvItem {
    return LiveMetricCardRvItem(
        id = id ?: "",
        title = this.title?.text ?: "",
        numerator = this.indexValue?.numerator?.text ?: "",
        denominator = this.indexValue?.denominator?.text ?: "",
    )

}
