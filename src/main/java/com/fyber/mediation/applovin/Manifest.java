/*
 * Holds one permission name as a compile-time constant, identical to the other packages.
 */
package com.fyber.mediation.applovin;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.vg.moderntankforcewarhero.permission.C2D_MESSAGE";
    }
}
