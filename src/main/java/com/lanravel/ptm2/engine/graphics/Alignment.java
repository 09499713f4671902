package com.lanravel.ptm2.engine.graphics;

/**
 * Where a widget or panel is placed against its anchor. The ids are the indices of the
 * "Left;Center;Right" choice the player makes for the dashboard, so they are stored as they are.
 * SIDE opens to whichever side has room.
 */
public enum Alignment {
    LEFT(0),
    CENTER(1),
    RIGHT(2),
    SIDE(3);

    private final int id;

    Alignment(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
