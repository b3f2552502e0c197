/*
 * Callback interface with a single method that receives a changed View.
 */
package com.zalnera.androidtv.view.horizontallistview;

import android.view.View;

public interface ViewListener {

    public void onViewChanged(View view);
    
}
