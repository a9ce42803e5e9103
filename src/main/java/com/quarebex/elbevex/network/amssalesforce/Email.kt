/*
 * Wraps a single email address, which may be null and defaults to null.
 */
package com.quarebex.elbevex.network.amssalesforce

class Email (val emailAddress : String? = null)
