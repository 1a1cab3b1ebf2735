/*
 * Drives a row of single-character EditText fields for code entry by moving focus between them.
 * One instance watches one field, known by its index in the list that all the fields share. When
 * that field reaches one character, focus moves to the next field. Each text change also attaches
 * a key listener, so a backspace in an empty field moves focus to the previous field and clears
 * it.
 */
package com.caltelix.movienmasti.utils.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import timber.log.Timber;

public class MTextWatcher implements TextWatcher {
    int position;
    ArrayList<EditText> etList;
    public MTextWatcher( int position ,ArrayList<EditText> etList) {
        this.position = position;
        this.etList = etList;

    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Timber.d("start:before:count"+start+","+before+","+count);

        // The last field (position == size - 1) has no successor, so it never forwards focus; with
        // four fields, position 3 fails 3 > 3.
        if((etList.size()-1)>position){

              if(etList.get(position).length()==1) {
                  // Focus moves only when the field holds exactly one character, not on every
                  // change.
                  etList.get(position+1).requestFocus();
              }
         }
         // on delete in an empty field, move back to the previous field and clear it
         etList.get(position).setOnKeyListener(new View.OnKeyListener() {
              @Override
              public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                  if(( keyEvent.getAction() == KeyEvent.ACTION_DOWN )&&( keyCode == KeyEvent.KEYCODE_DEL )){
                      if(etList.get(position).getText().toString().trim().equalsIgnoreCase("")&&(position!=0)&&etList.get(position).length()<position+1) {
                          etList.get(position-1).requestFocus();
                          etList.get(position-1).setText("");
                      }
                  }
                  // Returning false leaves the key unconsumed, so the delete still reaches the
                  // field itself.
                  return false;
              }
          });
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
