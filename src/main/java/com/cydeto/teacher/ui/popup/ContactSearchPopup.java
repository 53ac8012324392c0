/*
 * Full-screen search over contact students. A key entered with the keyboard's search action is
 * sent to the server, each returned record is mapped into a ContactStudent, and the list is shown,
 * with an empty-state layout when nothing matches. Tapping a result closes the popup and then
 * opens a one-to-one chat with that student through NimUIKit. studentList is the one list that the
 * adapter, the click handler and the response callback all work on.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpResult;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.ContactStudentBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.ContactStudent;
import com.cydeto.teacher.ui.adapter.ContactSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录（联系人）页面搜索点击事件弹出框
 */
public class ContactSearchPopup extends FullScreenPopupView {
    private TextView tv_cancel;
    private EditText et_search_key;
    private SwipeRecyclerView rv_search_result;
    private LinearLayout ll_no_data;

    private List<ContactStudent> studentList = new ArrayList<>();
    private ContactSearchAdapter studentAdapter;

    public ContactSearchPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        et_search_key = findViewById(R.id.et_search_key);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_no_data = findViewById(R.id.ll_no_data);
        tv_cancel.setOnClickListener(v -> {
            // Hiding the soft input before dismissing stops the keyboard from staying up once the
            // popup is gone.
            KeyboardUtils.hideSoftInput(v);
            dismiss();
        });
        rv_search_result = findViewById(R.id.rv_search_result);
        studentAdapter = new ContactSearchAdapter(studentList);
        studentAdapter.setOnClickListener((v, position) -> {
            dismissWith(() -> {
                // The position is looked up only after the dismiss finishes, so it indexes
                // whatever studentList holds at that moment.
                ContactStudent student = studentList.get(position);
                NimUIKit.startP2PSession(getContext(),student.userId);
            });
        });
        rv_search_result.setHasFixedSize(true);
        rv_search_result.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_search_result.setAdapter(studentAdapter);
        et_search_key.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled. A blank or spaces-only key trims to empty and
            // clears earlier results without sending a request.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(v);
                String searchKey = v.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    searchStudent(searchKey);
                } else {
                    // This branch only clears and redraws; it leaves the visibility of
                    // rv_search_result and ll_no_data as the last search set them.
                    studentList.clear();
                    studentAdapter.notifyDataSetChanged();
                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling still
            // runs after the search starts.
            return false;
        });
    }

    /**
     * Results replace the previous list only on code 200; any other code or a network error keeps
     * the old results and shows a toast instead.
     */
    private void searchStudent(String searchKey){
        HttpRetrofit.getInstance().httpService.getContactStudent(UserManager.getInstance().getLoginToken(),searchKey)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe((HttpResult<List<ContactStudentBean>> result)-> {
                    if (result.code == 200){
                        studentList.clear();
                        for (int i = 0; i < result.data.size(); i++) {
                            ContactStudentBean contactStudentBean = result.data.get(i);
                            ContactStudent contactStudent = new ContactStudent();
                            // String.valueOf turns a numeric id such as 42 into "42", the form
                            // later passed to startP2PSession; szm is copied into letter
                            // unchanged.
                            contactStudent.userId = String.valueOf(contactStudentBean.userId);
                            contactStudent.name = contactStudentBean.userName;
                            contactStudent.headUrl = contactStudentBean.headImg;
                            contactStudent.classId = contactStudentBean.classId;
                            contactStudent.className = contactStudentBean.className;
                            contactStudent.letter = contactStudentBean.szm;
                            studentList.add(contactStudent);
                        }
                        studentAdapter.notifyDataSetChanged();
                        // After a successful search, exactly one of the result list and the
                        // empty-state layout is visible.
                        rv_search_result.setVisibility(studentList.isEmpty()?View.GONE:View.VISIBLE);
                        ll_no_data.setVisibility(studentList.isEmpty()?View.VISIBLE:View.GONE);
                    }else {
                        Toast.makeText(getContext(),result.msg,Toast.LENGTH_SHORT).show();
                    }
                },throwable -> {
                    Toast.makeText(getContext(),HttpExceptionHandle.handleException(throwable).message,Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_contact_search;
    }
}
