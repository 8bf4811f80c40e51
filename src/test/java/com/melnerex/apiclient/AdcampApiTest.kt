/*
 * Checks the adcamp API client against the stub servers under Robolectric. Each test starts the
 * servers, collects every response body passed to ApiConfig's interceptor and reports the network
 * as up. The tests cover the login token on both the callback and the suspend forms, how an error
 * code and a non-2xx reply come back, and the no-network answer.
 */
package com.melnerex.apiclient

import com.melnerex.apiclient.apis.adcamp.ApiConfig
import com.melnerex.apiclient.apis.adcamp.enums.BaseRspCode
import com.melnerex.apiclient.apis.adcamp.models.BaseRsp
import com.melnerex.apiclient.apis.adcamp.service.AccountApi
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.TestServers

@RunWith(RobolectricTestRunner::class)
class AdcampApiTest {
    /**
     * Response bodies seen by the interceptor, in arrival order; the tests compare them as a list
     * of codes.
     */
    private val intercepted = mutableListOf<BaseRsp<*>>()

    @Before
    fun setUp() {
        TestServers.start()
        ApiConfig.instance.responseBodyInterceptor = { intercepted.add(it) }
        ApiConfig.instance.checkNetWork = { true }
    }

    @After
    fun tearDown() = TestServers.stop()

    @Test
    fun theLoginTokenGoesWithEveryRequest() {
        val id = login("open-a")
        // Getting the same user id from the callback form and from the suspend form shows that
        // both send the token login installed.
        assertEquals(id, awaitCallback { AccountApi.getUserBaseInfo(callback = it) }!!.BusParam!!.Id)
        assertEquals(id, runBlocking { AccountApi.getUserBaseInfo() }.BusParam!!.Id)
    }

    @Test
    fun nonSuccessReachesTheInterceptorAndANon2xxReplyAFailedCallback() {
        assertEquals(BaseRspCode.Unauthorization.value, awaitCallback { AccountApi.getUserBaseInfo(callback = it) }!!.Code)
        assertEquals(listOf(BaseRspCode.Unauthorization.value), intercepted.map { it.Code })
        login("open-a")
        val failed = awaitCallback { AccountApi.welcomeAward(it) }!!
        // The missing route comes back as a failed response carrying the HTTP status 404, not as
        // an exception.
        assertEquals(404, failed.Code)
        assertFalse(failed.isSuccess)
    }

    @Test
    fun noNetworkAnswersNetWorkUnavailableWithoutACall() {
        ApiConfig.instance.checkNetWork = { false }
        val rsp = AccountApi.accountService.getUserBaseInfoObservable().blockingFirst()
        assertEquals(BaseRspCode.NetWorkUnavailable.value, rsp.Code)
        assertFalse(rsp.isSuccess)
    }
}
