/*
 * Exercises the app's request path against AppRun's server and against short-lived local servers.
 * The anonymous view implements both view interfaces: it collects delivered payloads in got and
 * every onCompleted state in states, so each test can check both. Because AppRun.newDevice sets
 * the Rx schedulers to trampoline, each ApiPresenter call has finished by the time it returns.
 * ownServer repoints RetrofitManagerUtil's base URL at a local server, and serverBack points it
 * back at AppRun's server after every test.
 */
package com.tf.joyfultake.netreq

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.entity.common.AdCode
import com.tf.joyfultake.entity.common.User
import com.tf.joyfultake.entity.common.UserToken
import com.tf.joyfultake.netreq.callback.ResultState
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.ui.activity.SplashActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.ArrayList

/** A request as the app sends one: ApiPresenter → RetrofitManagerUtil (CommonInterceptor, XMSGsonConverterFactory) → loadResultJD → view. */
@RunWith(RobolectricTestRunner::class)
class RequestPathTest {
    /**
     * got keeps payloads in delivery order; states gets one ResultState per finished request.
     */
    private val got = ArrayList<Any>()
    private val states = ArrayList<ResultState>()

    private val view = object : MainAbstractView.Splashiew, MainAbstractView.MineView {
        override fun onUserToken(userToken: UserToken) { got.add(userToken) }
        override fun onUserInfo(user: User) { got.add(user) }
        override fun allAdCode(datas: ArrayList<AdCode>) { got.add(datas) }
        override fun onCompleted(state: ResultState, showState: Boolean) { states.add(state) }
    }

    @Before
    fun setUp() {
        AppRun.newDevice()
        // the app's own wiring of the client (SplashActivity.initNet)
        Robolectric.buildActivity(SplashActivity::class.java).get().initNet()
    }

    @After
    fun serverBack() = RetrofitManagerUtil.setBaseUrl(AppRun.server.baseUrl())

    @Test
    fun loginThenUserInfoReachTheViewDecrypted() {
        // The login key is the MD5 of the device id followed by this timestamp, CBC-encrypted with
        // CommonUtil.AECKEY; the same time is also passed as its own argument.
        val time = "" + System.currentTimeMillis()
        val deviceKey = CommonUtil.string2MD5(Utils.getDeviceId(RuntimeEnvironment.getApplication()))
        ApiPresenter().deviceIdLogin(Utils.CBCEncrypt(deviceKey + time, CommonUtil.AECKEY), 0, "", time, view)
        // single() fails unless the login delivered exactly one payload.
        val token = got.single() as UserToken
        // Stored in CommonInfo, the source of the request headers, as the header test below shows.
        CommonInfo.saveUserToken(token.token)
        CommonInfo.saveUserId("" + token.userId)
        // the server answers user info only to the token header that CommonInterceptor adds
        ApiPresenter().userInfo(view)
        // got[1] is the second payload, after the UserToken at index 0.
        assertEquals(token.userId, (got[1] as User).id)
        assertEquals(listOf(ResultState.STATE_SUCCESS, ResultState.STATE_SUCCESS), states)
    }

    @Test
    fun behindAProxyNothingIsSentUntilTheProxyIsGone() {
        // Only the first call runs with the JVM proxy properties set and ends as STATE_NO_NET;
        // finally clears them, so the second call succeeds.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", "8888")
        try {
            ApiPresenter().allAdCode(RuntimeEnvironment.getApplication(), view)
        } finally {
            System.clearProperty("http.proxyHost")
            System.clearProperty("http.proxyPort")
        }
        ApiPresenter().allAdCode(RuntimeEnvironment.getApplication(), view)
        assertEquals(listOf(ResultState.STATE_NO_NET, ResultState.STATE_SUCCESS), states)
    }

    /**
     * The one-slot array lets the handler thread hand the request headers back to the test; every
     * path gets the same 200 answer.
     */
    private fun ownServer(answer: String, headers: Array<Headers?>): HttpServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex ->
            headers[0] = ex.requestHeaders
            val bytes = answer.toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        http.start()
        RetrofitManagerUtil.setBaseUrl("http://127.0.0.1:${http.address.port}/")
        return http
    }

    @Test
    fun failureCodeGivesFailStateAndToastAndHeadersReachTheServer() {
        CommonInfo.saveUserAgent("joyfult_test,1.0")
        CommonInfo.saveUserToken("tok-1")
        CommonInfo.saveUserId("77")
        CommonUtil.setMOAID("oaid-1")
        val headers = arrayOfNulls<Headers>(1)
        // A JSON envelope with code 400, a message and empty data.
        val http = ownServer("""{"code":400,"message":"余额不足","data":""}""", headers)
        try {
            ApiPresenter().userInfo(view)
        } finally {
            http.stop(0)
        }
        // Each value saved above is expected under its own header: User-Agent, token, userId and
        // oaid.
        assertEquals(listOf("joyfult_test,1.0", "tok-1", "77", "oaid-1"),
            listOf("User-Agent", "token", "userId", "oaid").map { headers[0]!!.getFirst(it) })
        assertEquals(listOf(ResultState.STATE_FAIL), states)
        assertEquals(emptyList<Any>(), got)
        // The envelope's message is the text the toast shows.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun undecryptableBodyAndTransportErrorReachTheViewAsStates() {
        // Code 200 with data that isn't encrypted: the body can't be decrypted, and the view gets
        // STATE_SERVICE_ERROR.
        val http = ownServer("""{"code":200,"message":"success","data":"not encrypted"}""", arrayOfNulls(1))
        try {
            ApiPresenter().allAdCode(RuntimeEnvironment.getApplication(), view)
        } finally {
            http.stop(0)
        }
        // Binding port 0 and closing the socket at once gives a port where nothing listens, so the
        // next request fails to connect and ends as STATE_NO_NET.
        val closed = ServerSocket(0).use { it.localPort }
        RetrofitManagerUtil.setBaseUrl("http://127.0.0.1:$closed/")
        ApiPresenter().allAdCode(RuntimeEnvironment.getApplication(), view)
        assertEquals(listOf(ResultState.STATE_SERVICE_ERROR, ResultState.STATE_NO_NET), states)
        // Neither failure delivers a payload to the view.
        assertEquals(emptyList<Any>(), got)
    }
}
