/*
 * Extends the base error with a list of user errors and a list of GalaxyActionDataWrapper action
 * bundles.
 */
package com.bralevo.system.common.types.galaxy;

import java.util.List;

public interface IOGPBaseUmsgwError extends IOGPBaseError {
    List<UserErrorData> getUserErrors();

    void setUserErrors(List<UserErrorData> userErrors);

    List<GalaxyActionDataWrapper> getActions();

    void setActions(List<GalaxyActionDataWrapper> actions);
}
