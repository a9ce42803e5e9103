/*
 * Feeds hand-written backend envelopes through GsonUtil.createGson and checks the fields the app
 * reads from IndexResponseTO, including the fallback that firstError returns.
 */
package com.quarebex.elbevex.network

import com.quarebex.elbevex.network.amscustomer.index.IndexResponseTO
import com.quarebex.elbevex.utils.GsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend's envelope, read by the app's own Gson setup into its transfer objects. */
@RunWith(RobolectricTestRunner::class)
class EnvelopeParsingTest {
    private val gson = GsonUtil.createGson()

    @Test
    fun indexEnvelopeGivesItsPayload() {
        val json = """{"returnCode":0,"majorVersion":"2","minorVersion":"0","errors":null,"payload":{
            "userAssociateId":"A100","valbezaUrl":"http://127.0.0.1:1/valbeza","agencySuiteofTools":"http://tools",
            "servicingAgents":[{"name":"Lee, Ann","agentStateCode":"13-1234","agentAssociateId":"A100"}]}}"""
        val index = gson.fromJson(json, IndexResponseTO::class.java)
        // A return code of 0 in the JSON must equal the success constant.
        assertEquals(DaslResponseBody.SUCCESS_RETURN_CODE, index.returnCode)
        val payload = index.payload!!
        assertEquals("A100", payload.userAssociateId)
        // The JSON key is agencySuiteofTools with a lowercase o. This passes only if the app's
        // Gson setup maps that key onto agencySuiteOfTools.
        assertEquals("http://tools", payload.agencySuiteOfTools)
        assertEquals("13-1234", payload.servicingAgents!!.single().agentStateCode)
    }

    @Test
    fun errorsComeFirstAndAnEmptyListFallsBackToSomethingError() {
        val failed = gson.fromJson(
            """{"returnCode":4,"errors":[{"errorCode":4,"displayable":true,"errorMessage":"other agent"}],"payload":null}""",
            IndexResponseTO::class.java
        )
        assertNull(failed.payload)
        // The error's code 4 must match WRONG_BOB_ERROR_CODE, and firstError returns the first
        // entry of the errors list.
        assertEquals(DaslResponseBody.WRONG_BOB_ERROR_CODE, failed.firstError().errorCode)
        assertEquals("other agent", failed.firstError().errorMessage)

        val bare = gson.fromJson("""{"returnCode":3,"errors":[]}""", IndexResponseTO::class.java)
        // With an empty errors list, firstError must return the shared SOMETHING_ERROR instance
        // itself; assertSame checks identity, not an equal copy.
        assertSame(DaslResponseBody.SOMETHING_ERROR, bare.firstError())
    }

}
