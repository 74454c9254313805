// Stand-in for material-dialogs (com.afollestad.material-dialogs:core 0.9.6.0), which needs the pre-AndroidX
// support library: the builder that the app calls, shown as a plain android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Unlike the library's dialog, which inflates its own layout, this one is a plain AlertDialog, so
 * the title, message and getButton views are the platform's own.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    protected MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private int iconRes, titleColor, contentColor, backgroundColor, positiveColor, negativeColor;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) { this.title = title; return this; }

        public Builder content(CharSequence content) { this.content = content; return this; }

        public Builder positiveText(CharSequence positiveText) { this.positiveText = positiveText; return this; }

        public Builder negativeText(CharSequence negativeText) { this.negativeText = negativeText; return this; }

        public Builder iconRes(int iconRes) { this.iconRes = iconRes; return this; }

        public Builder titleColorRes(int colorRes) { titleColor = color(colorRes); return this; }

        public Builder contentColor(int color) { contentColor = color; return this; }

        public Builder backgroundColorRes(int colorRes) { backgroundColor = color(colorRes); return this; }

        public Builder positiveColorRes(int colorRes) { positiveColor = color(colorRes); return this; }

        public Builder negativeColorRes(int colorRes) { negativeColor = color(colorRes); return this; }

        //an AlertDialog has no divider, neutral button, widget or ripple to colour
        public Builder dividerColorRes(int colorRes) { return this; }

        public Builder neutralColorRes(int colorRes) { return this; }

        public Builder widgetColorRes(int colorRes) { return this; }

        public Builder buttonRippleColorRes(int colorRes) { return this; }

        public Builder onPositive(SingleButtonCallback callback) { onPositive = callback; return this; }

        public Builder onNegative(SingleButtonCallback callback) { onNegative = callback; return this; }

        //a button shows only when its text was given; a click runs its callback, then the dialog is dismissed
        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(coloured(title, titleColor));
            dialog.setMessage(coloured(content, contentColor));
            dialog.setIcon(iconRes);
            if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, (d, w) -> run(onPositive, dialog, DialogAction.POSITIVE));
            if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, w) -> run(onNegative, dialog, DialogAction.NEGATIVE));
            dialog.show();
            if (backgroundColor != 0) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            if (positiveText != null && positiveColor != 0) dialog.getButton(BUTTON_POSITIVE).setTextColor(positiveColor);
            if (negativeText != null && negativeColor != 0) dialog.getButton(BUTTON_NEGATIVE).setTextColor(negativeColor);
            return dialog;
        }

        private static void run(SingleButtonCallback callback, MaterialDialog dialog, DialogAction which) {
            if (callback != null) callback.onClick(dialog, which);
        }

        private int color(int colorRes) {
            return context.getResources().getColor(colorRes);
        }

        private static CharSequence coloured(CharSequence text, int color) {
            if (text == null || color == 0) return text;
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }
}
