/*
 * Holds a section's title and its list of about blocks; callers fill both fields directly.
 */
package unnamed;

import com.dorlavia.android.util.about.PAboutBlock;

import java.util.ArrayList;

/**
 * One section of an about screen: a header (none when blank) and its rows.
 */
public class PAboutSection {

	public String title;

	public ArrayList<PAboutBlock> blocks = new ArrayList<>();
}
