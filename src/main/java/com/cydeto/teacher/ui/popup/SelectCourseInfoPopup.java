/*
 * Shows a full-screen picker used when scheduling a course, listing classes, teachers, addresses
 * or classrooms fetched from the server, and returns the tapped entry through the popup's
 * SelectPopupCallback. The constructor's type selects the request in initData, and arg carries
 * what that request needs: an Integer subject id for classes and addresses, an Integer address id
 * for classrooms, or a SelectTeacherArg for teachers. Successful responses clear and refill the
 * single elementList the adapter reads. For teachers, a language tab bar can filter the list: a
 * tab tap writes the language into the shared SelectTeacherArg and reloads, and teacherRequestSeq
 * lets only the newest teacher reply update the list.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.SelectAddress;
import com.cydeto.teacher.http.entity.resp.SelectClass;
import com.cydeto.teacher.http.entity.resp.SelectClassroom;
import com.cydeto.teacher.http.entity.resp.SelectTeacher;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.SelectCourseElement;
import com.cydeto.teacher.model.SelectTeacherArg;
import com.cydeto.teacher.ui.adapter.SelectCourseInfoAdapter;
import com.cydeto.teacher.ui.popup.callback.SelectPopupCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 排课时，根据选择的课程，动态展示 班级/老师/地点/教室 等供选择的弹窗
 */
public class SelectCourseInfoPopup extends FullScreenPopupView {
    private TextView tv_title;
    private EditText et_search_key;
    private RecyclerView rv_search_result;
    private CommonNavigator navigator;
    private MagicIndicator indicator;

    private SelectCourseInfoAdapter infoAdapter;

    /**
     * Tab labels in display order. The tab click handler maps each index to a language value by
     * position, so reordering or adding labels here needs the same change in that chain; index 0
     * clears the filter.
     */
    private String[] languages = {"全部", "日语", "韩语", "法语", "德语", "西语", "汉语"};
    /**
     * Refilled in place by every successful search callback and read by infoAdapter and the row
     * click, so the instance must stay the same.
     */
    private List<SelectCourseElement> elementList = new ArrayList<>();

    public SelectCourseInfoPopup(@NonNull Context context, int type, Object arg) {
        super(context);
        this.selectElement = type;
        this.arg = arg;
    }

    private int selectElement; //选择的元素类型：1 班级，2 老师，3 地点，4 教室
    private Object arg; //选择元素需要的参数
    /**
     * Starts at 0 and is incremented once per teacher request.
     */
    private int teacherRequestSeq; //最近一次老师查询的序号，只处理最新请求的结果

    @Override
    protected void onCreate() {
        super.onCreate();
        // initTitle looks up tv_title itself, so it can run before the other views are found.
        initTitle();

        et_search_key = findViewById(R.id.et_search_key);
        indicator = findViewById(R.id.indicator);

        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());

        rv_search_result = findViewById(R.id.rv_search_result);
        infoAdapter = new SelectCourseInfoAdapter(elementList);
        // Passes the tapped element straight from elementList; the popup's callback must be a
        // SelectPopupCallback for this cast to succeed.
        infoAdapter.setOnClickListener((v, position) -> {
            ((SelectPopupCallback) popupInfo.xPopupCallback).onDismissWithParameter(elementList.get(position));
            dismiss();
        });
        rv_search_result.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_search_result.setHasFixedSize(true);
        rv_search_result.setAdapter(infoAdapter);

        // A keyboard search reloads with the trimmed text. For teachers the current language
        // filter still applies, because it is kept in arg.
        et_search_key.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(v);
                String searchName = v.getText().toString().trim();
                initData(searchName);
            }
            return false;
        });

        // No ViewPager is behind these tabs: adjust mode spreads the titles across the bar, and
        // each title's click handler drives the selection by hand.
        navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return languages.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setText(languages[index]);
                pagerTitleView.setTextSize(15);
                pagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.c0080ff));
                pagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_grey_999999));
                // Marks the tab selected on the indicator and redraws the titles so the selected
                // colour moves. It then stores the language in the caller's own SelectTeacherArg
                // object, so the choice is still set there after the popup closes.
                pagerTitleView.setOnClickListener(v -> {
                    indicator.onPageSelected(index);
                    notifyDataSetChanged();
                    // This cast assumes the teacher type; initData shows the tab bar only for type
                    // 2, so other types never reach it through the UI.
                    SelectTeacherArg arg = (SelectTeacherArg) SelectCourseInfoPopup.this.arg;
                    if (index == 0) {
                        arg.language = null;
                    } else if (index == 1) {
                        arg.language = "Japanese";
                    } else if (index == 2) {
                        arg.language = "Korean";
                    } else if (index == 3) {
                        arg.language = "French";
                    } else if (index == 4) {
                        arg.language = "German";
                    } else if (index == 5) {
                        arg.language = "Spanish";
                    } else if (index == 6) {
                        arg.language = "Chinese";
                    }
                    // Reloads with a null name, so text in the search box is not applied until the
                    // search key is pressed again.
                    initData(null);
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn; the selected tab is shown by its title colour
                // alone.
                return null;
            }
        });
        indicator.setNavigator(navigator);

        initData(null);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_select_course_info;
    }

    /**
     * Runs on every load, so tab bar visibility is decided again each time, then dispatches to the
     * request for the popup's type. name is null on the first load and on tab taps, and is the
     * trimmed search text otherwise.
     */
    private void initData(String name) {
        if (selectElement == 2) {
            SelectTeacherArg arg = (SelectTeacherArg) this.arg;
            indicator.setVisibility(arg.isMultiLanguage ? View.VISIBLE : View.GONE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        switch (selectElement) {
            case SelectPopupCallback.CLASS:
                selectClass(name);
                break;
            case SelectPopupCallback.TEACHER:
                searchTeacher(name);
                break;
            case SelectPopupCallback.ADDRESS:
                searchAddress(name);
                break;
            case SelectPopupCallback.CLASSROOM:
                searchClassroom(name);
                break;
        }
    }

    private void selectClass(String name) {
        // arg must be an Integer here; the unboxing cast throws otherwise.
        int subjectId = (int) arg;
        int searchType;
        // searchType is derived from the subject id: 4 gives 4, 2 or 3 gives 1, anything else
        // gives 2. For example, subjectId 3 sends searchType 1, and subjectId 7 sends 2.
        if (subjectId == 4) {
            searchType = 4;
        } else if (subjectId == 2 || subjectId == 3) {
            searchType = 1;
        } else {
            searchType = 2;
        }
        String token = UserManager.getInstance().getLoginToken();
        HttpRetrofit.getInstance().httpService
                .searchClass(token, subjectId, searchType, name)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    // On code 200 the list is cleared before refilling, so an empty result empties
                    // the picker; other codes keep the old rows and toast the server message.
                    if (result.code == 200) {
                        elementList.clear();
                        if (!result.data.isEmpty()) {
                            for (SelectClass clazz : result.data) {
                                SelectCourseElement<SelectClass> element = new SelectCourseElement<>();
                                element.elementType = selectElement;
                                element.value = clazz;
                                elementList.add(element);
                            }
                        }
                        infoAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), result.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    Toast.makeText(getContext(), HttpExceptionHandle.handleException(e).message, Toast.LENGTH_SHORT).show();
                });
    }

    private void searchTeacher(String name) {
        SelectTeacherArg arg = (SelectTeacherArg) this.arg;
        String token = UserManager.getInstance().getLoginToken();
        // Each call takes the next sequence number before sending. Say the user taps the second
        // tab (seq 1), then the third (seq 2), and the first reply arrives last: its seq 1 no
        // longer equals teacherRequestSeq 2, so it is dropped and the third tab's list stays.
        final int seq = ++teacherRequestSeq;
        HttpRetrofit.getInstance().httpService
                .searchTeacher(token, arg.language, 1, name)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (seq != teacherRequestSeq) {
                        return;
                    }
                    if (result.code == 200) {
                        elementList.clear();
                        if (!result.data.isEmpty()) {
                            for (SelectTeacher teacher : result.data) {
                                SelectCourseElement<SelectTeacher> element = new SelectCourseElement<>();
                                element.elementType = selectElement;
                                element.value = teacher;
                                elementList.add(element);
                            }
                        }
                        infoAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), result.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    Toast.makeText(getContext(), HttpExceptionHandle.handleException(e).message, Toast.LENGTH_SHORT).show();
                });
    }

    private void searchAddress(String name) {
        // Addresses are searched by the Integer subject id in arg.
        int subjectId = (int) arg;
        String token = UserManager.getInstance().getLoginToken();
        HttpRetrofit.getInstance().httpService.searchAddress(token, subjectId, name)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        elementList.clear();
                        if (!result.data.isEmpty()) {
                            for (SelectAddress address : result.data) {
                                SelectCourseElement<SelectAddress> element = new SelectCourseElement<>();
                                element.elementType = selectElement;
                                element.value = address;
                                elementList.add(element);
                            }
                        }
                        infoAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), result.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    Toast.makeText(getContext(), HttpExceptionHandle.handleException(e).message, Toast.LENGTH_SHORT).show();
                });
    }

    private void searchClassroom(String name) {
        // Classrooms are searched by the Integer address id in arg.
        int addressId = (int) arg;
        String token = UserManager.getInstance().getLoginToken();
        HttpRetrofit.getInstance().httpService
                .searchClassroom(token, addressId, name)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        elementList.clear();
                        if (!result.data.isEmpty()) {
                            for (SelectClassroom classroom : result.data) {
                                SelectCourseElement<SelectClassroom> element = new SelectCourseElement<>();
                                element.elementType = selectElement;
                                element.value = classroom;
                                elementList.add(element);
                            }
                        }
                        infoAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getContext(), result.msg, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    Toast.makeText(getContext(), HttpExceptionHandle.handleException(e).message, Toast.LENGTH_SHORT).show();
                });
    }

    private void initTitle() {
        tv_title = findViewById(R.id.tv_title);
        // Types outside the four constants leave the title unchanged.
        switch (selectElement) {
            case SelectPopupCallback.CLASS:
                tv_title.setText("选择班级");
                break;
            case SelectPopupCallback.TEACHER:
                tv_title.setText("选择老师");
                break;
            case SelectPopupCallback.ADDRESS:
                tv_title.setText("选择地点");
                break;
            case SelectPopupCallback.CLASSROOM:
                tv_title.setText("选择教室");
                break;
        }
    }
}
