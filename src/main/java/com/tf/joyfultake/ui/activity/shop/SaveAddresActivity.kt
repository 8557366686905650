/*
 * Screen for adding, editing or deleting one shipping address. init reads an optional AddresBean
 * from the "data" extra: if one is there, it switches to update mode and fills the form. The
 * region field opens a three-level province/city/area picker built from the bundled province.json.
 * comit checks the form, writes the values into the shared addresBean, posts it as JSON to
 * saveAddress, updates the cached default address from the checkbox, and returns the saved bean as
 * the activity result. delAddress removes the edited address, broadcasts its id over EventBus and
 * finishes.
 */
package com.tf.joyfultake.ui.activity.shop

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.tf.joyfultake.R
import com.tf.joyfultake.base.NBaseMVPActivity
import com.tf.joyfultake.base.YXBaseMvpView
import com.tf.joyfultake.entity.api.ShoppingApi
import com.tf.joyfultake.entity.event.CommonEvent
import com.tf.joyfultake.entity.shopbeandata.AddresBean
import com.tf.joyfultake.entity.shopbeandata.AddressInfoPO
import com.tf.joyfultake.entity.shopbeandata.CCodePO
import com.tf.joyfultake.entity.shopbeandata.FileUtil
import com.tf.joyfultake.entity.shopbeandata.PCACodePO
import com.tf.joyfultake.netreq.RetrofitManagerUtil
import com.tf.joyfultake.netreq.load.loadResultJD
import com.tf.joyfultake.presenter.ApiPresenter
import com.tf.joyfultake.presenter.DialogPresenter
import com.tf.joyfultake.utils.AppDatas
import com.tf.joyfultake.utils.CommonInfo
import com.tf.joyfultake.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.Serializable
import java.util.regex.Pattern

class SaveAddresActivity : NBaseMVPActivity<ApiPresenter, YXBaseMvpView>() {
    /**
     * Set to true only in comit, when no bean was passed in and a new one is created. It only
     * picks the "added" or "modified" toast.
     */
    private var isadd = false
    /**
     * Null means a new address. When not null, comit changes this same instance in place and sends
     * it, so an edit keeps the bean's existing fields, such as id.
     */
    private var addresBean: AddresBean? = null
    override fun getLayoutId(): Int {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .statusBarColor(R.color.black)
                .init()
        return R.layout.activity_address_save
    }

    override fun initPresenter() {
      setPresenter(ApiPresenter())
    }

    /**
     * Retrying reruns the whole submit with a null view. comit never reads the view, so validation
     * and the request repeat unchanged.
     */
    override fun onRetry() {
        comit(null)
    }

    @SuppressLint("SetTextI18n")
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
            // Update mode (new title, visible delete button) is chosen only when the "data" extra
            // is present and not null. Otherwise the screen stays in add mode with the layout's
            // own title.
            if (intent?.extras != null) {
              if (intent?.extras?.getSerializable("data") != null) {
                  var serializable:Serializable? = intent?.extras?.getSerializable("data")
                  if (serializable != null) {
                      addresBean = serializable as AddresBean?
                      findViewById<TextView>(R.id.titile).text = "更新收货地址"
                      findViewById<TextView>(R.id.tv_delect).visibility = View.VISIBLE
                  }else{
                      findViewById<TextView>(R.id.tv_delect).visibility = View.GONE
                  }
              }
          }
        // The listener is attached even in add mode. It is harmless there, since delAddress does
        // nothing while addresBean or its id is null.
        findViewById<TextView>(R.id.tv_delect).setOnClickListener {
            DialogPresenter.showConfirmCancleDialog(0,"取消","确定","提示","是否要删除该地址",this,resources,{ it.dismiss()},{
                it.dismiss()
                delAddress()
            })
        }
        // Must be assigned before initAddressPicker, which attaches the picker's click listener
        // through mTvAddress?. If this order is swapped, the region field never opens the picker.
        mTvAddress = findViewById<TextView>(R.id.tv_addrescitiy)
        initAddressPicker()
        findViewById<View>(R.id.leftbtn).setOnClickListener { finish() }
        val etName=findViewById<EditText>(R.id.et_name)
        val etPhone=findViewById<EditText>(R.id.et_phone)
        val etAddres=findViewById<EditText>(R.id.et_addres)
        val tvAddres=findViewById<TextView>(R.id.tv_addrescitiy)
        val checkBox=findViewById<CheckBox>(R.id.checkbox)
        if(addresBean!=null){
            etName.setText(addresBean?.userName)
            etPhone.setText(addresBean?.mobile)
            // The stored address is region text and detail joined by "-", as built in comit; the
            // region itself also contains "-" from the picker (e.g. "A-B-C-road 5" splits to four
            // parts), so the last segment returns to the detail field and the others to the region.
            val address=addresBean?.address?.split("-")
            if(address!=null){
                if(address.size>=2){
                    etAddres.setText(address.last()+"")
                    tvAddres.setText(address.dropLast(1).joinToString("-"))
                }else{
                    etAddres.setText(addresBean?.address)
                }
            }
        }
        findViewById<View>(R.id.tv_commit).setOnClickListener { view -> comit(view) }
    }

    /**
     * Only an edited address with an id can be deleted. The response counts as success only when
     * its code is 200; any other code shows the server message and leaves the screen open.
     */
    fun delAddress(){
        addresBean?.id?.let { id ->
            loadResultJD(RetrofitManagerUtil.getInstance(ShoppingApi::class.java)
                    .delAddress(id),disposables,this,{},{
                val code=it.code
                if(code == 200){
                    Utils.showLong("删除成功～")
                    // The cached default is compared by id, so deleting the current default also
                    // clears the local copy.
                    if(AppDatas.getDefultAddres()?.id ==addresBean?.id){
                        AppDatas.celarDefultAddres()
                    }
                    // The event carries the deleted id to EventBus subscribers before this screen
                    // closes.
                    EventBus.getDefault().post(CommonEvent.DelectAddres(id))
                    finish()
                }else{
                    Utils.showToast("" + it.message)
                }
            },{false},true,false)
        }
    }

    /**
     * Checks run in a fixed order: name, phone, region, detail. The first failure shows its
     * message and returns before addresBean is touched or any request is sent.
     */
    private fun comit(view: View?) {
        val etName=findViewById<EditText>(R.id.et_name)
        val name=etName.text.toString().trim()
        val etPhone=findViewById<EditText>(R.id.et_phone)
        val phoneNumber=etPhone.text.toString().trim()
        val etAddres=findViewById<EditText>(R.id.et_addres)
        val detailaddress=etAddres.text.toString().trim()
        val tvAddres=findViewById<TextView>(R.id.tv_addrescitiy)
        val addres=tvAddres.text.toString().trim()

        if (name.isEmpty()) {
            Utils.showLong("请填写正确收货人姓名")
            return
        }
        if (!CheckMobilePhoneNum(phoneNumber)) {
            Utils.showLong("请填写正确手机号")
            return
        }
        // Region text equal to the placeholder hint counts as not chosen, just like empty text.
        if (addres.isEmpty() || addres == "省市区县，乡镇等") {
            Utils.showLong("请选择所在省市区乡镇")
            return
        }

        if (detailaddress.isEmpty()) {
            Utils.showLong("请填写收货详细地址")
            return
        }

        if (addresBean == null) {
            addresBean=AddresBean()
            isadd=true
        }
        addresBean!!.userName=name
        addresBean!!.userId=java.lang.Long.valueOf(CommonInfo.userId())
        // Region and detail are joined with "-", the format that init splits apart again, taking
        // the last segment as the detail.
        addresBean!!.address=addres+"-"+detailaddress
        addresBean!!.mobile=phoneNumber
        if (AppDatas.ISNET_CONIFG) {
            val saveaddresRoot = findViewById<LinearLayout>(R.id.save_addressroot)
            setLoadingTargetView(saveaddresRoot)
        }
        // The whole bean is serialized with Gson as the JSON body. For an edit this includes the
        // id received from the caller.
        val body: RequestBody = FormBody.create(MediaType.parse("application/json"), Gson().toJson(addresBean))
        // The base URL is reset before getInstance builds the service, so the request below uses
        // the updated setting.
        if(Utils.isWifiProxy()){
            RetrofitManagerUtil.setBaseUrl("")
        }
        val kitchenanapi = RetrofitManagerUtil.getInstance(ShoppingApi::class.java).saveAddress(body)
        loadResultJD(kitchenanapi,disposables,this,{},{
            if(isadd){
                Utils.showLong("添加成功～")
            }else{
                Utils.showLong("修改成功～")
            }
            val checkBox=findViewById<CheckBox>(R.id.checkbox)
            // Checked stores the bean returned by the server as the local default. Unchecked
            // clears the local default in every case, even when it was a different address.
            if(checkBox.isChecked){
                it.data?.let { it1 -> AppDatas.saveDefultAddres(it1) }
            }else{
                AppDatas.celarDefultAddres()
            }
            // The caller gets the server's copy of the address under "addresBean", not the local
            // bean.
            val intent=Intent()
            intent.putExtra("addresBean",it.data)
            setResult(RESULT_OK,intent)
            finish()
        },{false},true,false)
    }

    /**
     * The keyboard is hidden using the decor view's window token. If the window has no decor view
     * yet, nothing happens.
     */
    protected fun hideInput() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val v = this.window.peekDecorView()
        if (null != v) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * The region TextView. It receives the picker's "province-city-area" text, which comit later
     * reads back.
     */
    private var mTvAddress: TextView? = null

    /**
     * The three lists must be parallel: cityItems[i] holds the cities of provinceItems[i], and
     * areaItems[i][j] holds the areas of cityItems[i][j]. The picker's selected indices are used
     * on them directly. A new picker is built on every call.
     */
    fun showAddressPicker(provinceItems: List<AddressInfoPO>,
                          cityItems: List<List<AddressInfoPO>>,
                          areaItems: List<List<List<AddressInfoPO>>>) {
        //创建OptionsPickerView对象，设置Picker Listener
        val pickerView: OptionsPickerView<AddressInfoPO> =
            OptionsPickerBuilder(this,
                    object : OnOptionsSelectListener {
                        //选中状态改变后的回调 (必须)
                        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                            //获取不同级别选中项对应的内容
                            val province: AddressInfoPO = provinceItems[options1]
                            val city: AddressInfoPO = cityItems[options1][options2]
                            val area: AddressInfoPO = areaItems[options1][options2][options3]

                            //将选中的结果显示到TextView上
                            val tx: String = (province.getPickerViewText() + "-" + city.getPickerViewText()
                                    + "-" + area.getPickerViewText())
                            mTvAddress?.setText(tx)
                        }
                    })
                .setDividerColor(Color.BLACK)//设置分割线颜色
                .setTextColorCenter(Color.BLACK) //文字颜色.
                .setContentTextSize(20) //主题字体大小
                .build<AddressInfoPO>()

        //给PickerView赋值
        pickerView.setPicker(provinceItems, cityItems, areaItems)

        //显示PickerView
        pickerView.show()
    }

    /**
     * The asset is parsed once, when the screen starts. The click listener keeps the three
     * finished lists, so each tap reuses them without reading the file again.
     */
    fun initAddressPicker() {
        val options1Items: MutableList<AddressInfoPO> = java.util.ArrayList<AddressInfoPO>()
        val options2Items: MutableList<MutableList<AddressInfoPO>> = java.util.ArrayList()
        val options3Items: MutableList<MutableList<MutableList<AddressInfoPO>>> = java.util.ArrayList()

        //解析省市区数据
        val provinceList = Gson().fromJson<List<PCACodePO>>(
                FileUtil.getAssetsFileText(this, "province.json"),
                object : TypeToken<List<PCACodePO?>?>() {}.getType()
        )
        for (obj in provinceList) {
            val cityItems: MutableList<AddressInfoPO> = java.util.ArrayList<AddressInfoPO>()
            val areaItems: MutableList<MutableList<AddressInfoPO>> = java.util.ArrayList<MutableList<AddressInfoPO>>()

            val cities: MutableList<CCodePO> = obj.children
            for (cityCode in cities) {
                val areas: MutableList<AddressInfoPO> = cityCode.children
                // Each city is copied into a new AddressInfoPO with its code and name only. Areas
                // are already AddressInfoPO and are added as they are.
                cityItems.add(AddressInfoPO(cityCode.code, cityCode.name))

                val maeaItems: MutableList<AddressInfoPO> = java.util.ArrayList<AddressInfoPO>()
                for (areaCode in areas) {
                    maeaItems.add(areaCode)
                }
                areaItems.add(maeaItems)
            }
            // The province and its city and area lists are added together in the same loop pass,
            // so index i lines up across all three lists.
            options1Items.add(AddressInfoPO(obj.code, obj.name))
            options2Items.add(cityItems)
            options3Items.add(areaItems)
        }
        mTvAddress?.setOnClickListener(View.OnClickListener {
            hideInput()
            showAddressPicker(options1Items, options2Items, options3Items)
        })
    }

    companion object {
        /**
         * A number passes only if it has exactly 11 characters and the pattern matches: "1", then
         * a digit from 3 to 9, then nine more digits. For example, "13812345678" passes, while
         * "12812345678" fails on its second digit.
         */
        fun CheckMobilePhoneNum(phoneNum: String): Boolean {
            return if (phoneNum.length != 11) {
                false
            } else {
                val regex = "^(1[3-9]\\d{9}$)"
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(phoneNum)
                matcher.matches()
            }
        }
    }
    /**
     * Both loadResultJD calls receive this container for their subscriptions. It is created along
     * with the activity, so it already exists when init or onRetry start a request.
     */
    val disposables = CompositeDisposable()
}
