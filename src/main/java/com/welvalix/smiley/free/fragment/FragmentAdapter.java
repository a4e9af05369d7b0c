/*
 * Supplies the fixed three pages of a pager: ViewPager asks getCount for the page count and calls
 * getItem for each position it still needs, getting a new slide fragment each time.
 */
package com.welvalix.smiley.free.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The three pages of the "more apps" pager, in order.
 */
public class FragmentAdapter extends FragmentPagerAdapter
{
    public FragmentAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        switch (position)
        {
            case 0:
                return new FragmentSlide01();
            case 1:
                return new FragmentSlide02();
            // Only positions 0 to 2 are requested because getCount returns 3; any other position
            // would also fall through to the third slide.
            default:
                return new FragmentSlide03();
        }
    }

    @Override
    public int getCount()
    {
        return 3;
    }
}
