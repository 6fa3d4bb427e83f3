package com.novell.gw.jclient.application.frames.options.compose.country;

import java.io.Serializable;

/**
 * An interface language: the engine locale code and the name shown for it. Two languages with
 * the same code are equal; they sort by name.
 */
public class Language implements Comparable, Serializable {

	private String code;
	private String displayName;

	public Language(String code, String displayName) {
		this.code = code;
		this.displayName = displayName;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int compareTo(Object o) {
		return String.valueOf(displayName).compareToIgnoreCase(String.valueOf(((Language) o).displayName));
	}

	public boolean equals(Object o) {
		return (o instanceof Language) && String.valueOf(code).equals(String.valueOf(((Language) o).code));
	}

	public int hashCode() {
		return String.valueOf(code).hashCode();
	}

	public String toString() {
		return displayName;
	}
}
