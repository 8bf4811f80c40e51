// Replacement for Fragmentation (me.yokeyword.fragmentation): the activity that holds the fragment stack.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Drives the fragment stack with plain transactions, with none of the library's enter, exit or pop
 * animations.
 */
public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(SupportFragment.tagOf(toFragment)) != null) return;
        SupportFragment.commit(fm.beginTransaction().add(containerId, (Fragment) toFragment, SupportFragment.tagOf(toFragment)));
    }

    /** The fragment on top of the activity's stack, or null. */
    public ISupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && !f.isHidden()) return (ISupportFragment) f;
        }
        return null;
    }

    public void start(ISupportFragment toFragment) {
        ISupportFragment top = getTopFragment();
        if (top instanceof SupportFragment) ((SupportFragment) top).start(toFragment);
    }

    public void pop() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (SupportFragment.dispatchBackPressed(fm)) return;
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }
}
