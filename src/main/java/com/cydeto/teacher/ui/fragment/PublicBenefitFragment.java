/*
 * A form for scheduling a public-benefit lesson. Each picker or popup writes its choice into one
 * shared PublicBenefitTimetableModel and mirrors it in a text view, while a list of plan rows
 * (book plus chapter) is edited through an adapter. Choices depend on each other in order: the
 * class sets language, region and a default teacher; the region limits teaching bases; the base
 * limits classrooms; the language limits books; a row's book limits its chapters. submit checks
 * every field, shows per-field warnings, then posts the model through Retrofit and RxJava and
 * closes the activity on success.
 */
package com.cydeto.teacher.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseFragment;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.PlanContent;
import com.cydeto.teacher.http.entity.resp.SelectAddress;
import com.cydeto.teacher.http.entity.resp.SelectBook;
import com.cydeto.teacher.http.entity.resp.SelectChapter;
import com.cydeto.teacher.http.entity.resp.SelectClass;
import com.cydeto.teacher.http.entity.resp.SelectClassroom;
import com.cydeto.teacher.http.entity.resp.SelectTeacher;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.PublicBenefitTimetableModel;
import com.cydeto.teacher.model.SelectCourseElement;
import com.cydeto.teacher.model.SelectTeacherArg;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.SinglePublishPlanContentAdapter;
import com.cydeto.teacher.ui.popup.SelectCourseContentPopup;
import com.cydeto.teacher.ui.popup.SelectCourseInfoPopup;
import com.cydeto.teacher.ui.popup.callback.SelectPopupCallback;
import com.cydeto.teacher.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

public class PublicBenefitFragment extends BaseFragment implements RxView.Action<View> {

    private static int MAXYEAR = 2030;

    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_select_class)
    RelativeLayout rl_select_class;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_class_warning)
    TextView tv_class_warning;
    @BindView(R.id.rl_select_teacher)
    RelativeLayout rl_select_teacher;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_teacher_warning)
    TextView tv_teacher_warning;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date_warning)
    TextView tv_date_warning;
    @BindView(R.id.tv_time_warning)
    TextView tv_time_warning;
    @BindView(R.id.ll_begin_time)
    LinearLayout ll_begin_time;
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_base_content)
    EditText et_base_content;
    @BindView(R.id.et_extra_content)
    EditText et_extra_content;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_warning)
    TextView tv_address_warning;
    @BindView(R.id.rl_classroom)
    RelativeLayout rl_classroom;
    @BindView(R.id.tv_classroom)
    TextView tv_classroom;
    @BindView(R.id.tv_classroom_warning)
    TextView tv_classroom_warning;
    @BindView(R.id.rv_plan_content)
    RecyclerView rv_plan_content;
    @BindView(R.id.iv_add_content)
    ImageView iv_add_content;

    /**
     * Backs the plan-content adapter and starts with one empty row. Rows are edited in place by
     * the book and chapter callbacks, and only complete rows are copied into the request at
     * submit.
     */
    private List<PlanContent> contents = new ArrayList<>();
    private SinglePublishPlanContentAdapter contentAdapter;
    /**
     * The date is stored as text in this year-month-day pattern. sdfHm parses the chosen begin and
     * end times at submit to measure the lesson length.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");
    /**
     * Set when the chosen class has ismultilingual equal to 1, and passed to the teacher popup
     * with the class language.
     */
    private boolean isMultiLanguage = false;
    /**
     * Row index recorded by the adapter callbacks just before selectBook or selectChapter opens
     * its popup.
     */
    private int selectedPosition;
    /**
     * Kept so onDestroy can cancel a pending publish request before its result touches views of a
     * destroyed fragment.
     */
    private Disposable publishDisposable;

    /**
     * The single request body: every selection writes into it, and submit sends it as a whole.
     */
    private PublicBenefitTimetableModel model = new PublicBenefitTimetableModel();

    public static PublicBenefitFragment getInstance() {
        return new PublicBenefitFragment();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_public_benefit;
    }

    @Override
    protected void initView(View inflate) {
        // Pads the toolbar below the status bar, switches the status bar to dark icons and turns
        // on the library's keyboard handling so inputs are not covered by the soft keyboard.
        ImmersionBar.setTitleBar(getActivity(), rl_toolBar);
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
        // Each listed view routes its clicks to onClick below, which this fragment provides as
        // RxView.Action.
        RxView.setOnClickListeners(this, tv_cancel, iv_add_content,
                rl_select_class, rl_select_teacher, ll_date, ll_begin_time, ll_end_time, rl_address, rl_classroom,
                tv_publish);
        // One empty row is added so the form opens with a slot ready for a book and chapter.
        contents.add(new PlanContent());
        contentAdapter = new SinglePublishPlanContentAdapter(contents);
        contentAdapter.setClickListener(new SinglePublishPlanContentAdapter.OnClickListener() {
            @Override
            public void onClickBook(View v, int position) {
                // Books are listed by model.language, which only a class selection sets, so a book
                // cannot be picked before a class.
                if (model.classId == 0) {
                    showMessage("请先选择班级");
                    return;
                }
                selectedPosition = position;
                selectBook();
            }

            @Override
            public void onClickChapter(View v, int position) {
                // The check uses the row's book display name, but the chapter popup is later fed
                // the row's bookId.
                String bookId = contents.get(position).book;
                if (TextUtils.isEmpty(bookId)) {
                    showMessage("请先选择书籍");
                } else {
                    selectedPosition = position;
                    selectChapter();
                }
            }

            @Override
            public void onClickDelete(View v, int position) {
                // Deleting can leave the list empty; iv_add_content then adds a fresh row. A full
                // refresh rebinds every row, so the positions held by later rows stay right after
                // a removal.
                contents.remove(position);
                contentAdapter.notifyDataSetChanged();
            }
        });
        // Nested scrolling is off so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        rv_plan_content.setNestedScrollingEnabled(false);
        rv_plan_content.setHasFixedSize(true);
        rv_plan_content.setLayoutManager(new LinearLayoutManager(context));
        rv_plan_content.setAdapter(contentAdapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                getActivity().finish();
                break;
            case R.id.iv_add_content:
                // New rows also need a class, for the same language reason as picking a book.
                if (0 == model.classId) {
                    showMessage("请先选择班级");
                } else {
                    contents.add(new PlanContent());
                    contentAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.rl_select_class:
                selectClass();
                break;
            case R.id.rl_select_teacher:
                selectTeacher();
                break;
            case R.id.ll_date:
                selectDate();
                break;
            case R.id.ll_begin_time:
                selectBeginTime2();
                break;
            case R.id.ll_end_time:
                selectEndTime2();
                break;
            case R.id.rl_address:
                selectAddress();
                break;
            case R.id.rl_classroom:
                selectClassroom();
                break;
            case R.id.tv_publish:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 班级
     */
    private void selectClass() {
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement selectCourseElement) {
                        // The callback fires on dismiss; the element type check makes only a class
                        // result change the model.
                        if (SelectPopupCallback.CLASS == selectCourseElement.elementType) {
                            SelectClass classBean = (SelectClass) selectCourseElement.value;
                            model.classId = classBean.classId;
                            model.className = classBean.className;
                            model.regionId = classBean.regionId;
                            // Books are offered by the class language, so plan rows chosen for
                            // another language are reset.
                            if (!TextUtils.equals(model.language, classBean.language)) {
                                contents.clear();
                                contents.add(new PlanContent());
                                contentAdapter.notifyDataSetChanged();
                            }
                            // Assigned only after the comparison above; assigning it first would
                            // make the languages always match and the old rows would survive.
                            model.language = classBean.language;
                            // The class's teacher becomes the default, and the teaching base and
                            // classroom are cleared because both depend on the class region. For
                            // example, after switching to a class in another region, teachbaseId
                            // is 0, so submit warns until a new address is chosen.
                            model.teacherId = classBean.teacherId;
                            model.teacherName = classBean.teacherName;
                            model.teachbaseId = 0;
                            model.teachbaseName = null;
                            model.classroomId = 0;
                            model.classroomName = null;
                            isMultiLanguage = (1 == classBean.ismultilingual);
                            tv_class.setText(classBean.className);
                            tv_teacher.setText(model.teacherName);
                            // Passing the cleared null names blanks the address and classroom text
                            // views.
                            tv_address.setText(model.teachbaseName);
                            tv_classroom.setText(model.classroomName);
                        }
                    }
                })
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.CLASS, model.classType))
                .show();
    }

    /**
     * 老师
     */
    private void selectTeacher() {
        // The teacher list is filtered by the class language and the multilingual flag, so a class
        // must come first.
        if (0 == model.classId) {
            showMessage("请先选择班级");
            return;
        }
        SelectTeacherArg selectTeacherArg = new SelectTeacherArg();
        selectTeacherArg.language = model.language;
        selectTeacherArg.isMultiLanguage = isMultiLanguage;
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement selectCourseElement) {
                        if (SelectPopupCallback.TEACHER == selectCourseElement.elementType) {
                            SelectTeacher teacherBean = (SelectTeacher) selectCourseElement.value;
                            model.teacherId = teacherBean.teacherId;
                            model.teacherName = teacherBean.teacherName;
                            tv_teacher.setText(model.teacherName);
                        }
                    }
                })
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.TEACHER, selectTeacherArg))
                .show();
    }

    /**
     * 日期
     */
    private void selectDate() {
        // The picker opens on today, and its range starts at today with no upper bound, so past
        // dates cannot be chosen.
        Date dateNow = new Date();
        Calendar selectCal = Calendar.getInstance();
        selectCal.setTime(dateNow);
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                model.date = TimeUtils.date2String(date, sdfYmd);
                tv_date.setText(model.date);
            }
        }).setDate(selectCal).setRangDate(selectCal, null).setTitleText("选择日期")
                .setTitleSize(15)
                .build()
                .show();
    }

    /**
     * 开始时间
     */
    private void selectBeginTime2() {
        // The picker returns indices into these lists, and the time is rebuilt from the picked
        // strings. For example, hour item 09 and minute item 30 give 09:30, the HH:mm form that
        // submit parses.
        List<String> hours = StringUtils.getHours();
        List<String> minutes = StringUtils.getMinutes();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置;options1中的项，对应options2及items3中的list数组
                model.beginTime = hours.get(options1) + ":" + minutes.get(options2);
                tv_begin_time.setText(model.beginTime);
            }
        }).setTitleText("选择开始时间").setTitleSize(15).setLabels("时", "分", null).build();
        // Two independent columns, so any minute can pair with any hour.
        pvOptions.setNPicker(hours, minutes, null);
        pvOptions.show();
    }

    /**
     * 结束时间
     */
    private void selectEndTime2() {
        // The end time is picked without comparing it to the begin time; the order and length are
        // checked only at submit.
        List<String> hours = StringUtils.getHours();
        List<String> minutes = StringUtils.getMinutes();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置;options1中的项，对应options2及items3中的list数组
                model.endTime = hours.get(options1) + ":" + minutes.get(options2);
                tv_end_time.setText(model.endTime);
            }
        }).setTitleText("选择结束时间").setTitleSize(15).setLabels("时", "分", null).build();
        pvOptions.setNPicker(hours, minutes, null);
        pvOptions.show();
    }

    /**
     * 地址
     */
    private void selectAddress() {
        // The teaching-base popup is filtered by regionId, which comes from the chosen class.
        if (0 == model.classId) {
            showMessage("请先选择班级");
            return;
        }
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement selectCourseElement) {
                        if (SelectPopupCallback.ADDRESS == selectCourseElement.elementType) {
                            SelectAddress addressBean = (SelectAddress) selectCourseElement.value;
                            model.teachbaseId = addressBean.teachBaseId;
                            model.teachbaseName = addressBean.name;
                            // Classrooms belong to a teaching base, so a new base drops the
                            // previously chosen classroom.
                            model.classroomId = 0;
                            model.classroomName = null;
                            tv_address.setText(model.teachbaseName);
                            tv_classroom.setText(model.classroomName);
                        }
                    }
                })
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.ADDRESS, model.regionId))
                .show();
    }

    /**
     * 教室
     */
    private void selectClassroom() {
        // Classrooms are listed per teaching base, so a base must be chosen first.
        if (0 == model.teachbaseId) {
            showMessage("请先选择教学点");
            return;
        }
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement selectCourseElement) {
                        if (SelectPopupCallback.CLASSROOM == selectCourseElement.elementType) {
                            SelectClassroom classroomBean = (SelectClassroom) selectCourseElement.value;
                            model.classroomId = classroomBean.roomId;
                            model.classroomName = classroomBean.roomName;
                            tv_classroom.setText(model.classroomName);
                        }
                    }
                })
                .asCustom(new SelectCourseInfoPopup(context, SelectPopupCallback.CLASSROOM, model.teachbaseId))
                .show();
    }

    /**
     * 书籍
     */
    private void selectBook() {
        // The index is copied into a final local so the dismiss callback writes into the row that
        // was clicked, even if selectedPosition changes before the popup closes.
        final int position = selectedPosition;
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement selectCourseElement) {
                        if (SelectPopupCallback.BOOK == selectCourseElement.elementType) {
                            SelectBook bookBean = (SelectBook) selectCourseElement.value;
                            contents.get(position).bookId = bookBean.bookId;
                            contents.get(position).book = bookBean.longName;
                            // A new book resets the chapter to id "0" with no name, so a chapter
                            // of the previous book is not kept. The row is then left out at submit
                            // until a chapter is picked.
                            contents.get(position).chapterId = String.valueOf(0);
                            contents.get(position).chapter = null;
                            contentAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .asCustom(new SelectCourseContentPopup(context, SelectPopupCallback.BOOK, model.language))
                .show();
    }

    /**
     * 章节
     */
    private void selectChapter() {
        final int position = selectedPosition;
        // The row's book id is passed to the popup so it lists that book's chapters.
        String bookId = contents.get(position).bookId;
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement selectCourseElement) {
                        if (SelectPopupCallback.CHAPTER == selectCourseElement.elementType) {
                            SelectChapter chapterBean = (SelectChapter) selectCourseElement.value;
                            contents.get(position).chapterId = chapterBean.chapterId;
                            contents.get(position).chapter = chapterBean.chapterName;
                            contentAdapter.notifyDataSetChanged();
                        }
                    }
                })
                .asCustom(new SelectCourseContentPopup(context, SelectPopupCallback.CHAPTER, bookId))
                .show();
    }

    /**
     * Every check runs even after one fails, so all warnings show together. Each passing check
     * hides its warning, which clears messages left from an earlier attempt.
     */
    private void submit() {
        boolean needToSubmitRequest = true;
        if (0 == model.classId) {
            tv_class_warning.setText("班级不能为空");
            tv_class_warning.setVisibility(View.VISIBLE);
            needToSubmitRequest = false;
        } else {
            tv_class_warning.setVisibility(View.INVISIBLE);
        }
        if (0 == model.teacherId) {
            tv_teacher_warning.setText("上课老师不能为空");
            tv_teacher_warning.setVisibility(View.VISIBLE);
            needToSubmitRequest = false;
        } else {
            tv_teacher_warning.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(model.date)) {
            tv_date_warning.setText("日期不能为空");
            tv_date_warning.setVisibility(View.VISIBLE);
            needToSubmitRequest = false;
        } else {
            tv_date_warning.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(model.beginTime) || TextUtils.isEmpty(model.endTime)) {
            tv_time_warning.setText("开始或结束时间不能为空");
            tv_time_warning.setVisibility(View.VISIBLE);
            needToSubmitRequest = false;
        } else {
            tv_time_warning.setVisibility(View.INVISIBLE);
            // Both times are parsed with the HH:mm pattern on the same base day, so their
            // difference is the lesson length in milliseconds.
            long beginTime = TimeUtils.string2Millis(model.beginTime, sdfHm);
            long endTime = TimeUtils.string2Millis(model.endTime, sdfHm);
            long duration = endTime - beginTime;
            // The allowed length runs from 1,800,000 ms (30 min) to 18,000,000 ms (300 min), both
            // limits inclusive. For example, 09:00 to 09:20 is 1,200,000 ms and is rejected. An
            // end before the begin gives a negative value and is also rejected, so 23:00 to 01:00
            // fails.
            if (duration < 30 * 60 * 1000 || duration > 300 * 60 * 1000) {
                tv_time_warning.setText("计划时间必须于30-300分钟之内");
                tv_time_warning.setVisibility(View.VISIBLE);
                needToSubmitRequest = false;
            } else {
                tv_time_warning.setVisibility(View.INVISIBLE);
            }
        }
        if (0 == model.teachbaseId) {
            tv_address_warning.setText("教学地点不能为空");
            tv_address_warning.setVisibility(View.VISIBLE);
            needToSubmitRequest = false;
        } else {
            tv_address_warning.setVisibility(View.INVISIBLE);
        }
        if (0 == model.classroomId) {
            tv_classroom_warning.setText("教室不能为空");
            tv_classroom_warning.setVisibility(View.VISIBLE);
            needToSubmitRequest = false;
        } else {
            tv_classroom_warning.setVisibility(View.INVISIBLE);
        }
        if (!needToSubmitRequest) {
            // Scrolls to the top of the form so the user sees the warnings.
            scrollView.scrollTo(0, 0);
        } else {
            // The two free-text fields are read only at submit, not as the user types.
            model.additionalContent = et_extra_content.getText().toString();
            model.beddingContent = et_base_content.getText().toString();
            // Cleared before refilling so a second submit, for example after a 204 reply, does not
            // send duplicate rows.
            model.bookContentList.clear();
            for (PlanContent planContent : contents) {
                // Only rows with both a book name and a chapter name are sent; incomplete rows are
                // skipped without a warning.
                if (!TextUtils.isEmpty(planContent.book) && !TextUtils.isEmpty(planContent.chapter)) {
                    model.bookContentList.add(planContent);
                }
            }
            // The four subscribe handlers are result, error, completion and subscription: loading
            // shows on subscribe and hides on completion or error. The stored disposable lets
            // onDestroy cancel the call.
            publishDisposable = HttpRetrofit.getInstance().httpService.publishPublicBenefit(
                    UserManager.getInstance().getLoginToken(),
                    model
            ).compose(HttpRetrofit.schedulersTransformer()).subscribe(httpResult -> {
                // On code 200 the fragment posts a RefreshCourseDetail event so listeners can
                // reload, then closes the activity.
                if (200 == httpResult.code) {
                    showMessage("排课成功");
                    EventBus.getDefault().post(new EventProtocol.RefreshCourseDetail());
                    getActivity().finish();
                } else if (204 == httpResult.code) {
                    tv_classroom_warning.setText(httpResult.msg);
                    tv_classroom_warning.setVisibility(View.VISIBLE);
                    scrollView.scrollTo(0, 0);
                } else if (205 == httpResult.code) {
                    tv_teacher_warning.setText(httpResult.msg);
                    tv_teacher_warning.setVisibility(View.VISIBLE);
                    scrollView.scrollTo(0, 0);
                } else {
                    // Any other code shows the server message as a toast and leaves the form open.
                    showMessage(httpResult.msg);
                }
            }, throwable -> {
                // The throwable is mapped through HttpExceptionHandle to a displayable message.
                hideLoading();
                showMessage(HttpExceptionHandle.handleException(throwable).message);
            }, () -> hideLoading(), disposable -> showLoading());
        }
    }
}
