/*
 * A base activity that sends clicks from views registered through setClickListenerById to its own
 * onClick, and offers helpers to dismiss the soft keyboard and go back. onClick is empty here, so
 * a subclass has to override it to react to those views.
 */
package app.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View v){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }





    /**
     * With no focused view there is no window token to pass, so the keyboard is left as it is.
     */
    public void hideKeyboard(){
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public AppCompatActivity getActivityBase() {
        return this;
    }

    /**
     * Toolbar up navigation acts like the back button, and returning true reports the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * If no view with this id is in the current layout, findViewById returns null and this throws,
     * so call it only after setContentView.
     */
    public void setClickListenerById(int id) {
        findViewById(id).setOnClickListener(this);
    }

    public void hideKeyboardAndGoBack() {
        hideKeyboard();
        onBackPressed();
    }


}
