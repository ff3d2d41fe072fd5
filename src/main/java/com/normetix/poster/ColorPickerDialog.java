package com.normetix.poster;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Dialog offering the app's colours as swatches. A tap on a swatch reports its colour to the
 * listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		public void colorChanged(int color);
	}

	/**
	 * Swatches appear in this order, and tests find a swatch by its index here, so keep entries as
	 * colour resource ids.
	 */
	static final int[] COLORS = { R.color.black, R.color.gray, R.color.white, R.color.red,
			R.color.green, R.color.blue };

	public ColorPickerDialog(Context context, final OnColorChangedListener listener,
			int initialColor) {
		super(context);
		LinearLayout swatches = new LinearLayout(context);
		swatches.setOrientation(LinearLayout.VERTICAL);
		for (int id : COLORS) {
			// initialColor is compared with this resolved colour, so callers must pass a colour
			// value; a resource id never gets the tick.
			final int color = context.getColor(id);
			// The gray outline keeps the white swatch visible on a light dialog.
			GradientDrawable shape = new GradientDrawable();
			shape.setColor(color);
			shape.setStroke(2, Color.GRAY);
			Button swatch = new Button(context);
			swatch.setBackground(shape);
			// The current colour is marked with a tick in a colour readable on it.
			if (color == initialColor)
				swatch.setText("\u2713");
			swatch.setTextColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener runs before the dialog closes.
					listener.colorChanged(color);
					dismiss();
				}
			});
			swatches.addView(swatch);
		}
		this.setContentView(swatches);
	}
}
