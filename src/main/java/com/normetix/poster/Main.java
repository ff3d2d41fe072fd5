/*
 * Runs a full-screen activity that shows one piece of text as a poster, sized to fill the screen
 * width, and lets the user edit its text, colours and orientation through a DialogInputText. The
 * dialog's Actions callback applies colour and rotation choices to the poster views held in the
 * inner Views helper, and Main attaches the dialog's done handler itself. The views must be looked
 * up again whenever the layout is inflated, which happens at creation and on each configuration
 * change. After each lookup the text is restored from oriText and resized.
 */
package com.normetix.poster;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Main extends Activity {
	public Display display;
	public String oriText;
	public String text;
	public DialogInputText dialogInputText;
	/**
	 * Holds the poster views; its references go stale whenever setContentView runs again, so
	 * findView must follow each such call.
	 */
	public Views views = new Views();

	DialogInputText.Actions DITA = new DialogInputText.Actions() {
		@Override
		public void setFontColor(int num) {
			views.mainText.setTextColor(num);
		}

		@Override
		public void setBackColor(int num) {
			views.mainBody.setBackgroundColor(num);
		}

		@Override
		public void setRotation(int num) {
			// Spinner positions map 0 to sensor, 1 to portrait and 2 to landscape; any other
			// position falls back to the sensor default.
			int rotate = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
			switch (num) {
			case 1:
				rotate = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case 2:
				rotate = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case 0:
				rotate = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
				break;
			}
			Main.this.setRequestedOrientation(rotate);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this step comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The dialog is created before the layout so that views.setActions can attach its done
		// listener.
		dialogInputText = new DialogInputText(this, DITA);

		setContentView(R.layout.main);
		views.findView();
		views.setActions();
	}

	@Override
	public void onResume() {
		super.onResume();
		// oriText stays null until the first resize, so on a fresh start the layout's own text is
		// kept.
		if (oriText != null)
			views.mainText.setText(oriText);
		ResizePosterText();
	}

	public void onPause() {
		super.onPause();
	}

	public void message(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	public void ResizePosterText() {
		display = getWindowManager().getDefaultDisplay();
		text = (String)views.mainText.getText();
		oriText = (String)views.mainText.getText();

		int width = display.getWidth();
		// Replace characters by placeholders of rough relative width to estimate the text length
		text = text.replaceAll("([a-z]|[0-9]|\\s|\\:|\\)|\\(|\\@|\\\"|\\<|\\>|\\?)", "xxccc");
		text = text.replaceAll("([A-Z])", "xxxccc");
		// This pass runs last because the earlier ones leave only lowercase x and c, which it
		// skips; so a lowercase letter, digit, space or listed symbol counts 5, a capital 6 and
		// any other character 8.
		text = text.replaceAll("([^a-z])", "yyyycccc");
		// Integer halving comes first: "Hi" gives 6+5=11, halved to 5, so a 480-pixel-wide display
		// yields 96. Empty text gives 0, which makes the float division infinite, and the cap
		// below catches that.
		float textSize = (text.length() / 2);
		textSize = width / textSize;
		// The cap is a sixth of the display height, using integer division (800 gives 133), and
		// the result is then quadrupled in pixels, so "Hi" at 96 becomes 384.
		if (textSize > (display.getHeight() / 6)) {
			textSize = display.getHeight() / 6;
		}
		textSize = textSize * 4;
		views.mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no options menu; the menu key only opens the input dialog.
		super.onCreateOptionsMenu(menu);
		dialogInputText.show();
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The layout is inflated again for the new configuration, so the views have to be looked
		// up, their listeners attached and the chosen colours applied once more.
		setContentView(R.layout.main);
		views.findView();
		views.setActions();
		// The colours come from the dialog's fields because the newly inflated views start with
		// the layout's defaults.
		DITA.setFontColor(dialogInputText.fontColor);
		DITA.setBackColor(dialogInputText.backColor);

		if (oriText != null) 
			views.mainText.setText(oriText);
		ResizePosterText();
	}

	class Views {
		LinearLayout mainBody;
		TextView mainText;

		public void findView() {
			mainText = findViewById(R.id.mainText);
			mainBody = findViewById(R.id.mainBody);
		}

		public void setActions() {
			mainBody.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps on the poster reopen the dialog only while its checkbox is checked.
					if (dialogInputText.clickShow)
						dialogInputText.show();
				}
			});
			dialogInputText.done.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					views.mainText.setText(dialogInputText.input.getText()
							.toString());
					// ResizePosterText reads the text back from the view, so the value assigned
					// here is overwritten at once.
					text = dialogInputText.input.getText().toString();
					ResizePosterText();
					dialogInputText.dismiss();
				}
			});
		}

		public void setDatas() {
		}
	}
}
