/*
 * Builds SpannableStrings and sets them as the text. setText(highlight, text) colours the first
 * occurrence of highlight. setSpannableClickListener rebuilds the current text as plain text with
 * a ClickableSpan over each bracketed part, so colour from an earlier setText(highlight, text) is
 * replaced; call it after the final text is set.
 */
package com.tf.joyfultake.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with highlighted parts. setText(highlight, text) colours highlight inside text; once a
 * spannable click listener is set, every 《…》 part of the text is a link reporting its index
 * (0 for the first, 1 for the second, …).
 */
public class RSpannableTextView extends AppCompatTextView {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF5A3C");

    public interface OnSpannableClickListener {
        void onSpannableClick(int index);
    }

    public RSpannableTextView(Context context) {
        super(context);
    }

    public RSpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String highlight, String text) {
        SpannableString span = new SpannableString(text);
        // Only the first occurrence is coloured; when highlight is absent or empty, the text is
        // shown uncoloured.
        int start = text.indexOf(highlight);
        if (start >= 0 && !highlight.isEmpty()) {
            span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + highlight.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(span);
    }

    public void setSpannableClickListener(OnSpannableClickListener listener) {
        String text = getText().toString();
        SpannableString span = new SpannableString(text);
        int index = 0;
        int start = text.indexOf('《');
        while (start >= 0) {
            // Each span covers both brackets, hence end + 1; in "Read 《Terms》 and 《Privacy》",
            // index 0 is 《Terms》 and index 1 is 《Privacy》.
            int end = text.indexOf('》', start);
            // A 《 with no closing 》 ends the scan, leaving it and anything after it plain.
            if (end < 0) break;
            final int spanIndex = index++;
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onSpannableClick(spanIndex);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(HIGHLIGHT_COLOR);
                    ds.setUnderlineText(false);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the closing bracket, so a 《 inside a pair is not linked
            // separately.
            start = text.indexOf('《', end);
        }
        setText(span);
        // LinkMovementMethod is needed for ClickableSpan taps to be delivered; the transparent
        // highlight hides the pressed background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }
}
