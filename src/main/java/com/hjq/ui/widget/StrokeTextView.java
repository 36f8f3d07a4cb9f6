package com.hjq.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hjq.http.R;

/**
 * Text with an outline: a second text view of the same attributes draws the text stroked in
 * stroke_color, stroke_width wide, under this view's own text.
 */
public class StrokeTextView extends TextView {
    private final TextView strokeText;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from the same attrs, so it matches this view's size, gravity and font attributes.
        strokeText = new TextView(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextAttr);
        strokeText.setTextColor(array.getColor(R.styleable.StrokeTextAttr_stroke_color, Color.BLACK));
        strokeText.getPaint().setStrokeWidth(array.getDimension(R.styleable.StrokeTextAttr_stroke_width, 0));
        array.recycle();
        strokeText.getPaint().setStyle(Paint.Style.STROKE);
        strokeText.setBackground(null);
    }

    /**
     * The typeface of the outline; the text's own typeface is set apart.
     */
    public void setCustomTypeface(Typeface typeface) {
        strokeText.setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!TextUtils.equals(strokeText.getText(), getText())) {
            // Copied only when it differs, so a draw does not set the text again each time.
            strokeText.setText(getText());
        }
        // Measured and laid out at this view's exact size on every draw, so the outline lines up
        // with the text drawn over it.
        strokeText.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        strokeText.layout(0, 0, getWidth(), getHeight());
        strokeText.draw(canvas);
        // Drawn last, so the fill covers the inner half of the stroke.
        super.onDraw(canvas);
    }
}
