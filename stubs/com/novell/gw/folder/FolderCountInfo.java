// Stand-in for the outside mail engine.
package com.novell.gw.folder;

public class FolderCountInfo {
}
