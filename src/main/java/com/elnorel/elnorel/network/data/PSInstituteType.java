/*
 * Two institute kinds, returned by PSDistrict and PSSchool respectively.
 */
package com.elnorel.elnorel.network.data;

public enum PSInstituteType {
    DISTRICT,
    SCHOOL
}
