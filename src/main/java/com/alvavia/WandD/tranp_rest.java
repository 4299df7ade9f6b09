/*
 * Builds its whole screen in code: one centred white TextView with the swipe hint on a translucent
 * background. A tap anywhere finishes it and shows the screen beneath.
 */
package com.alvavia.WandD;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A translucent hint over the restaurant pages on their first open, closed by a tap. */
public class tranp_rest extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setText(R.string.swipe_hint);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(20);
        hint.setGravity(Gravity.CENTER);
        // This is ARGB: alpha 0xcc out of 0xff over black, so the screen underneath shows through
        // faintly.
        hint.setBackgroundColor(0xcc000000);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(hint);
    }
}
