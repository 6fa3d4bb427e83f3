// Stand-in for the outside mail engine: engine time values, which count seconds.
package com.novell.gw.engine;

public class EngineUtils {
	public static long flaimTimeToTime(int flaimTime) { return flaimTime * 1000L; }
	public static int timeToFlaimTime(long time) { return (int) (time / 1000L); }
}
