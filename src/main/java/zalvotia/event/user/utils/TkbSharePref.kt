/*
 * Stores strings and ints in one private SharedPreferences file, fetched from the application
 * instance on each access.
 */
package zalvotia.event.user.utils

import android.content.Context
import android.content.SharedPreferences
import zalvotia.event.user.ZalvoTiaApplication

object TkbSharePref {
    private val sharePref: SharedPreferences get() = ZalvoTiaApplication.getInstance().getSharedPreferences("tkb_share_pref", Context.MODE_PRIVATE)

    fun putString(key: String, str: String) {
        sharePref.edit().putString(key, str).apply()
    }

    fun getString(key: String): String? {
        // Missing keys read as an empty string here and as 0 in getInt, so they can't be told
        // apart from stored empty or zero values.
        return sharePref.getString(key, "")
    }

    fun putInt(key: String, value: Int) {
        sharePref.edit().putInt(key, value).apply()
    }

    fun getInt(key: String): Int {
        return sharePref.getInt(key, 0)
    }
}
