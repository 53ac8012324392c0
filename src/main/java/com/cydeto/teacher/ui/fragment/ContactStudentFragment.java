/*
 * Lists the teacher's student contacts with sticky letter headers and a side letter index, and
 * opens a one-to-one chat when a row is tapped. initView sets up the adapter over contactList, a
 * StickyTitleDecoration with fixed colours and text size, and a SideBar listener that jumps to the
 * first row of the touched letter. It then calls getData once. getData fetches students with the
 * login token and a null second argument. On code 200 it toggles the empty view, and for a
 * non-empty result analyzeData rebuilds contactList. Non-200 codes and errors only show a message.
 */
package com.cydeto.teacher.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydeto.imlib.api.NimUIKit;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.ContactStudentBean;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.BaseContact;
import com.cydeto.teacher.model.ContactStudent;
import com.cydeto.teacher.ui.adapter.ContactStudentAdapter;
import com.cydeto.teacher.view.SideBar;
import com.cydeto.teacher.view.StickyTitleDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：学生联系人列表
 */

public class ContactStudentFragment extends BaseFragment {
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.rv_contact)
    RecyclerView rv_contact;
    @BindView(R.id.side_bar)
    SideBar side_bar;
    @BindView(R.id.tv_letter)
    TextView tv_letter;
    private ContactStudentAdapter contactStudentAdapter;
    /**
     * Each entry pairs a letter with a ContactStudent, and row clicks and the letter lookup both
     * index into this list by position.
     */
    private List<BaseContact<ContactStudent>> contactList = new ArrayList<>();

    public static ContactStudentFragment getInstance() {
        return new ContactStudentFragment();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        // With nested scrolling off, the RecyclerView does not hand its scroll to a
        // nested-scrolling parent.
        rv_contact.setNestedScrollingEnabled(false);
        contactStudentAdapter = new ContactStudentAdapter(contactList);
        contactStudentAdapter.setOnClickListener((parentView, position) -> {
            // The adapter's position is used directly as an index into contactList, so rows and
            // list order must agree.
            ContactStudent contactStudent = contactList.get(position).getValue();
            // userId was stored as a String in analyzeData, and that is the form startP2PSession
            // takes as the account.
            NimUIKit.startP2PSession(context, contactStudent.userId);
        });
        rv_contact.setLayoutManager(new LinearLayoutManager(context));
        StickyTitleDecoration.TitleAttributes attributes = new StickyTitleDecoration.TitleAttributes(context);
        attributes.setBackgroundColor(Color.parseColor("#f1f1f9"));
        attributes.setTextSize(14);
        attributes.setTextColor(Color.parseColor("#0080ff"));
        rv_contact.addItemDecoration(new StickyTitleDecoration(attributes));
        rv_contact.setAdapter(contactStudentAdapter);

        side_bar.setOnTouchingLetterChangedListener(letter -> {
            // A result of -1 means no row carries that letter, so the jump below is skipped.
            int position = contactStudentAdapter.getSortLettersFirstPosition(letter);

            if (position != -1) {
                // scrollToPositionWithOffset with offset 0 puts the row at the top edge, whereas
                // plain scrollToPosition only scrolls until the row is visible somewhere.
                if (rv_contact.getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) rv_contact.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    rv_contact.getLayoutManager().scrollToPosition(position);
                }
            }
        });
        // The side bar shows the letter being touched in tv_letter.
        side_bar.setTextView(tv_letter);

        getData();
    }

    private void getData() {
        HttpRetrofit.getInstance().httpService.getContactStudent(UserManager.getInstance().getLoginToken(), null)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        // An empty result only swaps visibility and leaves contactList and the
                        // adapter as they were.
                        if (result.data.isEmpty()) {
                            ll_no_data.setVisibility(View.VISIBLE);
                            rv_contact.setVisibility(View.GONE);
                        } else {
                            ll_no_data.setVisibility(View.GONE);
                            rv_contact.setVisibility(View.VISIBLE);
                            // Only non-empty results reach analyzeData, so contactList is rebuilt
                            // only when there is something to show.
                            analyzeData(result.data);
                        }
                    } else {
                        showMessage(result.msg);
                    }
                }, error -> {
                    showMessage(HttpExceptionHandle.handleException(error).message);
                });
    }

    /**
     * Clears contactList, wraps each bean in a BaseContact and appends it, then notifies the adapter
     * once. The same szm value becomes both the wrapper's letter and the contact's letter. Server
     * order is kept, because nothing here sorts by letter.
     */
    private void analyzeData(List<ContactStudentBean> studentBeanList) {
        contactList.clear();
        for (int i = 0; i < studentBeanList.size(); i++) {
            ContactStudentBean studentBean = studentBeanList.get(i);
            BaseContact<ContactStudent> contactStudentBaseContact = new BaseContact<>();
            contactStudentBaseContact.setLetter(studentBeanList.get(i).szm);
            ContactStudent contactStudent = new ContactStudent();
            contactStudent.userId = String.valueOf(studentBean.userId);
            contactStudent.name = studentBean.userName;
            contactStudent.headUrl = studentBean.headImg;
            contactStudent.classId = studentBean.classId;
            contactStudent.className = studentBean.className;
            contactStudent.letter = studentBean.szm;
            contactStudentBaseContact.setValue(contactStudent);
            contactList.add(contactStudentBaseContact);
        }
        contactStudentAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_student;
    }
}
