package com.syreren.level;

import java.util.ArrayList;
import java.util.List;

/**
 * A level groups application components such as controllers and views
 * into a hierarchy. Levels are compared by their ID.
 * 
 */
public class Level {
	private long ID;
	private Level parent = null;
	private ArrayList children = new ArrayList();
	
	protected Level(long ID, Level parent){
		super();
		this.ID = ID;
		this.parent = parent;
		// Adding to the parent here keeps the parent's children list in step with this link.
		if(parent != null) parent.add(this);
	}
	
	protected Level(long ID){
		this(ID, null);
	}

	protected long getID(){
		return ID;
	}
	/**
	 * 
	 * @return partent level in hirerachy
	 * null if is root
	 */
	public Level getParent(){
		return parent;
	}

	public List getChildren(){
		return children;
	}

	public void add(Level child){
		children.add(child);
	}

	public void remove(Level child){
		children.remove(child);
	}

	/**
	 * Compare level by its id
	 */
	public boolean equals(Object obj){
		boolean isEqual = true;
		if (this == obj) return true;
		if (!(obj instanceof Level)) return false;
		Level candidate = (Level)obj;
		if (this.ID != candidate.ID) isEqual = false;
		return isEqual;
	}

	public int hashCode(){
		// Folds the 64-bit ID into an int to match equals; for example, ID 5 gives 5.
		return (int) (ID ^ (ID >>> 32));
	}

	public void setParent(Level parent){
		// The level leaves its old parent first, so it is never a child of two parents.
		if(this.parent != null) this.parent.remove(this);
		this.parent = parent;
		if(parent != null) this.parent.add(this);
	}

	public String toString(){
		// -1 stands for a root in the text.
		long pID = -1;
		if (getParent() != null) pID = getParent().getID();
		return new StringBuffer().append("level: ")
			.append("ID = [").append(ID).append("]; ").append("ParentID = [").append(pID).append("]").toString();
	}
}
