/*
 * Tracks which named services are running, in one map shared through the lazily created singleton
 * instance. Callers mark a name running, then finished, and check isNotRunning in between.
 */
package com.quarebex.elbevex.network.helpers

class ServiceStatusHelper private constructor() {

    private val mServiceStatusMap: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * Exposes the live map under a read-only type, so it reflects later changes.
     */
    val serviceStatusMap: Map<String, Boolean>
        get() = mServiceStatusMap

    fun reset() {
        mServiceStatusMap.clear()
    }

    fun serviceHasFinished(serviceName: String) {
        mServiceStatusMap.remove(serviceName)
    }

    fun serviceIsRunning(serviceName: String) {
        mServiceStatusMap.put(serviceName, true)
    }

    /**
     * A name counts as running only when present with value true. serviceHasFinished removes the
     * entry instead of storing false, and unknown names report not running.
     */
    fun isNotRunning(serviceName: String): Boolean {
        return if (mServiceStatusMap.containsKey(serviceName) && mServiceStatusMap[serviceName]!!) {
            false
        } else {
            true
        }
    }

    companion object {
        // region SINGLETON
        private var mInstance: ServiceStatusHelper? = null
        @get:Synchronized val instance: ServiceStatusHelper
            get() {
                if (mInstance == null) {
                    mInstance = ServiceStatusHelper()
                }
                return mInstance as ServiceStatusHelper
            }
    }
}
