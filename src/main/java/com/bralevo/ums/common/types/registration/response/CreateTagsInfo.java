/*
 * An AbstractGalaxyInfo subclass with no fields of its own; toString prints the class name
 * followed by the parent's text.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;

public class CreateTagsInfo extends AbstractGalaxyInfo implements IInfo {

    public CreateTagsInfo() {
        super(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CreateTagsInfo [");
        builder.append(super.toString()).append("]").append("]");
        return builder.toString();
    }
}
