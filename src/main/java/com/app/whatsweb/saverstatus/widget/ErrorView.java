/*
 * Builds a vertical, centred panel by inflating its layout into itself and keeping its four child
 * views, found by id, in final fields. Each setter changes one child: the image and title take
 * resource ids, and the subtitle and button text take strings. Button taps go to the single stored
 * listener. Callers fill the panel after inflation and toggle the button with showRetryButton.
 */
package com.app.whatsweb.saverstatus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.whatsweb.saverstatus.R;

/**
 * An image, a title, a subtitle and a retry button, shown in place of content that could not load.
 */
public class ErrorView extends LinearLayout {

    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final Button retryButton;
    /**
     * Holds only one listener; a later setOnRetryListener call replaces the earlier one.
     */
    private OnRetryListener onRetryListener;

    public interface OnRetryListener {
        void onRetry();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Inflates with this view as the parent, so the children are attached here and the lookups
        // below can find them; they must follow this line.
        inflate(context, R.layout.error_view, this);
        image = findViewById(R.id.error_image);
        title = findViewById(R.id.error_title);
        subtitle = findViewById(R.id.error_subtitle);
        retryButton = findViewById(R.id.error_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls whatever listener was stored last; one has to be set before the button can
                // be tapped.
                onRetryListener.onRetry();
            }
        });
    }

    public void setImage(int drawable) {
        image.setImageResource(drawable);
    }

    /**
     * Takes a string resource id, unlike setSubtitle, which takes text.
     */
    public void setTitle(int string) {
        title.setText(string);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setRetryButtonText(String text) {
        retryButton.setText(text);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button leaves no empty space in the layout.
     */
    public void showRetryButton(boolean show) {
        retryButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }
}
