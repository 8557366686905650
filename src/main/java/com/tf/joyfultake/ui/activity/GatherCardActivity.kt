/*
 * Drives the card-collection screen as a request loop. init asks the presenter for the round, and
 * the cardMain callback caches it and fills every view. Each button reads that cached round to
 * send cardDig or choseGift, and their callbacks request cardMain again, so the views and
 * mGatherInfo always follow the latest server reply. Until the first reply arrives, both buttons
 * do nothing.
 */
package com.tf.joyfultake.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.entity.common.GatherCard
import com.tf.joyfultake.entity.common.GatherInfo
import com.tf.joyfultake.netreq.load.JsonData
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.CommonUtil
import com.tf.joyfultake.utils.ImageDisplay
import com.tf.joyfultake.utils.Utils
import com.tf.joyfultake.view.MainAbstractView

/**
 * 集卡: this round's prize, the cards collected so far and the draws left. 抽卡 spends a draw
 * (cardDig); once a full set is collected (powerfulCardNum > 0) 领取奖品 claims the prize
 * (choseGift). Each result reloads the round (cardMain).
 */
class GatherCardActivity : NBaseMVPActivity<ApiPresenter, MainAbstractView.GatherCardView>(),
    MainAbstractView.GatherCardView {

    /**
     * Latest round from cardMain. It is null until the first reply, and both click handlers return
     * silently while it is null.
     */
    private var mGatherInfo: GatherInfo? = null

    override fun getLayoutId() = R.layout.activity_gather_card

    override fun initPresenter() {
        presenter = ApiPresenter()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Sizes the status-bar placeholder to the system status bar height so the content starts
        // below it.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(this))
        findViewById<View>(R.id.gather_card_statusBar).layoutParams = lp
        findViewById<View>(R.id.gather_card_back).setOnClickListener { finish() }
        findViewById<View>(R.id.gather_card_dig).setOnClickListener {
            val info = mGatherInfo ?: return@setOnClickListener
            // Zero or negative power means no draws are left, so only a toast is shown and no
            // request is sent.
            if (info.power <= 0) {
                Utils.showLong("抽卡机会用完啦，完成任务可获得更多机会~")
            } else {
                presenter!!.cardDig(info.mainId, this)
            }
        }
        findViewById<View>(R.id.gather_card_gift).setOnClickListener {
            val info = mGatherInfo ?: return@setOnClickListener
            presenter!!.choseGift(info.giftId, this)
        }
        // First load. The views keep their inflated defaults until this reply arrives.
        presenter!!.cardMain(this)
    }

    override fun cardMain(data: GatherInfo) {
        mGatherInfo = data
        // Stores the set size through CommonInfo, so other code can read it without this round.
        CommonInfo.saveTotalCardNum(data.totalCardNum)
        ImageDisplay.display(findViewById<ImageView>(R.id.gather_card_gift_img), data.giftImg, 10)
        findViewById<TextView>(R.id.gather_card_gift_name).text = data.giftName
        // A null collectCardList counts as 0. For example, 3 cards collected of a set of 8 shows
        // "已集 3 / 8 张".
        findViewById<TextView>(R.id.gather_card_progress).text =
            "已集 ${data.collectCardList?.size ?: 0} / ${data.totalCardNum} 张"
        findViewById<TextView>(R.id.gather_card_power).text = "剩余抽卡机会：${data.power} 次"
        findViewById<TextView>(R.id.gather_card_msg).text = data.attendMsg
        // Every refresh re-evaluates this, so the claim button follows the server's
        // powerfulCardNum after each draw or claim.
        findViewById<View>(R.id.gather_card_gift).visibility =
            if (data.powerfulCardNum > 0) View.VISIBLE else View.GONE
    }

    override fun cardDig(data: JsonData<Int>) {
        // A null or empty server message falls back to the default success text. The reload then
        // updates the remaining draws and the progress.
        Utils.showLong(if (data.message.isNullOrEmpty()) "抽卡成功" else data.message)
        presenter!!.cardMain(this)
    }

    override fun onChoseGift(card: GatherCard) {
        Utils.showLong("领取成功")
        // The returned card is not used. Only the reloaded round changes the views.
        presenter!!.cardMain(this)
    }
}
