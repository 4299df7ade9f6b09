/*
 * Puts section 1 of landing_winedine into the container on a fresh start, using the framework
 * fragment manager.
 */
package com.alvavia.WandD;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/** The launcher: shows the landing screen. */
public class homescreen extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, landing_winedine.newInstance(1)).commit();
        }
    }

    /**
     * Only section 1 has a title, so any other number leaves the current title as it is.
     */
    public void onSectionAttached(int number) {
        if (number == 1) {
            setTitle(R.string.title_section1);
        }
    }
}
