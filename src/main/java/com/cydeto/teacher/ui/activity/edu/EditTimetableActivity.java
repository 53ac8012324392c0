/*
 * Loads one scheduled lesson by timetableId and lets the user change its teacher, date, start and
 * end time, teaching base, classroom and planned book/chapter content. The user can then send the
 * edited model back or delete the lesson. getData runs two requests together and merges both
 * answers into the EditTimetableModel field. The pickers and popups then write straight into that
 * object and mirror each value into its TextView. The planned content lives in contentList, which
 * backs the RecyclerView adapter, while selectedPosition carries the tapped row from an adapter
 * click to the book or chapter popup callback. submit checks duration and classroom, copies the
 * text fields and completed content rows into the model and posts it; a successful edit or delete
 * publishes an EventBus event and closes the screen.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.graphics.drawable.Drawable;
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

import com.github.mzule.activityrouter.annotation.Router;
import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.event.EventProtocol;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.resp.PlanContent;
import com.cydeto.teacher.http.entity.resp.SelectAddress;
import com.cydeto.teacher.http.entity.resp.SelectBook;
import com.cydeto.teacher.http.entity.resp.SelectChapter;
import com.cydeto.teacher.http.entity.resp.SelectClassroom;
import com.cydeto.teacher.http.entity.resp.SelectTeacher;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.EditTimetableModel;
import com.cydeto.teacher.model.SelectCourseElement;
import com.cydeto.teacher.model.SelectTeacherArg;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.adapter.SinglePublishPlanContentAdapter;
import com.cydeto.teacher.ui.popup.DeletePublishClassTimetablePopup;
import com.cydeto.teacher.ui.popup.SelectCourseContentPopup;
import com.cydeto.teacher.ui.popup.SelectCourseInfoPopup;
import com.cydeto.teacher.ui.popup.callback.OptionPopupCallback;
import com.cydeto.teacher.ui.popup.callback.SelectPopupCallback;
import com.cydeto.teacher.utils.StringUtils;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改课表
 */
@Router(value = "edit_timetable", intParams = {"timetableId"})
public class EditTimetableActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_course_type)
    TextView tv_course_type;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.rl_select_teacher)
    RelativeLayout rl_select_teacher;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    // Made visible only when the edit request answers with code 205, and then shows the server's
    // message.
    @BindView(R.id.tv_teacher_warning)
    TextView tv_teacher_warning;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date_warning)
    TextView tv_date_warning;
    @BindView(R.id.ll_begin_time)
    LinearLayout ll_begin_time;
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    // Made visible by submit when the lesson length falls outside the allowed 30 to 300 minutes.
    @BindView(R.id.tv_time_warning)
    TextView tv_time_warning;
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
    // Used by submit when no classroom is chosen (classroomId 0), and reused for the server
    // message when the edit request answers with code 204.
    @BindView(R.id.tv_classroom_warning)
    TextView tv_classroom_warning;
    @BindView(R.id.rv_plan_content)
    RecyclerView rv_plan_content;
    @BindView(R.id.iv_add_content)
    ImageView iv_add_content;
    @BindView(R.id.et_extra_content)
    EditText et_extra_content;
    @BindView(R.id.et_base_content)
    EditText et_base_content;
    @BindView(R.id.tv_finish)
    TextView tv_finish;

    // Lesson id from the "timetableId" extra declared in the @Router annotation; the load, edit
    // and delete requests all send it.
    private int timetableId;
    // Stays null until both load requests succeed; onClick relies on that to ignore every view but
    // the back button before data arrives, and the pickers and submit then edit this object in
    // place.
    private EditTimetableModel model;
    // Backing list handed to the adapter, so every mutation here is followed by
    // notifyDataSetChanged. It may hold rows still lacking a book or chapter; submit filters those
    // out.
    private List<PlanContent> contentList = new ArrayList<>();
    private SinglePublishPlanContentAdapter contentAdapter;
    // Row index of the last book or chapter tap; set just before the popup opens and read in its
    // dismiss callback to know which PlanContent to update.
    private int selectedPosition;
    // Sentinel returned from the zip function when either response is not code 200, because RxJava
    // 2 does not allow emitting null; the subscriber compares against it by identity.
    private static final EditTimetableModel NO_DATA = new EditTimetableModel();

    // Format of the date string the date picker writes into model.date: four-digit year, month and
    // day joined by hyphens.
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    // Parses and formats the hour:minute strings used for the duration check in submit.
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");

    // Upper year bound of the date picker; the selectable range ends on 31 December of this year.
    private static int MAXYEAR = 2030;

    @Override
    protected void initView() {
        // Falls back to the field's default of 0 when the extra is missing.
        timetableId = getIntent().getIntExtra("timetableId", timetableId);

        // Dark status-bar icons are used where the device supports them; otherwise the status bar
        // gets a dark gray background instead.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .keyboardEnable(true)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(R.id.rl_toolBar)
                    .keyboardEnable(true)
                    .statusBarColor(android.R.color.darker_gray)
                    .init();
        }

        // All these views route their clicks to onClick below through the RxView.Action interface
        // this activity implements.
        RxView.setOnClickListeners(this, iv_back, tv_delete, tv_finish, rl_select_teacher, ll_date, ll_begin_time, ll_end_time, rl_address, rl_classroom, iv_add_content);

        contentAdapter = new SinglePublishPlanContentAdapter(contentList);
        // Adapter callbacks receive the row position; book and chapter taps store it in
        // selectedPosition before opening a popup.
        contentAdapter.setClickListener(new SinglePublishPlanContentAdapter.OnClickListener() {
            @Override
            public void onClickBook(View v, int position) {
                selectedPosition = position;
                selectBook();
            }

            @Override
            public void onClickChapter(View v, int position) {
                // The chapter popup is filtered by the row's bookId, so a row without a book shows
                // a hint instead of opening it.
                if (TextUtils.isEmpty(contentList.get(position).book)) {
                    showMessage("请先选择书籍");
                } else {
                    selectedPosition = position;
                    selectChapter();
                }
            }

            @Override
            public void onClickDelete(View v, int position) {
                // Removing by position shifts later rows down; the full refresh rebinds them so
                // the positions the adapter reports stay in step with contentList.
                contentList.remove(position);
                contentAdapter.notifyDataSetChanged();
            }
        });
        // Only declares that the RecyclerView's own size does not depend on its contents; rows
        // still refresh through notifyDataSetChanged.
        rv_plan_content.setHasFixedSize(true);
        rv_plan_content.setLayoutManager(new LinearLayoutManager(this));
        rv_plan_content.setAdapter(contentAdapter);
    }

    @Override
    protected void getData() {
        // zip emits once, only after both the detail and the content request answer, and the whole
        // chain fails if either request errors.
        Observable.zip(
                HttpRetrofit.getInstance().httpService.getCourseDetail(
                        UserManager.getInstance().getLoginToken(),
                        timetableId
                ),
                HttpRetrofit.getInstance().httpService.getCourseContent(
                        UserManager.getInstance().getLoginToken(),
                        timetableId
                ),
                (detailResult, contentResult) -> {
                    // Both codes must be 200; if either differs the result is NO_DATA, even when
                    // the other succeeded.
                    if (detailResult.code == 200 && contentResult.code == 200) {
                        // Assigns the activity field rather than a local, so the field becomes
                        // non-null only after a fully successful load.
                        model = new EditTimetableModel();
                        model.status = detailResult.data.status;
                        model.language = detailResult.data.language;
                        model.classId = detailResult.data.classId;
                        model.className = detailResult.data.className;
                        model.classTableId = detailResult.data.classTableId;
                        model.regionId = detailResult.data.regionId;
                        model.editStatus = detailResult.data.editStatus;
                        // The server's courseType is kept as classType and turned into a label in
                        // initData.
                        model.classType = detailResult.data.courseType;
                        model.teacherId = detailResult.data.teacherId;
                        model.teacherName = detailResult.data.teacherName;
                        model.date = detailResult.data.date;
                        model.beginTime = detailResult.data.beginTime;
                        model.endTime = detailResult.data.endTime;
                        model.teachbaseId = detailResult.data.teachbaseId;
                        model.teachbaseName = detailResult.data.teachbaseName;
                        model.classroomId = detailResult.data.classroomId;
                        model.classroomName = detailResult.data.classroomName;
                        // Book rows and the two free-text contents come from the content response;
                        // every other value comes from the detail response.
                        model.bookContentList = contentResult.data.contentList;
                        model.additionalContent = contentResult.data.additionalContent;
                        model.beddingContent = contentResult.data.beddingContent;
                        return model;
                    }
                    return NO_DATA;
                })
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(model -> {
                    // Identity check against the sentinel, not a field-by-field comparison.
                    if (model != NO_DATA) {
                        initData(model);
                    } else {
                        showMessage("数据错误");
                    }
                }, throwable -> {
                    // Network and parsing errors are turned into a user message by
                    // HttpExceptionHandle.
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                });
    }

    // Copies the loaded model into the views, then turns the editable rows on or off and shows or
    // hides their arrows according to editStatus.
    private void initData(EditTimetableModel model) {
        //课程类型
        if (model.classType == 1) {
            // classType 1, 2 and 3 each get a label; any other value leaves whatever text the
            // layout gave this view.
            tv_course_type.setText("正式课");
        } else if (model.classType == 2) {
            tv_course_type.setText("公开课");
        } else if (model.classType == 3) {
            tv_course_type.setText("宣讲课");
        }

        //班级
        tv_class.setText(model.className);

        //老师
        tv_teacher.setText(model.teacherName);

        //日期
        tv_date.setText(model.date);

        //开始时间
        tv_begin_time.setText(model.beginTime);

        //结束时间
        tv_end_time.setText(model.endTime);

        //地址
        tv_address.setText(model.teachbaseName);

        //教室
        tv_classroom.setText(model.classroomName);

        //补充
        et_extra_content.setText(model.additionalContent);

        //基础
        et_base_content.setText(model.beddingContent);

        //书目
        contentList.clear();
        // contentList is cleared first, so a reload replaces rows instead of appending; it is
        // filled with the same PlanContent objects the model holds, while model.bookContentList
        // stays a separate list.
        contentList.addAll(model.bookContentList);
        contentAdapter.notifyDataSetChanged();

        //是否可编辑
        rl_select_teacher.setClickable(model.editStatus == 3);
        // Together with the teacher row above, the date, time, address and classroom rows are
        // clickable only when editStatus is 3; the delete button is shown under the same
        // condition.
        ll_date.setClickable(model.editStatus == 3);
        ll_begin_time.setClickable(model.editStatus == 3);
        ll_end_time.setClickable(model.editStatus == 3);
        rl_address.setClickable(model.editStatus == 3);
        rl_classroom.setClickable(model.editStatus == 3);

        //删除
        tv_delete.setVisibility(model.editStatus == 3 ? View.VISIBLE : View.GONE);

        // With editStatus 3 the editable rows get a right-arrow drawable; setCompoundDrawables
        // needs explicit bounds, so they are set to the drawable's minimum size. The class row
        // never gets one because this screen does not edit the class.
        if (model.editStatus == 3) {
            Drawable mDrawable = getDrawable(R.drawable.icon_timetable_right_arrows);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());

            tv_class.setCompoundDrawables(null, null, null, null);
            tv_teacher.setCompoundDrawables(null, null, mDrawable, null);
            tv_date.setCompoundDrawables(null, null, mDrawable, null);
            tv_begin_time.setCompoundDrawables(null, null, mDrawable, null);
            tv_end_time.setCompoundDrawables(null, null, mDrawable, null);
            tv_address.setCompoundDrawables(null, null, mDrawable, null);
            tv_classroom.setCompoundDrawables(null, null, mDrawable, null);
        } else if (model.editStatus == 2) {
            // editStatus 2 removes every arrow; any other value leaves the drawables defined in
            // the layout.
            tv_class.setCompoundDrawables(null, null, null, null);
            tv_teacher.setCompoundDrawables(null, null, null, null);
            tv_date.setCompoundDrawables(null, null, null, null);
            tv_begin_time.setCompoundDrawables(null, null, null, null);
            tv_end_time.setCompoundDrawables(null, null, null, null);
            tv_address.setCompoundDrawables(null, null, null, null);
            tv_classroom.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Before a successful load model is null, so only the back button works; this keeps the
        // handlers below from dereferencing a null model.
        if (model == null && v.getId() != R.id.iv_back)
            return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                // The delete confirmation opens only when the lesson has a nonzero classTableId.
                if (model.classTableId != 0) {
                    askingDelete();
                }
                break;
            case R.id.rl_select_teacher:
                selectTeacher();
                break;
            case R.id.ll_date:
                selectDate();
                break;
            case R.id.ll_begin_time:
                // Start and end times are chosen with the hour and minute option pickers further
                // down.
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
            case R.id.iv_add_content:
                // A new empty row is added only when the list is empty or the last row already has
                // both a book and a chapter; for example, a last row with a book but no chapter
                // shows the chapter hint instead.
                if (contentList.isEmpty()) {
                    contentList.add(new PlanContent());
                    contentAdapter.notifyDataSetChanged();
                } else {
                    PlanContent preContent = contentList.get(contentList.size() - 1);
                    if (TextUtils.isEmpty(preContent.book)) {
                        showMessage("请先选择上一个规划内容的书籍");
                    } else if (TextUtils.isEmpty(preContent.chapter)) {
                        showMessage("请先选择上一个规划内容的章节");
                    } else {
                        contentList.add(new PlanContent());
                        contentAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_finish:
                submit();
                break;
        }
    }

    // Opens the teacher chooser filtered by the lesson's language; the chosen teacher replaces
    // teacherId and teacherName in the model.
    private void selectTeacher() {
        SelectTeacherArg arg = new SelectTeacherArg();
        arg.language = model.language;
        new XPopup.Builder(EditTimetableActivity.this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // The element type is checked before value is cast to SelectTeacher.
                        if (element.elementType == SelectPopupCallback.TEACHER) {
                            SelectTeacher value = (SelectTeacher) element.value;
                            model.teacherId = value.teacherId;
                            model.teacherName = value.teacherName;
                            tv_teacher.setText(model.teacherName);
                        }
                    }

                    @Override
                    public void beforeShow() {
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                })
                .asCustom(new SelectCourseInfoPopup(this, SelectPopupCallback.TEACHER, arg))
                .show();
    }

    // Date picker whose earliest selectable day is the first of next month, or the first of the
    // month after next when today is the 25th or later. For example, on the 10th of March the
    // range starts on 1 April, and on the 26th of March it starts on 1 May. On the 26th of
    // December it starts on 1 February of the next year, because Calendar.add rolls the year over.
    private void selectDate() {
        Date current = new Date();

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(current);
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);

        Calendar preCalendar = Calendar.getInstance();
        preCalendar.setTime(current);
        if (currentDay >= 25) {
            preCalendar.add(Calendar.MONTH, 2);
        } else {
            preCalendar.add(Calendar.MONTH, 1);
        }
        // Setting the day after the month shift pins the start to the first of that month,
        // whatever today's day is.
        preCalendar.set(Calendar.DAY_OF_MONTH, 1);

        // The end of the range is 31 December of MAXYEAR at the current time of day.
        Calendar aftCalendar = Calendar.getInstance();
        aftCalendar.set(Calendar.YEAR, MAXYEAR);
        aftCalendar.set(Calendar.MONTH, 11);
        aftCalendar.set(Calendar.DAY_OF_MONTH, 31);
        new TimePickerBuilder(this, (date, v) -> {
            // The chosen date is stored as year-month-day text through sdfYmd.
            model.date = TimeUtils.date2String(date, sdfYmd);
            tv_date.setText(model.date);
        }).setRangDate(preCalendar, aftCalendar)
                .setTitleText("选择开始日期")
                .setTitleSize(15)
                .build()
                .show();
    }

    private void selectBeginTime() {
        Date beginTime = TimeUtils.string2Date(model.beginTime, sdfHm);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(beginTime);
        new TimePickerBuilder(this, (date, v) -> {
            model.beginTime = TimeUtils.date2String(date, sdfHm);
            tv_begin_time.setText(model.beginTime);
        }).setDate(calendar)
                .setTitleText("选择开始时间")
                .setTitleSize(15)
                .setType(new boolean[]{false, false, false, true, true, false})
                .build()
                .show();
    }

    // Offers hour and minute lists from StringUtils. options1 and options2 are indexes into them,
    // and the stored value is the two strings joined by a colon, so entries "09" and "30" give
    // "09:30". No comparison with the end time happens here; submit does that.
    private void selectBeginTime2() {
        List<String> hours = StringUtils.getHours();
        List<String> minutes = StringUtils.getMinutes();
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            model.beginTime = hours.get(options1) + ":" + minutes.get(options2);
            tv_begin_time.setText(model.beginTime);
        }).setTitleText("选择开始时间")
                .setTitleSize(15)
                .setLabels("时", "分", null)
                .build();

        // Passing null for the third column leaves a two-column picker of hours and minutes.
        pickerView.setNPicker(hours, minutes, null);
        pickerView.show();
    }

    private void selectEndTime() {
        Date endTime = TimeUtils.string2Date(model.endTime, sdfHm);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endTime);
        new TimePickerBuilder(this, (date, v) -> {
            model.endTime = TimeUtils.date2String(date, sdfHm);
            tv_end_time.setText(model.endTime);
        }).setDate(calendar)
                .setTitleText("选择结束时间")
                .setTitleSize(15)
                .setType(new boolean[]{false, false, false, true, true, false})
                .build()
                .show();
    }

    // Works like the start-time picker but writes model.endTime and its TextView.
    private void selectEndTime2() {
        List<String> hours = StringUtils.getHours();
        List<String> minutes = StringUtils.getMinutes();
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            model.endTime = hours.get(options1) + ":" + minutes.get(options2);
            tv_end_time.setText(model.endTime);
        }).setTitleText("选择结束时间")
                .setTitleSize(15)
                .setLabels("时", "分", null)
                .build();

        pickerView.setNPicker(hours, minutes, null);
        pickerView.show();
    }

    // Teaching-base chooser limited to the lesson's regionId.
    private void selectAddress() {
        new XPopup.Builder(EditTimetableActivity.this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.ADDRESS) {
                            SelectAddress value = (SelectAddress) element.value;
                            model.teachbaseId = value.teachBaseId;
                            model.teachbaseName = value.name;
                            tv_address.setText(model.teachbaseName);
                            // The classroom chooser is filtered by teachbaseId, so a new base
                            // clears the classroom; classroomId 0 then makes submit ask for a
                            // classroom again.
                            model.classroomId = 0;
                            model.classroomName = null;
                            tv_classroom.setText(null);
                        }
                    }

                    @Override
                    public void beforeShow() {
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                })
                .asCustom(new SelectCourseInfoPopup(this, SelectPopupCallback.ADDRESS, model.regionId))
                .show();
    }

    // Classroom chooser filtered by the currently selected teachbaseId.
    private void selectClassroom() {
        new XPopup.Builder(EditTimetableActivity.this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.CLASSROOM) {
                            SelectClassroom value = (SelectClassroom) element.value;
                            model.classroomId = value.roomId;
                            model.classroomName = value.roomName;
                            tv_classroom.setText(model.classroomName);
                        }
                    }

                    @Override
                    public void beforeShow() {
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                })
                .asCustom(new SelectCourseInfoPopup(this, SelectPopupCallback.CLASSROOM, model.teachbaseId))
                .show();
    }

    // Book chooser filtered by the lesson's language; the choice goes into the row at
    // selectedPosition.
    private void selectBook() {
        new XPopup.Builder(EditTimetableActivity.this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.BOOK) {
                            SelectBook value = (SelectBook) element.value;
                            contentList.get(selectedPosition).bookId = value.bookId;
                            contentList.get(selectedPosition).book = value.longName;
                            // A new book invalidates the row's chapter, so chapterId resets to "0"
                            // and chapter to null; submit skips the row until a chapter is picked
                            // again.
                            contentList.get(selectedPosition).chapterId = String.valueOf(0);
                            contentList.get(selectedPosition).chapter = null;
                            contentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void beforeShow() {
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                })
                .asCustom(new SelectCourseContentPopup(this, SelectPopupCallback.BOOK, model.language))
                .show();
    }

    // Writes chapterId and chapter into the row at selectedPosition; onClickChapter has already
    // made sure that row has a book.
    private void selectChapter() {
        // The chapter popup is filtered by the bookId of the tapped entry in contentList.
        String bookId = contentList.get(selectedPosition).bookId;
        new XPopup.Builder(EditTimetableActivity.this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if (element.elementType == SelectPopupCallback.CHAPTER) {
                            SelectChapter value = (SelectChapter) element.value;
                            contentList.get(selectedPosition).chapterId = value.chapterId;
                            contentList.get(selectedPosition).chapter = value.chapterName;
                            contentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void beforeShow() {
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                })
                .asCustom(new SelectCourseContentPopup(this, SelectPopupCallback.CHAPTER, bookId))
                .show();
    }

    // Both checks run before any early return, so both warnings can show at once; the view then
    // scrolls to the top, where the warnings sit.
    private void submit() {
        boolean legal = true;
        // Both times are parsed with the hour:minute pattern onto the same base day, so the
        // difference is their gap in milliseconds; for example 09:00 to 10:30 gives 5,400,000,
        // which is inside the range, while an end earlier than the start gives a negative value
        // and fails.
        long timeDistance = TimeUtils.string2Millis(model.endTime, sdfHm) - TimeUtils.string2Millis(model.beginTime, sdfHm);
        // duration must lie within 30 to 300 minutes
        if (timeDistance < 1800000L || timeDistance > 18000000L) {
            legal = false;
            tv_time_warning.setText("计划时间必须于30-300分钟之内");
            tv_time_warning.setVisibility(View.VISIBLE);
        } else {
            tv_time_warning.setVisibility(View.INVISIBLE);
        }

        // 0 means no classroom is chosen, for example right after the teaching base was changed.
        if (model.classroomId == 0) {
            legal = false;
            tv_classroom_warning.setText("请选择教室");
            tv_classroom_warning.setVisibility(View.VISIBLE);
        } else {
            tv_classroom_warning.setVisibility(View.INVISIBLE);
        }

        if (!legal) {
            scrollView.scrollTo(0, 0);
            return;
        }

        // The two free-text fields are read only now, at submit time, so earlier typing is not
        // copied into the model before this point.
        model.additionalContent = et_extra_content.getText().toString();

        model.beddingContent = et_base_content.getText().toString();

        // Rebuilds the outgoing list from the rows on screen, keeping only rows that have both a
        // book and a chapter; rows [A with chapter 1, B without chapter] send only the first.
        model.bookContentList.clear();

        for (PlanContent planContent : contentList) {
            if (!TextUtils.isEmpty(planContent.book) && !TextUtils.isEmpty(planContent.chapter)) {
                model.bookContentList.add(planContent);
            }
        }

        // Posts the whole edited model. Code 200 hides both warnings, posts RefreshCourseDetail
        // and closes the screen. Codes 204 and 205 put the server message under the classroom or
        // teacher row and scroll up, and any other code shows the message.
        HttpRetrofit.getInstance().httpService
                .editTimetable(UserManager.getInstance().getLoginToken(), timetableId, model)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        tv_classroom_warning.setVisibility(View.INVISIBLE);
                        tv_teacher_warning.setVisibility(View.INVISIBLE);
                        EventBus.getDefault().post(new EventProtocol.RefreshCourseDetail());
                        showMessage("修改成功");
                        finish();
                    } else if (result.code == 204) {
                        tv_classroom_warning.setText(result.msg);
                        tv_classroom_warning.setVisibility(View.VISIBLE);
                        scrollView.scrollTo(0, 0);
                    } else if (result.code == 205) {
                        tv_teacher_warning.setText(result.msg);
                        tv_teacher_warning.setVisibility(View.VISIBLE);
                        scrollView.scrollTo(0, 0);
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    // The fourth consumer runs at subscription and shows the loading indicator;
                    // the error and completion handlers hide it.
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                }, throwable -> {
                    showLoading();
                });
    }

    // Confirmation dialog that closes on back press but not on a tap outside; only its yes action
    // calls delete.
    private void askingDelete() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .hasShadowBg(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .setPopupCallback(new OptionPopupCallback() {
                    @Override
                    public void onClickYes() {
                        delete();
                    }

                    @Override
                    public void beforeShow() {
                    }

                    @Override
                    public boolean onBackPressed() {
                        return false;
                    }

                    @Override
                    public void onCreated() {
                    }

                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onShow() {
                    }
                })
                .asCustom(new DeletePublishClassTimetablePopup(this))
                .show();
    }

    // On code 200 the course detail screen is also finished if it is in the activity stack, and a
    // DeleteClassTimetable event is posted before this screen finishes; any other code only shows
    // the server message.
    private void delete() {
        HttpRetrofit.getInstance().httpService
                .deleteClassTimetable(UserManager.getInstance().getLoginToken(), timetableId)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    if (result.code == 200) {
                        showMessage("删除成功");
                        if (ActivityUtils.isActivityExistsInStack(CourseDetailActivity.class)) {
                            ActivityUtils.finishActivity(CourseDetailActivity.class);
                        }
                        EventBus.getDefault().post(new EventProtocol.DeleteClassTimetable());
                        finish();
                    } else {
                        showMessage(result.msg);
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(throwable).message);
                }, () -> {
                    hideLoading();
                }, throwable -> {
                    showLoading();
                });
    }

    @Override
    protected int getLayout() {
        // Layout inflated by BaseActivity for this screen; it must contain every view id bound
        // above.
        return R.layout.activity_edit_timetable;
    }
}
