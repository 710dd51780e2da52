/*
 * Builds name-keyed lookup tables of the drawable, string, string-array, plural and font resources
 * attached to Res, each filled once on first access through lazy delegation. Drawables and fonts
 * are filled by collector functions that register each resource under its name, while the string,
 * string-array and plural tables get no entries and stay empty.
 */
package org.example.leader_board_with_api.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

@OptIn(InternalResourceApi::class)
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
  val map = mutableMapOf<String, DrawableResource>()
  // The collector fills the map with four entries keyed by bare names such as "chevron", without
  // the "drawable:" prefix used in resource ids.
  _collectCommonMainDrawable0Resources(map)
  return@lazy map
}

internal val Res.allStringResources: Map<String, StringResource> by lazy {
  val map = mutableMapOf<String, StringResource>()
  return@lazy map
}

internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
  val map = mutableMapOf<String, StringArrayResource>()
  return@lazy map
}

internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
  val map = mutableMapOf<String, PluralStringResource>()
  return@lazy map
}

@OptIn(InternalResourceApi::class)
internal val Res.allFontResources: Map<String, FontResource> by lazy {
  val map = mutableMapOf<String, FontResource>()
  // Font keys are bare names too, e.g. "general_bold" rather than "font:general_bold".
  _collectCommonMainFont0Resources(map)
  return@lazy map
}
