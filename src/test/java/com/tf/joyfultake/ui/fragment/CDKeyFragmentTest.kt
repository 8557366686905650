/*
 * Checks that CDKeyFragment turns coins into a key. After the test server is given 10 000 coins
 * for the user's token, one conversion shows a key and leaves a balance of 0. A second conversion
 * is then refused with "金币不足", and the shown key stays as it was.
 */
package com.tf.joyfultake.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tf.joyfultake.AppRun
import com.tf.joyfultake.R
import com.tf.joyfultake.utils.CommonInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CDKeyFragmentTest {
    @Test
    fun coinsBuyAKeyUntilTheyRunOut() {
        AppRun.newDevice()
        AppRun.mainScreen()
        // Passing an amount of 0 elsewhere in these tests is how the balance is read back for the
        // token.
        AppRun.server.coins(CommonInfo.userToken(), 10_000)
        val view = AppRun.host(CDKeyFragment()).requireView()
        view.findViewById<EditText>(R.id.cdkey_code).setText("1")
        view.findViewById<View>(R.id.cdkey_convert).performClick()
        AppRun.idle(1000)
        val key = view.findViewById<TextView>(R.id.cdkey_result).text.toString()
        // The key must be four groups of four characters from A to Z and 2 to 9, joined by dashes;
        // the key is the assertion message, so a failure shows it.
        assertTrue(key, key.matches(Regex("[A-Z2-9]{4}(-[A-Z2-9]{4}){3}")))
        // A balance of 0 here means the one conversion took all 10 000 coins.
        assertEquals(0L, AppRun.server.coins(CommonInfo.userToken(), 0))

        view.findViewById<View>(R.id.cdkey_convert).performClick()
        AppRun.idle(1000)
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast())
        assertEquals(key, view.findViewById<TextView>(R.id.cdkey_result).text.toString())
    }
}
