/*
 * Handles taps inside a shop list item for ShoppingSerchListFragment. Before branching on the
 * clicked view's id, it writes three things into the fragment: the tapped entry, its position and
 * a cleared double-coin flag. A tap on the video layout shows the fragment's coin dialog and stops
 * when the fragment's frozen amount is positive; otherwise it passes the entry to shopConverOrBuy.
 * A tap on the item layout opens GoodsInfoDetailsActivity with the entry's fields as extras. Any
 * other view id leaves only the state writes behind.
 */
package com.tf.joyfultake.ui.fragment.shopping

import android.content.Intent
import android.util.Log
import android.view.View

import com.tf.joyfultake.R
import com.tf.joyfultake.ui.activity.shop.GoodsInfoDetailsActivity
import com.tf.joyfultake.ui.adapter.ShopAdatapter
import com.tf.joyfultake.utils.CommonInfo

internal class ShoppingItemClickListener(private val fragment: ShoppingSerchListFragment) : ShopAdatapter.IOnItemClickListener {
                override fun onItemViewClick(view: View, position: Int) {
                    // The lookup throws if shopAdatapter is null or position is outside its data.
                    // Both branches below read mConversionInfo, so it must be set first.
                    fragment.mConversionInfo = fragment.shopAdatapter!!.data[position]
                    fragment.mClickPosition = position
                    fragment.isDoubleCoinFlag = false
                    Log.i("DDDDMMM","DDD:::=onResume=isMainADFlag=:::"+ShoppingSerchListFragment.isMainADFlag)
                    Log.i("DDDDMMM","DDD:::=onResume=view=:::"+view.id)
                    when (view.id) {
                        R.id.ebuy_home_shop_video_layout -> {
// 观看serve广告
                            if(fragment.mFrozen > 0L)
                            {
                                // The last argument is run by the dialog code and clears the
                                // fragment's adLoadFlag.
                                fragment.mainCoinDialog.setTaskData(fragment.mFrozen,
                                    fragment.activity!!,
                                    "知道了",
                                    100154,
                                    10015,
                                    CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                                    CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                                    "",
                                    { fragment.adLoadFlag = false })
                               // Returning right after show means a positive frozen amount never
                               // reaches shopConverOrBuy for this tap.
                               fragment. mainCoinDialog.show()
                                return
                            }
                            val bean = fragment.mConversionInfo!!
                            fragment.shopConverOrBuy(bean)
                        }
                        // Tapping the item opens its goods details.
                        R.id.shop_item_layout -> {
                            // Every extra comes from the mConversionInfo set at the top of this
                            // method.
                            val intent = Intent(fragment.context, GoodsInfoDetailsActivity::class.java)
                            intent.putExtra("goodsImg",fragment.mConversionInfo!!.goodImg)
                            intent.putExtra("goodsTitle",fragment.mConversionInfo!!.title)
                            intent.putExtra("originPrice",fragment.mConversionInfo!!.originPrice)
                            intent.putExtra("goodsIntro",fragment.mConversionInfo!!.goodsIntro)
                            intent.putExtra("goodsId",fragment.mConversionInfo!!.id)
                            intent.putExtra("goodsDetailImages",fragment.mConversionInfo!!.goodsDetailImages)
                            fragment.startActivity(intent)
                        }
                    }
                }

            }
