// Stand-in for the outside mail engine.
package com.novell.gw.engine;

import java.io.Serializable;

public class JunkMailSettings implements Serializable, Cloneable {
	private boolean junkList, junkPAB, junkICalPAB, blockList, folderAutoRemove;
	private int folderRetention = 14;

	public boolean isJunkListEnabled() { return junkList; }
	public void setJunkListEnabled(boolean b) { junkList = b; }
	public boolean isJunkPABEnabled() { return junkPAB; }
	public void setJunkPABEnabled(boolean b) { junkPAB = b; }
	public boolean isJunkICalPABEnabled() { return junkICalPAB; }
	public void setJunkICalPABEnabled(boolean b) { junkICalPAB = b; }
	public boolean isBlockListEnabled() { return blockList; }
	public void setBlockListEnabled(boolean b) { blockList = b; }
	public boolean isFolderAutoRemoveEnabled() { return folderAutoRemove; }
	public void setFolderAutoRemoveEnabled(boolean b) { folderAutoRemove = b; }
	public int getFolderRetention() { return folderRetention; }
	public void setFolderRetention(int days) { folderRetention = days; }
	public boolean isJunkListEnabledLocked() { return false; }
	public boolean isJunkPABEnabledLocked() { return false; }
	public boolean isJunkICalPABEnabledLocked() { return false; }
	public boolean isBlockListEnabledLocked() { return false; }
	public boolean isFolderAutoRemoveEnabledLocked() { return false; }

	JunkMailSettings copy() {
		try {
			return (JunkMailSettings) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean equals(Object o) {
		if (!(o instanceof JunkMailSettings))
			return false;
		JunkMailSettings s = (JunkMailSettings) o;
		return junkList == s.junkList && junkPAB == s.junkPAB && junkICalPAB == s.junkICalPAB && blockList == s.blockList
				&& folderAutoRemove == s.folderAutoRemove && folderRetention == s.folderRetention;
	}

	public int hashCode() { return folderRetention; }
}
