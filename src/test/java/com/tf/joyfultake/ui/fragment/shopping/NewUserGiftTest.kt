/*
 * Walks the Mall's new-user entry on one main screen. A first claim plays the video, shows the
 * gift dialog and starts checkout. A second claim is refused, and a video sign-in afterwards still
 * credits coins. The steps share the entry view, the user in CommonInfo and the main activity's
 * queue of started intents, so their order matters.
 */
package com.tf.joyfultake.ui.fragment.shopping

import android.view.View
import android.widget.TextView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.dialog.NewUserRewardGoodsDialog
import com.tf.joyfultake.ui.activity.shop.BuyGoodsActivity
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Mall's new-user entry: NewUserRewardDialog, a video, freeOpen, NewUserRewardGoodsDialog, getSendCharge, generateOrderNo. Instrumented so that the app's System.currentTimeMillis follows the scheduler's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tf.joyfultake"])
class NewUserGiftTest {
    @Before
    fun device() = AppRun.newDevice()

    @Test
    fun theGiftIsAVideoThenFreeGoodsToCheckOutOnlyOnceAndLaterVideosPayTheirOwn() {
        val main = AppRun.mainScreen()
        // On a new device the Mall opens the sign-in dialog by itself, so it is closed before the
        // entry is used.
        AppRun.dialogTap(R.id.dialog_signin_close)
        val mall = main.supportFragmentManager.fragments.filterIsInstance<ShoppingMallFragment>().single().requireView()
        val entry = mall.findViewById<View>(R.id.home_new_user_layout)
        // the reward-video stand-in rather than ADConfig's debug skip
        CommonUtil.appAdDebug = false
        entry.performClick()
        AppRun.dialogTap(R.id.ebuy_user_reward_goods_take)
        assertEquals("完整观看激励视频，获得随机奖品", ShadowToast.getTextOfLatestToast())
        AppRun.idle(16_000)
        assertEquals("新人礼：定制钥匙扣", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.ebuy_user_reward_goods_name).text)
        AppRun.dialogTap(R.id.ebuy_user_reward_goods_take)
        AppRun.idle(1000)
        // nextStartedActivity takes the intent off the queue, so the null check at the refusal
        // sees only intents started after this point.
        val checkout = shadowOf(main).nextStartedActivity
        assertEquals(BuyGoodsActivity::class.java.name, checkout.component!!.className)
        assertEquals(1, checkout.getIntExtra("type", 0))
        // A default of -1 makes a missing youfei extra fail instead of passing as zero.
        assertEquals(0L, checkout.getLongExtra("youfei", -1))
        assertTrue(checkout.getStringExtra("orderNo")!!.startsWith("JT"))
        assertEquals(0, CommonInfo.getUser()!!.isReceive)

        // no longer new: the server refuses a second gift
        entry.performClick()
        AppRun.dialogTap(R.id.ebuy_user_reward_goods_take)
        AppRun.idle(16_000)
        assertEquals("新人礼已领取过了", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getShownDialogs().any { it is NewUserRewardGoodsDialog && it.isShowing })
        assertNull(shadowOf(main).nextStartedActivity)

        // signing in by video after the refusal pays the day's coins
        mall.findViewById<View>(R.id.shop_signin_layout).performClick()
        AppRun.idle(1000)
        AppRun.dialogTap(R.id.dialog_signin_confirm)
        AppRun.idle(16_000)
        // 10 coins are credited for day 1 even though the gift was refused just before.
        assertEquals(10, AppRun.coins())
    }
}
