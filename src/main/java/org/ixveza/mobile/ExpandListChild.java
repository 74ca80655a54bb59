package org.ixveza.mobile;

import android.text.Spanned;

/**
 * Holds styled text and a plain string, both null until set.
 */
public class ExpandListChild 
{
	private Spanned Name;
	private String Tag;
	/**
	 * @return the Name
	 */
	public Spanned getName() {
		return Name;
	}
	/**
	 * @param name set the Name
	 */
	public void setName(Spanned name) {
		this.Name = name;
	}
	/**
	 * @return the Tag
	 */
	public String getTag() {
		return Tag;
	}
	/**
	 * @param Tag the Tag to set
	 */
	public void setTag(String Tag) {
		this.Tag = Tag;
	}
	
	
}
