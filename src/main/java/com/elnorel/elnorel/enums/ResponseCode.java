/*
 * Outcomes that a BaseModel records for a request.
 */
package com.elnorel.elnorel.enums;

public enum ResponseCode {
    SUCCESS,
    ERROR,
    FAIL,
    AUTH_TIMEOUT
}
