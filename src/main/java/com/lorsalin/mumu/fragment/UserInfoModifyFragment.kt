/*
 * Profile edit screen. initView fills the avatar, nickname, sex radios and four text fields from
 * AdCampApiClientDataManager.userBaseInfo. save() reads them back and sends them through
 * modifyUserInfo. On success it requests the base info again and pops back; a server failure
 * toasts the server's message, and a request error is logged and toasted. When userBaseInfo is
 * null, the form keeps its layout defaults.
 */
package com.lorsalin.mumu.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.summercome.goldpig.R
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import com.miroto.mumulibrary.base.BaseFragment
import com.miroto.mumulibrary.extentions.Log
import com.miroto.mumulibrary.extentions.ToastUtils
import com.miroto.mumulibrary.extentions.iOToMain
import com.miroto.mumulibrary.extentions.observeIO
import com.miroto.utillibrary.widget.TopToolBar
import com.melnerex.apiclient.apis.adcamp.enums.UserSexType

/**
 * 完善个人信息：性别、职业、学历、爱好、生日
 */
class UserInfoModifyFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_user_info_modify

    override fun initView(view: View) {
        view.findViewById<TopToolBar>(R.id.top_tool_bar).run {
            setTitle("个人信息")
            setOnTopBarClickListener(object : TopToolBar.OnTopBarClickListener {
                override fun onLeftClick(v: View?) {
                    pop()
                }
            })
        }
        AdCampApiClientDataManager.userBaseInfo?.let { info ->
            Glide.with(this).load(info.userHead).placeholder(R.mipmap.icon_default_header)
                .into(view.findViewById<ImageView>(R.id.icon_header))
            view.findViewById<TextView>(R.id.tv_nick_name).text = info.nickName
            // A sex other than Male or Female clears the group with View.NO_ID, so no button is
            // checked.
            view.findViewById<RadioGroup>(R.id.rg_sex).check(
                when (info.userSex) {
                    UserSexType.Male -> R.id.rb_male
                    UserSexType.Female -> R.id.rb_female
                    else -> View.NO_ID
                }
            )
            view.findViewById<EditText>(R.id.et_job).setText(info.UserJob)
            view.findViewById<EditText>(R.id.et_education).setText(info.UserEducationBackground)
            view.findViewById<EditText>(R.id.et_hobby).setText(info.UserHobby)
            view.findViewById<EditText>(R.id.et_birthday).setText(info.UserBirthday)
        }
        view.findViewById<View>(R.id.btn_save).setOnClickListener { save(view) }
    }

    /**
     * The returned Disposable is dropped; bindToLifecycle ends the request with the fragment's
     * lifecycle.
     */
    @SuppressLint("CheckResult")
    private fun save(view: View) {
        // Values are trimmed, so input of only spaces is sent as an empty string.
        fun text(id: Int) = view.findViewById<EditText>(id).text.toString().trim()
        // The reverse of the mapping in initView; with nothing checked, UserSexType.Unknown is
        // sent.
        val sex = when (view.findViewById<RadioGroup>(R.id.rg_sex).checkedRadioButtonId) {
            R.id.rb_male -> UserSexType.Male
            R.id.rb_female -> UserSexType.Female
            else -> UserSexType.Unknown
        }
        // The order job, education, hobby, birthday must match modifyUserInfo's parameters; they
        // are all Strings, so a swap would still compile.
        AdCampApiClientDataManager.modifyUserInfo(
            text(R.id.et_job), text(R.id.et_education), text(R.id.et_hobby), text(R.id.et_birthday), sex
        ).observeIO()
            .bindToLifecycle(this)
            .iOToMain()
            .subscribe({
                if (it.isSuccess) {
                    ToastUtils.show("保存成功")
                    // Runs before pop(), so the cached info is requested again as the screen
                    // closes.
                    UserInfoPresenter.fetchUserBaseInfo(true)
                    pop()
                } else {
                    ToastUtils.show(it.msg)
                }
            }, {
                Log.error(it)
                ToastUtils.show("请求异常，请稍后重试！")
            })
    }

    companion object {
        /**
         * The arguments Bundle is empty; this screen takes no parameters.
         */
        fun newInstance() = UserInfoModifyFragment().apply { arguments = Bundle() }
    }
}
