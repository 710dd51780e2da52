/*
 * Room type converters that store the event property map as a Gson JSON string and parse it back,
 * with null passing through unchanged in both directions.
 */
package com.application.continuex.core.storage

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SystemLogConvertor {
    private val gson = Gson()

    @TypeConverter
    fun mapToString(properties: Map<String, Any>?): String? {
        return properties?.let { gson.toJson(it) }
    }

    @TypeConverter
    fun toPropertiesMap(propertiesString: String?): Map<String, Any>? {
        return propertiesString?.let {
            // The TypeToken keeps the generic map type that erasure would otherwise lose. Because
            // the values are typed as Any, Gson reads JSON numbers back as Double, so a stored 5
            // comes back as 5.0.
            val type = object : TypeToken<Map<String, Any>>() {}.type
            gson.fromJson(it, type)
        }
    }
}
