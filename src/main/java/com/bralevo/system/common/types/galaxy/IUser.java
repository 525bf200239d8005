package com.bralevo.system.common.types.galaxy;

/**
 * The player a request is made for.
 */
public interface IUser {

	String getUsername();

	String getCasinoName();
}
