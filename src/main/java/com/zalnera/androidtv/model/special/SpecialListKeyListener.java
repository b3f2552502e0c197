/*
 * Forwards left and right D-pad key-down events to the owning row's ScrollListener, passing the
 * key code itself as the direction.
 */
package com.zalnera.androidtv.model.special;

import android.view.KeyEvent;
import android.view.View;

final class SpecialListKeyListener implements View.OnKeyListener {
    final SpecialListItem owner;

    SpecialListKeyListener(SpecialListItem specialListItem) {
        owner = specialListItem;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT) && (owner.listener != null)) {
                owner.listener.onScroll(KeyEvent.KEYCODE_DPAD_LEFT);
            }
            if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && (owner.listener != null)) {
                owner.listener.onScroll(KeyEvent.KEYCODE_DPAD_RIGHT);
            }
        }
        // Returning false leaves the event unconsumed, so normal focus handling still runs after
        // the listener is told.
        return false;
    }
}
