/*
 * Institute of type SCHOOL whose equality depends only on instituteId.
 */
package com.elnorel.elnorel.network.data;

public class PSSchool extends PSInstitute {
    @Override
    public PSInstituteType getInstituteType() {
        return PSInstituteType.SCHOOL;
    }

    @Override
    public boolean equals(Object o) {
        // Name and flags are ignored, so two schools with id 42 are equal and both hash to
        // Long.hashCode(42), which is 42.
        return o instanceof PSSchool && ((PSSchool) o).instituteId == instituteId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(instituteId);
    }
}
