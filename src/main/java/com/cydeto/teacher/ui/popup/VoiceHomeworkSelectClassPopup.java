/*
 * Full-screen picker for the classes that receive a voice homework. onCreate wires the back and
 * publish buttons and a RecyclerView whose adapter shares the classList object. It then requests
 * the class list for the given language using the login token. A successful result replaces the
 * list contents in place and refreshes the adapter; a non-200 code or a request error shows a
 * toast. Publishing needs at least one chosen id. The ids reach the caller only after the dismiss
 * finishes, through the popup's callback cast to SelectPublishHomeworkClassCallback.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.HomeworkClass;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.HomeworkSelectClassAdapter;
import com.cydeto.teacher.ui.popup.callback.SelectPublishHomeworkClassCallback;

import java.util.ArrayList;
import java.util.List;

public class VoiceHomeworkSelectClassPopup extends FullScreenPopupView {

    private RecyclerView rv_class;
    /**
     * The adapter holds this same list object, so updates must clear and refill it rather than
     * assign a new list.
     */
    private List<HomeworkClass> classList = new ArrayList<>();
    private HomeworkSelectClassAdapter classAdapter;
    /**
     * Sent with the login token to filter the classes the server returns.
     */
    private String language;

    public VoiceHomeworkSelectClassPopup(Context context, String language) {
        super(context);
        this.language = language;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_back).setOnClickListener(v -> {
            dismiss();
        });

        rv_class = findViewById(R.id.rv_class);
        findViewById(R.id.tv_publish).setOnClickListener(v -> {
            // 确认选择的班级
            List<Integer> chooseClassIds = classAdapter.getChooseClassIds();
            // An empty selection keeps the popup open and only shows a toast.
            if (chooseClassIds.isEmpty()) {
                showMessage("至少选择一个班级");
            } else {
                // The callback runs after the dismiss completes; the callback given to this popup
                // must implement SelectPublishHomeworkClassCallback, or the cast throws
                // ClassCastException.
                dismissWith(() -> {
                    ((SelectPublishHomeworkClassCallback) popupInfo.xPopupCallback).onSelectFinish(chooseClassIds);
                });
            }
        });

        // The adapter is created before getClassList below, because its success handler calls
        // notifyDataSetChanged on it.
        classAdapter = new HomeworkSelectClassAdapter(classList);
        rv_class.setHasFixedSize(true);
        rv_class.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_class.setAdapter(classAdapter);

        getClassList();
    }

    /**
     * 获取布置的班级列表
     */
    private void getClassList() {
        HttpRetrofit.getInstance()
                .httpService.getHomeworkClassList(UserManager.getInstance().getLoginToken(), language)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Only code 200 counts as success; any other code shows the server's msg text.
                    if (result.code == 200) {
                        // 获取布置的班级列表成功
                        classList.clear();
                        classList.addAll(result.data);
                        classAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, err -> {
                    // HttpExceptionHandle turns the throwable into a message to display.
                    showMessage(HttpExceptionHandle.handleException(err).message);
                });
    }


    private void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_voice_homework_select_class;
    }
}
