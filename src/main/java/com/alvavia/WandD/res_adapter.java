/*
 * Supplies one reds_freg page per tab. Each page receives the code at its position as the "getid"
 * argument, and the title list provides the tab labels.
 */
package com.alvavia.WandD;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class res_adapter extends FragmentStatePagerAdapter {

    int i=0;
    /**
     * Fixed at construction; Titles and Codes must each hold at least this many entries, or
     * getItem and getPageTitle throw for the higher positions.
     */
    int NumbOfTabs;
    ArrayList<String> Titles;
    ArrayList<String> Codes;

    public res_adapter(FragmentManager fm, ArrayList<String> mTitles, int mNumbOfTabs,ArrayList<String> mCodes) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
        this.Codes = mCodes;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        String code = Codes.get(position);
        args.putString("getid", code);

        reds_freg tab3 = new reds_freg();
        tab3.setArguments(args);
        return tab3;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        return Titles.get(position);

    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
