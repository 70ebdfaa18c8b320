/*
 * Holds one permission name as a compile-time string constant for this package.
 */
package com.fyber.mediation.admob;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.vg.moderntankforcewarhero.permission.C2D_MESSAGE";
    }
}
