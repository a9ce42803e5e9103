/*
 * Wraps one phone number, nullable and null when not given.
 */
package com.quarebex.elbevex.network.amssalesforce

class Phone (val phoneNumber : String? = null)
