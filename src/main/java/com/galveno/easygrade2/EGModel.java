/*
 * Builds an HTML grading chart. The chart pairs each possible count of questions with its
 * percentage score. It is laid out as two side-by-side columns whose rows alternate white and
 * yellow. The public settings fields and the package-level width strings are set through the
 * accessors before generateHTMLWithNumber runs. That method reads them to choose one of four
 * nearly identical markup branches. The page is stored in the html field, replacing earlier
 * output, and also returned.
 */
package com.galveno.easygrade2;

import android.util.Log;

import java.util.ArrayList;

public class EGModel {
	
	/**
	 * When true, rows count correct answers from num down to 0 under a checkmark header. When
	 * false, rows count missed answers from 0 up under an x image.
	 */
	public boolean rightWrong = false;
	/**
	 * When true, the row count is doubled so that points step by 0.5.
	 */
	public boolean useHalves = false;
	public int textSize = 17;
	public int numberOfQuestions = 20;
	/**
	 * Selects the tablet markup, which has a 40px top body margin, tighter cell padding and wider
	 * Score headers.
	 */
	public boolean isTablet;
	
	/**
	 * Holds the most recent page; generateHTMLWithNumber reassigns it from scratch on every call.
	 */
	String html = "";
	/**
	 * These width strings are pasted verbatim into HTML width attributes, so they must be plain
	 * values such as "286".
	 */
	String table_width = "286";
	String td_width = "140";
	String checkmark_td_width = "60";
	
	/**
	 * num is the number of questions. The method emits one row for every value from 0 to num
	 * inclusive, showing the points and the matching percentage.
	 */
	String generateHTMLWithNumber(int num) {
		
		Log.d("WIDTH FROM STRINGS.XML", this.table_width);
		
		if (!isTablet)
			Log.d("TABLET FROM MODEL", "NOT A TABLET");
		else
			Log.d("TABLET FROM MODEL", "IS A TABLET");
		
		// Doubling turns each question into two half-point steps. For example, num 10 gives 21
		// rows, and i=7 is shown as 3.5 points with score 7/20 = 35.0.
		if (useHalves)
			num = num * 2;
		
		// Makes sure the first inner table is closed and the second column opened exactly once.
		boolean reached_linebreak_threshold = false;
		
		// Row colour index: even values pick white and odd values pick yellow.
		int j = 0;
		String bgcolor;
		float score, pts;
		ArrayList<String> bgcolors = new ArrayList<String>();
		bgcolors.add("#ffffff");
		bgcolors.add("#fbff78");
		
		if (!isTablet) {
			if (rightWrong){
				
				html = 	"<html><head>" +
						"<link rel=\"stylesheet\" type=\"text/css\" href=\"styles.css\" />" +
						"<style type=\"text/css\">" +
						"td {font-size:" + textSize + ";}" +
						"body{margin:0px 0px 0px 0px;background-color: transparent}" +
						"</style>" +
						"</head>" +
						"<body><center><table cellpadding=0 cellspacing=0 border=1 width=" + this.table_width + ">" +
						"<tr>" +
						"<td width=" + this.td_width + " valign=top align=left><table border=0 cellpadding=0 cellspacing=0>" +
						"<tr>" +
						"<th width=135><img src=\"258-checkmark.png\"></th>" +
						"<th width=80>Score</th>" +
						"</tr>";
				
				for (int i = num; (i >= 0); i--) {
					
					// Math.round(x*10)/10 keeps one decimal place. For example, 13 of 21 gives
					// 61.904..., which becomes 619 and then 61.9.
					score = ((float)i/num) * 100;
					score = Math.round(score * 10);
					score = score / 10;

					Log.d("STUFF", "i: " + i + ", num: " + num + ", score: " + score);
					
					pts = i;
					
					bgcolor = bgcolors.get(( j % 2));
					
					if (useHalves) {
						pts = pts / 2;
						html += "<tr bgcolor=\"" + bgcolor + "\"><td align=center><font color=\"#0123ff\">" + pts +"</font></td><td align=center>" + score + "</td></tr>";
					}
					else
						html += "<tr bgcolor=\"" + bgcolor + "\"><td align=center><font color=\"#0123ff\">" + i +"</font></td><td align=center>" + score + "</td></tr>";
					// (num+1)/2 uses integer division. With num 20 the split comes after i=10, so
					// the columns hold 20..10 (11 rows) and 9..0 (10 rows). With num 21 they hold
					// 21..11 and 10..0, 11 rows each.
					if ( i <= ((num + 1) / 2) && !reached_linebreak_threshold) {
						html += "</table></td>" +
								"<td width=" + this.td_width + " valign=top><table border=0 cellpadding=0 cellspacing=0>" +
								"<tr>" +
								"<th width=60><img src=\"258-checkmark.png\"></th>" +
								"<th width=80>Score</th>" +
								"</tr>";
						reached_linebreak_threshold = true;
						// Setting j to 1 and then incrementing it gives 2, so the second column
						// starts white just like the first.
						j=1;
					}
						
					j++;
				}
				
			} else {
				
				html = 	"<html><head>" +
						"<link rel=\"stylesheet\" type=\"text/css\" href=\"styles.css\" />" +
						"<style type=\"text/css\">" +
						"td {font-size:" + textSize + ";}" +
						"body{margin:0px 0px 0px 0px;background-color: transparent}" +
						"</style>" +
						"</head>" +
						"<body><center><table cellpadding=0 cellspacing=0 border=1 width=" + this.table_width + ">" +
						"<tr>" +
						"<td width=" + this.td_width + " valign=top align=left><table border=0 cellpadding=0 cellspacing=0>" +
						"<tr>" +
						"<th width=135><img src=\"60-x.png\"></th>" +
						"<th width=80>Score</th>" +
						"</tr>";
				
				// Miss-count mode walks upward, and the score is the share of questions not
				// missed.
				for (int i = 0; (i <= (num)); i++) {
					
					score = (((float)num - i)/num) * 100;
					score = Math.round(score * 10);
					score = score / 10;
					
					pts = i;
					
					bgcolor = bgcolors.get(( j % 2));
					
					if (useHalves) {
						pts = pts / 2;
						html += "<tr bgcolor=\"" + bgcolor + "\"><td align=center><font color=red>" + pts +"</font></td><td align=center>" + score + "</td></tr>";
					}
					else
						html += "<tr bgcolor=\"" + bgcolor + "\"><td align=center><font color=red>" + i +"</font></td><td align=center>" + score + "</td></tr>";
					// num/2 splits num 20 after i=10 (0..10 against 11..20) and num 21 after i=10
					// (0..10 against 11..21, 11 rows each).
					if ( i >= (num / 2) && !reached_linebreak_threshold) {
						html += "</table></td>" +
								"<td width=" + this.td_width + " valign=top><table border=0 cellpadding=0 cellspacing=0>" +
								"<tr>" +
								"<th width=60><img src=\"60-x.png\"></th>" +
								"<th width=80>Score</th>" +
								"</tr>";
						reached_linebreak_threshold = true;
						j=1;
					}
						
					j++;
				}
				
			}
		} else {
			if (rightWrong){
				
				// The tablet layout differs from the phone layout only in cell padding, a 40px top
				// margin and a 155-wide Score header; the row logic is the same.
				html = 	"<html><head>" +
						"<link rel=\"stylesheet\" type=\"text/css\" href=\"styles.css\" />" +
						"<style type=\"text/css\">" +
						"td {font-size:" + textSize + ";padding-top:0px;padding-bottom:2px;}" +
						"body{margin:40px 0px 0px 0px;background-color: transparent}" +
						"</style>" +
						"</head>" +
						"<body><center><table cellpadding=0 cellspacing=0 border=1 width=" + this.table_width + ">" +
						"<tr>" +
						"<td width=" + this.td_width + " valign=top align=left><table border=0 cellpadding=0 cellspacing=0>" +
						"<tr>" +
						"<th width=135><img src=\"258-checkmark.png\"></th>" +
						"<th width=155>Score</th>" +
						"</tr>";
				
				for (int i = num; (i >= 0); i--) {
					
					score = ((float)i/num) * 100;
					score = Math.round(score * 10);
					score = score / 10;
					
					Log.d("STUFF", "i: " + i + ", num: " + num + ", score: " + score);
					
					pts = i;
					
					bgcolor = bgcolors.get(( j % 2));
					
					if (useHalves) {
						pts = pts / 2;
						html += "<tr bgcolor=\"" + bgcolor + "\"><td align=center><font color=\"#0123ff\">" + pts +"</font></td><td align=center>" + score + "</td></tr>";
					}
					else
						html += "<tr bgcolor=\"" + bgcolor + "\"><td align=center><font color=\"#0123ff\">" + i +"</font></td><td align=center>" + score + "</td></tr>";
					if ( i <= ((num + 1) / 2) && !reached_linebreak_threshold) {
						// On tablets the second column's image header keeps the 135 width of the
						// first column, whereas the phone layout uses 60.
						html += "</table></td>" +
								"<td width=" + this.td_width + " valign=top><table border=0 cellpadding=0 cellspacing=0>" +
								"<tr>" +
								"<th width=135><img src=\"258-checkmark.png\"></th>" +
								"<th width=155>Score</th>" +
								"</tr>";
						reached_linebreak_threshold = true;
						j=1;
					}
						
					j++;
				}
				
			} else {
				
				html = 	"<html><head>" +
						"<link rel=\"stylesheet\" type=\"text/css\" href=\"styles.css\" />" +
						"<style type=\"text/css\">" +
						"td {font-size:" + textSize + ";padding-top:0px;padding-bottom:2px;}" +
						"body{margin:40px 0px 0px 0px;background-color: transparent}" +
						"</style>" +
						"</head>" +
						"<body><center><table cellpadding=0 cellspacing=0 border=1 width=" + this.table_width + ">" +
						"<tr>" +
						"<td width=" + this.td_width + " valign=top align=left><table border=0 cellpadding=0 cellspacing=0>" +
						"<tr>" +
						"<th width=135><img src=\"60-x.png\"></th>" +
						"<th width=155>Score</th>" +
						"</tr>";
				
				for (int i = 0; (i <= (num)); i++) {
					
					score = (((float)num - i)/num) * 100;
					score = Math.round(score * 10);
					score = score / 10;
					
					pts = i;
					
					bgcolor = bgcolors.get(( j % 2));
					
					if (useHalves) {
						pts = pts / 2;
						html += "<tr bgcolor=\"" + bgcolor + "\"><td align=center><font color=red>" + pts +"</font></td><td align=center>" + score + "</td></tr>";
					}
					else
						html += "<tr bgcolor=\"" + bgcolor + "\"><td align=center><font color=red>" + i +"</font></td><td align=center>" + score + "</td></tr>";
					if ( i >= (num / 2) && !reached_linebreak_threshold) {
						html += "</table></td>" +
								"<td width=" + this.td_width + " valign=top><table border=0 cellpadding=0 cellspacing=0>" +
								"<tr>" +
								"<th width=135><img src=\"60-x.png\"></th>" +
								"<th width=155>Score</th>" +
								"</tr>";
						reached_linebreak_threshold = true;
						j=1;
					}
						
					j++;
				}
				
			}
		}
		
		// For even num the split leaves the second column one row short, for example 11 against 10
		// when num is 20. A blank row evens the columns and continues the colour alternation
		// through j. After useHalves doubling, num is always even, so this row is always added in
		// that case.
		if (num % 2 == 0) {
			bgcolor = bgcolors.get(( j % 2));
			html += "<tr bgcolor=\"" + bgcolor + "\"><td align=center><font color=red>&nbsp;</font></td><td align=center>&nbsp;</td></tr>";
			
		}
		
		Log.d("HTML", html);
		return html;
	}

	public boolean isRightWrong() {
		return rightWrong;
	}

	public void setRightWrong(boolean rightWrong) {
		this.rightWrong = rightWrong;
	}

	public boolean useHalves() {
		return useHalves;
	}

	public void setUseHalves(boolean useHalves) {
		this.useHalves = useHalves;
	}

	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getNumberOfQuestions() {
		return numberOfQuestions;
	}

	public void setNumberOfQuestions(int numberOfQuestions) {
		this.numberOfQuestions = numberOfQuestions;
	}

	public boolean isTablet() {
		return isTablet;
	}

	/**
	 * Logs the incoming value and the field before and after the change. Only the assignment
	 * affects the generated page.
	 */
	public void setIsTablet(boolean isTablet) {
		
		if (isTablet) {
			Log.d("SETTING TABLET VALUE", "TRUE");
		} else {
			Log.d("SETTING TABLET VALUE", "FALSE");
		}
		
		if (this.isTablet)
			Log.d("BEFORE SETTING ISTABLET VALUE", "TRUE");
		else
			Log.d("BEFORE SETTING ISTABLET VALUE", "FALSE");
		
		this.isTablet = isTablet;
		
		if (this.isTablet)
			Log.d("AFTER SETTING ISTABLET VALUE", "TRUE");
		else
			Log.d("AFTER SETTING ISTABLET VALUE", "FALSE");
	}

	public String getTable_width() {
		return table_width;
	}

	/**
	 * The new width takes effect on the next generateHTMLWithNumber call, because widths are read
	 * only when the markup is built.
	 */
	public void setTable_width(String table_width) {
		this.table_width = table_width;
	}

	public String getTd_width() {
		return td_width;
	}

	/**
	 * Sets the width of each of the two inner column cells, which is used when both columns are
	 * opened.
	 */
	public void setTd_width(String td_width) {
		this.td_width = td_width;
	}

	public String getCheckmark_td_width() {
		return checkmark_td_width;
	}

	public void setCheckmark_td_width(String checkmark_td_width) {
		this.checkmark_td_width = checkmark_td_width;
	}
}
