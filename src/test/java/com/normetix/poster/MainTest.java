/*
 * Drives the Main activity under Robolectric and checks its poster behaviour: the greeting fitted
 * at start, opening the input dialog by tap or Menu key, entering and refitting text, closing on
 * cancel, the tap-to-show switch, the orientation choices and the two colour pickers. JUnit runs
 * start() before each test, so every test gets a freshly built activity and the DialogInputText
 * that activity holds. The helpers chain dialog steps: done types text and presses done, while
 * pick opens a picker through swatch, taps a swatch, then reopens the picker to confirm the tick.
 */
package com.normetix.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	ActivityController<Main> controller;
	Main main;
	DialogInputText dialog;

	@Before
	public void start() {
		// setup() runs the activity through create, start, resume and visible, so views are laid
		// out and text sizes already fitted when a test begins.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		dialog = main.dialogInputText;
	}

	/**
	 * Size in pixels, as the text view reports it.
	 */
	float size() {
		return main.views.mainText.getTextSize();
	}

	/**
	 * Showing the dialog first lets a caller check afterwards that pressing done closed it.
	 */
	void done(String text) {
		dialog.show();
		dialog.input.setText(text);
		dialog.done.performClick();
	}

	@Test
	public void startsWithHelloFittedToTheScreen() {
		Display display = main.getWindowManager().getDefaultDisplay();
		assertEquals(main.getString(R.string.hello), main.views.mainText.getText().toString());
		// "Hello!" counts 34 placeholder characters, half of which divide the width.
		assertEquals(4f * display.getWidth() / 17, size(), 0.01f);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tapOrMenuOpensTheDialog() {
		main.views.mainBody.performClick();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(dialog.isShowing());
	}

	@Test
	public void doneSetsTheTextAndFitsIt() {
		done("short");
		assertEquals("short", main.views.mainText.getText().toString());
		assertFalse(dialog.isShowing());
		float shortSize = size();
		done("a much longer poster text");
		assertTrue(size() < shortSize);
		done("");
		// Empty text is fitted to the height instead; integer division comes first, so a height of
		// 800 gives 4 × 133 = 532 pixels.
		assertEquals(4f * (main.getWindowManager().getDefaultDisplay().getHeight() / 6), size(), 0.01f);
	}

	@Test
	public void cancelClosesOnThePress() {
		dialog.show();
		long now = SystemClock.uptimeMillis();
		// Only a down event is sent, with no up, so the dialog must close on the press itself
		// rather than on a completed click.
		dialog.cancel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tapToShowOffRemindsOfMenuAndIgnoresTaps() {
		dialog.show();
		dialog.cb_clickShow.setChecked(false);
		assertEquals(main.getString(R.string.canPressMenu), ShadowToast.getTextOfLatestToast());
		dialog.dismiss();
		main.views.mainBody.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rotationOptionAndLayoutRebuiltOnRotation() {
		dialog.show();
		int[] asked = { ActivityInfo.SCREEN_ORIENTATION_SENSOR, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE };
		// Each selection differs from the one before it, so every step is a real change of the
		// spinner's selection.
		for (int i : new int[] { 1, 2, 0 }) {
			dialog.sp_rotate.setSelection(i);
			// Runs posted work, such as the spinner's selection callback, before the orientation
			// is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(asked[i], main.getRequestedOrientation());
		}
		dialog.dismiss();
		done("rotate me");
		int red = main.getColor(R.color.red);
		int blue = main.getColor(R.color.blue);
		pick(dialog.btn_fontColor, red);
		pick(dialog.btn_backColor, blue);
		TextView before = main.views.mainText;
		float portraitSize = size();
		// Switching to landscape and sending the new configuration must rebuild the layout while
		// keeping the text and both colours, and the wider screen must give larger text.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(new Configuration(main.getResources().getConfiguration()));
		assertNotSame(before, main.views.mainText);
		assertEquals("rotate me", main.views.mainText.getText().toString());
		assertTrue(size() > portraitSize);
		assertEquals(red, main.views.mainText.getCurrentTextColor());
		assertEquals(blue, ((ColorDrawable) main.views.mainBody.getBackground()).getColor());
	}

	/**
	 * Clicks the button to open a picker, then takes the first child of that dialog's content, the
	 * swatch column in COLORS order; the index comes from matching resolved colours, so blue is at
	 * 5, and a colour outside COLORS runs the loop past the array's end.
	 */
	Button swatch(Button button, int color) {
		button.performClick();
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		ViewGroup swatches = (ViewGroup) content.getChildAt(0);
		int i = 0;
		while (main.getColor(ColorPickerDialog.COLORS[i]) != color)
			i++;
		return (Button) swatches.getChildAt(i);
	}

	// Picks the colour, then checks the button shows it and the picker, opened again, marks it.
	void pick(Button button, int color) {
		dialog.show();
		swatch(button, color).performClick();
		// The latest dialog is the picker, opened after the input dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(color, ((ColorDrawable) button.getBackground()).getColor());
		assertEquals("\u2713", swatch(button, color).getText().toString());
	}

	@Test
	public void fontColourPickerColoursTheText() {
		int red = main.getColor(R.color.red);
		pick(dialog.btn_fontColor, red);
		assertEquals(red, main.views.mainText.getCurrentTextColor());
	}

	@Test
	public void backColourPickerColoursTheBackground() {
		int blue = main.getColor(R.color.blue);
		pick(dialog.btn_backColor, blue);
		assertEquals(blue, ((ColorDrawable) main.views.mainBody.getBackground()).getColor());
	}
}
