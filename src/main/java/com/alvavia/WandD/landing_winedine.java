/*
 * Builds the home page fragment: an auto-flipping image banner, a search field and four image
 * buttons. Pressing Enter in the field opens activity_list_result with the typed text as the "key"
 * extra when a connection is available. Each image button dims while pressed and follows the
 * finger through the shared outside() bounds test. On release inside the image it opens its screen
 * (SplAwards, Categry, houseofstars or location_tab_home) if Connectivity reports a connection,
 * and otherwise shows a toast. On attach the fragment reports its section number to the hosting
 * homescreen activity.
 */
package com.alvavia.WandD;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

public class landing_winedine extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    TextView tx;
    int i=0;

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static landing_winedine newInstance(int sectionNumber) {

        landing_winedine fragment = new landing_winedine();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_homescreen, container, false);

         ViewFlipper flipper=(ViewFlipper)rootView.findViewById(R.id.flipper1);
         // Starts the ViewFlipper cycling through its children as soon as the view is inflated.
         flipper.startFlipping();

        final EditText edittext=(EditText)rootView.findViewById(R.id.inputSearch);

        edittext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Only the key-down half of Enter launches the search, so one press opens one
                    // result screen. Returning true there consumes the key so no newline enters
                    // the field, while key-up and all other keys return false and keep their
                    // normal handling. An empty field is still sent as an empty key.
                    if(Connectivity.isConnected(getActivity())
                            ) {
                         final Intent i = new Intent(getActivity(), activity_list_result.class);
                                    i.putExtra("key", edittext.getText().toString());
                                    startActivity(i);
                    }else {
                        //show error msg
                        Toast.makeText(getActivity(), " NO internet connection ", Toast.LENGTH_LONG)
                                .show();
                    }
                    return true;
                }
                return false;
            }
        });
        edittext.setOnClickListener( new View.OnClickListener(){
            public void onClick(View v) {
                // Lets the field take focus from later touches once it has been tapped.
                edittext.setFocusableInTouchMode(true);
            }
        });





        ImageView splawards = (ImageView)rootView.findViewById(R.id.hom1);

        // The touch listener below returns true for every event, so it consumes the gestures and
        // drives navigation itself; this click listener runs only when the view's click is
        // performed some other way.
        splawards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getActivity(), SplAwards.class);
                startActivity(i);
            }
        });
        splawards.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Alpha 200 on press and 255 on release give the pressed look. A move outside
                // restores 255 and moving back in dims again; for example, dragging past the right
                // edge of a 120-pixel-wide image (x >= 120) un-dims it. Returning true claims the
                // whole gesture so that move and up events keep arriving.
                switch (event.getAction()) {

                    // Finger On
                    case MotionEvent.ACTION_DOWN: {
                        ((ImageView) v).setImageAlpha(200);
                    }
                    break;

                    // Finger OFF
                    case MotionEvent.ACTION_UP: {
                        ((ImageView) v).setImageAlpha(255);
                        // Released off the image: the press is cancelled, as on a button.
                        if (outside(v, event)) break;

                        // Navigation waits for the release rather than the press, so sliding off
                        // the image cancels it; without a connection a toast is shown in place of
                        // the new screen.
                        if(Connectivity.isConnected(getActivity())
                                ) {
                            final Intent i = new Intent(getActivity(), SplAwards.class);
                            startActivity(i);
                        }else {
                            //show error msg
                            Toast.makeText(getActivity(), " NO internet connection ", Toast.LENGTH_LONG)
                                    .show();
                        }
                    }
                    break;

                    case MotionEvent.ACTION_MOVE: {
                        if (outside(v, event)) {
                            ((ImageView) v).setImageAlpha(255);
                        } else {
                            ((ImageView) v).setImageAlpha(200);
                        }
                    }
                    break;

                    default:
                        break;

                }
                return true;
            }
        });


        // Same press, drag and release handling as the awards image, here opening Categry.
        ImageView categories = (ImageView)rootView.findViewById(R.id.hom2);

        // Left empty because the touch listener consumes every event and navigation happens on
        // ACTION_UP there.
        categories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        categories.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    // Finger On
                    case MotionEvent.ACTION_DOWN:{
                        ((ImageView)v).setImageAlpha(200);}
                    break;

                    // Finger OFF
                    case MotionEvent.ACTION_UP:
                    {
                        ((ImageView)v).setImageAlpha(255);
                        if (outside(v, event)) break;
                        if(Connectivity.isConnected(getActivity())
                                ) {
                            final Intent c = new Intent(getActivity(), Categry.class);
                            startActivity(c);
                        }else {
                            //show error msg
                            Toast.makeText(getActivity(), " NO internet connection ", Toast.LENGTH_LONG)
                                    .show();
                        }
                        break;}

                    case MotionEvent.ACTION_MOVE:
                    {if (outside(v, event)){
                        ((ImageView)v).setImageAlpha(255);
                    }
                    else{
                        ((ImageView)v).setImageAlpha(200);}
                    } break;

                } return true; } });


        // Same pattern again, opening houseofstars on a release inside the image.
        ImageView stars = (ImageView)rootView.findViewById(R.id.hom3);

        stars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        stars.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    // Finger On
                    case MotionEvent.ACTION_DOWN:{
                        ((ImageView)v).setImageAlpha(200);}
                    break;

                    // Finger OFF
                    case MotionEvent.ACTION_UP:
                    {
                        ((ImageView)v).setImageAlpha(255);
                        if (outside(v, event)) break;
                        if(Connectivity.isConnected(getActivity())
                                ) {
                            final Intent c = new Intent(getActivity(), houseofstars.class);
                            startActivity(c);
                        }else {
                            //show error msg
                            Toast.makeText(getActivity(), " NO internet connection ", Toast.LENGTH_LONG)
                                    .show();
                        }
                        break;}

                    case MotionEvent.ACTION_MOVE:
                    {if (outside(v, event)){
                        ((ImageView)v).setImageAlpha(255);
                    }
                    else{
                        ((ImageView)v).setImageAlpha(200);}
                    } break;

                } return true; } });

        // Same pattern, opening location_tab_home, which fetches its area list during its own
        // onCreate.
        ImageView findbylocation = (ImageView)rootView.findViewById(R.id.hom4);

        findbylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        findbylocation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    // Finger On
                    case MotionEvent.ACTION_DOWN:{
                        ((ImageView)v).setImageAlpha(200);}
                    break;

                    // Finger OFF
                    case MotionEvent.ACTION_UP:
                    {
                        ((ImageView)v).setImageAlpha(255);
                        if (outside(v, event)) break;
                        if(Connectivity.isConnected(getActivity())
                                ) {
                            final Intent c = new Intent(getActivity(), location_tab_home.class);
                            startActivity(c);
                        }else {
                            //show error msg
                            Toast.makeText(getActivity(), " NO internet connection ", Toast.LENGTH_LONG)
                                    .show();
                        }
                        break;}

                    case MotionEvent.ACTION_MOVE:
                    {if (outside(v, event)){
                        ((ImageView)v).setImageAlpha(255);
                    }
                    else{
                        ((ImageView)v).setImageAlpha(200);}
                    } break;

                } return true; } });



        return rootView;


    }

    /** Whether the touch lies off the view's bounds. */
    private static boolean outside(View v, MotionEvent event) {
        // Edges count as outside: with a width of 100, x = 0 and x = 100 are outside, while
        // anything strictly between them is inside. Coordinates are relative to the view, so a
        // negative value means the finger left by the left or top edge.
        return ((event.getX() <= 0) || (event.getX() >= v.getWidth())) || ((event.getY() <= 0) || (event.getY() >= v.getHeight()));
    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a homescreen activity and the fragment must carry the arguments set by
        // newInstance; otherwise the cast or the getArguments() lookup throws during attach.
        super.onAttach(activity);
        ((homescreen) activity).onSectionAttached(
                getArguments().getInt(ARG_SECTION_NUMBER));
    }
}
