package com.alvavia.WandD;

/** The swipe directions and the listener that a page implements to hear of swipes and double taps. */
public class SimpleGestureFilter {
    /**
     * The direction codes passed to onSwipe; they only need to differ from one another.
     */
    public final static int SWIPE_UP = 1;
    public final static int SWIPE_DOWN = 2;
    public final static int SWIPE_LEFT = 3;
    public final static int SWIPE_RIGHT = 4;

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onDoubleTap();
    }
}
