/*
 * The check function reads the login state from AdCampApiClientDataManager at call time; when
 * logged out, the block is dropped, not kept to run after a later login.
 */
package login

import androidx.fragment.app.FragmentActivity
import com.lorsalin.mumu.data.manager.AdCampApiClientDataManager
import com.lorsalin.mumu.fragment.LoginFragment
import com.miroto.mumulibrary.extentions.toast
import me.yokeyword.fragmentation.SupportActivity

/**
 * 登录后才执行的操作
 */
object LoginChecker {
    /**
     * 已登录时立即执行 block；未登录时提示并打开登录页，不执行 block
     */
    fun check(activity: FragmentActivity, block: () -> Unit) {
        if (AdCampApiClientDataManager.isLogin()) {
            block()
            return
        }
        // When the activity is not a SupportActivity the cast yields null, so only the toast
        // appears and no login page opens.
        toast("请先登录")
        (activity as? SupportActivity)?.start(LoginFragment.newInstance())
    }
}
