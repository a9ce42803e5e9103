package com.quarebex.elbevex.utils

import android.content.Context

/**
 * The signed-in user's book of business, as NameFormatter reads it from the preferences.
 */
fun Context.associateInfo(): NameFormatter.AgentInfo = NameFormatter.getAgentInfo(this)
