/*
 * Overrides the three inherited checks with fixed answers: the no-argument a returns false, and
 * the other two return true.
 */
package com.welrania.qt.rule;

import h.a.a.a.c.n;
import h.a.a.a.e.b_2;

public class DefaultPolicy extends n {

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean a(b_2 aspect) {
        return true;
    }

    @Override
    public boolean b() {
        return true;
    }
}
