/*
 * Shows a grading table in a WebView. onCreate configures an EGModel from resources and fills the
 * widgets from the model's values. showTable copies the widgets back into the model, has it build
 * the HTML and loads that HTML.
 */
package com.galveno.easygrade2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

public class EGActivity extends Activity {
	
	EGModel model;
	EditText questions;
	EditText textSize;
	CheckBox rightWrong;
	CheckBox useHalves;
	WebView table;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		model = new EGModel();
		// These values come from resources, so a configuration such as sw600dp can supply other
		// widths.
		model.setIsTablet(getResources().getBoolean(R.bool.is_tablet));
		model.setTable_width(getString(R.string.table_width));
		model.setTd_width(getString(R.string.td_width));
		model.setCheckmark_td_width(getString(R.string.checkmark_td_width));
		
		questions = (EditText) findViewById(R.id.questions);
		textSize = (EditText) findViewById(R.id.text_size);
		rightWrong = (CheckBox) findViewById(R.id.right_wrong);
		useHalves = (CheckBox) findViewById(R.id.halves);
		table = (WebView) findViewById(R.id.table);
		
		questions.setText(String.valueOf(model.getNumberOfQuestions()));
		textSize.setText(String.valueOf(model.getTextSize()));
		rightWrong.setChecked(model.isRightWrong());
		useHalves.setChecked(model.useHalves());
		// Renders the first table at start-up; the view argument is never read, so null is enough.
		showTable(null);
	}
	
	public void showTable(View view) {
		int number, size;
		try {
			number = Integer.parseInt(questions.getText().toString());
			size = Integer.parseInt(textSize.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		
		model.setNumberOfQuestions(number);
		model.setTextSize(size);
		model.setRightWrong(rightWrong.isChecked());
		model.setUseHalves(useHalves.isChecked());
		
		String html = model.generateHTMLWithNumber(model.getNumberOfQuestions());
		// The asset base URL lets relative image and file names in the HTML load from the app's
		// assets.
		table.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
	}
}
