/*
 * Maps game modes to the integer codes 0, 1 and 2. The static block fills the lookup map once at
 * class load, and get turns a code back into its constant.
 */
package com.bralevo.system.common.types.api.game;

import java.util.HashMap;
import java.util.Map;

public enum GameMode {

	FUN (0),
	REAL_MONEY (1),
	ANONYMOUS (2);

	public int code;
	public static final Map<Integer, GameMode> lookup = new HashMap<Integer, GameMode>();

	static
	{
		for ( GameMode s : GameMode.values() ) { lookup.put(s.code, s); }
	}

	private GameMode( int value ) { this.code = value; }

	public int getCode() { return code; }

	public String getName() { return this.name(); }

	/**
	 * For example, get(1) returns REAL_MONEY, while get(3) finds no entry and throws
	 * IllegalArgumentException naming 3.
	 */
	public static GameMode get(int value) {
		GameMode gameMode = GameMode.lookup.get(value);
		if ( gameMode == null )
		{
			throw new IllegalArgumentException( "The server sent an illegal GameMode number: " + value );
		}

		return gameMode;
	}
}
