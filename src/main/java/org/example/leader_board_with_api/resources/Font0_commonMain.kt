/*
 * Declares four font resources as lazy extension properties on Res.font, plus a collector that
 * adds them to a map under their names. Each FontResource is built once on first read, with one
 * item whose path joins the MD base, the font folder and an .otf file named after the property.
 * Calling the collector reads every property and so creates all four.
 */
package org.example.leader_board_with_api.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private const val MD = "composeResources/org.example.leader_board_with_api.resources/"

@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("general_bold", Res.font.general_bold)
  map.put("general_medium", Res.font.general_medium)
  map.put("general_regular", Res.font.general_regular)
  map.put("general_semibold", Res.font.general_semibold)
}

@OptIn(InternalResourceApi::class)
internal val Res.font.general_bold: FontResource by lazy {
      // The id carries a "font:" prefix, while the collector's key leaves it out.
      FontResource("font:general_bold", setOf(
        ResourceItem(setOf(), "${MD}font/general_bold.otf", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.font.general_medium: FontResource by lazy {
      FontResource("font:general_medium", setOf(
        ResourceItem(setOf(), "${MD}font/general_medium.otf", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.font.general_regular: FontResource by lazy {
      FontResource("font:general_regular", setOf(
        ResourceItem(setOf(), "${MD}font/general_regular.otf", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.font.general_semibold: FontResource by lazy {
      FontResource("font:general_semibold", setOf(
        ResourceItem(setOf(), "${MD}font/general_semibold.otf", -1, -1),
      ))
    }
