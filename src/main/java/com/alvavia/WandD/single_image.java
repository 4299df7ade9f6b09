/*
 * Shows a placeholder in a full-screen ImageView, then loads photo 1 in a background task. Each
 * tap advances shown through 1 to count and loads that photo. The photo replaces the current image
 * only when the fetch yields a drawable.
 */
package com.alvavia.WandD;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the photos of restaurant "code5" ("code3" of them) one at a time; a tap moves to the next.
 */
public class single_image extends ActionBarActivity {
    ImageView image;
    String code;
    int count;
    int shown = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        code = getIntent().getStringExtra("code5");
        // "code3" arrives as text. A value that is not a number throws here, and a count of 0
        // would make the modulo below throw.
        count = Integer.parseInt(getIntent().getStringExtra("code3"));
        setTitle(getIntent().getStringExtra("code4"));
        image = new ImageView(this);
        image.setImageResource(R.drawable.winanddineback);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles from 1 to count. With count 3, shown goes 1, 2, 3, then 3 % 3 + 1 = 1.
                shown = shown % count + 1;
                new LoadPhoto().execute(shown);
            }
        });
        setContentView(image);
        new LoadPhoto().execute(shown);
    }

    private class LoadPhoto extends AsyncTask<Integer, Void, Drawable> {
        @Override
        protected Drawable doInBackground(Integer... number) {
            try {
                // Photos are numbered files under the restaurant's code, fetched as code/n.jpg.
                InputStream is = (InputStream) new URL("http://api.example/development/android/wineanddine/images/"
                        + code + "/" + number[0] + ".jpg").getContent();
                return Drawable.createFromStream(is, String.valueOf(number[0]));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Drawable photo) {
            // A failed fetch returns null, which leaves the earlier photo or the placeholder in
            // place.
            if (photo != null) {
                image.setImageDrawable(photo);
            }
        }
    }
}
