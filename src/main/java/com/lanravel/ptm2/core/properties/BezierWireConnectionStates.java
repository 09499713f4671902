/*
 * Six values, each holding a lowercase string that toString and method_15434 both return
 * unchanged, so the two always agree; DCO_TBD1, for example, yields "dco_tbd1".
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum BezierWireConnectionStates implements class_3542 {
    ORTHO("ortho"),
    DIAG("diag"),
    DCO_TBD1("dco_tbd1"),
    DCO_TBD2("dco_tbd2"),
    TBO_DCD1("tbo_dcd1"),
    TBO_DCD2("tbo_dcd2");

    private final String name;

    private BezierWireConnectionStates(String name) {
        this.name = name;
    }
    public String toString() {
        return this.name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
