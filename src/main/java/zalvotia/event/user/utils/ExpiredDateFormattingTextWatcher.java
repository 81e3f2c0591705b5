/*
 * Inserts a slash after the first two digits of a card expiry date as the user types, and strips
 * that slash again when the user deletes back to it. A key listener sets a delete flag, and
 * onTextChanged reads and then clears it. The setText calls here trigger this watcher again while
 * it is still running.
 */
package zalvotia.event.user.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class ExpiredDateFormattingTextWatcher implements TextWatcher {
    EditText editText;
    int key_del = 0;

    public ExpiredDateFormattingTextWatcher(EditText editText){
        this.editText = editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A new listener is installed on every text change. It only marks delete presses and
        // returns false, so the key is still handled normally.
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_DEL){
                    key_del = 1;
                }
                return false;
            }
        });
        if(key_del == 0){
            int len = editText.getText().length();
            String str = editText.getText().toString();
            // At exactly three characters while typing, "123" becomes "12/3" and the cursor moves
            // to the end.
            if(len == 3){
                editText .setText(str.substring(0,2)+"/"+str.substring(2));
                editText.setSelection(editText.getText().length());
            }
        }
        else {
            // After a delete leaves three characters such as "12/", the trailing slash is removed
            // as well, leaving "12".
            if(editText.getText().length() == 3){
                editText.setText(editText.getText().delete(editText.getText().length() - 1,editText.getText().length()));
                editText.setSelection(editText.getText().length());
            }
            key_del = 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
