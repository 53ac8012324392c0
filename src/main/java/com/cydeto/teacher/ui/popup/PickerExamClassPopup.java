/*
 * Full-screen picker that loads the logged-in user's exam classes for a given type and returns the
 * tapped class's id and name to the caller. onCreate wires the list and then calls getClasses,
 * which requests the classes with the login token. A 200 result refills the list and redraws it;
 * any other code or error shows a toast. The choice goes through the PickerExamClassCallback the
 * popup was shown with.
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
import com.cydeto.teacher.http.entity.resp.ExamClass;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.ui.adapter.PickerExamClassAdapter;
import com.cydeto.teacher.ui.popup.callback.PickerExamClassCallback;

import java.util.ArrayList;
import java.util.List;

public class PickerExamClassPopup extends FullScreenPopupView {

    private RecyclerView rv_class;
    private PickerExamClassAdapter classAdapter;
    /**
     * Refilled in place by getClasses and never reassigned, so it stays the same object handed to
     * the adapter in onCreate.
     */
    private List<ExamClass> classList = new ArrayList<>();
    /**
     * Forwarded unchanged to getExamClasses on each load.
     */
    private int type;
    public PickerExamClassPopup(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        rv_class = findViewById(R.id.rv_class);
        // The cast throws ClassCastException if the popup was shown with a different callback
        // type.
        PickerExamClassCallback callback = (PickerExamClassCallback) popupInfo.xPopupCallback;

        classAdapter = new PickerExamClassAdapter(classList);
        // position is looked up in classList when the tap happens, so it always reflects the
        // latest loaded data. The callback runs inside dismissWith, as the popup closes.
        classAdapter.setOnClickListener((view, position) -> dismissWith(() -> callback.onSelectClass(classList.get(position).classId,classList.get(position).className)));
        rv_class.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_class.setHasFixedSize(true);
        rv_class.setAdapter(classAdapter);
        // Called last so the adapter exists before the response handler calls notifyDataSetChanged
        // on it.
        getClasses();
    }


    private void getClasses() {
        HttpRetrofit.getInstance().httpService.getExamClasses(UserManager.getInstance().getLoginToken(),type)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Only code 200 counts as success. On any other code the server's msg is
                    // toasted and the list keeps its previous content, which is empty on the first
                    // load.
                    if (result.code == 200) {
                        classList.clear();
                        classList.addAll(result.data);
                        classAdapter.notifyDataSetChanged();
                    } else {
                        showMessage(result.msg);
                    }
                }, e -> showMessage(HttpExceptionHandle.handleException(e).message));
    }

    private void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_picker_exam_class;
    }
}
