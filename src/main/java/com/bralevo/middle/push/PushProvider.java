/*
 * Supplies the Push implementation to code that holds this provider.
 */
package com.bralevo.middle.push;

import org.jetbrains.annotations.NotNull;

public interface PushProvider {

    @NotNull
    Push pushService();

}
