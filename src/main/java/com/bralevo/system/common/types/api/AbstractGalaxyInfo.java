/*
 * Base info type that adds a public list of action wrappers on top of the correlation-id base,
 * with accessors and a nested toString.
 */
package com.bralevo.system.common.types.api;

import com.bralevo.system.common.types.galaxy.GalaxyActionDataWrapper;

import java.util.List;

public abstract class AbstractGalaxyInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;
    /**
     * Public and mutable; the setter stores the given reference without copying, and the list may
     * be null.
     */
    public List<GalaxyActionDataWrapper> actions;
    
    public List<GalaxyActionDataWrapper> getActions() {
        return actions;
    }

    public void setActions(List<GalaxyActionDataWrapper> actions) {
        this.actions = actions;
    }

    public AbstractGalaxyInfo() {
        super();
    }

    // The argument is ignored.
    public AbstractGalaxyInfo(int unused) {
        super(0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AbstractGalaxyInfo [");
        // Output has the form AbstractGalaxyInfo [actions=..., [base text]], and a null list
        // prints as null.
        builder.append("actions=").append(actions).append(", [").append(super.toString()).append("]").append("]");
        return builder.toString();
    }
}
