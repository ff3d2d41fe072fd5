/*
 * Builds a poster-settings dialog entirely in code: a single-line text field with done and cancel
 * buttons, a checkbox, a rotation spinner and two colour buttons, stacked in a scrolling vertical
 * layout. The constructor creates the widgets, lays them out and then attaches listeners, and each
 * step relies on the one before it having run. Colour and rotation choices are pushed straight to
 * the owner through the Actions callback. The chosen colours and the checkbox state are also kept
 * in fields that the owning activity reads later. The done button gets no listener here, so the
 * owner must attach one.
 */
package com.normetix.poster;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class DialogInputText extends Dialog {

	/**
	 * Callback the owner supplies to apply settings as soon as the user picks them; rotation
	 * receives the spinner position and the colour methods receive packed ARGB ints.
	 */
	public interface Actions {
		public void setRotation(int num);

		public void setFontColor(int num);

		public void setBackColor(int num);
	}

	/**
	 * Last colours picked, starting as black text on white; they seed the colour pickers and let
	 * the owner reapply them.
	 */
	int fontColor;
	int backColor;

	LinearLayout main;
	LinearLayout control;
	TextView label;
	EditText input;
	Button done;
	Button cancel;

	CheckBox cb_clickShow;
	Spinner sp_rotate;
	Button btn_fontColor;
	Button btn_backColor;

	Actions myAction;
	public boolean lockRotate;
	/**
	 * Mirrors the checkbox; the owner reads it to decide whether tapping the poster reopens the
	 * dialog.
	 */
	public boolean clickShow;
	Context context;

	public DialogInputText(Context context, Actions act) {
		super(context);
		myAction = act;
		// The colours must be set before setDatas runs, because it paints the two colour buttons
		// with them.
		fontColor = Color.BLACK;
		backColor = Color.WHITE;
		this.setTitle(R.string.inputDialogTitle);
		this.context = context;
		// Order matters: setDatas and setActions dereference the widgets that createViews
		// allocates, so calling either one first throws a NullPointerException.
		createViews();
		setDatas();
		setActions();
	}

	private void createViews() {
		main = new LinearLayout(context);
		control = new LinearLayout(context);
		label = new TextView(context);
		input = new EditText(context);
		done = new Button(context);
		cancel = new Button(context);
		btn_backColor = new Button(context);
		btn_fontColor = new Button(context);
		cb_clickShow = new CheckBox(context);
		sp_rotate = new Spinner(context);
	}

	private void setDatas() {
		main.setOrientation(LinearLayout.VERTICAL);
		main.setPadding(20, 0, 20, 20);
		label.setText(R.string.pleaseInput);
		main.addView(label);
		input.setSingleLine();
		main.addView(input);
		done.setText(R.string.done);
		done.setPadding(30, 0, 30, 0);
		cancel.setText(R.string.cancel);
		cancel.setPadding(30, 0, 30, 0);
		control.setOrientation(LinearLayout.HORIZONTAL);
		control.addView(done);
		control.addView(cancel);
		main.addView(control);

		cb_clickShow.setText(R.string.clickShow);
		// The checkbox listener is attached later in setActions, so this initial check does not
		// fire it, and the field is set by hand to match.
		cb_clickShow.setChecked(true);
		clickShow = true;
		main.addView(cb_clickShow);

		// Spinner entries come from the rotateOptions array resource, and their order defines the
		// positions passed to setRotation.
		ArrayAdapter<CharSequence> ops = ArrayAdapter.createFromResource(
				context, R.array.rotateOptions,
				android.R.layout.simple_spinner_item);
		ops.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_rotate.setAdapter(ops);
		sp_rotate.setPadding(10, 5, 10, 5);
		main.addView(sp_rotate);

		btn_fontColor.setBackgroundColor(fontColor);
		btn_fontColor.setTextColor(Color.WHITE);
		btn_fontColor.setText(this.getContext().getString(R.string.fontColor));
		btn_fontColor.setPadding(10, 5, 10, 5);
		main.addView(btn_fontColor);

		btn_backColor.setBackgroundColor(backColor);
		btn_backColor.setTextColor(Color.BLACK);
		btn_backColor.setText(this.getContext().getString(R.string.backColor));
		btn_backColor.setPadding(10, 5, 10, 5);
		main.addView(btn_backColor);

		// Wrapping the layout in a scroll view keeps the lower controls reachable when the stack
		// is taller than the dialog.
		ScrollView sView = new ScrollView(this.getContext());
		sView.addView(main);

		this.setContentView(sView);
	}

	private void setActions() {
		// Cancel dismisses on touch-down rather than on click; returning false leaves the event
		// unconsumed, so the button still gets its normal press handling.
		cancel.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					DialogInputText.this.dismiss();
				}
				return false;
			}
		});

		cb_clickShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only unchecking shows the canPressMenu hint; checking it again just updates the
				// field silently.
				if (!isChecked)
					message(context.getString(R.string.canPressMenu));
				clickShow = isChecked;
			}
		});

		btn_fontColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// A picked colour updates three things together: the owner through Actions, the
				// stored field so the next picker and any later reapply use it, and this button's
				// background as a swatch.
				ColorPickerDialog.OnColorChangedListener listener = new ColorPickerDialog.OnColorChangedListener() {
					@Override
					public void colorChanged(int color) {
						myAction.setFontColor(color);
						fontColor = color;
						v.setBackgroundColor(color);
					}
				};
				ColorPickerDialog pcolor = new ColorPickerDialog(
						DialogInputText.this.getContext(), listener, fontColor);
				pcolor.show();
			}
		});

		btn_backColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				ColorPickerDialog.OnColorChangedListener listener = new ColorPickerDialog.OnColorChangedListener() {
					@Override
					public void colorChanged(int color) {
						myAction.setBackColor(color);
						backColor = color;
						v.setBackgroundColor(color);
					}
				};
				ColorPickerDialog pcolor = new ColorPickerDialog(
						DialogInputText.this.getContext(), listener, backColor);
				pcolor.show();
			}
		});

		sp_rotate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The position is passed on unchanged, and the owner maps it to an orientation.
				myAction.setRotation(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void message(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
