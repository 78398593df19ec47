package com.ralbelia.jmsctun;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Exit confirmation opened by back on the launch screen. Yes leaves the app, No closes this screen.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // finishAffinity also finishes the activities below this one in the task, so Yes closes
        // the launch screen too; No closes only this one.
        findViewById(R.id.exit_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.exit_no).setOnClickListener(v -> finish());
    }
}
