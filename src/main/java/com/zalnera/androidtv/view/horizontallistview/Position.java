/*
 * Mutable pair of integer coordinates that setPosition sets together and the getters read
 * separately; the byte constructor argument is ignored.
 */
package com.zalnera.androidtv.view.horizontallistview;

final class Position {
    private int x;
    private int y;

    private Position() {}

    Position(byte flag) {
        this();
    }

    public final int getX() {
        return x;
    }

    final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getY() {
        return y;
    }
}
