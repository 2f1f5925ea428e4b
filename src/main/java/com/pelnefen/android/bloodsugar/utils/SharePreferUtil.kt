/*
 * Typed read and write helpers over Android SharedPreferences. Each key-only overload delegates to
 * its named-file twin with Constant.SHARE_NAME_DEF, and each named-file method opens that file in
 * private mode, then reads or edits one key. Writes go through commit, so they finish on the
 * calling thread before returning. The boolean result of commit is dropped, so a failed write goes
 * unreported.
 */
package com.pelnefen.android.bloodsugar.utils

import android.content.Context
import android.content.SharedPreferences

import com.pelnefen.android.bloodsugar.component.MyApplication

object SharePreferUtil {
    /**
     * MODE_PRIVATE keeps the file readable and writable only by this app's user ID.
     */
    private val MODE = Context.MODE_PRIVATE
    /**
     * The file is looked up on every call through MyApplication.getInstan(), so that instance must
     * exist before any method here runs.
     */
    private fun getSharePrefer(shareName: String): SharedPreferences {
        // getSharedPreferences returns the same instance for a given name within a process, so
        // repeated lookups do not reload the file.
        val sharedPreferences = MyApplication.getInstan().getSharedPreferences(shareName, MODE)
        return sharedPreferences
    }
    fun putBoolean(key: String, value: Boolean) {
        putBoolean(Constant.SHARE_NAME_DEF, key, value)
    }
    fun putBoolean(shareName: String, key: String, value: Boolean) {
        val share = getSharePrefer(shareName)
        val editor = share.edit()
        editor.putBoolean(key, value)
         // commit blocks until the value is saved to disk, whereas apply would return at once and
         // save in the background.
         editor.commit()
    }
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getBoolean(Constant.SHARE_NAME_DEF, key, defValue)
    }
    fun getBoolean(shareName: String, key: String, defValue: Boolean): Boolean {
        val share = getSharePrefer(shareName)
        // Returns defValue when the key is absent; if the key holds a value of another type,
        // getBoolean throws ClassCastException.
        return share.getBoolean(key, defValue)
    }

    fun putInt(key: String, value: Int) {
        putInt(Constant.SHARE_NAME_DEF, key, value)
    }
    fun putInt(shareName: String, key: String, value: Int) {
        val share = getSharePrefer(shareName)
        val editor = share.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun getInt(key: String, defValue: Int): Int {
        return getInt(Constant.SHARE_NAME_DEF, key, defValue)
    }
    fun getInt(shareName: String, key: String, defValue: Int): Int {
        val share = getSharePrefer(shareName)
        return share.getInt(key, defValue)
    }

    fun putFloat(key: String, value: Float) {
        putFloat(Constant.SHARE_NAME_DEF, key, value)
    }
    fun putFloat(shareName: String, key: String, value: Float) {
        val share = getSharePrefer(shareName)
        val editor = share.edit()
        editor.putFloat(key, value)
        editor.commit()
    }
    fun getFloat(key: String, defValue: Float): Float {
        return getFloat(Constant.SHARE_NAME_DEF, key, defValue)
    }
    fun getFloat(shareName: String, key: String, defValue: Float): Float {
        val share = getSharePrefer(shareName)
        return share.getFloat(key, defValue)
    }
    fun putLong(key: String, value: Long) {
        putLong(Constant.SHARE_NAME_DEF, key, value)
    }
    fun putLong(shareName: String, key: String, value: Long) {
        val share = getSharePrefer(shareName)
        val editor = share.edit()
        editor.putLong(key, value)
        editor.commit()
    }
    fun getLong(key: String, defValue: Long): Long {
        return getLong(Constant.SHARE_NAME_DEF, key, defValue)
    }
    fun getLong(shareName: String, key: String, defValue: Long): Long {
        val share = getSharePrefer(shareName)
        return share.getLong(key, defValue)
    }
    fun putString(key: String, value: String) {
        putString(Constant.SHARE_NAME_DEF, key, value)
    }
    fun putString(shareName: String, key: String, value: String) {
        val share = getSharePrefer(shareName)
        val editor = share.edit()
        editor.putString(key, value)
        editor.commit()
    }
    /**
     * The result is typed nullable to match SharedPreferences.getString; when the key is absent,
     * defValue comes back.
     */
    fun getString(key: String, defValue: String): String? {
        return getString(Constant.SHARE_NAME_DEF, key, defValue)
    }
    /**
     * Delegates to the non-null getStringN below, which also yields defValue when the key is
     * missing.
     */
    fun getStringN(key: String, defValue: String): String {
        return getStringN(Constant.SHARE_NAME_DEF, key, defValue)
    }
    fun getString(shareName: String, key: String, defValue: String): String? {
        val share = getSharePrefer(shareName)
        return share.getString(key, defValue)
    }
    // Non-null variant: fails if the stored value is null
    fun getStringN(shareName: String, key: String, defValue: String): String {
        val share = getSharePrefer(shareName)
        val string: String = share.getString(key, defValue)
        return string
    }


    /**
     * Empties only the default file; files written through a shareName overload keep their keys.
     */
    fun clearAll() {
        val edit = getSharePrefer(Constant.SHARE_NAME_DEF).edit()
        edit.clear().commit()
    }

    /**
     * Removing a key that is not present changes nothing; like clearAll, this touches only the
     * default file.
     */
    fun clearPreference(key: String) {
        val edit = getSharePrefer(Constant.SHARE_NAME_DEF).edit()
        edit.remove(key).commit()
    }
}
