/*
 * Plain mutable data for one about row; type starts as SIMPLE, so a new block with only text set
 * is a SIMPLE row.
 */
package com.dorlavia.android.util.about;

/**
 * One row of an about section: SIMPLE text, ICONIFIED icon and text, or NUMBERED "3) " and text.
 */
public class PAboutBlock {

	public enum Type {
		SIMPLE, ICONIFIED, NUMBERED
	}

	public String text;

	public Type type = Type.SIMPLE;

	public int iconResId;

	public int iconWidth;

	public int iconHeight;

	public String number;
}
