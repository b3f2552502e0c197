/*
 * Callback given a scroll direction; SpecialListKeyListener passes D-pad key codes as that value.
 */
package com.zalnera.androidtv.model.special;

public interface ScrollListener {
    public void onScroll(int direction);
}
