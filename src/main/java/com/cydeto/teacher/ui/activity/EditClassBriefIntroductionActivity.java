/*
 * Edits a class's introduction. The text arrives in the "desc" extra, and the screen counts down
 * the characters left out of 300 as the user types. The finish button returns the text under
 * "desc" with RESULT_OK, while the back button closes without setting a result.
 */
package com.cydeto.teacher.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.rx.RxView;

public class EditClassBriefIntroductionActivity extends BaseActivity implements RxView.Action<View> {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content_length)
    TextView tv_content_length;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    private String desc;
    //简介内容字数
    private int contentLength = 300;

    @Override
    protected void initView() {
        // A missing extra leaves desc null, which the field shows as empty.
        desc = getIntent().getStringExtra("desc");
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }
        RxView.setOnClickListeners(this, iv_back, tv_finish);
        // The text is set before the watcher is added, so the count shown at start comes from the
        // explicit update below.
        et_content.setText(desc);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field's length rather than the change arguments; with 120
                // characters the counter shows 300 − 120 = 180.
                tv_content_length.setText(String.valueOf(contentLength - et_content.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_content_length.setText(String.valueOf(contentLength - et_content.getText().length()));
    }

    @Override
    protected void getData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_class_brief_introduction;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                Intent intent = new Intent();
                // The edited text goes back under the same "desc" key it arrived with.
                intent.putExtra("desc", et_content.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
