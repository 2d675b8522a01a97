package com.selrenix.easynotes.widget;

import M3.c_2;

import P1.W_2;

public final class AddNoteReceiver extends W_2 {

    /**
     * One instance, built with 0, returned by every b() call.
     */
    public final c_2 actionHandler = new c_2(0);

    @Override
    public final c_2 b() {
        return actionHandler;
    }
}
