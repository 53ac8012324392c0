/*
 * Builds a form that schedules a single lesson and publishes it to the server. The user picks a
 * class, teacher, date, start and end time, teaching site and classroom, and adds plan rows that
 * each hold a book and a chapter. Each picker writes into the shared SinglePublishTimetableModel
 * and shows the value in a TextView. Id fields left at 0 mean "not chosen", and those checks
 * enforce an order: class before teacher, site and plan rows; site before classroom; book before
 * chapter. A new pick clears or replaces whatever depends on it, and submit checks the required
 * fields, keeps only complete plan rows and sends the model.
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
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.cydeto.teacher.model.SelectCourseElement;
import com.cydeto.teacher.model.SelectTeacherArg;
import com.cydeto.teacher.model.SinglePublishTimetableModel;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * @Description 单节排课
 */
public class SinglePublishFragment extends BaseFragment implements RxView.Action<View> {

    /**
     * Last year the date picker offers; the selectable range ends on December 31 of this year.
     */
    private static int MAXYEAR = 2030;
    @BindView(R.id.rl_toolBar)
    RelativeLayout rl_toolBar;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    //基本信息
    @BindView(R.id.rl_select_class)
    RelativeLayout rl_select_class;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.rl_select_teacher)
    RelativeLayout rl_select_teacher;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_begin_time)
    LinearLayout ll_begin_time;
    @BindView(R.id.tv_begin_time)
    TextView tv_begin_time;
    @BindView(R.id.ll_end_time)
    LinearLayout ll_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rl_classroom)
    RelativeLayout rl_classroom;
    @BindView(R.id.tv_classroom)
    TextView tv_classroom;

    //警告
    @BindView(R.id.tv_class_warning)
    TextView tv_class_warning;
    @BindView(R.id.tv_teacher_warning)
    TextView tv_teacher_warning;
    @BindView(R.id.tv_date_warning)
    TextView tv_date_warning;
    @BindView(R.id.tv_time_warning)
    TextView tv_time_warning;
    @BindView(R.id.tv_address_warning)
    TextView tv_address_warning;
    @BindView(R.id.tv_classroom_warning)
    TextView tv_classroom_warning;

    @BindView(R.id.et_extra_content)
    EditText et_extra_content;
    @BindView(R.id.et_base_content)
    EditText et_base_content;

    @BindView(R.id.iv_add_content)
    ImageView iv_add_content;
    @BindView(R.id.rv_plan_content)
    RecyclerView rv_plan_content;

    /**
     * Draws one row per element of contents and reports book, chapter and delete taps back to this
     * fragment by row position.
     */
    private SinglePublishPlanContentAdapter contentAdapter;
    /**
     * Teaching-plan rows. The adapter is built on this list, and every change here is followed by
     * notifyDataSetChanged. Incomplete rows stay in the list and are only filtered out at submit.
     */
    private List<PlanContent> contents = new ArrayList<>();

    /**
     * Format of model.date, used to write the picked date and to parse it back when the picker is
     * reopened.
     */
    private SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Hour:minute format that submit uses to parse beginTime and endTime when measuring the lesson
     * length.
     */
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");
    /**
     * Taken from the chosen class on every class pick and passed to the teacher popup.
     */
    private boolean isMultiLanguage = false;
    /**
     * Holds the publish request so that onDestroy can cancel it; it is replaced on each submit.
     */
    private Disposable publishDisposable;
    /**
     * The single object that is sent: every picker writes here, and submit treats id fields left
     * at 0 as missing.
     */
    private SinglePublishTimetableModel model = new SinglePublishTimetableModel();

    public static SinglePublishFragment getInstance(){
        return new SinglePublishFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_single_publish;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // Cancelling a pending publish keeps its callbacks from setting warnings or calling finish
        // after the fragment is destroyed.
        if (publishDisposable != null && !publishDisposable.isDisposed()) {
            publishDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        // Pads the toolbar below the status bar; keyboardEnable makes the immersive layout adjust
        // so the text fields are not covered by the soft keyboard.
        ImmersionBar.setTitleBar(getActivity(),rl_toolBar);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();

        // Every listed view is routed to onClick below, which switches on the view id.
        RxView.setOnClickListeners(this,tv_cancel,iv_add_content,rl_select_class,rl_select_teacher,
                ll_date,ll_begin_time,ll_end_time,rl_address,rl_classroom,tv_publish);
        // Starts with one blank plan row so the list shows an empty entry on first display.
        contents.add(new PlanContent());
        contentAdapter = new SinglePublishPlanContentAdapter(contents);
        contentAdapter.setClickListener(new SinglePublishPlanContentAdapter.OnClickListener() {
            @Override
            public void onClickBook(View view, int position) {
                // Books are requested with the class language, so a book cannot be picked before a
                // class has set model.language.
                if(model.classId == 0){
                    showMessage("请先选择班级");
                    return;
                }
                selectBook(position);
            }

            @Override
            public void onClickChapter(View view, int position) {
                // The chapter popup is keyed by the row's bookId, which is set together with book.
                if(TextUtils.isEmpty(contents.get(position).book)){
                    showMessage("请先选择书籍");
                    return;
                }
                selectChapter(position);
            }

            @Override
            public void onClickDelete(View view, int position) {
                // Deleting can empty the list, in which case submit sends an empty book list.
                contents.remove(position);
                contentAdapter.notifyDataSetChanged();
            }
        });

        // The list sits inside the NestedScrollView, so its own scrolling is off and the outer
        // view scrolls the whole form.
        rv_plan_content.setNestedScrollingEnabled(false);
        rv_plan_content.setHasFixedSize(true);
        rv_plan_content.setLayoutManager(new LinearLayoutManager(context));
        rv_plan_content.setAdapter(contentAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // Cancel closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_publish:
                submit();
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
                // Start and end time use the two-wheel option pickers, which store the time as the
                // joined hour and minute strings.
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
                // A plan row can only be added once a class is chosen, matching the check on book
                // taps in the adapter listener.
                if(model.classId == 0){
                    showMessage("请先选择班级");
                    break;
                }
                contents.add(new PlanContent());//添加教学计划
                contentAdapter.notifyDataSetChanged();
                break;
        }
    }

    //选择班级
    private void selectClass(){
        SelectCourseInfoPopup selectCourseInfoPopup = new SelectCourseInfoPopup(
                context, SelectPopupCallback.CLASS, model.classType);
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // Only an element of type CLASS is applied; any other element type leaves
                        // the form unchanged.
                        if(element.elementType == SelectPopupCallback.CLASS){
                            SelectClass selectClass = (SelectClass) element.value;
                            model.classId = selectClass.classId;
                            model.className = selectClass.className;
                            // regionId is kept because the teaching-site popup is opened with it.
                            model.regionId = selectClass.regionId;
                            // Books are offered by the class language, so plan rows chosen for
                            // another language are reset.
                            if(!Objects.equals(model.language, selectClass.language)){
                                contents.clear();
                                contents.add(new PlanContent());
                                contentAdapter.notifyDataSetChanged();
                            }
                            model.language = selectClass.language;
                            // The class's own teacher becomes the default, so the teacher check in
                            // submit passes without opening the teacher picker.
                            model.teacherId = selectClass.teacherId;
                            model.teacherName = selectClass.teacherName;

                            // The site and classroom were chosen for the previous class, so they
                            // are cleared and must be picked again; submit rejects the 0 ids.
                            model.teachbaseId = 0;
                            model.teachbaseName = null;
                            model.classroomId = 0;
                            model.classroomName = null;
                            // ismultilingual is an int flag, and only the value 1 counts as
                            // multilingual.
                            isMultiLanguage = (selectClass.ismultilingual == 1);

                            tv_class.setText(selectClass.className);
                            tv_teacher.setText(model.teacherName);
                            // Setting null text blanks the shown site and classroom.
                            tv_address.setText(model.teachbaseName);
                            tv_classroom.setText(model.classroomName);
                        }
                    }
                })
                .asCustom(selectCourseInfoPopup)
                .show();
    }

    //选择老师
    private void selectTeacher(){
        // The teacher popup needs the class language and the multilingual flag, so a class must be
        // chosen first.
        if(model.classId == 0){
            showMessage("请先选择班级");
            return;
        }
        SelectTeacherArg arg = new SelectTeacherArg();
        arg.language = model.language;
        arg.isMultiLanguage = isMultiLanguage;
        SelectCourseInfoPopup selectCourseInfoPopup =
                new SelectCourseInfoPopup(context, SelectPopupCallback.TEACHER,arg);

        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        // Picking a teacher replaces only the teacher fields; all other choices
                        // are kept.
                        if(element.elementType == SelectPopupCallback.TEACHER){
                            SelectTeacher selectTeacher = (SelectTeacher) element.value;
                            model.teacherId = selectTeacher.teacherId;
                            model.teacherName = selectTeacher.teacherName;
                            tv_teacher.setText(model.teacherName);
                        }
                    }
                })
                .asCustom(selectCourseInfoPopup)
                .show();
    }

    //选择日期
    private void selectDate(){
        //获取当前日期
        Date now = new Date();
        // The current day of the month decides the earliest date offered.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        //开始日期为下个月
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(now);
        // For example, on March 10 the range starts April 1, and on March 26 it starts May 1,
        // because months are added first and the day is set afterwards.
        if(day > 25){//25日之后只能选择下下个月的日期
            startDate.add(Calendar.MONTH,2);
        }else{
            startDate.add(Calendar.MONTH,1);
        }
        // Setting day 1 after adding months also avoids month-end clamping: January 31 plus one
        // month lands at the end of February, then becomes February 1.
        startDate.set(Calendar.DAY_OF_MONTH,1);
        // 结束时间
        Calendar endDate = Calendar.getInstance();
        // Only year, month and day are set, so the range end keeps the current time of day.
        endDate.set(Calendar.YEAR,MAXYEAR);
        endDate.set(Calendar.MONTH,Calendar.DECEMBER);
        endDate.set(Calendar.DAY_OF_MONTH,31);

        Calendar displayDate = Calendar.getInstance();
        // Reopening the picker shows the date already chosen; the first time, it shows today.
        if(!TextUtils.isEmpty(model.date)){
            displayDate.setTime(TimeUtils.string2Date(model.date,sdfYmd));
        }else{
            displayDate.setTime(now);
        }

        // The picked date is stored as a yyyy-MM-dd string, the form that submit checks and sends.
        TimePickerView dateDialog = new TimePickerBuilder(context, (date, v) -> {
            model.date = TimeUtils.date2String(date,sdfYmd);
            tv_date.setText(model.date);
        }).setDate(displayDate).setRangDate(startDate,endDate).setTitleText("选择日期")
                .setTitleSize(15).build();
        dateDialog.show();
    }

    /**
     * Shows a time picker with only the hour and minute wheels, starting at the current time, and
     * stores the pick as HH:mm in beginTime.
     */
    private void selectBeginTime(){
        Date beginTimeDate = new Date();
        Calendar datebegin = Calendar.getInstance();
        datebegin.setTime(beginTimeDate);

        TimePickerView beginTimeDialog = new TimePickerBuilder(context, (date, view) -> {
            model.beginTime = TimeUtils.date2String(date,sdfHm);
            tv_begin_time.setText(model.beginTime);
        }).setDate(datebegin).setTitleText("选择开始时间").setTitleSize(15)
                .setType(new boolean[]{false,false,false,true,true,false}).build();
        beginTimeDialog.show();
    }

    /**
     * Stores hour.get(options1) + ":" + minute.get(options2), so the format follows the strings
     * StringUtils returns; submit later parses this value with HH:mm.
     */
    private void selectBeginTime2(){
        List<String> hour = StringUtils.getHours();
        List<String> minute = StringUtils.getMinutes();

        // options1 and options2 are the indices of the chosen hour and minute; no third list is
        // given, so options3 is ignored.
        OptionsPickerView pvBeginTime = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            model.beginTime = hour.get(options1) + ":" +minute.get(options2);
            tv_begin_time.setText(model.beginTime);
        }).setTitleText("选择开始时间").setTitleSize(15).setLabels("时","分",null).build();
        pvBeginTime.setNPicker(hour,minute,null);
        pvBeginTime.show();
    }

    /**
     * Same as selectBeginTime but writes endTime; no ordering against beginTime is checked until
     * submit.
     */
    private void selectEndTime(){
        Date endTimeDate = new Date();
        Calendar datebegin = Calendar.getInstance();
        datebegin.setTime(endTimeDate);
        TimePickerView endTimeDialog = new TimePickerBuilder(context, (date, view) -> {
            model.endTime = TimeUtils.date2String(date,sdfHm);
            tv_end_time.setText(model.endTime);
        }).setDate(datebegin).setType(new boolean[]{false,false,false,true,true,false})
                .setTitleSize(15).setTitleText("选择结束时间").build();
        endTimeDialog.show();
    }

    /**
     * Same two-wheel picker as selectBeginTime2, writing endTime; whether it falls after the start
     * is checked only in submit.
     */
    private void selectEndTime2(){
        List<String> hour = StringUtils.getHours();
        List<String> minutes = StringUtils.getMinutes();

        OptionsPickerView pvEndTime = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            model.endTime = hour.get(options1) + ":" +minutes.get(options2);
            tv_end_time.setText(model.endTime);
        }).setTitleText("选择结束时间").setTitleSize(15).setLabels("时","分",null).build();
        pvEndTime.setNPicker(hour,minutes,null);
        pvEndTime.show();
    }

    //选择校区
    private void selectAddress(){
        // The site popup is opened with the class's regionId, so a class is required first.
        if(model.classId == 0){
            showMessage("请先选择班级");
            return;
        }
        SelectCourseInfoPopup selectCourseInfoPopup = new SelectCourseInfoPopup(
                context, SelectPopupCallback.ADDRESS, model.regionId);
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if(element.elementType == SelectPopupCallback.ADDRESS){
                            SelectAddress selectAddress = (SelectAddress) element.value;
                            // A new site invalidates the old classroom, so the classroom is
                            // cleared and must be picked again.
                            model.teachbaseId = selectAddress.teachBaseId;
                            model.teachbaseName = selectAddress.name;
                            model.classroomId = 0;
                            model.classroomName = null;

                            tv_address.setText(model.teachbaseName);
                            tv_classroom.setText(model.classroomName);
                        }
                    }
                })
                .asCustom(selectCourseInfoPopup)
                .show();
    }

    //选择教室
    private void selectClassroom(){
        // The classroom popup is keyed by the teaching site id, so a site must be chosen first.
        if(model.teachbaseId == 0){
            showMessage("请先选择教学点");
            return;
        }
        SelectCourseInfoPopup selectCourseInfoPopup = new SelectCourseInfoPopup(
                context, SelectPopupCallback.CLASSROOM, model.teachbaseId);
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback() {
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if(element.elementType == SelectPopupCallback.CLASSROOM){
                            SelectClassroom selectClassroom = (SelectClassroom) element.value;
                            model.classroomId = selectClassroom.roomId;
                            model.classroomName = selectClassroom.roomName;
                            tv_classroom.setText(model.classroomName);
                        }
                    }
                })
                .asCustom(selectCourseInfoPopup)
                .show();
    }

    //普通课程选择书籍
    private void selectBook(int position){
        // Books are requested with the class language stored in the model.
        SelectCourseContentPopup selectCourseContentPopup =
                new SelectCourseContentPopup(context,SelectPopupCallback.BOOK,model.language);
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback(){
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if(element.elementType == SelectPopupCallback.BOOK){
                            SelectBook book = (SelectBook) element.value;
                            // position is the row index captured when the popup was opened.
                            contents.get(position).bookId = book.bookId;
                            contents.get(position).book = book.longName;

                            // A new book invalidates the old chapter. chapterId becomes the string
                            // "0" and chapter becomes null, so this row is dropped at submit until
                            // a chapter is picked again.
                            contents.get(position).chapterId = String.valueOf(0);
                            contents.get(position).chapter = null;
                            contentAdapter.notifyDataSetChanged();
                        }
                    }

                    // The remaining popup hooks do nothing; onBackPressed returns false, so the
                    // back key is not consumed here.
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
                .asCustom(selectCourseContentPopup)
                .show();
    }

    //普通课程选择章节
    private void selectChapter(int position){
        // bookId is read when the popup opens, so the chapter list matches the row's current book.
        String bookId = contents.get(position).bookId;
        SelectCourseContentPopup selectCourseContentPopup =
                new SelectCourseContentPopup(context,SelectPopupCallback.CHAPTER, bookId);
        new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .setPopupCallback(new SelectPopupCallback(){
                    @Override
                    public void onDismissWithParameter(SelectCourseElement element) {
                        if(element.elementType == SelectPopupCallback.CHAPTER){
                            SelectChapter chapter = (SelectChapter) element.value;
                            contents.get(position).chapterId = chapter.chapterId;
                            contents.get(position).chapter = chapter.chapterName;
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
                .asCustom(selectCourseContentPopup).show();
    }

    /**
     * The checks run one after another with no early return, so a single tap updates every
     * warning: a field that is now filled hides its old warning, and a missing one shows its own.
     */
    private void submit(){
        boolean valid = true;
        if(model.classId == 0){
            tv_class_warning.setText("班级不能为空");
            tv_class_warning.setVisibility(View.VISIBLE);
            valid = false;
        }else{
            tv_class_warning.setVisibility(View.INVISIBLE);
        }

        if(model.teacherId == 0){
            tv_teacher_warning.setText("上课老师不能为空");
            tv_teacher_warning.setVisibility(View.VISIBLE);
            valid = false;
        }else{
            tv_teacher_warning.setVisibility(View.INVISIBLE);
        }

        if(TextUtils.isEmpty(model.date)){
            tv_date_warning.setText("日期不能为空");
            tv_date_warning.setVisibility(View.VISIBLE);
            valid = false;
        }else{
            tv_date_warning.setVisibility(View.INVISIBLE);
        }

        // Both times must be present before the length check, because the difference needs both
        // strings parsed.
        if(TextUtils.isEmpty(model.beginTime) || TextUtils.isEmpty(model.endTime)){
            tv_time_warning.setText("开始或结束时间不能为空");
            tv_time_warning.setVisibility(View.VISIBLE);
            valid = false;
        }else{
            tv_time_warning.setVisibility(View.INVISIBLE);
            // Both strings are parsed with the same HH:mm format, so their date parts are equal
            // and cancel out; for example, 09:00 to 10:30 gives 5,400,000 ms, which is within
            // range.
            long difference = TimeUtils.string2Millis(model.endTime,sdfHm) -
                    TimeUtils.string2Millis(model.beginTime,sdfHm);
            //时长需在30分钟到5小时之间
            if(difference < 1800000L){
                tv_time_warning.setText("计划时间必须于30-300分钟之内");
                tv_time_warning.setVisibility(View.VISIBLE);
                valid = false;
            }else if(difference > 18000000L){
                tv_time_warning.setText("计划时间必须于30-300分钟之内");
                tv_time_warning.setVisibility(View.VISIBLE);
                valid = false;
            }else{
                tv_time_warning.setVisibility(View.INVISIBLE);
            }
        }

        if(model.teachbaseId == 0){
            tv_address_warning.setText("教学地点不能为空");
            tv_address_warning.setVisibility(View.VISIBLE);
            valid = false;
        }else{
            tv_address_warning.setVisibility(View.INVISIBLE);
        }
        if(model.classroomId == 0){
            tv_classroom_warning.setText("教室不能为空");
            tv_classroom_warning.setVisibility(View.VISIBLE);
            valid = false;
        }else{
            tv_classroom_warning.setVisibility(View.INVISIBLE);
        }

        // The form scrolls back to the top so that the warnings come into view, and nothing is
        // sent.
        if(!valid){
            scrollView.scrollTo(0,0);
            return;
        }

        // The two free-text fields are read only at submit, not while the user types.
        model.additionalContent = et_extra_content.getText().toString();
        model.beddingContent = et_base_content.getText().toString();

        /**
         * 过滤掉书籍或章节为空的教学计划
         */
        model.bookContentList.clear();
        // bookContentList is rebuilt on every submit, so a retried publish does not carry earlier
        // rows twice.
        for(PlanContent content : contents){
            if(!TextUtils.isEmpty(content.book)
                    && !TextUtils.isEmpty(content.chapter)){
                model.bookContentList.add(content);
            }
        }
        // The four subscribe arguments are onNext, onError, onComplete and onSubscribe: loading is
        // shown on subscribe and hidden on completion or error.
        publishDisposable = HttpRetrofit.getInstance()
            .httpService
            .publishSingleTimetable(UserManager.getInstance().getLoginToken(), model)
            .compose(HttpRetrofit.schedulersTransformer())
            .subscribe((result) -> {
                // On success, an event tells listeners to refresh the course detail, and then the
                // host activity closes.
                if(result.code == 200){
                    showMessage("排课成功");
                    EventBus.getDefault().post(new EventProtocol.RefreshCourseDetail());
                    getActivity().finish();
                }else if(result.code == 204){//教室被占用
                    // The server's own message is shown under the conflicting field rather than as
                    // a toast, and the form stays open so the user can change that choice.
                    tv_classroom_warning.setText(result.msg);
                    tv_classroom_warning.setVisibility(View.VISIBLE);
                    scrollView.scrollTo(0,0);
                }else if(result.code == 205){//老师时间冲突
                    tv_teacher_warning.setText(result.msg);
                    tv_teacher_warning.setVisibility(View.VISIBLE);
                    scrollView.scrollTo(0,0);
                }else{
                    // Any other code is only shown as a message, and the form stays open for
                    // another try.
                    showMessage(result.msg);
                }
            },(throwable)->{
                // An error ends the stream without calling onComplete, so loading must also be
                // hidden here.
                hideLoading();
                showMessage(HttpExceptionHandle.handleException(throwable).message);
            },()->{
                hideLoading();
            },(disposable)->{
                showLoading();
            });
    }
}
