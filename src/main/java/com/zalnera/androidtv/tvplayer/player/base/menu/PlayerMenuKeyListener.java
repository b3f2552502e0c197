package com.zalnera.androidtv.tvplayer.player.base.menu;

import android.view.KeyEvent;
import android.view.View;

final class PlayerMenuKeyListener implements View.OnKeyListener {
    final PlayerMenu owner;

    PlayerMenuKeyListener(PlayerMenu playerMenu) {
        owner = playerMenu;
    }
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean retValue = false;

        // Back and Menu close the popup on release. Down events and all other keys are left
        // unconsumed.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
            	owner.hide();
            	retValue = true;
            	break;

            default:
                break;
            }
        }

        return retValue;
    }
}
