/*
 * Response message carrying one typed payload; the payload may be null and can be replaced later
 * through setData.
 */
package com.bralevo.core.messages.api;

import com.bralevo.core.common.types.api.TypesUtils;

public abstract class DataResponseMessage <T> extends ResponseMessage implements IDataResponseMessage<T> {

	private static final long serialVersionUID = 1L;

	public T data;

	public DataResponseMessage(Integer id) {
		this(id, null);
	}
	
	public DataResponseMessage(Integer id, T data) {
		// The second argument is ignored by the ResponseMessage constructor, which keeps only the
		// ID.
		super(id, 0);
		this.data = data;
	}

	@Override
	public T getData() {
		return data;
	}

	@Override
	public void setData(T data) {
		this.data = data;
	}

    @Override
    public String toString() {
        return TypesUtils.getClassName(getClass()) + " [data=" + data + ", [" + super.toString() + "]]";
    }

}
