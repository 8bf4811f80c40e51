/*
 * Stand-alone activity that holds LoginFragment, started through start() from any Context.
 */
package com.lorsalin.mumu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorsalin.mumu.fragment.LoginFragment
import com.miroto.mumulibrary.base.BaseFragmentActivity
import com.summercome.goldpig.R

/**
 * 独立的登录页面（没有 Fragment 宿主时使用），内容为 LoginFragment
 */
class LoginActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // Skipped on recreation so that the restored LoginFragment is not added twice.
        if (savedInstanceState == null) loadRootFragment(R.id.fl_fragment_container, LoginFragment.newInstance())
    }

    companion object {
        fun start(context: Context) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the Application, start
            // this screen.
            context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
