/*
 * Loading stages from INIT to LOADED, plus ERROR and FAILED.
 */
package com.elnorel.elnorel.enums;

public enum State {
    INIT,
    LOADING,
    READY,
    LOADED,
    ERROR,
    FAILED
}
