/*
 * Covers exchanging mall goods for coins and paying for the resulting order against the fake
 * server. The flows run from a goods card or the activity card, through the confirm and reward
 * dialogs to BuyGoodsActivity, then through adding an address, the phone-verification dialog and
 * an Alipay PayTask whose test status decides paid or unpaid. The helpers at the end build these
 * steps: mallWithCoins seeds coins and refreshes the mall, checkout runs the exchange up to a
 * set-up checkout controller, ForResult and addAddress walk the address screens, and pay waits for
 * the payment thread.
 */
package com.tf.joyfultake.ui.activity.shop

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.entity.shopbeandata.ShopsParms
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.ui.fragment.ConverFragment
import com.tf.joyfultake.ui.fragment.shopping.ShoppingMallFragment
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.widget.CustomCircleProgressBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExchangeCheckoutTest {
    @Before
    fun device() = AppRun.newDevice()

    /**
     * Puts PayTask's test status back to the value the unpaid tests expect, because the paid test
     * sets a different one.
     */
    @After
    fun unpaid() = PayTask.setTestResultStatus("6001")

    @Test
    fun exchangeTakesTheCoinsAndOpensCheckoutWithTheOrderNumber() {
        // 5000 coins cover the 3000 this goods costs.
        val main = mallWithCoins(5000)
        // coins(token, n) adds n and returns the new balance, so adding 0 only reads it.
        val coins = AppRun.server.coins(CommonInfo.userToken(), 0)
        goodsButton(main, "Type-C数据线").performClick()
        AppRun.idle(500)
        // The confirm dialog shows the question and its confirm button.
        assertEquals(listOf("是否兑换该商品", "确认兑换"), dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_main_coin_confirm).performClick()
        AppRun.idle(1000)
        // The exchange takes exactly 3000 coins from the server balance.
        assertEquals(coins - 3000, AppRun.server.coins(CommonInfo.userToken(), 0))
        assertEquals(listOf("恭喜获得", "Type-C数据线", "立即领取"), dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ebuy_user_reward_goods_take).performClick()
        AppRun.idle(1000)
        // Taking the reward starts checkout, which AppRun.start builds from that intent.
        val buy = AppRun.start(main, BuyGoodsActivity::class.java)
        // Order numbers made by the exchange begin with JT.
        assertTrue(buy.orderNo.startsWith("JT"))
        val texts = AppRun.texts(buy.window.decorView)
        // the total: 3000 for the goods and 6 yuan postage
        assertTrue(texts.containsAll(listOf("请选择收货地址", "Type-C数据线", "6 元", "36.00", "去支付")))
    }

    @Test
    fun theActivityCardCountsDownAndExchangesItsGoodsThroughToCheckout() {
        val main = AppRun.mainScreen()
        // The activity card sits in the mall fragment's own view, not in a category page.
        val card = main.supportFragmentManager.fragments.first { it is ShoppingMallFragment }.requireView()
            .findViewById<View>(R.id.ebuy_home_activity_layout)
        val shown = AppRun.texts(card)
        // The first four texts are the title, the exchanged count and two numbers; 9900 is the
        // coin balance the exchange later spends in full.
        assertEquals(listOf("家用空气炸锅", "已兑换0件", "9900", "30000"), shown.take(4))
        assertEquals("立即抢购", shown.last())
        // After two seconds the countdown text has changed, so the card's texts differ.
        AppRun.idle(2000)
        assertNotEquals(shown, AppRun.texts(card))
        // too few coins: a video (the reward-video stand-in rather than ADConfig's debug skip)
        CommonUtil.appAdDebug = false
        // With too few coins, tapping the card offers a video instead of the exchange.
        card.findViewById<View>(R.id.ebuy_home_activit_holder).performClick()
        AppRun.idle(1000)
        assertEquals("看完视频可得50~150金币，今日已看0/20次", AppRun.dialogText(R.id.dialog_main_coin_content))
        AppRun.dialogTap(R.id.dialog_main_coin_confirm)
        // Sixteen seconds lets the video finish and its reward arrive.
        AppRun.idle(16_000)
        assertTrue(AppRun.coins() in 50..150)

        // Together with topping coins up to exactly 9900, this server setup turns the card's
        // button into the exchange label.
        AppRun.server.activite(CommonInfo.userToken(), 10)
        // Adds the shortfall, e.g. 9900 - 120 = 9780, so the balance becomes exactly 9900.
        AppRun.server.coins(CommonInfo.userToken(), 9900 - AppRun.coins())
        // Switching tabs away and back makes the mall reload the user, as in mallWithCoins.
        AppRun.tab(main, 1)
        AppRun.tab(main, 0)
        assertEquals("立即兑换", AppRun.texts(card).last())
        card.findViewById<View>(R.id.ebuy_home_activit_holder).performClick()
        AppRun.idle(500)
        assertEquals(listOf("是否兑换该商品", "兑换"), dialogTexts())
        AppRun.dialogTap(R.id.dialog_main_coin_confirm)
        AppRun.idle(1000)
        // Spending 9900 of 9900 coins leaves 0.
        assertEquals(0, AppRun.coins())
        assertEquals("已兑换1件", AppRun.texts(card)[1])
        assertEquals(listOf("恭喜获得", "家用空气炸锅", "立即领取"), dialogTexts())
        AppRun.dialogTap(R.id.ebuy_user_reward_goods_take)
        AppRun.idle(1000)
        // Reads the started intent instead of building checkout, and checks its goods extra and
        // order number.
        val checkout = shadowOf(main).nextStartedActivity
        assertEquals(BuyGoodsActivity::class.java.name, checkout.component!!.className)
        // The shop extra is a serialized ShopsParms whose first goods must be the card's goods, id
        // 1901.
        assertEquals(1901L, (checkout.getSerializableExtra("shop") as ShopsParms).shopBeans[0].id)
        assertTrue(checkout.getStringExtra("orderNo")!!.startsWith("JT"))
    }

    @Test
    fun indexAorBOpensTheBuyUrl() {
        // config sets a server flag and returns its old value, which finally restores so other
        // tests keep it.
        val old = AppRun.server.config("indexAorB", 1)
        try {
            val shop = mallWithCoins(5000)
            val before = AppRun.server.coins(CommonInfo.userToken(), 0)
            // With the flag at 1, the exchange button starts a view intent at once, without the
            // confirm dialog.
            goodsButton(shop, "Type-C数据线").performClick()
            val browser = shadowOf(shop).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, browser.action)
            // The URL is the server base plus the buy page with this goods' id, 1003.
            assertEquals(AppRun.server.baseUrl() + "page/buy.html?goodsId=1003", browser.dataString)
            // The balance is unchanged because no exchange happened.
            assertEquals(before, AppRun.server.coins(CommonInfo.userToken(), 0))
        } finally {
            AppRun.server.config("indexAorB", old)
        }
    }

    @Test
    fun checkoutVerifiesThePhoneThenAlipayAnswersUnpaid() {
        val buy = checkout()
        addAddress(buy, "张三", "13800000001")
        buy.get().findViewById<View>(R.id.tv_gotoplay).performClick()
        AppRun.idle(1000)
        val verify = ShadowDialog.getLatestDialog()
        // The verify dialog shows the phone of the chosen address.
        assertEquals(listOf("验证手机号", "13800000001", "发送验证码", "取消", "确定"), dialogTexts())
        // Committing with no code toasts at once, without idle, and the dialog stays open.
        verify.findViewById<View>(R.id.tv_commit).performClick()
        assertEquals("请输入合法的验证码", ShadowToast.getTextOfLatestToast())
        assertTrue(verify.isShowing)

        verify.findViewById<View>(R.id.tv_sendcode).performClick()
        AppRun.idle(1000)
        val code = AppRun.server.smsCode("13800000001")!!
        // Chooses a code that always differs from the one sent.
        verify.findViewById<EditText>(R.id.et_code).setText(if (code == "000000") "111111" else "000000")
        verify.findViewById<View>(R.id.tv_commit).performClick()
        AppRun.idle(1000)
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast())

        // Paying again opens a new verify dialog, and the code already sent is used without
        // sending another.
        buy.get().findViewById<View>(R.id.tv_gotoplay).performClick()
        AppRun.idle(1000)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_code).setText(code)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_commit).performClick()
        // Waits for the payment on the app's thread and for what it posts back.
        pay(buy.get())
        // With the unpaid status, the payment ends with this toast text.
        assertEquals("\u5145\u503c\u5df2\u53d6\u6d88", ShadowToast.getTextOfLatestToast())
        // peekNextStartedActivity leaves the queue as it is; any next start must not be the
        // success screen.
        assertNotEquals(PaySuccessfulActivity::class.java.name, shadowOf(buy.get()).peekNextStartedActivity()?.component?.className)
        assertFalse(buy.get().isFinishing)
    }

    @Test
    fun aParcelWithoutPostageGoesToAlipayAndStaysInTheWarehouseUnpaid() {
        // 15000 coins are seeded for this dearer goods.
        val buy = checkout("快充充电宝10000mAh", 15000)
        // This goods shows the free-postage label instead of a fee.
        assertEquals("包邮", buy.get().findViewById<TextView>(R.id.tv_yunfei).text.toString())
        addAddress(buy, "王五", "13800000003")
        buy.get().findViewById<View>(R.id.tv_gotoplay).performClick()
        AppRun.idle(1000)
        AppRun.dialogTap(R.id.tv_sendcode)
        AppRun.idle(1000)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_code).setText(AppRun.server.smsCode("13800000003"))
        AppRun.dialogTap(R.id.tv_commit)
        pay(buy.get())
        assertEquals("\u5145\u503c\u5df2\u53d6\u6d88", ShadowToast.getTextOfLatestToast())
        // a second tap pays the same unpaid order again
        ShadowToast.reset()
        // The second tap goes straight to payment, without the verify dialog.
        buy.get().findViewById<View>(R.id.tv_gotoplay).performClick()
        pay(buy.get())
        assertEquals("\u5145\u503c\u5df2\u53d6\u6d88", ShadowToast.getTextOfLatestToast())
        // Calls the app's order API directly; blockingFirst waits for the answer, and exactly this
        // one order must be listed, so two payment attempts made one order.
        val waiting = RetrofitManagerUtil.getInstance(ShoppingApi::class.java).orderList(1, 10, 0, 0).blockingFirst().data!!.list
        assertEquals(listOf(buy.get().orderNo), waiting.map { it.orderNo })
    }

    @Test
    fun paidOrderCountsDownAndShowsTheOrderDetail() {
        // This status makes PayTask report success for this test only, since @After resets it.
        PayTask.setTestResultStatus("9000")
        val buy = checkout()
        addAddress(buy, "李四", "13800000002")
        buy.get().findViewById<View>(R.id.tv_gotoplay).performClick()
        AppRun.idle(1000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sendcode).performClick()
        AppRun.idle(1000)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_code).setText(AppRun.server.smsCode("13800000002"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_commit).performClick()
        pay(buy.get())
        // A successful payment starts PaySuccessfulActivity.
        val paid = AppRun.start(buy.get(), PaySuccessfulActivity::class.java)
        AppRun.idle(5000)
        // After five seconds the circle's progress is between 40 and 60 and the screen is still
        // open, so its countdown is running.
        assertTrue(paid.findViewById<CustomCircleProgressBar>(R.id.am_progressbar_one).progress in 40..60)
        assertFalse(paid.isFinishing)
        // tv_look opens the order detail and finishes the success screen.
        paid.findViewById<View>(R.id.tv_look).performClick()
        val order = AppRun.start(paid, OrdersInfoActivtiy::class.java)
        AppRun.idle(1000)
        assertTrue(paid.isFinishing)
        assertEquals("订单编号：" + buy.get().orderNo, order.findViewById<TextView>(R.id.tv_ddbh).text.toString())
        val texts = AppRun.texts(order.window.decorView)
        // The detail shows consignee, phone, address, goods and postage as 6.00.
        assertTrue(texts.toString(), texts.containsAll(listOf("李四", "13800000002", "北京市-北京市-东城区-长安街1号", "Type-C数据线", "6.00元")))
    }
}

/**
 * Texts of the newest dialog in view-tree order.
 */
private fun dialogTexts() = AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView)

/** The main screen with coins given on the server (test setup); the mall reloads the user when its tab shows again. */
internal fun mallWithCoins(coins: Long): MainActivity {
    val main = AppRun.mainScreen()
    // Adds to whatever balance the new user already had.
    AppRun.server.coins(CommonInfo.userToken(), coins)
    AppRun.tab(main, 1)
    AppRun.tab(main, 0)
    return main
}

/** The exchange button of a goods card on the mall's current category page. */
private fun goodsButton(main: MainActivity, title: String): View {
    // first throws NoSuchElementException if the mall, a visible category page or a laid-out card
    // with this title is missing.
    val mall = main.supportFragmentManager.fragments.first { it is ShoppingMallFragment }
    val page = mall.childFragmentManager.fragments.filterIsInstance<ConverFragment>().first { it.isVisible }
    val list = page.requireView().findViewById<RecyclerView>(R.id.conver_recyclerView)
    val card = (0 until list.childCount).map { list.getChildAt(it) }.first { title in AppRun.texts(it) }
    // The card's video layout is the view the tests click to exchange the goods.
    return card.findViewById(R.id.ebuy_home_shop_video_layout)
}

/** Goods exchanged for coins, up to the checkout screen. */
internal fun checkout(title: String = "Type-C数据线", coins: Long = 3000): ActivityController<BuyGoodsActivity> {
    // The default 3000 coins match the 3000 the cable takes in the first test.
    val main = mallWithCoins(coins)
    goodsButton(main, title).performClick()
    AppRun.idle(500)
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_main_coin_confirm).performClick()
    AppRun.idle(1000)
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.ebuy_user_reward_goods_take).performClick()
    AppRun.idle(1000)
    val started = shadowOf(main).nextStartedActivity
    // Fails with the started intent in the message if the reward tap started nothing or another
    // screen.
    check(started?.component?.className == BuyGoodsActivity::class.java.name) { "started: $started" }
    // Returns a set-up controller, so ForResult can pause and resume checkout.
    return Robolectric.buildActivity(BuyGoodsActivity::class.java, started).setup()
}

/** Android's part when the caller starts [type] for a result: the caller pauses; back() hands the result over and resumes it. */
internal class ForResult<T : Activity>(private val caller: ActivityController<out Activity>, type: Class<T>) {
    /**
     * Robolectric removes this entry when reading it, so each ForResult must be built right after
     * the click that started its screen.
     */
    private val started = shadowOf(caller.get()).nextStartedActivityForResult
    val ctl: ActivityController<T>
    val activity: T get() = ctl.get()

    init {
        // Once this check passes, started is known to be non-null, which the later uses of
        // started.intent rely on.
        check(started?.intent?.component?.className == type.name) { "started: ${started?.intent}" }
        // The caller pauses before the started screen is created, as when that screen opens on top
        // of it.
        caller.pause()
        ctl = Robolectric.buildActivity(type, started.intent).setup()
        // One second of idle lets the new screen load its data before the test reads its views.
        AppRun.idle(1000)
    }

    fun back() {
        // back() needs the started screen to have finished itself, as after a save, a delete or a
        // pick.
        check(activity.isFinishing)
        // Delivers the finished screen's result code and intent to the caller under the original
        // request.
        shadowOf(caller.get()).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        caller.resume()
        // The finished screen is then paused, stopped and destroyed in lifecycle order.
        ctl.pause().stop().destroy()
        AppRun.idle(1000)
    }
}

/** Fills the address form; the region is the picker stand-in's first choice, confirmed. */
internal fun fillAddress(save: Activity, name: String, phone: String, detail: String) {
    save.findViewById<EditText>(R.id.et_name).setText(name)
    save.findViewById<EditText>(R.id.et_phone).setText(phone)
    // Tapping the region field opens the picker dialog, and the first Button found in it is
    // clicked as the confirm button.
    save.findViewById<View>(R.id.tv_addrescitiy).performClick()
    AppRun.idle(300)
    pickerConfirm(ShadowDialog.getLatestDialog().window!!.decorView).performClick()
    save.findViewById<EditText>(R.id.et_addres).setText(detail)
}

/**
 * Depth-first search for the first Button: a subtree without one throws, runCatching turns that
 * into null and firstNotNullOf tries the next child, throwing NoSuchElementException when no child
 * has one.
 */
private fun pickerConfirm(v: View): View = when (v) {
    is android.widget.Button -> v
    is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOf { runCatching { pickerConfirm(v.getChildAt(it)) }.getOrNull() }
    else -> throw NoSuchElementException()
}

/** From checkout's address row: add a default address in the list's form, then pick it. */
internal fun addAddress(buy: ActivityController<BuyGoodsActivity>, name: String, phone: String) {
    buy.get().findViewById<View>(R.id.rl_selectaddres).performClick()
    val list = ForResult(buy, AddressListActivity::class.java)
    list.activity.findViewById<View>(R.id.tv_addaddres).performClick()
    val save = ForResult(list.ctl, SaveAddresActivity::class.java)
    fillAddress(save.activity, name, phone, "长安街1号")
    // Ticking the checkbox makes the new address the default.
    save.activity.findViewById<View>(R.id.checkbox).performClick()
    save.activity.findViewById<View>(R.id.tv_commit).performClick()
    AppRun.idle(1000)
    save.back()
    // Tapping the first row picks it, which finishes the list with that address as its result.
    list.activity.findViewById<RecyclerView>(R.id.addres_recyclerview).getChildAt(0).findViewById<View>(R.id.addresroot).performClick()
    // back() hands the chosen address to checkout.
    list.back()
}

/** The host waits for the app's payment thread, then runs what it posted to the main thread. */
private fun pay(buy: BuyGoodsActivity) {
    // The first idle lets the pay tap's work submit the payment.
    AppRun.idle(1000)
    // get() blocks until the empty task has run on newThreadPool; the idle after it runs what the
    // payment task posted.
    buy.newThreadPool.submit {}.get()
    AppRun.idle(1000)
}
