package com.syreren.level;

/**
 * Anything that belongs to a level of the hierarchy.
 */
public interface LevelHolder {

	public Level getLevel();
}
