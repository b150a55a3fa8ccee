/*
 * Builds the launch screen in code: an ISBN field above a "Show chapters" button. Each click
 * passes the field's current text as the "isbn" argument to a new SingleChoiceShowMyDialog, shown
 * under the tag "chapters".
 */
package com.lanrazo.lanrazo.swahilichannel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final so that the click listener can read it.
        final EditText isbn = new EditText(this);
        isbn.setHint("ISBN");
        Button show = new Button(this);
        show.setText("Show chapters");
        show.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The text is read at click time, so an empty field sends an empty string.
                args.putString("isbn", isbn.getText().toString());
                SingleChoiceShowMyDialog dialog = new SingleChoiceShowMyDialog();
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "chapters");
            }
        });
        // The tests find the field at child 0 and the button at child 1, so the order in which
        // they are added matters.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(isbn);
        layout.addView(show);
        setContentView(layout);
    }
}
