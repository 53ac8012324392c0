/*
 * Shows the guidance layout and does nothing more: it sets up no data, listeners or routing beyond
 * inflating activity_guidance.
 */
package com.cydeto.teacher.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cydeto.teacher.R;

public class GuidanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidance);
    }
}
