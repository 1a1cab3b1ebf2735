/*
 * Attaches a listener to an EditText that checks its text against the platform email pattern after
 * every edit. A valid entry is stored in a shared static field, while an invalid one puts an error
 * on the field and clears the stored value.
 */
package com.caltelix.movienmasti.apimanager;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.widget.EditText;

public class EmailIdValid {

    /**
     * Shared by every field passed to initilizeUI, so whichever field was edited last decides its
     * value; it is null before any edit and after a failed check.
     */
    public static String valid_email;

    public static void initilizeUI(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            void Is_Valid_Email(EditText edt) {
                if (!isEmailValid(edt.getText().toString())) {
                    edt.setError("Invalid Email Address");
                    valid_email = null;
                } else {
                    valid_email = edt.getText().toString();

                }
            }

            boolean isEmailValid(CharSequence email) {

                return Patterns.EMAIL_ADDRESS.matcher(email).matches();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the captured editText rather than s, so the full current text is
                // validated.
                Is_Valid_Email(editText);
            }
        });
    }
}
