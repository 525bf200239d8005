/*
 * Error type for setting login devices; it adds only a fixed serialization id to
 * OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.authentication.response;

public class SetLoginDevicesError extends OGPBaseUmsgwError {

    private static final long serialVersionUID = 3503109533211947007L;

    public SetLoginDevicesError() {
        super();
    }

}
