/* Stand-in for VerificationCodeInput (com.dalimao.corelibrary): a row of 4 one-digit boxes; typing a digit moves to
 * the next box, delete on an empty box goes back, and once every box holds a digit the Listener gets the code. */
package com.dalimao.corelibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Box count, box sizes, padding and box backgrounds given as XML attributes are ignored here; the
 * library reads them from attrs and uses 4 boxes only as its default.
 */
public class VerificationCodeInput extends LinearLayout {

    private static final int BOX_COUNT = 4;

    private final EditText[] mBoxes = new EditText[BOX_COUNT];
    private Listener mListener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < BOX_COUNT; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setEms(1);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() == 0) {
                        return;
                    }
                    if (index + 1 < BOX_COUNT) {
                        mBoxes[index + 1].requestFocus();
                    }
                    checkComplete();
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && mBoxes[index].length() == 0 && index > 0) {
                    mBoxes[index - 1].setText("");
                    mBoxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            mBoxes[i] = box;
        }
    }

    public void setOnCompleteListener(Listener listener) {
        mListener = listener;
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (EditText box : mBoxes) {
            if (box.length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        if (mListener != null) {
            mListener.onComplete(code.toString());
        }
    }

    public interface Listener {
        void onComplete(String content);
    }
}
