/*
 * Room type converters that store a UUID as its string form and a byte array as Base64 text, and
 * turn them back on read.
 */
package com.application.continuex.core.storage.entities

import android.util.Base64
import androidx.room.TypeConverter
import java.util.UUID

class Converters {

    @TypeConverter
    fun fromUUID(uuid: UUID): String{

        return uuid.toString()

    }

    @TypeConverter
    fun toUUID(string: String): UUID{

        // UUID.fromString throws on text that is not a valid UUID.
        return UUID.fromString( string)

    }

    @TypeConverter
    fun fromByteArray(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    @TypeConverter
    fun toByteArray(string: String): ByteArray {
        return Base64.decode(string, Base64.DEFAULT)
    }
}
