/*
 * Holds the resource base path and reads bytes or a URI for a relative path under it. Its nested
 * empty objects act only as receivers for the drawable, font and other extension properties.
 */
package org.example.leader_board_with_api.resources

import org.jetbrains.compose.resources.readResourceBytes
import org.jetbrains.compose.resources.getResourceUri

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal object Res {
  /**
   * Suspends while loading, e.g. readBytes("drawable/sort.png") reads the base path joined with
   * that relative path.
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/org.example.leader_board_with_api.resources/$path")

  fun getUri(path: String): String = getResourceUri("composeResources/org.example.leader_board_with_api.resources/$path")

  internal object drawable
  internal object font
  internal object string
  internal object plurals
  internal object array
}
