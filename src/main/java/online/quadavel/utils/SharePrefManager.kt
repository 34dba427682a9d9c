/*
 * Wraps one app-wide SharedPreferences file, named after the package, behind a lazily created
 * singleton whose setters write with apply(), so calls return before the data reaches disk.
 */
package online.quadavel.utils

import android.content.Context
import android.content.SharedPreferences

class SharePrefManager private constructor(private val sharedPreferences: SharedPreferences) {

    companion object {
        @Volatile
        private var INSTANCE: SharePrefManager? = null

        fun getPrefInstance(context: Context): SharePrefManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    val sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                    SharePrefManager(sharedPreferences).also {
                        INSTANCE = it
                    }
                }
            }
    }

    fun getString(key: String, defaultValue: String? = null): String? =
        sharedPreferences.getString(key, defaultValue)

    fun saveString(key: String, value: String?) =
        sharedPreferences.edit().putString(key, value).apply()

    fun saveBoolean(key: String, value: Boolean) =
        sharedPreferences.edit().putBoolean(key, value).apply()

    fun clearData() = sharedPreferences.edit().clear().apply()
}
