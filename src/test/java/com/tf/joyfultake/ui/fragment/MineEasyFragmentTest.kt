/*
 * Tests the Mine tab of MainActivity end to end. Before each test a new device is made, and the
 * main screen and the Mine tab's root view are stored for the helpers. The tests cover the header,
 * the task lists and the banner, and the entry rows with the screens and web pages they open. They
 * also cover the bind-phone new-user task, an invite carried over the clipboard to a second
 * device, and the claims of the watch-video and share tasks. Coins read through AppRun.coins are
 * compared with the header text.
 */
package com.tf.joyfultake.ui.fragment

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.dialog.ShareDialog
import com.tf.joyfultake.dialog.SigninDialog
import com.tf.joyfultake.entity.common.ShareBean
import com.tf.joyfultake.presenter.WebAppInterface
import com.tf.joyfultake.ui.activity.GatherCardActivity
import com.tf.joyfultake.ui.activity.InviteActivity
import com.tf.joyfultake.ui.activity.LipstickGameActivity
import com.tf.joyfultake.ui.activity.LoginActivity
import com.tf.joyfultake.ui.activity.MainActivity
import com.tf.joyfultake.ui.activity.MineConverActivity
import com.tf.joyfultake.ui.activity.MyInfoActivity
import com.tf.joyfultake.ui.activity.RoundActivity
import com.tf.joyfultake.ui.activity.WebActivity
import com.tf.joyfultake.utils.CommonInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MineEasyFragmentTest {
    /**
     * Both are set in device before each test; every view lookup in the helpers goes through mine.
     */
    private lateinit var main: MainActivity
    private lateinit var mine: View

    @Before
    fun device() {
        AppRun.newDevice()
        main = AppRun.mainScreen()
        mine = AppRun.tab(main, 1)
    }

    /**
     * Reads the text of a view on the Mine tab as a String.
     */
    private fun text(id: Int) = mine.findViewById<TextView>(id).text.toString()

    /** The "去完成 / 领奖励" button of the task row at index of list (the daily list by default). */
    private fun dailyHandle(index: Int, list: Int = R.id.mine_user_task_recycle): TextView {
        // Idles first so that rows rebuilt by a reload are laid out;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // then fails.
        AppRun.idle()
        val row = mine.findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(index)!!.itemView
        return row.findViewById(R.id.item_mine_task_handle)
    }

    /** The reward video has played (ads are skipped in the debug set-up); the coins are kept ("开心收下"). */
    private fun watched() {
        AppRun.idle(2000)
        // Taps the keep button of the reward dialog, then idles so the tab's update settles.
        AppRun.dialogTap(R.id.xiapi_btn_cancle_cont)
        AppRun.idle()
    }

    @Test
    fun tabLoadShowsHeaderTasksAndBanner() {
        // A user without a nickname is shown as 用户 followed by the user id.
        assertEquals("用户${CommonInfo.userId()}", text(R.id.mine_user_nick))
        assertEquals("${AppRun.coins()}", text(R.id.home_gold_cont))
        val tasks = AppRun.texts(mine.findViewById(R.id.mine_user_task_recycle))
        // The task texts are the assertion message, so a failure lists what was shown.
        assertTrue(tasks.toString(), tasks.containsAll(listOf("看视频领金币 (0/5)", "每日分享 (0/1)", "集卡抽卡 (0/3)")))
        assertEquals(3, mine.findViewById<RecyclerView>(R.id.mine_user_newtask_recycle).adapter!!.itemCount)

        // The header of a logged-in user opens MyInfoActivity with the bind-task ids
        mine.findViewById<View>(R.id.mine_user_info_layout).performClick()
        val info = shadowOf(main).nextStartedActivity
        assertEquals(MyInfoActivity::class.java.name, info.component!!.className)
        // The extras must carry exactly these ids; the bind-phone test below reads the same 13
        // back as taskBPId.
        assertEquals(12L, info.getLongExtra("taskWId", 0))
        assertEquals(13L, info.getLongExtra("taskBPId", 0))

        // Banner of position 3: a sign-in entry, then a web page
        val pager = mine.findViewById<ViewGroup>(R.id.mine_user_bannerView).getChildAt(0) as ViewPager
        assertEquals(2, pager.adapter!!.count)
        // Page 0 is the sign-in entry, which shows SigninDialog; the dialog is dismissed before
        // page 1 is tapped.
        pager.getChildAt(0).performClick()
        AppRun.idle()
        assertTrue(ShadowDialog.getLatestDialog() is SigninDialog)
        ShadowDialog.getLatestDialog().dismiss()
        pager.getChildAt(1).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // Page 1 opens WebActivity with the banner's url as its url extra.
        assertTrue(web.getStringExtra("url")!!.endsWith("/img/banner-about.png"))
    }

    @Test
    fun entriesOpenTheirScreensAndPagesTalkToTheApp() {
        // Customer service: the config's contact, copied to the clipboard
        mine.findViewById<View>(R.id.mine_user_service_layout).performClick()
        // The service dialog must show exactly one contact text; single fails on more or none.
        assertEquals("600600600", AppRun.texts(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_service_contact)).single())
        AppRun.dialogTap(R.id.dialog_service_copy)
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button puts the same contact text in the first clip item.
        assertEquals("600600600", clipboard.primaryClip!!.getItemAt(0).text)

        mine.findViewById<View>(R.id.mine_user_conver_layout).performClick()
        val conver = AppRun.start(main, MineConverActivity::class.java)
        AppRun.idle()
        // A new user has no exchanges, so the empty view of MineConverActivity is visible.
        assertEquals(View.VISIBLE, conver.findViewById<View>(R.id.mine_conver_empty).visibility)

        mine.findViewById<View>(R.id.mine_user_invite_layout).performClick()
        val invite = AppRun.start(main, InviteActivity::class.java)
        // The invite screen shows a text ending with the share page link that carries the user id
        // as inviteId.
        assertTrue(AppRun.texts(invite.window.decorView).any { it.endsWith("/page/share.html?inviteId=${CommonInfo.userId()}") })

        // The game entries open the pages of the daily tasks, which close their screen through window.Android
        mine.findViewById<View>(R.id.mine_user_round_layout).performClick()
        val round = AppRun.start(main, RoundActivity::class.java)
        val roundUrl = shadowOf(round.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals("${AppRun.server.baseUrl()}page/round.html", roundUrl)
        // The served page's source contains the Android.close() call; the test then calls close on
        // the interface registered under "Android" directly and checks that the screen finishes.
        assertTrue(URL(roundUrl).readText().contains("Android.close()"))
        (shadowOf(round.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("Android") as WebAppInterface).close()
        AppRun.idle()
        assertTrue(round.isFinishing)
        mine.findViewById<View>(R.id.mine_user_card_layout).performClick()
        AppRun.start(main, GatherCardActivity::class.java)

        // The lipstick game's page reads the user and closes the screen through window.Android
        mine.findViewById<View>(R.id.mine_user_kouhong_layout).performClick()
        val game = AppRun.start(main, LipstickGameActivity::class.java)
        assertEquals("${AppRun.server.baseUrl()}page/lipstick.html", shadowOf(game.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val android = shadowOf(game.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("Android") as WebAppInterface
        // loadUserData returns JSON whose token and userId must match the stored user, and
        // showToast turns its text into a toast.
        val user = JSONObject(android.loadUserData())
        assertEquals(CommonInfo.userToken(), user.getString("token"))
        assertEquals(CommonInfo.userId().toString(), user.getString("userId"))
        android.showToast("闯关成功")
        assertEquals("闯关成功", ShadowToast.getTextOfLatestToast())
        android.close()
        AppRun.idle()
        assertTrue(game.isFinishing)
    }

    @Test
    fun newUserBindPhoneTaskIsDoneThroughMyInfoThenClaimed() {
        // Row 2 of the new-user list is the bind-phone task; its 去完成 opens MyInfoActivity with
        // that task's id.
        val newTasks = R.id.mine_user_newtask_recycle
        assertEquals("去完成", dailyHandle(2, newTasks).text)
        dailyHandle(2, newTasks).performClick()
        val info = AppRun.start(main, MyInfoActivity::class.java)
        assertEquals(13L, info.intent.getLongExtra("taskBPId", 0))
        info.findViewById<View>(R.id.my_info_phone_layout).performClick()
        val login = AppRun.start(info, LoginActivity::class.java)
        login.findViewById<EditText>(R.id.login_user_phone).setText("13900000013")
        login.findViewById<View>(R.id.login_user_vcode_get).performClick()
        AppRun.idle()
        // The SMS code that the test server issued for this phone number is read back and typed in
        // before the login is submitted.
        login.findViewById<EditText>(R.id.login_user_vcode).setText(AppRun.server.smsCode("13900000013"))
        login.findViewById<View>(R.id.login_commit).performClick()
        AppRun.idle()
        assertTrue(login.isFinishing)

        // back on the Mine tab the task waits for its prize
        AppRun.tab(main, 0)
        AppRun.tab(main, 1)
        val before = AppRun.coins()
        assertEquals("领奖励", dailyHandle(2, newTasks).text)
        dailyHandle(2, newTasks).performClick()
        AppRun.idle(1000)
        // The claim pays 300 coins and the row turns to 已完成; a further tap only shows the
        // already-done toast.
        assertEquals(before + 300, AppRun.coins())
        assertEquals("已完成", dailyHandle(2, newTasks).text)
        dailyHandle(2, newTasks).performClick()
        assertEquals("您已完成该任务了哦，明天再来看看吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun inviteHandedOutByInviteActivityIsReadByTheFriendsNewDevice() {
        // The inviter's id is taken now, before newDevice replaces the user.
        val inviter = CommonInfo.userId().toLong()
        mine.findViewById<View>(R.id.mine_user_invite_layout).performClick()
        val invite = AppRun.start(main, InviteActivity::class.java)
        invite.findViewById<View>(R.id.invite_share).performClick()
        // The share dialog keeps its ShareBean in the private field mShareBean, read here by
        // reflection; its description must equal what the copy button put on the clipboard.
        val shared = ReflectionHelpers.getField<ShareBean>(ShadowDialog.getLatestDialog(), "mShareBean").shareDescription
        invite.findViewById<View>(R.id.invite_copy).performClick()
        val copied = main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals(shared, copied)
        // The copied text starts with joyfult-invite-, the inviter's id and a dash.
        assertTrue(copied, copied.startsWith("joyfult-invite-$inviter-"))

        // the friend installs the app and starts it with the copied text on the clipboard
        AppRun.newDevice()
        AppRun.mainScreen()
        // After the second device starts with that text on the clipboard, the server records the
        // first user as the new user's inviter.
        assertEquals(inviter, AppRun.server.inviterOf(CommonInfo.userId().toLong()))
    }

    @Test
    fun watchVideoTaskIsDoneThenClaimedOnce() {
        // Row 0 of the daily list is the watch-video task.
        val handle = dailyHandle(0)
        assertEquals("去完成", handle.text)
        handle.performClick()
        AppRun.idle()
        // the first time a dialog tells the reward, then every tap plays the video straight away
        AppRun.dialogTap(R.id.dialog_main_coin_confirm)
        watched()
        // Four more plays after the first make five, which the row shows as 5/5.
        repeat(4) {
            dailyHandle(0).performClick()
            watched()
        }
        // The balance after the five videos is the base for the claim check.
        val videoCoins = AppRun.coins()
        assertTrue(AppRun.texts(mine.findViewById(R.id.mine_user_task_recycle)).contains("看视频领金币 (5/5)"))

        val claim = dailyHandle(0)
        assertEquals("领奖励", claim.text)
        claim.performClick()
        AppRun.idle(1000)
        // Claiming adds 300 coins, and the header text follows the new balance.
        assertEquals(videoCoins + 300, AppRun.coins())
        assertEquals("${videoCoins + 300}", text(R.id.home_gold_cont))

        // A second claim is refused: the task shows done and pays nothing more
        assertEquals("已完成", dailyHandle(0).text)
        dailyHandle(0).performClick()
        AppRun.idle(1000)
        assertEquals("您已完成该任务了哦，明天再来看看吧", ShadowToast.getTextOfLatestToast())
        assertEquals(videoCoins + 300, AppRun.coins())

        // the card task's own branch opens card collecting
        dailyHandle(2).performClick()
        AppRun.start(main, GatherCardActivity::class.java)
    }

    @Test
    fun shareTaskSharesTheInviteLinkAndPays() {
        val before = AppRun.coins()
        // Row 1 is the daily share task, and tapping it shows ShareDialog.
        dailyHandle(1).performClick()
        AppRun.idle()
        val dialog = ShadowDialog.getLatestDialog() as ShareDialog
        val bean = ReflectionHelpers.getField<ShareBean>(dialog, "mShareBean")
        // The dialog's shareUrl is the invite link with this user's id; the url is the assertion
        // message.
        assertTrue(bean.shareUrl, bean.shareUrl.endsWith("/page/share.html?inviteId=${CommonInfo.userId()}"))
        AppRun.dialogTap(R.id.share_wxf)
        AppRun.idle(1000)
        // Tapping share_wxf pays 200 coins, the header shows the new balance and the row turns to
        // 已完成.
        assertEquals(before + 200, AppRun.coins())
        assertEquals("${AppRun.coins()}", text(R.id.home_gold_cont))
        assertEquals("已完成", dailyHandle(1).text)
    }
}
