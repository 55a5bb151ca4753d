/*
 * Checks where EGModel ends the first of its two table columns, in both modes, for 20 and 21
 * questions, and what it produces for zero questions.
 */
package com.galveno.easygrade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EGModelTest {
	
	/**
	 * Closes the first column, so the row just before it is the last row of that column.
	 */
	static final String SECOND_COLUMN = "</td></tr></table></td><td width=140 valign=top>";
	
	String table(boolean rightWrong, int num) {
		EGModel model = new EGModel();
		model.setRightWrong(rightWrong);
		return model.generateHTMLWithNumber(num);
	}
	
	@Test
	public void columnRules() {
		String html = table(true, 20);
		assertTrue(html.contains(">10</font></td><td align=center>50.0" + SECOND_COLUMN));
		assertTrue(html.contains("&nbsp;"));
		
		html = table(true, 21);
		// With 21 questions, 11 right gives 11 / 21 * 100 = 52.4, and no &nbsp; filler is
		// expected, unlike with 20.
		assertTrue(html.contains(">11</font></td><td align=center>52.4" + SECOND_COLUMN));
		assertFalse(html.contains("&nbsp;"));
		
		html = table(false, 20);
		assertTrue(html.contains(">10</font></td><td align=center>50.0" + SECOND_COLUMN));
		assertTrue(html.contains("&nbsp;"));
		
		html = table(false, 21);
		assertTrue(html.contains(">10</font></td><td align=center>52.4" + SECOND_COLUMN));
		assertFalse(html.contains("&nbsp;"));
		
		html = table(false, 0);
		// Zero questions still yield exactly one 0.0 cell and two rows with a bgcolor.
		assertEquals(1, html.split("<td align=center>0.0</td>", -1).length - 1);
		assertEquals(2, html.split("<tr bgcolor", -1).length - 1);
	}
}
