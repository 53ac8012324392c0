/*
 * Shows a full-screen picker of books or chapters for the chosen course, fetched from the server,
 * and returns the pick to whoever opened it. The type given to the constructor decides which
 * search runs and what arg holds: a subject id string for books, a book id string for chapters.
 * onCreate loads the list with a null name, and the keyboard search action reloads it by the typed
 * name. On success, both searches refill the one elementList the adapter reads. A tapped row, or a
 * name typed into the custom field and confirmed, goes to the SelectPopupCallback before the popup
 * dismisses.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.SelectBook;
import com.cydeto.teacher.http.entity.resp.SelectChapter;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.SelectCourseElement;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.SelectCourseInfoAdapter;
import com.cydeto.teacher.ui.popup.callback.SelectPopupCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据老师选择的类别课程，动态展示 对应课程的书籍/章节数据供选择 的弹窗
 */
public class SelectCourseContentPopup extends FullScreenPopupView implements RxView.Action<View> {
    private ImageView iv_back;
    private TextView tv_yes, tv_title;
    private EditText et_search_key, et_custom;
    private RecyclerView rv_search_result;

    private SelectCourseInfoAdapter courseInfoAdapter;
    /**
     * Shared with courseInfoAdapter: the search callbacks clear and refill this same list instance
     * and then notify the adapter, so it must not be replaced by a new list or the adapter would
     * keep showing the old one.
     */
    private List<SelectCourseElement> elementList = new ArrayList<>();

    /**
     * type and arg are only stored here; views don't exist until onCreate, which reads both to
     * pick the title, the hint and the search.
     */
    public SelectCourseContentPopup(@NonNull Context context, int type, Object arg) {
        super(context);
        this.selectElement = type;
        this.arg = arg;
    }

    private int selectElement; //选择的元素类型：5 书籍，6 章节
    private Object arg; //选择元素需要的参数

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_back = findViewById(R.id.iv_back);
        tv_yes = findViewById(R.id.tv_yes);
        rv_search_result = findViewById(R.id.rv_search_result);
        et_search_key = findViewById(R.id.et_search_key);
        et_custom = findViewById(R.id.et_custom);

        // Registers the back icon and the confirm text with RxView, using this popup as the
        // action, so their clicks arrive in onClick below, which tells them apart by view id.
        RxView.setOnClickListeners(this, iv_back, tv_yes);

        // Must run after et_custom is found above, because it sets that field's hint as well as
        // the title.
        initTitle();

        courseInfoAdapter = new SelectCourseInfoAdapter(elementList);
        // Row positions index elementList directly, so the tapped element is handed over exactly
        // as the last search built it. The callback registered when showing the popup must be a
        // SelectPopupCallback, or this cast fails.
        courseInfoAdapter.setOnClickListener((v, position) -> {
            ((SelectPopupCallback) popupInfo.xPopupCallback).onDismissWithParameter(elementList.get(position));
            dismiss();
        });
        // Between searches only the list's contents change, not the RecyclerView's own size, which
        // is what this flag promises.
        rv_search_result.setHasFixedSize(true);
        rv_search_result.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_search_result.setAdapter(courseInfoAdapter);

        // Only the keyboard's search action triggers a query; returning false leaves the event
        // unconsumed. A blank box sends an empty string, not the null used by the first load.
        et_search_key.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(v);
                String name = v.getText().toString().trim();
                if (selectElement == 5) {
                    searchBook(name);
                } else if (selectElement == 6) {
                    searchChapter(name);
                }
            }
            return false;
        });

        // Initial load with a null name; for a type other than 5 or 6 no request is made and the
        // list stays empty.
        if (selectElement == 5) {
            searchBook(null);
        } else if (selectElement == 6) {
            searchChapter(null);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_course_content;
    }

    //返回，或以自定义名称完成选择
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.tv_yes:
                KeyboardUtils.hideSoftInput(v);
                // The custom name is trimmed, so a field holding only spaces counts as empty and
                // shows the prompt toast instead of closing the popup.
                String custom = et_custom.getText().toString().trim();
                if (TextUtils.isEmpty(custom)) {
                    Toast.makeText(getContext(), "请输入自定义名称", Toast.LENGTH_SHORT).show();
                } else {
                    custom = et_custom.getText().toString().trim();
                    // A custom pick is built in the same shape as a listed one, a
                    // SelectCourseElement of the popup's type wrapping a SelectBook or
                    // SelectChapter with id "0" and the typed text as its name, so the callback
                    // can read both kinds the same way.
                    SelectCourseElement<Object> element = new SelectCourseElement<>();
                    element.elementType = selectElement;
                    if (selectElement == 5) {
                        SelectBook book = new SelectBook();
                        book.bookId = String.valueOf(0);
                        book.longName = custom;
                        element.value = book;
                    } else if (selectElement == 6) {
                        SelectChapter chapter = new SelectChapter();
                        chapter.chapterId = String.valueOf(0);
                        chapter.chapterName = custom;
                        element.value = chapter;
                    }
                    ((SelectPopupCallback) popupInfo.xPopupCallback).onDismissWithParameter(element);
                    dismiss();
                }
                break;
        }
    }

    private void initTitle() {
        tv_title = findViewById(R.id.tv_title);
        // The title and hint follow the SelectPopupCallback BOOK and CHAPTER constants; any other
        // type leaves both unchanged.
        switch (selectElement) {
            case SelectPopupCallback.BOOK:
                tv_title.setText("选择书籍");
                et_custom.setHint("自定义书籍名称");
                break;
            case SelectPopupCallback.CHAPTER:
                tv_title.setText("选择章节");
                et_custom.setHint("自定义章节名称");
                break;
        }
    }

    //搜索书籍
    private void searchBook(String name) {
        // arg is read as the subject id string here; if the caller passed any other type, this
        // cast throws when the search runs.
        String subjectId = (String) arg;
        String token = UserManager.getInstance().getLoginToken();
        HttpRetrofit.getInstance().httpService
                .searchBook(token, subjectId, 1, name)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // Code 200 is the only success path. The list is cleared first, so an empty
                    // data list leaves the picker empty instead of showing the previous results.
                    // Any other code keeps the old rows and toasts the server's msg.
                    if (result.code == 200) {
                        elementList.clear();
                        if (!result.data.isEmpty()) {
                            for (SelectBook book : result.data) {
                                SelectCourseElement<SelectBook> element = new SelectCourseElement<>();
                                // Books are tagged with the BOOK constant, while chapters below
                                // take selectElement.
                                element.elementType = SelectPopupCallback.BOOK;
                                element.value = book;
                                elementList.add(element);
                            }
                        }
                        courseInfoAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), result.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    // Request errors are turned into a readable message by HttpExceptionHandle and
                    // only toasted; the list is left unchanged.
                    Toast.makeText(getContext(), HttpExceptionHandle.handleException(e).message, Toast.LENGTH_SHORT).show();
                });
    }

    //搜索章节
    private void searchChapter(String name) {
        // For chapters, arg carries the book id string.
        String bookId = (String) arg;
        String token = UserManager.getInstance().getLoginToken();
        HttpRetrofit.getInstance().httpService
                .searchChapter(token, bookId, name)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        elementList.clear();
                        if (!result.data.isEmpty()) {
                            for (SelectChapter chapter : result.data) {
                                SelectCourseElement<SelectChapter> element = new SelectCourseElement<>();
                                element.elementType = selectElement;
                                element.value = chapter;
                                elementList.add(element);
                            }
                        }
                        courseInfoAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), result.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    Toast.makeText(getContext(), HttpExceptionHandle.handleException(e).message, Toast.LENGTH_SHORT).show();
                });
    }
}
