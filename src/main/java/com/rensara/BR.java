/*
 * Holds binding resource ids; the one entry, _all, has value 0.
 */
package com.rensara;

public class BR {
    public static final int _all = 0;
}
