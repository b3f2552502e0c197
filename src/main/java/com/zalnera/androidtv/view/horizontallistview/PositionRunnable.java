/*
 * Runnable that stores an x and y pair through a chaining setter and, when run, makes its
 * HorizontalListView lay out at that pair; the byte constructor argument is ignored.
 */
package com.zalnera.androidtv.view.horizontallistview;

final class PositionRunnable implements Runnable {

    private int x;
    private int y;
    final HorizontalListView owner;

   private PositionRunnable(HorizontalListView view) {
        owner = view;
    }

    PositionRunnable(HorizontalListView view, byte flag) {
        this(view);
    }

    public final PositionRunnable setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }

    final public void run() {
        owner.layoutAt(x, y);
    }
}
