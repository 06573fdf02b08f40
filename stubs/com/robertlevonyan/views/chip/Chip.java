package com.robertlevonyan.views.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the chip view library (not served here): a text view whose chip text is its text.
 */
public class Chip extends TextView {

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChipText(String chipText) {
        setText(chipText);
    }

    public String getChipText() {
        return getText().toString();
    }
}
