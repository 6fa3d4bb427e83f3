// Stand-in for the outside mail engine: how many items of each box a folder holds.
package com.novell.gw.folder;

public class FolderCountInfo {
	private final int received, sent, posted, draft, childFolders;

	FolderCountInfo(int received, int sent, int posted, int draft, int childFolders) {
		this.received = received;
		this.sent = sent;
		this.posted = posted;
		this.draft = draft;
		this.childFolders = childFolders;
	}

	public int getReceivedCount() { return received; }
	public int getSentCount() { return sent; }
	public int getPostedCount() { return posted; }
	public int getDraftCount() { return draft; }
	public int getChildFoldersCount() { return childFolders; }
}
