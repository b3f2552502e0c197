/*
 * Single no-argument callback raised when a ChaseItemView is clicked.
 */
package com.zalnera.androidtv.view.usercenter.chase;

public interface ChaseItemClickListener {
	public void onItemClick();
}
