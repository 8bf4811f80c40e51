/*
 * Hosts the main screen: it inflates the layout, binds itself to UserInfoPresenter and loads
 * MainFragment into its container.
 */
package com.lorsalin.mumu

import android.os.Bundle
import com.lorsalin.mumu.fragment.MainFragment
import com.lorsalin.mumu.presenter.UserInfoPresenter
import com.miroto.mumulibrary.base.BaseFragmentActivity
import com.summercome.goldpig.R

/**
 * 主页面：以 MainFragment 作为根页面，并绑定用户信息的宿主
 */
class MainActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        UserInfoPresenter.bindOwnerView(this)
        // Only on a fresh start, because after recreation the restored fragment is already there
        // and a second one would stack on it.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_main_container, MainFragment.newInstance())
        }
    }
}
