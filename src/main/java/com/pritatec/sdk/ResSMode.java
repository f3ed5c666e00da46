/*
 * Holds one boolean that stays false unless filled in from outside, having no setter.
 */
package com.pritatec.sdk;

// safemode/s.json：{"r": true}
public class ResSMode {

    private boolean r;

    public boolean getR() {
        return r;
    }
}
