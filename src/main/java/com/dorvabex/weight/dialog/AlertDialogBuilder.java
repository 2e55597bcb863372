/*
 * Stores the dialog's parts in fields and hands them all to CustomDialogNew.apply when create()
 * runs. Setters can therefore be called in any order, and the last call of each wins. The
 * recursive type B makes every setter return the subclass builder, so chains keep subclass
 * methods. Resource-id overloads read their text from the context at the moment they are called.
 */
package com.dorvabex.weight.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dorvabex.weight.CustomDialogNew;

/**
 * Builds the app's message dialog: a title, a message (or a view of the caller's), and up to two
 * buttons. A button is shown only when it has text; its listener gets the dialog and
 * BUTTON_POSITIVE / BUTTON_NEGATIVE and dismisses it itself. The dialog classes beside
 * CustomDialogNew build through subclasses of this, so each create() gives its own type.
 */
public class AlertDialogBuilder<B extends AlertDialogBuilder<B, D>, D extends CustomDialogNew> {
    protected final Context context;
    protected CharSequence title;
    protected CharSequence message;
    protected View contentView;
    protected CharSequence positiveText;
    protected CharSequence negativeText;
    protected DialogInterface.OnClickListener positiveListener;
    protected DialogInterface.OnClickListener negativeListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public B setTitle(CharSequence title) {
        this.title = title;
        return self();
    }

    public B setTitle(int titleId) {
        return setTitle(context.getText(titleId));
    }

    public B setMessage(CharSequence message) {
        this.message = message;
        return self();
    }

    public B setMessage(int messageId) {
        return setMessage(context.getText(messageId));
    }

    public B setContent(CharSequence content) {
        return setMessage(content);
    }

    /**
     * A view shown in place of the message.
     */
    public B setContentView(View view) {
        this.contentView = view;
        return self();
    }

    public B setView(View view) {
        return setContentView(view);
    }

    public B setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return self();
    }

    public B setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    public B setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return self();
    }

    public B setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), listener);
    }

    @SuppressWarnings("unchecked")
    protected B self() {
        // Unchecked cast; it holds when a subclass names itself as B.
        return (B) this;
    }

    /**
     * The dialog this builder fills; subclasses make their own type.
     */
    @SuppressWarnings("unchecked")
    protected D newDialog() {
        // A subclass whose D is narrower than CustomDialogNew must override this, or the cast
        // fails where the result is used as D.
        return (D) new CustomDialogNew(context);
    }

    public D create() {
        // Each call builds a new dialog from the current fields, so the builder can be reused.
        D dialog = newDialog();
        dialog.apply(title, message, contentView, positiveText, positiveListener, negativeText, negativeListener);
        return dialog;
    }

    public D show() {
        // Goes through create(), so each call also makes a new dialog.
        D dialog = create();
        dialog.show();
        return dialog;
    }
}
