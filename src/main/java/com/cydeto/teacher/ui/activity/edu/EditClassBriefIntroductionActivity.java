/*
 * Screen for editing a class description. It takes the current text from the "desc" extra, shows
 * it in an editable field with a live counter of 300 minus the text length, and returns the edited
 * text as the "desc" extra with RESULT_OK when finish is tapped. Back closes the screen without
 * setting any result.
 */
package com.cydeto.teacher.ui.activity.edu;

import com.github.mzule.activityrouter.annotation.Router;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.rx.RxView;

@Router("edit_class_brief_introduction")
public class EditClassBriefIntroductionActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView             iv_back;
    @BindView(R.id.et_content)
    EditText              et_content;
    @BindView(R.id.tv_finish)
    TextView              tv_finish;
    @BindView(R.id.tv_content_length)
    TextView              tv_content_length;
    private String desc;
    /**
     * The counter shows this value minus the current text length. For example, 120 characters give
     * 180.
     */
    private int contentLength = 300;

    @Override
    protected void getData() {
    }

    @Override
    protected void initView() {
        // This is null when the caller passed no "desc" extra, and setText then shows an empty
        // field.
        desc = getIntent().getStringExtra("desc");
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }
        RxView.setOnClickListeners(this, iv_back, tv_finish);
        et_content.setText(desc);
        // The watcher is attached after the initial setText, so loading the text does not fire it.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the field's full length rather than the changed range, so the counter stays
                // right after typing, deleting or pasting.
                tv_content_length.setText(String.valueOf(contentLength - et_content.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The counter is set once here because the watcher did not run for the text loaded above.
        tv_content_length.setText(String.valueOf(contentLength - et_content.getText().length()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                Intent intent = new Intent();
                // EditClassInfoActivity reads this extra in onActivityResult under request code
                // 2048.
                intent.putExtra("desc", et_content.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_class_brief_introduction;
    }
}
