package com.lanravel.ptm2.engine.animation.core;

/**
 * What a controller's handler answers each frame: CONTINUE keeps the controller playing the
 * animation it was given, STOP stops it until a later frame answers CONTINUE again.
 */
public enum PlayState {
    CONTINUE,
    STOP
}
