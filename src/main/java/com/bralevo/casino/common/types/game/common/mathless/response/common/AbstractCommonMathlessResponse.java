/*
 * Base for data responses that also carry a type string. The constructors pass the id and data
 * payload up to DataResponseMessage and keep the type here, and toString labels the type as
 * responseType before the parent's text.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.common;

import com.bralevo.casino.common.types.game.common.mathless.ICommonMathlessMessage;
import com.bralevo.core.messages.api.DataResponseMessage;

public abstract class AbstractCommonMathlessResponse<T> extends DataResponseMessage<T> implements ICommonMathlessMessage {

    public String _type;

    /**
     * The two-argument form delegates with null data.
     */
    public AbstractCommonMathlessResponse(Integer id, String type) {
        this(id, type, null);
    }

    public AbstractCommonMathlessResponse(Integer id, String type, T data) {
        super(id, data);
        this._type = type;
    }

    @Override
    public String get_type() {
        return this._type;
    }

    public void set_type(String type) {
        this._type = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AbstractCommonMathlessResponse{responseType='");
        sb.append(get_type());
        sb.append("', ");
        sb.append(super.toString());
        sb.append('}');
        return sb.toString();
    }
}
