package com.alvavia.WandD;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/** One page per area, titled with the area's name, listing the area's restaurants. */
class areaname_adapter extends res_adapter {

    public areaname_adapter(FragmentManager fm, ArrayList<String> mTitles, int mNumbOfTabs, ArrayList<String> mCodes) {
        super(fm, mTitles, mNumbOfTabs, mCodes);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Each page searches by its own title, so Titles must hold area names.
        args.putString("area", Titles.get(position));
        area_freg page = new area_freg();
        page.setArguments(args);
        return page;
    }
}
