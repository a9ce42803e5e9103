package com.quarebex.elbevex.network.intune

import android.app.Application
import android.os.Looper
import httpcore.HttpManager
import com.android.volley.toolbox.BaseHttpStack as HttpStack
import net.norvivia.ApiResponse
import net.norvivia.QueueNetwork

object IntuneHttpManagerFactory {
    private var httpManager: IntuneVolleyHttpManager? = null
    private var stubNetworkManager: HttpManager? = null

    private var volleyHttpStack: HttpStack? = null

    /**
     * The stack in effect at the first call is fixed for the shared manager. A later
     * configureHttpManagerImplementation call does not replace an existing manager.
     */
    fun getInstance(application: Application): IntuneVolleyHttpManager {
        if (httpManager == null) {
            val customStack = volleyHttpStack
            httpManager = if (customStack == null) {
                IntuneVolleyHttpManager(application, ApiResponse(), null, false)
            } else {
                IntuneVolleyHttpManager(application, customStack, null, false)
            }
        }
        return httpManager!!
    }

    fun getStubNetworkInstance(application: Application): HttpManager {
        if (stubNetworkManager == null) {
            stubNetworkManager = QueueNetwork(application, null)
        }
        return stubNetworkManager!!
    }

    /**
     * Remembers a custom [HttpStack] and returns a new manager that uses it.
     *
     * @param application The application for the manager.
     * @param httpStack A customized [HttpStack] implementation.
     * @param looper The looper handed to the manager.
     * @return A new [IntuneVolleyHttpManager].
     */
    fun getInstance(application: Application, httpStack: HttpStack, looper: Looper?): IntuneVolleyHttpManager {
        // Stores the stack for a later shared manager, but returns a new, uncached manager and
        // leaves httpManager untouched.
        volleyHttpStack = httpStack
        return IntuneVolleyHttpManager(application, httpStack, looper, false)
    }

    /**
     * Unlike the one-argument overload, this always returns a new instance.
     */
    fun getStubNetworkInstance(application: Application, looper: Looper?): HttpManager {
        return QueueNetwork(application, looper)
    }


    // sets the stack used when the shared manager is created
    fun configureHttpManagerImplementation(volleyHttpStack: HttpStack?) {
        this.volleyHttpStack = volleyHttpStack
    }


}
