/*
 * Fragment pager adapter over a fragment list and an optional title list. It uses identity-based
 * item ids, and getItemPosition always returns POSITION_NONE. Together these make recreateItems
 * rebuild every page with the new fragments.
 */
package com.priroria.wb.common.base.adapter.base.pager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> listTitle = new ArrayList<>();


    public CommPagerAdapter(@NonNull FragmentManager fm, List<Fragment> mFragments) {
        // With this behavior only the page on screen is resumed; off-screen pages stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = mFragments;
    }


    public CommPagerAdapter(@NonNull FragmentManager fm, List<Fragment> mFragments, List<String> listTitle) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = mFragments;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int postion) {
        return mFragments.get(postion);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * FragmentPagerAdapter tags each page's fragment with this id and re-attaches a tagged one it
     * finds, so the id follows the fragment: a new list from recreateItems gets new pages.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title list means untitled pages. A non-empty one must have an entry for every
        // fragment position.
        if (listTitle.isEmpty()) {
            return "";
        }
        return listTitle.get(position);
    }


    /**
     * 重新创建view
     *
     * @param mFragments
     * @param listTitle
     */
    public void recreateItems(List<Fragment> mFragments, List<String> listTitle) {
        this.mFragments = mFragments;
        this.listTitle = listTitle;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Reporting every page as gone makes the pager re-query all positions after
        // notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }
}
