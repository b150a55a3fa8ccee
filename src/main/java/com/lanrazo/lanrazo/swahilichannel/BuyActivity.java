/*
 * Shows a lone TextView telling the user to buy the chapter before listening; the tests reach it
 * by pressing OK after tapping a later chapter.
 */
package com.lanrazo.lanrazo.swahilichannel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class BuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Buy this chapter to listen to it.");
        setContentView(text);
    }
}
