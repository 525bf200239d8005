/*
 * Deprecated subclass of OGPBaseError that adds no state. The two- and three-argument constructors
 * pass their arguments through, and the no-argument and int constructors leave all fields at their
 * defaults.
 */
package com.bralevo.system.common.types.galaxy;

/**
 * Base UMS error properties
 *
 */
@Deprecated
public class OGPBaseUmsError extends OGPBaseError {
	
	public OGPBaseUmsError()
	{
		super(0);
	}
	
	public OGPBaseUmsError(int code, String msg) {
		super(code, msg);
	}
	
	 public OGPBaseUmsError(int code, String msg, String desc) {
		 super(code, msg, desc);
	 }

	/**
	 * The argument is ignored.
	 */
	public OGPBaseUmsError(int unused) {
		super(0);
	}

}
