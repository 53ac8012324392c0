/*
 * Screen for editing a course-cycle text. It takes the current value from the "cycle" extra, shows
 * a clear icon only while the field is non-empty, and returns the text as the "cycle" extra with
 * RESULT_OK on finish. Back hides the keyboard and closes without setting a result.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.rx.RxView;

@Router("edit_course_cycle")
public class EditCourseCycleActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView   iv_back;
    @BindView(R.id.et_cycle)
    EditText    et_cycle;
    @BindView(R.id.iv_clear)
    ImageView   iv_clear;
    @BindView(R.id.tv_finish)
    TextView    tv_finish;
    private String cycle;

    @Override
    protected void getData() {
    }

    @Override
    protected void initView() {
        cycle = getIntent().getStringExtra("cycle");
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
        RxView.setOnClickListeners(this, iv_back, iv_clear, tv_finish);
        // The watcher is attached before the initial setText, so loading the text already updates
        // the clear icon.
        et_cycle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: the icon shows for "Mon-Fri" and hides once the last character is
                // deleted.
                iv_clear.setVisibility(et_cycle.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_cycle.setText(cycle);
        // Sets the icon state directly as well, so it matches the loaded text even if setText did
        // not fire the watcher.
        iv_clear.setVisibility(et_cycle.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Hides the keyboard before closing so it does not stay over the previous screen.
                KeyboardUtils.hideSoftInput(v);
                finish();
                break;
            case R.id.iv_clear:
                // Clearing fires the watcher, which hides the clear icon.
                et_cycle.getText().clear();
                break;
            case R.id.tv_finish:
                KeyboardUtils.hideSoftInput(v);
                Intent intent = new Intent();
                // EditClassInfoActivity reads this extra under request code 1024 and shows it as
                // the course cycle.
                intent.putExtra("cycle", et_cycle.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_course_cycle;
    }

}
