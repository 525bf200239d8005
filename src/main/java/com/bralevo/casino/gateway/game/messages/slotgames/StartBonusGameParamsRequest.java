/*
 * Requests the start of a bonus game with a list of string parameters, sent under its own message
 * ID from the casino message enum. The list is the only payload: the constructor leaves it null,
 * and the setter and getter pass the same reference through unchanged.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.slotgames.IStartBonusGameParamsRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class StartBonusGameParamsRequest extends AbstractGameRequest implements IStartBonusGameParamsRequest {

    private static final long serialVersionUID = -6110533064568792275L;

    public static final int ID = MessagesEnumCasino.CasinoStartBonusGameParamsRequest.getId();

    public List<String> parameters;

    public StartBonusGameParamsRequest() {
        super(ID);
    }


    @Override
    public List<String> getParameters() {
        return parameters;
    }


    public void setParameters(List<String> parameters) {
        this.parameters = parameters;
    }


    @Override
    @GwtIncompatible
    public String toString() {
        // Like PickBonusRequest, leaves out the parent's toString output, so only the parameter
        // list is printed.
        return "StartBonusGameParamsRequest [parameters=" + parameters + "]";
    }
}
