/*
 * Drives EGActivity under Robolectric and checks the HTML last loaded into the table WebView.
 * Typing only changes a field's text; a click on the show button or on a checkbox re-renders the
 * table, and the tests inspect that page. Each test starts from a freshly created activity.
 */
package com.galveno.easygrade2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class EGActivityTest {
	
	EGActivity activity;
	
	@Before
	public void start() {
		// setup() runs the lifecycle through onCreate, so the default page is already loaded.
		activity = Robolectric.buildActivity(EGActivity.class).setup().get();
	}
	
	String page() {
		WebView table = (WebView) activity.findViewById(R.id.table);
		// Fails if the page was loaded without the asset base URL that relative file names need.
		assertEquals("file:///android_asset/", Shadows.shadowOf(table).getLastLoadDataWithBaseURL().baseUrl);
		return Shadows.shadowOf(table).getLastLoadDataWithBaseURL().data;
	}
	
	void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
	
	@Test
	public void startShowsWrongAnswerTable() {
		String html = page();
		assertTrue(html.contains("60-x.png"));
		// At start-up the wrong-answer table runs from 0 wrong, giving 100.0, to 20 wrong, giving
		// 0.0.
		assertTrue(html.contains(">0</font></td><td align=center>100.0</td>"));
		assertTrue(html.contains(">20</font></td><td align=center>0.0</td>"));
		assertTrue(html.contains("table cellpadding=0 cellspacing=0 border=1 width=286>"));
	}
	
	@Test
	public void countsRightAnswersForTypedNumber() {
		type(R.id.questions, "40");
		activity.findViewById(R.id.right_wrong).performClick();
		String html = page();
		assertTrue(html.contains("258-checkmark.png"));
		assertTrue(html.contains(">40</font></td><td align=center>100.0</td>"));
		// In right-answer mode with 40 questions, 33 right gives 33 / 40 * 100 = 82.5.
		assertTrue(html.contains(">33</font></td><td align=center>82.5</td>"));
	}
	
	@Test
	public void halfPoints() {
		type(R.id.questions, "10");
		activity.findViewById(R.id.halves).performClick();
		String html = page();
		// With halves on and 10 questions, 9.5 wrong gives (10 - 9.5) / 10 * 100 = 5.0.
		assertTrue(html.contains(">9.5</font></td><td align=center>5.0</td>"));
		assertTrue(html.contains(">0.5</font></td><td align=center>95.0</td>"));
	}
	
	@Test
	public void typedTextSizeReachesPage() {
		type(R.id.text_size, "24");
		activity.findViewById(R.id.show).performClick();
		assertTrue(page().contains("td {font-size:24;}"));
	}
	
	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletLayout() {
		String html = page();
		assertTrue(html.contains("body{margin:40px 0px 0px 0px;"));
		assertTrue(html.contains("border=1 width=600>"));
		assertTrue(html.contains("<td width=300 valign=top align=left>"));
	}
	
	@Test
	public void emptiedFieldLeavesPage() {
		String before = page();
		type(R.id.questions, "");
		activity.findViewById(R.id.show).performClick();
		// The empty field makes showTable return early, so the page loaded before is still the
		// last one.
		assertEquals(before, page());
	}
	
	@Test
	public void pageFilesOpenFromAssets() throws Exception {
		String pages = page();
		activity.findViewById(R.id.right_wrong).performClick();
		pages += page();
		Matcher names = Pattern.compile("(?:href|src)=\"([^\"]+)\"").matcher(pages);
		int found = 0;
		while (names.find()) {
			// open throws if a referenced file is missing from the assets; both modes are
			// collected because they use different images.
			activity.getAssets().open(names.group(1)).close();
			found++;
		}
		assertTrue(found >= 4);
	}
}
