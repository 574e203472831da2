/*
 * Compile-time constant holding the app-scoped C2D_MESSAGE permission string.
 */
package com.belrivan.fourinarowhdff;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.belrivan.fourinarowhdff.permission.C2D_MESSAGE";
    }
}
