/*
 * Puts a WineListAwards fragment into the container layout.
 */
package com.alvavia.WandD;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/** Shows the special awards lists. */
public class SplAwards extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // After recreation the fragment manager restores the earlier fragment, and adding another
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new WineListAwards()).commit();
        }
    }
}
