// Replacement for Fragmentation (me.yokeyword.fragmentation): a fragment stack with visibility callbacks on the androidx FragmentManager.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Follows visibility only through resume, pause and hide changes, not the setUserVisibleHint
 * paging the library also tracks, so a ViewPager page counts as visible whenever it is resumed;
 * its transactions carry none of the library's animations.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && isParentSupportVisible()) dispatchSupportVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) dispatchSupportVisible(!hidden && isParentSupportVisible());
    }

    private boolean isParentSupportVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) return true;
        if (parent instanceof ISupportFragment) return ((ISupportFragment) parent).isSupportVisible();
        return parent.isVisible();
    }

    void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) return;
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(savedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && !child.isHidden() && child.isResumed()) {
                ((SupportFragment) child).dispatchSupportVisible(visible);
            }
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    static String tagOf(Object fragment) {
        return fragment.getClass().getName();
    }

    /** Commits, handing a failure (e.g. after the state was saved) to the installed exception handler. */
    static void commit(FragmentTransaction ft) {
        try {
            // A plain commit throws once the state is saved, and with no handler installed the
            // exception reaches the caller; the library instead commits allowing state loss and
            // only reports the case to the handler.
            ft.commit();
        } catch (IllegalStateException e) {
            Fragmentation.ExceptionHandler handler = Fragmentation.getDefault().getHandler();
            if (handler == null) throw e;
            handler.onException(e);
        }
    }

    /** Pushes a fragment over this one, in this fragment's container. */
    public void start(ISupportFragment toFragment) {
        commit(getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), (Fragment) toFragment, tagOf(toFragment))
                .addToBackStack(tagOf(toFragment)));
    }

    /** Pops the top of the stack this fragment is in. */
    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    /** Pops the child stack back to the given fragment class. */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(getChildFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    static void popTo(FragmentManager fm, Class<?> target, boolean include) {
        String name = target.getName();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                fm.popBackStack(name, include ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                return;
            }
        }
        // The target is a root fragment (not in the back stack): everything above it goes.
        if (!include && fm.findFragmentByTag(name) != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentManager fm = getChildFragmentManager();
        if (fm.findFragmentByTag(tagOf(toFragment)) != null) return;
        commit(fm.beginTransaction().add(containerId, (Fragment) toFragment, tagOf(toFragment)));
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, tagOf(f));
            if (i != showPosition) ft.hide(f);
        }
        commit(ft);
    }

    /** Shows the given child and hides its siblings in the same container (isHidden() is true for all
     *  of them while this fragment is hidden, so it cannot tell which one shows). */
    public void showHideFragment(ISupportFragment showFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment f : fragments) {
            if (f != show && f.getId() == show.getId()) ft.hide(f);
        }
        commit(ft.show(show));
    }

    /** Back press: the deepest visible child first, then the fragment, then its child stack. */
    static boolean dispatchBackPressed(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (!(f instanceof ISupportFragment) || f.isHidden() || !f.isAdded()) continue;
            if (dispatchBackPressed(f.getChildFragmentManager())) return true;
            if (((ISupportFragment) f).onBackPressedSupport()) return true;
            FragmentManager child = f.getChildFragmentManager();
            if (child.getBackStackEntryCount() > 0) {
                child.popBackStack();
                return true;
            }
            return false;
        }
        return false;
    }
}
