/*
 * Builds a textbook application form that either creates a new application or edits a saved one,
 * chosen by the "applyId" route parameter: 0 means create, any other value makes getData load the
 * saved application and analysisData fill the form from it. Each picker writes its choice straight
 * into the shared applyBook request and echoes it into its TextView, while picked books collect in
 * bookList, which applyBookAdapter displays. On submit, checkData validates applyBook and
 * bookList, copies the books and the purpose text into applyBook, then calls submitData for a new
 * application or updateApply for an existing one.
 */
package com.cydeto.teacher.ui.activity.book;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.http.HttpExceptionHandle;
import com.cydeto.teacher.http.HttpRetrofit;
import com.cydeto.teacher.http.entity.req.ReqApplyBook;
import com.cydeto.teacher.http.entity.resp.Book;
import com.cydeto.teacher.manager.UserManager;
import com.cydeto.teacher.model.PickBook;
import com.cydeto.teacher.rx.RxView;
import com.cydeto.teacher.ui.activity.edu.seniorhighschool.PickCommentInfoCallback;
import com.cydeto.teacher.ui.adapter.ApplyBookAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Description 申领教材页面
 */
@Router(value = "apply_book", intParams = "applyId")
public class ApplyBookActivity extends BaseActivity implements RxView.Action<View> {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_add_book)
    RelativeLayout rl_add_book;
    @BindView(R.id.rv_books)
    RecyclerView rv_books;
    @BindView(R.id.rl_branch_school)
    RelativeLayout rl_branch_school;
    @BindView(R.id.rl_class_category)
    RelativeLayout rl_class_category;
    @BindView(R.id.rl_level)
    RelativeLayout rl_level;
    @BindView(R.id.rl_use_date)
    RelativeLayout rl_use_date;
    @BindView(R.id.tv_branch_school)
    TextView tv_branch_school;
    @BindView(R.id.tv_class_category)
    TextView tv_class_category;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_use_date)
    TextView tv_use_date;
    @BindView(R.id.et_purpose)
    EditText et_purpose;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Only ever changed in place (addAll, add) and followed by notifyDataSetChanged on
     * applyBookAdapter, which was constructed with this list.
     */
    private List<Book> bookList = new ArrayList<>();
    private ApplyBookAdapter applyBookAdapter;
    /**
     * Single request object that every picker writes into; in edit mode getData replaces it
     * wholesale with the server's copy.
     */
    private ReqApplyBook applyBook = new ReqApplyBook();
    /**
     * Stays 0 when the route carries no applyId, which selects create mode in getData and in
     * checkData.
     */
    private int applyId;

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_book;
    }

    @Override
    protected void initView() {
        if(ImmersionBar.isSupportStatusBarDarkFont()){
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarDarkFont(true).init();
        }else{
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }

        applyId = getIntent().getIntExtra("applyId", 0);
        // All these views report their clicks to onClick through RxView.Action.
        RxView.setOnClickListeners(this, iv_back, rl_add_book, rl_branch_school,
                rl_class_category, rl_level, rl_use_date, tv_submit);

        applyBookAdapter = new ApplyBookAdapter(bookList);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a divider drawable that cannot be loaded fail here, at setup,
        // rather than later when the list draws.
        decoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.shape_item_decoration_1)));
        rv_books.setHasFixedSize(true);
        rv_books.setLayoutManager(new LinearLayoutManager(this));
        rv_books.addItemDecoration(decoration);
        rv_books.setAdapter(applyBookAdapter);
    }

    @Override
    protected void getData() {
        // In create mode nothing is fetched and the form starts from the empty ReqApplyBook built
        // with the field.
        if(applyId != 0){
            HttpRetrofit.getInstance().httpService.getBookApplyDetail(UserManager.getInstance().getLoginToken(), applyId)
                    .compose(HttpRetrofit.schedulersTransformer())
                    .subscribe(result -> {
                        // Code 200 is the only success; any other code shows the server's msg and
                        // leaves the form as it is.
                        if(result.code == 200){
                            applyBook = result.data;
                            analysisData();
                        }else {
                            showMessage(result.msg);
                        }
                    }, error -> {
                        showMessage(HttpExceptionHandle.handleException(error).message);
                    });
        }
    }

    /**
     * Maps stored numeric codes back to labels: classCategory 1 to 3 matches the index + 1 that
     * pickClassCategory stores, and classLevel 1 to 3 matches pickLevel, while level 4 has a label
     * here that pickLevel does not offer. Any value outside these ranges leaves its TextView
     * unchanged.
     */
    private void analysisData() {
        tv_branch_school.setText(applyBook.regionName);
        if(applyBook.classCategory == 1){
            tv_class_category.setText("续班");
        }else if(applyBook.classCategory == 2){
            tv_class_category.setText("入门班");
        }else if(applyBook.classCategory == 3){
            tv_class_category.setText("高考班");
        }

        if(applyBook.classLevel == 1){
            tv_level.setText("初级");
        }else if(applyBook.classLevel == 2){
            tv_level.setText("中级");
        }else if(applyBook.classLevel == 3){
            tv_level.setText("高级");
        }else if(applyBook.classLevel == 4){
            tv_level.setText("高考");
        }

        // The stored timestamp is shown as a yyyy-MM-dd date string, the same pattern pickUseDate
        // writes into bookUseDate.
        tv_use_date.setText(TimeUtils.millis2String(applyBook.bookUseDateTimeStamp, new SimpleDateFormat("yyyy-MM-dd")));
        et_purpose.setText(applyBook.purpose);
        // Appends the saved book lines so the adapter shows them; checkData later copies bookList
        // back into the request.
        bookList.addAll(applyBook.libraryApplyDetailModels);
        applyBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_add_book:
                KeyboardUtils.hideSoftInput(this);
                // Request code 1024 must match the check in onActivityResult, or the picked books
                // are ignored.
                Routers.openForResult(this, "cydeto_teacher://pick_book", 1024);
                break;
            case R.id.rl_branch_school:
                pickerSchool();
                break;
            case R.id.rl_class_category:
                pickClassCategory();
                break;
            case R.id.rl_level:
                pickLevel();
                break;
            case R.id.rl_use_date:
                pickUseDate();
                break;
            case R.id.tv_submit:
                checkData();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the pick_book request is handled; its "books" extra holds
        // the picked PickBook list.
        if(resultCode == RESULT_OK && requestCode == 1024){
            if(data != null){
                ArrayList<PickBook> bookArrayList = data.getParcelableArrayListExtra("books");
                for (PickBook pickBook : bookArrayList) {
                    // 判断是否重复选择
                    boolean isRepeated = false;
                    // Linear scan by id: with bookList ids {5, 7} and picks {7, 9}, book 7 keeps
                    // its existing entry and only book 9 is appended, built from the PickBook
                    // fields with a trailing 1.
                    for (Book book : bookList) {
                        if (book.bookId == pickBook.id){
                            isRepeated = true;
                            break;
                        }
                    }
                    // 加入数组
                    if(!isRepeated)
                        bookList.add(new Book(pickBook.id, pickBook.coverUrl, pickBook.name, pickBook.number, pickBook.libraryPressName, 1));
                }
                applyBookAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 分校选择
     */
    private void pickerSchool() {
        KeyboardUtils.hideSoftInput(this);
        // PickRegionPopup returns the chosen id and name through onPick; a non-zero regionId is
        // what checkData requires.
        new XPopup.Builder(this)
                .setPopupCallback(new PickCommentInfoCallback(){
                    @Override
                    public void onPick(int id, String name) {
                        applyBook.regionId = id;
                        applyBook.regionName = name;
                        tv_branch_school.setText(applyBook.regionName);
                    }
                })
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .asCustom(new PickRegionPopup(this))
                .show();
    }

    /**
     * 班级分类选择
     */
    private void pickClassCategory() {
        KeyboardUtils.hideSoftInput(this);
        List<String> categories = new ArrayList<>();
        categories.add("续班");
        categories.add("入门班");
        categories.add("高考班");
        // options1 is a zero-based index, stored plus one so that 0 still means unset: picking the
        // first entry stores classCategory 1. Only category 1 shows the level row.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            applyBook.classCategory = options1 + 1;
            tv_class_category.setText(categories.get(options1));
            if(options1 == 0)rl_level.setVisibility(View.VISIBLE);
            else {
                rl_level.setVisibility(View.GONE);
                applyBook.classLevel = 0; // 不是续班时忽略级别
            }
        }).build();
        pickerView.setPicker(categories);
        pickerView.show();
    }

    /**
     * 级别选择
     */
    private void pickLevel() {
        KeyboardUtils.hideSoftInput(this);
        List<String> levels = new ArrayList<>();
        levels.add("初级");
        levels.add("中级");
        levels.add("高级");
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Index plus one again, so levels stored from this picker are 1 to 3 and 0 stays
            // unset.
            applyBook.classLevel = options1 + 1;
            tv_level.setText(levels.get(options1));
        }).build();
        pickerView.setPicker(levels);
        pickerView.show();
    }

    /**
     * 用书日期选择
     */
    private void pickUseDate() {
        KeyboardUtils.hideSoftInput(this);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        // The date is stored as a yyyy-MM-dd string, and a non-empty bookUseDate is what checkData
        // tests.
        TimePickerView pickerView = new TimePickerBuilder(this, (date, v) -> {
            applyBook.bookUseDate = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
            tv_use_date.setText(applyBook.bookUseDate);
        })
                .setTitleText("选择日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(selectedDate, null)
                .build();
        pickerView.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its message: branch,
     * category, level (only for category 1), use date, a non-empty book list, then a non-zero
     * count on every book. Only when all of them pass is the request filled and sent.
     */
    private void checkData(){
        if(applyBook.regionId == 0){
            showMessage("请选择分校");
        }else if(applyBook.classCategory == 0){
            showMessage("请选择班级分类");
        }else if(applyBook.classCategory == 1 && applyBook.classLevel == 0){
            showMessage("请选择级别");
        }else if(TextUtils.isEmpty(applyBook.bookUseDate)){
            showMessage("请选择用书日期");
        }else if(CollectionUtils.isEmpty(bookList)){
            showMessage("请至少选择一本书籍");
        }else {
            for (Book book : bookList) {
                if(book.libraryApplyCount == 0){
                    showMessage("申请数量不能为0，请检查");
                    return;
                }
            }
            // Clearing first keeps repeated submits, for example after a server error, from
            // duplicating the book lines.
            applyBook.libraryApplyDetailModels.clear();
            applyBook.libraryApplyDetailModels.addAll(bookList);
            applyBook.purpose = et_purpose.getText().toString();
            // The same validated request goes to create or update depending on whether an applyId
            // came in.
            if(applyId == 0)submitData();
            else updateApply();
        }
    }

    private void submitData(){
        // The loading indicator is hidden on both the success and the error path before any
        // message is shown, and the activity finishes only on code 200.
        showLoading();
        HttpRetrofit.getInstance().httpService.applyBook(UserManager.getInstance().getLoginToken(), applyBook)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    hideLoading();
                    if(result.code == 200){
                        showMessage("申领成功");
                        finish();
                    }else {
                        showMessage(result.msg);
                    }
                },
                error -> {
                    hideLoading();
                    showMessage(HttpExceptionHandle.handleException(error).message);
                });
    }

    private void updateApply(){
        showLoading();
        // Same flow as submitData, except applyId is sent with the body so that the existing
        // application is changed.
        HttpRetrofit.getInstance().httpService.updateBookApply(UserManager.getInstance().getLoginToken(), applyId, applyBook)
                .compose(HttpRetrofit.schedulersTransformer())
                .subscribe(result -> {
                    hideLoading();
                    if(result.code == 200){
                        showMessage("修改成功");
                        finish();
                    }else {
                        showMessage(result.msg);
                    }
                },
                        error -> {
                            hideLoading();
                            showMessage(HttpExceptionHandle.handleException(error).message);
                        });
    }

}
