/*
 * Keeps a button's clickable state, and its colours, in step with a set of Checkable inputs.
 * addInputs stores each input once and hooks a change listener suited to its type, and every
 * listener leads to refreshState. refreshState asks each input isChecked and passes the result to
 * the overridden setClickable, which also paints colour and background once a style has been
 * given. The style setters repaint through setClickable(isClickable()) without re-checking the
 * inputs.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorvabex.base.callback.Checkable;

import java.util.ArrayList;
import java.util.List;

/**
 * A submit button that waits on inputs: it is clickable (and styled so) only while every input
 * it watches is checked. Typing in a watched DorvabexEditText or TextView and rating a watched
 * MyRatingBar re-check it; for other inputs the screen calls refreshState().
 */
public class ButtonForEdit extends Button {
    private final List<Checkable> inputs = new ArrayList<>();
    private int clickableTextColor;
    private int unClickableTextColor;
    private int clickableBg;
    private int unClickableBg;
    /**
     * Stays false until a style is given, so until then setClickable only changes clickability and
     * leaves text colour and background alone.
     */
    private boolean styled;

    /**
     * One watcher is shared by every text input; only afterTextChanged acts.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshState();
        }
    };

    public ButtonForEdit(Context context) {
        super(context);
    }

    public ButtonForEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonForEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Text colours and backgrounds of the clickable and the unclickable state; the state is then
     * worked out from the inputs.
     */
    public void applyStyle(int clickableTextColor, int clickableBg, int unClickableTextColor, int unClickableBg) {
        this.clickableTextColor = clickableTextColor;
        this.clickableBg = clickableBg;
        this.unClickableTextColor = unClickableTextColor;
        this.unClickableBg = unClickableBg;
        styled = true;
        refreshState();
    }

    /**
     * As above, starting clickable or not until the inputs change.
     */
    public void applyStyle(int clickableTextColor, int clickableBg, int unClickableTextColor, int unClickableBg, boolean clickable) {
        this.clickableTextColor = clickableTextColor;
        this.clickableBg = clickableBg;
        this.unClickableTextColor = unClickableTextColor;
        this.unClickableBg = unClickableBg;
        styled = true;
        // Sets the state directly without asking the inputs; the next input change or refreshState
        // replaces it.
        setClickable(clickable);
    }

    public void addInputs(Checkable... checkables) {
        for (Checkable checkable : checkables) {
            addInput(checkable);
        }
        // One refresh after all are added, so an input that is already empty or unchecked makes
        // the button unclickable at once.
        refreshState();
    }

    public void addInputs(List<? extends Checkable> checkables) {
        for (Checkable checkable : checkables) {
            addInput(checkable);
        }
        refreshState();
    }

    private void addInput(Checkable checkable) {
        // A null input, or one already held (by equals), is skipped, so adding it twice neither
        // duplicates it nor hooks a second listener.
        if (checkable == null || inputs.contains(checkable)) {
            return;
        }
        inputs.add(checkable);
        // CompoundButton is tested before TextView because a check box is itself a TextView and
        // would otherwise get only the text watcher, missing check changes.
        if (checkable instanceof DorvabexEditText) {
            ((DorvabexEditText) checkable).addTextWatcher(watcher);
        } else if (checkable instanceof MyRatingBar) {
            ((MyRatingBar) checkable).setOnRatingChangeListener(new MyRatingBar.RatingChangeListener() {
                @Override
                public void onRatingChanged(float star) {
                    refreshState();
                }
            });
        } else if (checkable instanceof CompoundButton) {
            // A check box (an agreement) counts once checked: the button follows each change.
            ((CompoundButton) checkable).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    refreshState();
                }
            });
        } else if (checkable instanceof TextView) {
            ((TextView) checkable).addTextChangedListener(watcher);
        }
    }

    /**
     * Removing or clearing drops inputs from the check but leaves their listeners attached and
     * does not refresh, so the state holds until the next change or refreshState.
     */
    public void removeInput(Checkable checkable) {
        inputs.remove(checkable);
    }

    public void clearInputs() {
        inputs.clear();
    }

    /**
     * Clickable exactly when every watched input is checked.
     */
    public void refreshState() {
        // With no inputs the loop does nothing and the button becomes clickable; otherwise the
        // first unchecked input ends the loop, e.g. three inputs with the second unchecked give
        // false after two checks.
        boolean allChecked = true;
        for (Checkable input : inputs) {
            if (!input.isChecked()) {
                allChecked = false;
                break;
            }
        }
        setClickable(allChecked);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Once styled, text colour always follows the state; a background of 0 means none was
        // given for that state, so the current background is kept.
        if (styled) {
            setTextColor(clickable ? clickableTextColor : unClickableTextColor);
            if (clickable ? clickableBg != 0 : unClickableBg != 0) {
                setBackgroundResource(clickable ? clickableBg : unClickableBg);
            }
        }
    }

    public void setClickableTextColor(int color) {
        this.clickableTextColor = color;
        styled = true;
        // Reapplies the current state so the new value shows at once.
        setClickable(isClickable());
    }

    public void setUnClickableTextColor(int color) {
        this.unClickableTextColor = color;
        styled = true;
        setClickable(isClickable());
    }

    public void setClickableBg(int resId) {
        this.clickableBg = resId;
        styled = true;
        setClickable(isClickable());
    }

    public void setUnClickableBg(int resId) {
        this.unClickableBg = resId;
        styled = true;
        setClickable(isClickable());
    }
}
