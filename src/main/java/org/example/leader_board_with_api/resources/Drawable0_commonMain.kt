/*
 * Declares four drawable resources as lazy extension properties on Res.drawable, plus a collector
 * that registers them by name. Each property builds its DrawableResource on first read, with one
 * ResourceItem whose path starts with the shared MD base directory. The collector reads every
 * property, so calling it creates all four.
 */
package org.example.leader_board_with_api.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Base directory put in front of each item path, so chevron resolves to MD followed by
 * "drawable/chevron.png".
 */
private const val MD = "composeResources/org.example.leader_board_with_api.resources/"

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys follow property names, which can differ from file names: compose_multiplatform points to
  // compose-multiplatform.xml.
  map.put("chevron", Res.drawable.chevron)
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
  map.put("continue_page_footer", Res.drawable.continue_page_footer)
  map.put("sort", Res.drawable.sort)
}

@OptIn(InternalResourceApi::class)
internal val Res.drawable.chevron: DrawableResource by lazy {
      // An empty qualifier set makes this item the only variant, used whatever the locale or
      // theme.
      DrawableResource("drawable:chevron", setOf(
        ResourceItem(setOf(), "${MD}drawable/chevron.png", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.compose_multiplatform: DrawableResource by lazy {
      DrawableResource("drawable:compose_multiplatform", setOf(
        ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.continue_page_footer: DrawableResource by lazy {
      DrawableResource("drawable:continue_page_footer", setOf(
        ResourceItem(setOf(), "${MD}drawable/continue_page_footer.xml", -1, -1),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.drawable.sort: DrawableResource by lazy {
      DrawableResource("drawable:sort", setOf(
        ResourceItem(setOf(), "${MD}drawable/sort.png", -1, -1),
      ))
    }
