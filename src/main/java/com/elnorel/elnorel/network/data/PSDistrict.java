/*
 * Institute whose type is always DISTRICT; every other member comes from PSInstitute.
 */
package com.elnorel.elnorel.network.data;

public class PSDistrict extends PSInstitute {
    @Override
    public PSInstituteType getInstituteType() {
        return PSInstituteType.DISTRICT;
    }
}
