/*
 * Unpacks an in-memory zip into byte arrays keyed by name. It then walks the manifest's "files"
 * list and adds one TargetImage per listed binary, with a slot only when the manifest gives one.
 */
package com.application.continuex.features.main

import io.runtime.mcumgr.dfu.mcuboot.model.ImageSet
import io.runtime.mcumgr.dfu.mcuboot.model.TargetImage
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * A firmware package: a zip of image binaries with a manifest.json whose "files" name, for each
 * binary, its image_index and optionally its slot. A missing manifest or binary throws.
 */
class ZipPackage(data: ByteArray) {
    val binaries = ImageSet()

    init {
        val entries = mutableMapOf<String, ByteArray>()
        // Keys drop any directory path, so two entries with the same base name leave only the
        // later one; readBytes reads the current entry to its end.
        ZipInputStream(ByteArrayInputStream(data)).use { zip ->
            generateSequence { zip.nextEntry }.filterNot { it.isDirectory }
                .forEach { entries[it.name.substringAfterLast('/')] = zip.readBytes() }
        }
        val manifest = entries[MANIFEST] ?: throw IOException("$MANIFEST not found in the package")
        val files = JSONObject(String(manifest)).getJSONArray("files")
        for (i in 0 until files.length()) {
            val file = files.getJSONObject(i)
            val name = file.getString("file")
            val image = entries[name] ?: throw IOException("$name not found in the package")
            // image_index defaults to 0; a malformed manifest or a missing "files" array makes the
            // JSON calls throw JSONException.
            val index = file.optInt("image_index", 0)
            binaries.add(if (file.has("slot")) TargetImage(index, file.getInt("slot"), image) else TargetImage(index, image))
        }
    }

    private companion object {
        const val MANIFEST = "manifest.json"
    }
}
