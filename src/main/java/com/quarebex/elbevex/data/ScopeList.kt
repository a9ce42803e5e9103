/*
 * Parses scope-list JSON with Gson and copies each name/scope pair into SessionManager.scopeMap.
 */
package com.quarebex.elbevex.data

import com.google.gson.Gson

fun createScopeList(scopeListJson: String) {
    val gson = Gson()
    val scopeList = gson.fromJson(scopeListJson, ScopeList::class.java).scopeList
    scopeList?.forEach {
        // A null name or scope is stored as an empty string, and a repeated name overwrites the
        // earlier entry.
        SessionManager.scopeMap[it.name ?: ""] = it.scope ?: ""
    }
}
