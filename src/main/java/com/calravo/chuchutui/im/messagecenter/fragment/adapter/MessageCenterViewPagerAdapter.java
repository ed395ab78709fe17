package com.calravo.chuchutui.im.messagecenter.fragment.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * {@link PagerAdapter} that shows a fixed list of fragments, attaching and
 * detaching them instead of destroying them. No page state is saved.
 * <p>
 * The host ViewPager must have a valid ID set.
 */
public class MessageCenterViewPagerAdapter extends PagerAdapter {

    /**
     * Fragments are added, attached and detached through this manager, so it must own the pager's
     * container.
     */
    private final FragmentManager fragmentManager;
    private FragmentTransaction currentTransaction = null;
    private Fragment primaryFragment = null;
    private List<Fragment> fragments;

    /**
     * Constructor.
     *
     * @param fragmentManager Use {@code FragmentActivity#getSupportFragmentManager()}
     *                        or {@link Fragment#getChildFragmentManager() Fragment.getChildFragmentManager()}.
     */
    public MessageCenterViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
        this.fragmentManager = fragmentManager;
        fragments = list;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public Fragment getItem(int position) {

        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction collects every add, attach and detach of a pager update until
        // finishUpdate commits it.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeTag(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            currentTransaction.attach(fragment);
        } else {
            // The list instance itself is added, so each fragment in it can be added to the
            // manager only once.
            fragment = getItem(position);
            currentTransaction.add(container.getId(), fragment, makeTag(container.getId(), itemId));
        }
        // Pages other than the current primary start hidden from the menu and user until
        // setPrimaryItem picks them.
        if (fragment != primaryFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // Committed synchronously so the new pages' views exist before the pager calls
            // isViewFromObject.
            currentTransaction.commitNowAllowingStateLoss();
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, so instantiateItem can attach
        // it again.
        currentTransaction.detach((Fragment) object);
    }

    /**
     * Return a unique identifier for the item at the given position.
     * <p>
     * <p>The default implementation returns the given position.
     * Subclasses should override this method if the positions of items can change.</p>
     *
     * @param position Position within this adapter
     * @return Unique identifier for the item at position
     */
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }


    /**
     * Example: container id 2131230900, item 1, three fragments gives
     * "android:switcher:2131230900:1:3".
     */
    private String makeTag(int containViewId, long itemId) {
        return "android:switcher:" + containViewId + ":" + itemId + ":" + (fragments == null ? 0 : fragments.size());
    }
}
