/*
 * Exercises the address screens reached from checkout. The first test adds, edits and deletes an
 * address, checking the server's JSON list, the locally stored default, and the checkout and list
 * rows at each step. The second submits the form empty and partly filled, checking each validation
 * toast in order while nothing reaches the server. ForResult carries each screen's result back to
 * the screen that started it.
 */
package com.tf.joyfultake.ui.activity.shop

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.entity.shopbeandata.AddresBean
import com.tf.joyfultake.utils.AppDatas
import com.tf.joyfultake.utils.CommonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddressTest {
    @Before
    fun device() = AppRun.newDevice()

    /**
     * The server answers a JSON array of addresses for the token; Gson maps it to AddresBean, and
     * an empty array gives an empty list.
     */
    private fun onServer(): List<AddresBean> =
        Gson().fromJson(AppRun.server.addresses(CommonInfo.userToken()), Array<AddresBean>::class.java).toList()

    /**
     * Row 0 of the list; each test keeps at most one address, so this is the only row.
     */
    private fun row(list: ForResult<AddressListActivity>) =
        list.activity.findViewById<RecyclerView>(R.id.addres_recyclerview).getChildAt(0)

    @Test
    fun addEditAndDeleteReachTheServerAndCheckout() {
        val buy = checkout()
        addAddress(buy, "张三", "13800000001")
        val added = onServer().single()
        // The stored address joins the picker's three region levels and the detail with hyphens.
        assertEquals("北京市-北京市-东城区-长安街1号", added.address)
        // Ticking the checkbox in addAddress made this address the locally stored default.
        assertEquals(added.id, AppDatas.getDefultAddres()!!.id)
        assertTrue(AppRun.texts(buy.get().window.decorView).containsAll(listOf("张三", "13800000001", added.address)))

        buy.get().findViewById<View>(R.id.rl_selectaddres).performClick()
        val list = ForResult(buy, AddressListActivity::class.java)
        // A row shows name, phone, the default tag and the full address, in that order.
        assertEquals(listOf("张三", "13800000001", "默认", added.address), AppRun.texts(row(list)))
        row(list).findViewById<View>(R.id.iv_edit).performClick()
        val edit = ForResult(list.ctl, SaveAddresActivity::class.java)
        // The edit form has the update title and a delete button, and shows the region and the
        // detail as separate fields.
        assertEquals(listOf("更新收货地址", "删除", "张三", "13800000001", "北京市-北京市-东城区", "长安街1号"),
            AppRun.texts(edit.activity.window.decorView).take(6))
        edit.activity.findViewById<EditText>(R.id.et_name).setText("张三丰")
        // The checkbox is clicked again before saving; the server keeps the same id and address
        // after this edit.
        edit.activity.findViewById<View>(R.id.checkbox).performClick()
        edit.activity.findViewById<View>(R.id.tv_commit).performClick()
        AppRun.idle(1000)
        assertEquals("修改成功～", ShadowToast.getTextOfLatestToast())
        val edited = onServer().single()
        assertEquals(listOf(added.id, "张三丰", added.address), listOf(edited.id, edited.userName, edited.address))
        // back() hands the form's result to the list, which then shows the new name in row 0.
        edit.back()
        assertEquals("张三丰", AppRun.texts(row(list))[0])

        row(list).findViewById<View>(R.id.iv_edit).performClick()
        val delete = ForResult(list.ctl, SaveAddresActivity::class.java)
        // Delete asks in an AlertDialog first, and only its positive button sends the request.
        delete.activity.findViewById<View>(R.id.tv_delect).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle(1000)
        assertEquals("删除成功～", ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<AddresBean>(), onServer())
        // Deleting the default address also clears the local default.
        assertNull(AppDatas.getDefultAddres())
        delete.back()
        // With no address left, the list shows its empty view, and checkout still shows its
        // select-address row.
        assertTrue(list.activity.findViewById<View>(R.id.ll_nodata).isShown)
        assertTrue(buy.get().findViewById<View>(R.id.rl_selectaddres).isShown)
    }

    @Test
    fun formChecksShowTheirMessagesAndSaveNothing() {
        val buy = checkout()
        buy.get().findViewById<View>(R.id.rl_selectaddres).performClick()
        val list = ForResult(buy, AddressListActivity::class.java)
        list.activity.findViewById<View>(R.id.tv_addaddres).performClick()
        val save = ForResult(list.ctl, SaveAddresActivity::class.java).activity
        fun commit(): String {
            save.findViewById<View>(R.id.tv_commit).performClick()
            AppRun.idle(1000)
            return ShadowToast.getTextOfLatestToast()
        }
        // Name is checked first, so an empty form reports the name.
        assertEquals("请填写正确收货人姓名", commit())
        save.findViewById<EditText>(R.id.et_name).setText("王五")
        // A number starting with 12 fails the phone check even with eleven digits.
        save.findViewById<EditText>(R.id.et_phone).setText("12800000000")
        assertEquals("请填写正确手机号", commit())
        save.findViewById<EditText>(R.id.et_phone).setText("13800000003")
        save.findViewById<EditText>(R.id.et_addres).setText("人民路2号")
        // With name, phone and detail set but no region chosen, the region is the reported gap.
        assertEquals("请选择所在省市区乡镇", commit())
        // A detail of two spaces counts as empty, so after the region is picked the detail check
        // is the one that fails.
        fillAddress(save, "王五", "13800000003", "  ")
        assertEquals("北京市-北京市-东城区", save.findViewById<TextView>(R.id.tv_addrescitiy).text.toString())
        assertEquals("请填写收货详细地址", commit())
        assertFalse(save.isFinishing)
        // Every rejected submit left the server's list as an empty JSON array.
        assertEquals("[]", AppRun.server.addresses(CommonInfo.userToken()))
    }
}
