/*
 * Declares the HTTP contract between the teacher app and its backend, so that Retrofit can build a
 * client that turns each method call into one request. Every method maps a verb and a path under
 * the cydeto-school-plus prefix, or a caller-supplied URL, to a typed response wrapped in
 * HttpResult, delivered as an RxJava Observable. Most calls take the login token as an explicit
 * Login-Token header argument, so the caller must hold a token from login before using them. The
 * groups cover login, timetables and attendance, classes, homework, drafts, book stock and
 * applications, exams and scores, reports, and contacts. No call depends on the order of another,
 * apart from needing that token.
 */
package com.cydeto.teacher.http;

import com.cydeto.teacher.http.entity.req.ReqApplyBook;
import com.cydeto.teacher.http.entity.req.ReqApplyOpenClass;
import com.cydeto.teacher.http.entity.req.ReqBatchSendBook;
import com.cydeto.teacher.http.entity.req.ReqClassInfo;
import com.cydeto.teacher.http.entity.req.ReqModifyStudentPhone;
import com.cydeto.teacher.http.entity.req.ReqPublishExam;
import com.cydeto.teacher.http.entity.req.ReqRemoveStudent;
import com.cydeto.teacher.http.entity.req.ReqReportAdversing;
import com.cydeto.teacher.http.entity.resp.AbsentDetailsBean;
import com.cydeto.teacher.http.entity.resp.AbsentStudentBean;
import com.cydeto.teacher.http.entity.resp.Advertising;
import com.cydeto.teacher.http.entity.resp.AdvertisingBean;
import com.cydeto.teacher.http.entity.resp.AttendanceClass;
import com.cydeto.teacher.http.entity.resp.AttendanceCourseDetailBean;
import com.cydeto.teacher.http.entity.resp.AttendanceDetailBean;
import com.cydeto.teacher.http.entity.resp.AttendanceStudent;
import com.cydeto.teacher.http.entity.resp.AttendanceTimetable;
import com.cydeto.teacher.http.entity.resp.BatchScoreModel;
import com.cydeto.teacher.http.entity.resp.Book;
import com.cydeto.teacher.http.entity.resp.BookApplyResult;
import com.cydeto.teacher.http.entity.resp.BookRecord;
import com.cydeto.teacher.http.entity.resp.BookSellResult;
import com.cydeto.teacher.http.entity.resp.BookSendDetail;
import com.cydeto.teacher.http.entity.resp.CarryOverRank;
import com.cydeto.teacher.http.entity.resp.CheckUpdateBean;
import com.cydeto.teacher.http.entity.resp.ClassExplainBean;
import com.cydeto.teacher.http.entity.resp.ClassMemberBean;
import com.cydeto.teacher.http.entity.resp.ClassRoom;
import com.cydeto.teacher.http.entity.resp.ClassTransactionBean;
import com.cydeto.teacher.http.entity.resp.ClearRankBean;
import com.cydeto.teacher.http.entity.resp.ContactClassBean;
import com.cydeto.teacher.http.entity.resp.ContactStudentBean;
import com.cydeto.teacher.http.entity.resp.CourseAttendanceBean;
import com.cydeto.teacher.http.entity.resp.CourseContentBean;
import com.cydeto.teacher.http.entity.resp.CourseDate;
import com.cydeto.teacher.http.entity.resp.CourseDetailBean;
import com.cydeto.teacher.http.entity.resp.CourseDetailRating;
import com.cydeto.teacher.http.entity.resp.DraftBean;
import com.cydeto.teacher.http.entity.resp.DraftListBean;
import com.cydeto.teacher.http.entity.resp.Exam;
import com.cydeto.teacher.http.entity.resp.ExamClass;
import com.cydeto.teacher.http.entity.resp.ExamDetailBean;
import com.cydeto.teacher.http.entity.resp.ExamFilterClass;
import com.cydeto.teacher.http.entity.resp.ExamStudent;
import com.cydeto.teacher.http.entity.resp.ExamTestPaper;
import com.cydeto.teacher.http.entity.resp.HomeAbsentBean;
import com.cydeto.teacher.http.entity.resp.HomeFunction;
import com.cydeto.teacher.http.entity.resp.HomeworkClass;
import com.cydeto.teacher.http.entity.resp.HomeworkListBean;
import com.cydeto.teacher.http.entity.resp.HomeworkReadDetail;
import com.cydeto.teacher.http.entity.resp.HomeworkSearchConditionBean;
import com.cydeto.teacher.http.entity.resp.HomeworkSubmitDetailBean;
import com.cydeto.teacher.http.entity.resp.InviteStudent;
import com.cydeto.teacher.http.entity.resp.MultiFileUploadResult;
import com.cydeto.teacher.http.entity.resp.MyCarryOverBean;
import com.cydeto.teacher.http.entity.resp.NIMTokenBean;
import com.cydeto.teacher.http.entity.resp.OpenClassApplyDetail;
import com.cydeto.teacher.http.entity.resp.OpenedClassBean;
import com.cydeto.teacher.http.entity.resp.PreviewTimetableGroup;
import com.cydeto.teacher.http.entity.resp.PreviousCourseResult;
import com.cydeto.teacher.http.entity.resp.RatingClass;
import com.cydeto.teacher.http.entity.resp.RatingResultBean;
import com.cydeto.teacher.http.entity.resp.Region;
import com.cydeto.teacher.http.entity.resp.SelectAddress;
import com.cydeto.teacher.http.entity.resp.SelectBook;
import com.cydeto.teacher.http.entity.resp.SelectChapter;
import com.cydeto.teacher.http.entity.resp.SelectClass;
import com.cydeto.teacher.http.entity.resp.SelectClassroom;
import com.cydeto.teacher.http.entity.resp.SelectSignStudent;
import com.cydeto.teacher.http.entity.resp.SelectTeacher;
import com.cydeto.teacher.http.entity.resp.SellBookClass;
import com.cydeto.teacher.http.entity.resp.SellBookDetailResult;
import com.cydeto.teacher.http.entity.resp.SeniorHighSchool;
import com.cydeto.teacher.http.entity.resp.SeniorHighStudentList;
import com.cydeto.teacher.http.entity.resp.SingleFileUploadResult;
import com.cydeto.teacher.http.entity.resp.Student;
import com.cydeto.teacher.http.entity.resp.StudentInfoBean;
import com.cydeto.teacher.http.entity.resp.SynthesizeData;
import com.cydeto.teacher.http.entity.resp.TeacherInfoBean;
import com.cydeto.teacher.http.entity.resp.TeachingSchool;
import com.cydeto.teacher.http.entity.resp.TempClassTimetable;
import com.cydeto.teacher.http.entity.resp.Timetable;
import com.cydeto.teacher.http.entity.resp.UnCarryOver;
import com.cydeto.teacher.http.entity.resp.UserInfoBean;
import com.cydeto.teacher.http.entity.resp.WaitOpenClassBean;
import com.cydeto.teacher.model.CommentHomeworkModel;
import com.cydeto.teacher.model.CommentInfo;
import com.cydeto.teacher.model.CyclePublishTimetableModel;
import com.cydeto.teacher.model.EditTimetableModel;
import com.cydeto.teacher.model.FinishExamMonth;
import com.cydeto.teacher.model.OpenCourseLocationModel;
import com.cydeto.teacher.model.PickBook;
import com.cydeto.teacher.model.PublicBenefitTimetableModel;
import com.cydeto.teacher.model.PublicPreachPublishTimetableModel;
import com.cydeto.teacher.model.PublishHomeworkModel;
import com.cydeto.teacher.model.ReplactSignModel;
import com.cydeto.teacher.model.SaveDraftModel;
import com.cydeto.teacher.model.SeniorHighStudentInfo;
import com.cydeto.teacher.model.SinglePublishTimetableModel;
import com.cydeto.teacher.model.UserInfoModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit supplies the implementation of this interface when it is passed to Retrofit.create, and
 * each method produces one request. Relative paths have no leading slash, so they resolve under
 * the base URL's own path, and that base URL must end with a slash. Methods that return a raw
 * HttpResult declare no payload type, so callers can read only the wrapper's own fields. With an
 * RxJava call adapter, the request is sent only when the Observable is subscribed, and each new
 * subscription sends it again. In getVerifyCode the token is a varargs header: Retrofit adds one
 * Login-Token header per non-null element, and it adds none when no token is passed.
 */
public interface HttpService {

    /**
     * 用户登录
     *
     * @param loginKey    手机号
     * @param password    密码
     * @param oldPassword 旧密码
     * @param appToken    授权
     * @param job         身份
     * @return
     */
    @POST("cydeto-school-plus/login/teacher")
    @FormUrlEncoded
    Observable<HttpResult<String>> login(@Field("loginKey") String loginKey,
                                         @Field("password") String password,
                                         @Field("oldPassword") String oldPassword,
                                         @Field("appToken") String appToken,
                                         @Field("job") int job);

    /**
     * 老师激活
     *
     * @param phone      手机号
     * @param verifyCode 短信验证码
     * @param passWord   密码
     * @return
     */
    @POST("cydeto-school-plus/login/appActive")
    @FormUrlEncoded
    Observable<HttpResult> activate(@Field("phone") String phone,
                                    @Field("verifyCode") String verifyCode,
                                    @Field("passWord") String passWord);


    /**
     * @param phone      手机号
     * @param verifyCode 短信验证码
     * @param passWord   密码
     * @return
     */
    @POST("cydeto-school-plus/login/passwd/appReset")
    @FormUrlEncoded
    Observable<HttpResult> resetPassword(@Field("phone") String phone,
                                         @Field("verifyCode") String verifyCode,
                                         @Field("passWord") String passWord);

    /**
     * 获取验证码
     *
     * @param phone 手机号
     * @return
     */
    @GET("cydeto-school-plus/sms/send/{type}/{phone}")
    Observable<HttpResult<String>> getVerifyCode(@Path("type") int type,
                                                 @Path("phone") String phone,
                                                 @Header("Login-Token") String... token);

    /**
     * 获取课表日期
     *
     * @param token        登录token
     * @param scheduleDate 当前月日期
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/getScheduledate/")
    Observable<HttpResult<List<String>>> getScheduleDate(@Header("Login-Token") String token,
                                                         @Query("scheduleDate") String scheduleDate);

    /**
     * 查询学生pad的课表日期
     *
     * @param token
     * @param courseDate
     * @param type
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/classTableAxis/")
    Observable<HttpResult<List<CourseDate>>> getTimetableList(@Header("Login-Token") String token,
                                                              @Query("courseDate") String courseDate,
                                                              @Query("type") int type);

    /**
     * 获取排课时间的日期
     *
     * @param token
     * @param courseDate
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/classTable/")
    Observable<HttpResult<List<Timetable>>> getTimetable(@Header("Login-Token") String token,
                                                         @Query("courseDate") String courseDate);

    /**
     * 获取课表免费课详情
     *
     * @param classTableId
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/classTableDetails/{classTableId}")
    Observable<HttpResult<CourseDetailBean>> getCourseDetail(@Header("Login-Token") String token,
                                                             @Path("classTableId") int classTableId);
    /**
     * 获取课表免费课详情点评标签
     *
     * @param classTableId
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/courseComment/{classTableId}")
    Observable<HttpResult<List<CourseDetailRating>>> getCourseDetailRating(@Header("Login-Token") String token,
                                                                           @Path("classTableId") int classTableId);

    /**
     * 获取课程考勤班级
     *
     * @param token
     * @param timeId       课程考勤时间
     * @param classTableId 课表id
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/classTableAttendDetails/{timeId}/{classTableId}")
    Observable<HttpResult<CourseAttendanceBean>> getCourseAttendance(@Header("Login-Token") String token,
                                                                     @Path("classTableId") int classTableId,
                                                                     @Path("timeId") String timeId);

    /**
     * 获取课程详情
     *
     * @param token
     * @param classTableId
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/classTableContent/{classTableId}")
    Observable<HttpResult<CourseContentBean>> getCourseContent(@Header("Login-Token") String token,
                                                               @Path("classTableId") int classTableId);

    /**
     * 检查更新
     *
     * @param appType    应用类型
     * @param versionNum 当前版本号
     * @param roleType   角色类型
     * @return
     */
    @GET("cydeto-school-plus/version/common/plus")
    Observable<HttpResult<CheckUpdateBean>> checkUpdate(@Query("appType") String appType,
                                                        @Query("versionNum") int versionNum,
                                                        @Query("roleType") int roleType);

    /**
     * 认领课堂接口
     *
     * @param token
     * @param classId      班级id
     * @param classTableId 公益课ID
     * @return
     */
    @POST("cydeto-school-plus/classTableTeacher/start/{classId}/{classTableId}")
    Observable<HttpResult> openCourse(@Header("Login-Token") String token,
                                      @Path("classId") int classId,
                                      @Path("classTableId") int classTableId,
                                      @Body OpenCourseLocationModel locationModel);


    /**
     * 获取课程评价列表
     *
     * @param token   登录凭证
     * @param classId 班级id
     * @param level   评价等级
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/commentList/")
    Observable<HttpResult<RatingResultBean>> getRating(@Header("Login-Token") String token,
                                                       @Query("classId") int classId,
                                                       @Query("level") int level,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize);

    /**
     * 获取评价切换班级
     *
     * @param token 登录凭证
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/switchClass/0")
    Observable<HttpResult<List<RatingClass>>> getRatingClass(@Header("Login-Token") String token);

    /**
     * 申请开班学生列表
     *
     * @param token   登录凭证
     * @param classId 班级id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/inviteStudentList/{classId}")
    Observable<HttpResult<List<InviteStudent>>> getInviteStudentList(@Header("Login-Token") String token,
                                                                     @Path("classId") int classId);

    /**
     * 申请开班学生列表(带搜索)
     *
     * @param token   登录凭证
     * @param classId 班级id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/inviteStudentListByKey/")
    Observable<HttpResult<List<InviteStudent>>> searchStudent(@Header("Login-Token") String token,
                                                              @Query("classId") int classId,
                                                              @Query("key") String key);

    /**
     * 老师申请开班
     *
     * @param token 登录凭证
     * @return
     */
    @POST("cydeto-school-plus/classeTeacher/openClassApply/")
    Observable<HttpResult> submitOpenClassApply(@Header("Login-Token") String token,
                                                @Body ReqApplyOpenClass reqApplyOpenClass);

    /**
     * 是否允许Pad自动添加学生
     *
     * @param token
     * @param classId
     * @param allowAutoJoin
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/updateAllowAutoJoin/")
    Observable<HttpResult> updateAllowAutoJoin(@Header("Login-Token") String token,
                                               @Query("classId") int classId,
                                               @Query("allowAutoJoin") int allowAutoJoin);

    /**
     * 获取开班申请结果
     *
     * @param token    登录凭证
     * @param page     分页
     * @param pageSize 分页大小
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/openClassApplyList/")
    Observable<HttpResult<ClassTransactionBean>> getOpenClassApplyList(@Header("Login-Token") String token,
                                                                       @Query("page") int page,
                                                                       @Query("pageSize") int pageSize);

    /**
     * 获取开班申请详情
     *
     * @param token   登录凭证
     * @param applyId 申请id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/openClassApplyDetail/{applyId}")
    Observable<HttpResult<OpenClassApplyDetail>> getOpenClassApplyDetail(@Header("Login-Token") String token,
                                                                         @Path("applyId") int applyId);

    /**
     * 获取待开班的班级数据
     *
     * @param token    登录凭证
     * @param page     分页
     * @param pageSize 分页大小
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/classesWillOpenList/")
    Observable<HttpResult<WaitOpenClassBean>> getWaitOpenClass(@Header("Login-Token") String token,
                                                               @Query("page") int page,
                                                               @Query("pageSize") int pageSize);

    /**
     * 获取已开班的班级数据
     *
     * @param token    登录凭证
     * @param page     分页
     * @param pageSize 分页大小
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/classesOpenEdList/")
    Observable<HttpResult<OpenedClassBean>> getOpenedClass(@Header("Login-Token") String token,
                                                           @Query("page") int page,
                                                           @Query("pageSize") int pageSize);

    /**
     * 注册到网易云的token
     *
     * @param token 登录信息
     * @return
     */
    @GET("cydeto-school-plus/wangyiCloud/im/refreshToken")
    Observable<HttpResult<NIMTokenBean>> refreshNimToken(@Header("Login-Token") String token);

    /**
     * 获取班级成员信息
     *
     * @param token   登录信息
     * @param classId 班级id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/classMember/{classId}")
    Observable<HttpResult<ClassMemberBean>> getClassMember(@Header("Login-Token") String token,
                                                           @Path("classId") int classId);

    /**
     * 获取班级学生列表
     *
     * @param token   登录信息
     * @param classId 班级id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/studentList/{classId}")
    Observable<HttpResult<List<Student>>> getStudentList(@Header("Login-Token") String token,
                                                         @Path("classId") int classId);

    /**
     * 获取学生信息（公用）
     *
     * @param token  登录信息
     * @param userId 学生id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/studentUserInfo/{userId}")
    Observable<HttpResult<StudentInfoBean>> getStudentInfo(@Header("Login-Token") String token,
                                                           @Path("userId") int userId);

    /**
     * 获取老师信息
     *
     * @param token     登录信息
     * @param teacherId 老师id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/teacherInfo/{teacherId}")
    Observable<HttpResult<TeacherInfoBean>> getTeacherInfo(@Header("Login-Token") String token,
                                                           @Path("teacherId") int teacherId);

    /**
     * 获取班级说明
     *
     * @param token   登录信息
     * @param classId 班级id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/classExplain/{classId}")
    Observable<HttpResult<ClassExplainBean>> getClassExplain(@Header("Login-Token") String token,
                                                             @Path("classId") int classId);

    /**
     * 获取教学点列表
     *
     * @param token   登录信息
     * @param classId 班级id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/teachbaseList/{classId}")
    Observable<HttpResult<List<TeachingSchool>>> getTeachingSchool(@Header("Login-Token") String token,
                                                                   @Path("classId") int classId);

    /**
     * 获取教学教室
     *
     * @param token       登录信息
     * @param teachbaseId 教学点id
     * @return
     */
    @GET("cydeto-school-plus/classeTeacher/classRoomList/{teachbaseId}")
    Observable<HttpResult<List<ClassRoom>>> getClassRoom(@Header("Login-Token") String token,
                                                         @Path("teachbaseId") int teachbaseId);

    /**
     * 获取个人用户信息
     *
     * @param token 登录信息
     * @return
     */
    @GET("cydeto-school-plus/userInfo/")
    Observable<HttpResult<UserInfoBean>> getUserInfo(@Header("Login-Token") String token);

    /**
     * 更新用户信息
     *
     * @param token    登录信息
     * @param userInfo 用户信息
     * @return
     */
    @PUT("cydeto-school-plus/userInfo/")
    Observable<HttpResult> updateUserInfo(@Header("Login-Token") String token,
                                          @Body UserInfoModel userInfo);

    /**
     * 逐日签单
     *
     * @param token        登录信息
     * @param classTableId 课表id
     * @param model        逐日签单信息
     * @return
     */
    @POST("cydeto-school-plus/classTableTeacher/agentAttend/{classTableId}")
    Observable<HttpResult> replaceSign(@Header("Login-Token") String token,
                                       @Path("classTableId") int classTableId,
                                       @Body ReplactSignModel model);

    /**
     * 修改手机号
     *
     * @param token      登录信息
     * @param id         客户端用户id
     * @param mobile     电话号码
     * @param verifyCode 短信验证码
     * @return
     */
    @PUT("cydeto-school-plus/user/{uid}/mobile")
    Observable<HttpResult> alterBindPhone(@Header("Login-Token") String token,
                                          @Path("uid") int id,
                                          @Query("mobile") String mobile,
                                          @Query("verifyCode") String verifyCode);

    /**
     * 获取逐日签单学生列表
     *
     * @param token        登录信息
     * @param classTableId 课表id
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/agentAttend/{classTableId}/studentList")
    Observable<HttpResult<List<SelectSignStudent>>> getSignStudentList(@Header("Login-Token") String token,
                                                                       @Path("classTableId") int classTableId);

    /**
     * 上传文件
     *
     * @param path 文件路径
     * @param file 文件内容
     * @return
     */
    @POST("cydeto-school-plus/oss/upload")
    @Multipart
    Observable<HttpResult<SingleFileUploadResult>> uploadFile(@Query("path") String path,
                                                              @Part MultipartBody.Part file);

    /**
     * 批量上传文件
     *
     * @param type     文件类型
     * @param path     文件路径
     * @param fileList 文件内容
     * @return
     */
    @POST("cydeto-school-plus/oss/uploadBatch")
    Observable<HttpResult<MultiFileUploadResult>> uploadMulitFile(@Query("type") int type,
                                                                  @Query("path") String path,
                                                                  @Body MultipartBody fileList);

    /**
     * 获取个人信息中心-成绩统计数据
     *
     * @param token 登录信息
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/commentSum/{classId}")
    Observable<HttpResult<SynthesizeData>> getSynthesizeData(@Header("Login-Token") String token,
                                                             @Path("classId") int classId);

    /**
     * 获取草稿箱
     *
     * @param token            登录信息
     * @param workDraftsBoxId  草稿箱id
     * @return
     */
    @GET("cydeto-school-plus/workDraftsBox/{workDraftsBoxId}")
    Observable<HttpResult<DraftBean>> getDraft(@Header("Login-Token") String token,
                                               @Path("workDraftsBoxId") int workDraftsBoxId);

    /**
     * 获取草稿箱列表
     *
     * @param token    登录信息
     * @param page     分页
     * @param pageSize 分页大小
     * @return
     */
    @GET("cydeto-school-plus/workDraftsBox/search/")
    Observable<HttpResult<DraftListBean>> getDraftList(@Header("Login-Token") String token,
                                                       @Query("key") String classNo,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize);

    /**
     * 保存草稿箱
     *
     * @param token            登录信息
     * @param saveDraftModel   草稿箱内容
     * @return
     */
    @POST("cydeto-school-plus/workDraftsBox/save/")
    Observable<HttpResult<Integer>> saveDraft(@Header("Login-Token") String token,
                                              @Body SaveDraftModel saveDraftModel);

    /**
     * 删除草稿箱
     *
     * @param token            登录信息
     * @param workDraftsBoxId  草稿箱id
     * @return
     */
    @DELETE("cydeto-school-plus/workDraftsBox/{workDraftsBoxId}")
    Observable<HttpResult> deleteDraft(@Header("Login-Token") String token,
                                       @Path("workDraftsBoxId") int workDraftsBoxId);

    /**
     * 获取排课列表
     *
     * @param token   登录信息
     * @param classId 班级id
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/arrangeCycleCourseList/{classId}")
    Observable<HttpResult<List<PreviewTimetableGroup>>> getPreviewTimetable(@Header("Login-Token") String token,
                                                                            @Path("classId") int classId);

    /**
     * 刷新排课列表数据
     *
     * @param token     登录信息
     * @param timetable 课程
     * @return
     */
    @POST("cydeto-school-plus/classTableTeacher/updateArrangeCycleCourse")
    Observable<HttpResult> updateTempClassTimetable(@Header("Login-Token") String token,
                                                    @Body TempClassTimetable timetable);

    /**
     * 查询当前班级是否存在临时编辑的排课数据
     *
     * @param token        登录信息
     * @param classId      班级id
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/periodCycleCourse/flag")
    Observable<HttpResult<Boolean>> checkTempData(@Header("Login-Token") String token,
                                                  @Query("classId") int classId);

    /**
     * 获取临时排课信息
     *
     * @param token              登录信息
     * @param classTableTempId   临时排课班级id
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/periodCycleCourse/{classTableTempId}")
    Observable<HttpResult<TempClassTimetable>> getTempClassTimetable(@Header("Login-Token") String token,
                                                                     @Path("classTableTempId") int classTableTempId);

    /**
     * 删除临时排课
     *
     * @param token              登录信息
     * @param uuid               排课班级id
     * @return
     */
    @DELETE("cydeto-school-plus/classTableTeacher/arrangeCycleCourse/{uuid}")
    Observable<HttpResult> deleteTempClassTimetable(@Header("Login-Token") String token,
                                                    @Path("uuid") String uuid);

    /**
     * 检查前一节课程
     *
     * @param token        登录信息
     * @param classId 班级id
     * @param classTableId 课程id
     * @return
     */
    @POST("cydeto-school-plus/classTableTeacher/checkPreStart/{classId}/{classTableId}")
    Observable<HttpResult<PreviousCourseResult>> checkPreviousCourse(@Header("Login-Token") String token,
                                                                     @Path("classId") int classId,
                                                                     @Path("classTableId") int classTableId);

    /**
     * 删除课程
     *
     * @param token        登录信息
     * @param classTableId 课程id
     * @return 状态
     */
    @DELETE("cydeto-school-plus/classTableTeacher/deleteClassTable/{classTableId}")
    Observable<HttpResult> deleteClassTimetable(@Header("Login-Token") String token,
                                                @Path("classTableId") int classTableId);
    /**
     * 修改课程
     *
     * @param token        登录信息
     * @param classTableId 课程id
     * @param model 课程内容
     * @return 状态
     */
    @PUT("cydeto-school-plus/classTableTeacher/editClassTable/{classTableId}")
    Observable<HttpResult> editTimetable(@Header("Login-Token") String token,
                                         @Path("classTableId") int classTableId,
                                         @Body EditTimetableModel model);

    /**
     * 获取班级列表
     *
     * @param token      登录信息
     * @param courseType 考勤类型：1:补课，2:单元测，3:学员服务
     * @param newOld     1：A1  2：A3
     * @param key        搜索key
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/arrangeCourseClassList/")
    Observable<HttpResult<List<SelectClass>>> searchClass(@Header("Login-Token") String token,
                                                          @Query("courseType") int courseType,
                                                          @Query("newOld") int newOld,
                                                          @Query("key") String key);

    /**
     * 获取教室
     *
     * @param token       登录信息
     * @param teachbaseId 教学点id
     * @param key         搜索key
     * @return
     */
    @GET("cydeto-school-plus/eClassRoom/dict")
    Observable<HttpResult<List<SelectClassroom>>> searchClassroom(@Header("Login-Token") String token,
                                                                  @Query("teachbaseId") int teachbaseId,
                                                                  @Query("key") String key);

    /**
     * 获取排课地址
     *
     * @param token    登录信息
     * @param regionId 地址区域标识
     * @param key      搜索key
     * @return
     */
    @GET("cydeto-school-plus/eTeachbase/dict")
    Observable<HttpResult<List<SelectAddress>>> searchAddress(@Header("Login-Token") String token,
                                                              @Query("regionId") int regionId,
                                                              @Query("key") String key);

    /**
     * 获取排课老师
     *
     * @param token     登录信息
     * @param language  语种
     * @param validFlag 是否在职标识
     * @param key       搜索key
     * @return
     */
    @GET("cydeto-school-plus/eTeacher/dict")
    Observable<HttpResult<List<SelectTeacher>>> searchTeacher(@Header("Login-Token") String token,
                                                              @Query("language") String language,
                                                              @Query("validFlag") int validFlag,
                                                              @Query("key") String key);

    /**
     * 获取排课书本
     *
     * @param token     登录信息
     * @param language  语种
     * @param validFlag 有效标识
     * @param key       搜索key
     * @return
     */
    @GET("cydeto-school-plus/book/dictExt")
    Observable<HttpResult<List<SelectBook>>> searchBook(@Header("Login-Token") String token,
                                                        @Query("language") String language,
                                                        @Query("validFlag") int validFlag,
                                                        @Query("bookName") String key);

    /**
     * 获取教材章节
     *
     * @param token       登录信息
     * @param bookId      书本id
     * @param chapterName 搜索key
     * @return
     */
    @GET("cydeto-school-plus/bookChapter/dict")
    Observable<HttpResult<List<SelectChapter>>> searchChapter(@Header("Login-Token") String token,
                                                              @Query("bookId") String bookId,
                                                              @Query("chapterName") String chapterName);

    /**
     * 查询已发布排课考勤
     *
     * @param token            登录信息
     * @param classId          班级id
     * @return
     */
    @GET("cydeto-school-plus/classTableTeacher/flush/{classId}")
    Observable<HttpResult> flushPreviewClassTimetable(@Header("Login-Token") String token,
                                                      @Path("classId") int classId);

    /**
     * 按周期排课完成后点击发布。选择是否通知学生
     *
     * @param token            登录信息
     * @param model 排课信息
     * @return
     */
    @POST("cydeto-school-plus/classTableTeacher/arrangeCycleCourse")
    Observable<HttpResult> previewPublish(@Header("Login-Token") String token,
                                          @Body CyclePublishTimetableModel model);

    /**
     * 按周期排课完成后点击保存草稿
     *
     * @param token   登录信息
     * @param classId 班级id
     * @return
     */
    @PUT("cydeto-school-plus/classTableTeacher/saveArrangeCycleCourse")
    Observable<HttpResult> saveCyclePublishCourse(@Header("Login-Token") String token,
                                                  @Query("classId") int classId);

    /**
     * 排公益课
     *
     * @param token 登录信息
     * @param model 公益课排课信息
     * @return
     */
    @POST("cydeto-school-plus/classTableTeacher/arrangeSingleCourse/")
    Observable<HttpResult> publishPublicBenefit(@Header("Login-Token") String token,
                                                @Body PublicBenefitTimetableModel model);

    /**
     * 申请宣讲课
     *
     * @param token 登录信息
     * @param model 宣讲课排课信息
     * @return
     */
    @POST("cydeto-school-plus/classTableTeacher/applyPublicPreachCourse/")
    Observable<HttpResult> publishPublicPreachTimetable(@Header("Login-Token") String token,
                                                        @Body PublicPreachPublishTimetableModel model);

    /**
     * 获取教务类公告
     *
     * @param token 登录信息
     * @return
     */
    @GET("cydeto-school-plus/appAdvertis/{appType}")
    Observable<HttpResult<AdvertisingBean>> getAdvertising(@Header("Login-Token") String token,
                                                           @Path("appType") int appType);

    /**
     * 获取首页轮播广告
     *
     * @param token   登录信息
     * @param appType 应用类型
     * @return
     */
    @GET("cydeto-school-plus/appCarouselAdvertis/{appType}")
    Observable<HttpResult<List<Advertising>>> getHomeAd(@Header("Login-Token") String token,
                                                        @Path("appType") int appType);

    /**
     * 发布单次排课
     *
     * @param token 登录信息
     * @param model 发布单次排课信息
     * @return
     */
    @POST("cydeto-school-plus/classTableTeacher/arrangeSingleCourse/")
    Observable<HttpResult> publishSingleTimetable(@Header("Login-Token") String token,
                                                  @Body SinglePublishTimetableModel model);

    /**
     * 下课
     *
     * @param token        登录信息
     * @param classId      班级id
     * @param classTableId 课表id
     * @param model        下课定位信息
     * @return
     */
    @POST("cydeto-school-plus/classTableTeacher/end/{classId}/{classTableId}")
    Observable<HttpResult> finishCourse(@Header("Login-Token") String token,
                                        @Path("classId") int classId,
                                        @Path("classTableId") int classTableId,
                                        @Body OpenCourseLocationModel model);

    /**
     * 获取作业班级列表
     *
     * @param token    登录信息
     * @param language 语种
     * @return
     */
    @GET("cydeto-school-plus/voiceWork/classList/{language}")
    Observable<HttpResult<List<HomeworkClass>>> getHomeworkClassList(@Header("Login-Token") String token,
                                                                     @Path("language") String language);

    /**
     * 获取作业搜索条件
     *
     * @param token 登录信息
     * @return
     */
    @GET("cydeto-school-plus/voiceWork/searchCondition/")
    Observable<HttpResult<HomeworkSearchConditionBean>> getHomeworkCondition(@Header("Login-Token") String token);

    /**
     * 获取作业列表
     *
     * @param token          登录信息
     * @param readOverStates 批阅状态
     * @param classIds       班级id集合
     * @param key            搜索key
     * @param page           分页
     * @param pageSize       分页大小
     * @return
     */
    @GET("cydeto-school-plus/voiceWork/search/")
    Observable<HttpResult<HomeworkListBean>> getHomeworkList(@Header("Login-Token") String token,
                                                             @Query("readOverStates") String readOverStates,
                                                             @Query("classIds") String classIds,
                                                             @Query("key") String key,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize);

    /**
     * 获取作业批阅详情
     *
     * @param token            登录信息
     * @param workVoiceClassId 作业班级id
     * @return
     */
    @GET("cydeto-school-plus/voiceWork/workVoiceDetail/{workVoiceClassId}")
    Observable<HttpResult<HomeworkReadDetail>> getHomeworkReadDetail(@Header("Login-Token") String token,
                                                                     @Path("workVoiceClassId") int workVoiceClassId);

    /**
     * 获取作业提交详情
     *
     * @param token             登录信息
     * @param workVoiceSubmitId 作业提交id
     * @return
     */
    @GET("cydeto-school-plus/voiceWork/workVoiceSubmitDetail/{workVoiceSubmitId}")
    Observable<HttpResult<HomeworkSubmitDetailBean>> getHomeworkSubmitDetail(@Header("Login-Token") String token,
                                                                             @Path("workVoiceSubmitId") int workVoiceSubmitId);

    /**
     * 提交批阅
     *
     * @param token 登录信息
     * @param model 批阅内容
     * @return
     */
    @POST("cydeto-school-plus/voiceWork/feedBackWorkVoice/")
    Observable<HttpResult> submitComment(@Header("Login-Token") String token,
                                         @Body CommentHomeworkModel model);

    /**
     * 发布语音作业
     *
     * @param token 登录信息
     * @param model 作业内容
     * @return
     */
    @POST("cydeto-school-plus/voiceWork/new/")
    Observable<HttpResult> submitVoiceHomework(@Header("Login-Token") String token,
                                               @Body PublishHomeworkModel model);

    /**
     * 批量录分
     *
     * @param token            登录信息
     * @param model
     * @return
     */
    @POST("cydeto-school-plus/monthExamTeacher/inputScoresBatch")
    Observable<HttpResult> batchInputScore(@Header("Login-Token") String token,
                                           @Body List<BatchScoreModel> model);

    /**
     * 查询批量录分
     *
     * @param token            登录信息
     * @param monthExamId
     * @return
     */
    @GET("cydeto-school-plus/monthExamTeacher/entranceExamScores")
    Observable<HttpResult<List<BatchScoreModel>>> getExamBatchScore(@Header("Login-Token") String token,
                                                                    @Query("monthExamId") int monthExamId);

    /**
     * Lists the classes that can receive granted books, as SellBookClass items. The request
     * carries only the token header. The two grant calls below both post a ReqBatchSendBook, so
     * the ids a caller picks from this list have to go into that body. Nothing in this interface
     * ties the list to later calls. Whether a chosen class is still valid is decided by the server
     * when the grant is posted, not by this method.
     */
    @GET("cydeto-school-plus/libraryTeacher/sale/grant/class")
    Observable<HttpResult<List<SellBookClass>>> getSellBookClassList(@Header("Login-Token") String token);

    /**
     * 批量赠点
     *
     * @param token
     * @param reqBatchSendBook
     * @return
     */
    @POST("cydeto-school-plus/libraryTeacher/sale/grant")
    Observable<HttpResult> batchSendBook(@Header("Login-Token") String token,
                                         @Body ReqBatchSendBook reqBatchSendBook);

    /**
     * 批量赠点确认
     *
     * @param token
     * @param reqBatchSendBook
     * @return
     */
    @POST("cydeto-school-plus/libraryTeacher/sale/grantConfirm")
    Observable<HttpResult<String>> checkRepetitionSendBook(@Header("Login-Token") String token,
                                                           @Body ReqBatchSendBook reqBatchSendBook);

    /**
     * Pages through the teacher's book sale records under libraryTeacher/sale, the same base path
     * that grant and grant/class extend. Because page and pageSize are primitive ints, both query
     * parameters are always sent, and a caller cannot leave one out to take a server default. For
     * example, page 2 with pageSize 20 produces sale?page=2&pageSize=20. Whether numbering starts
     * at 0 or at 1 is decided by the server, so follow the convention used by existing callers.
     */
    @GET("cydeto-school-plus/libraryTeacher/sale")
    Observable<HttpResult<BookSellResult>> getBookSellRecords(@Header("Login-Token") String token,
                                                              @Query("page") int page,
                                                              @Query("pageSize") int pageSize);

    /**
     * Fetches one sale record in detail, with the record's libraryGiveOutId placed in the path. An
     * int renders only as digits, or with a leading minus sign, so it can never produce the
     * literal segment grant. That keeps sale/detail/{id} separate from sale/grant. The result is a
     * single SellBookDetailResult, not a list. The id is normally taken from an entry returned by
     * getBookSellRecords.
     */
    @GET("cydeto-school-plus/libraryTeacher/sale/detail/{libraryGiveOutId}")
    Observable<HttpResult<SellBookDetailResult>> getSellBookDetail(@Header("Login-Token") String token,
                                                                   @Path("libraryGiveOutId") int libraryGiveOutId);

    /**
     * Returns the regions offered when applying for books. The path sits under
     * libraryTeacher/apply, next to apply/{id}. The literal segment region cannot clash with that
     * id-based route on the client side, because getBookApplyDetail always fills {id} from an int.
     * The server still has to route the literal segment ahead of the variable one. The call takes
     * no parameters other than the token.
     */
    @GET("cydeto-school-plus/libraryTeacher/apply/region")
    Observable<HttpResult<List<Region>>> getRegionList(@Header("Login-Token") String token);

    /**
     * Loads the book categories as CommentInfo items, the same response type that
     * getSchoolClassList returns, so both lists can be handled by the same model code. A
     * category's id from this list is what getBookList expects in its libraryCategoryId parameter.
     * The call takes no parameters besides the token, so every category the server returns arrives
     * in one response with no paging.
     */
    @GET("cydeto-school-plus/libraryTeacher/library/libraryCategory")
    Observable<HttpResult<List<CommentInfo>>> getBookTypeList(@Header("Login-Token") String token);

    /**
     * Searches books that can be picked within one category and returns PickBook items.
     * libraryCategoryId is an int and is always sent. Retrofit drops a query parameter whose value
     * is null, so a null key sends no key parameter at all. An empty key is still sent, as key=
     * with no value. A non-null key is URL-encoded by Retrofit before it is appended to the query.
     */
    @GET("cydeto-school-plus/libraryTeacher/library")
    Observable<HttpResult<List<PickBook>>> getBookList(@Header("Login-Token") String token,
                                                       @Query("libraryCategoryId") int libraryCategoryId,
                                                       @Query("key") String key);

    /**
     * Creates a book application by posting a ReqApplyBook, serialized by the converter set on the
     * Retrofit instance. The apply path carries four verbs: POST here creates, GET on apply pages
     * the list, and GET, PUT and DELETE on apply/{id} read, update and withdraw one application.
     * The response carries no typed payload. The caller cannot learn the new id from this call and
     * must reload the list to find it.
     */
    @POST("cydeto-school-plus/libraryTeacher/apply")
    Observable<HttpResult> applyBook(@Header("Login-Token") String token,
                                     @Body ReqApplyBook reqApplyBook);

    /**
     * Reads one application by id. The result is the same ReqApplyBook type that applyBook and
     * updateBookApply send, so a fetched detail can be edited in place and passed straight back to
     * updateBookApply. Any field the server fills but the request type lacks would be dropped on
     * that round trip. The id in the path comes from the list returned by getBookApplyManageList.
     */
    @GET("cydeto-school-plus/libraryTeacher/apply/{id}")
    Observable<HttpResult<ReqApplyBook>> getBookApplyDetail(@Header("Login-Token") String token,
                                                            @Path("id") int id);

    /**
     * Replaces the application with the given id, using a PUT that carries a full ReqApplyBook
     * body. verifyCanEditBookApply exists for asking the server whether this is allowed, but
     * nothing here makes a caller check it first. When the server refuses an edit, the reason
     * comes back in the HttpResult wrapper, because the method declares no payload type.
     */
    @PUT("cydeto-school-plus/libraryTeacher/apply/{id}")
    Observable<HttpResult> updateBookApply(@Header("Login-Token") String token,
                                           @Path("id") int id,
                                           @Body ReqApplyBook reqApplyBook);

    /**
     * Withdraws an application with an HTTP DELETE on the same apply/{id} path that the read and
     * update calls use. Only the verb tells these three requests apart, so changing the annotation
     * here would send the request to a different operation on the server. The call has no body and
     * no typed payload, so success is read from the HttpResult wrapper alone.
     */
    @DELETE("cydeto-school-plus/libraryTeacher/apply/{id}")
    Observable<HttpResult> recallBookApply(@Header("Login-Token") String token,
                                           @Path("id") int id);

    /**
     * Asks the server whether the application with this id may still be edited, and returns the
     * answer as an Integer code rather than a Boolean. The meaning of each code is defined by the
     * server and its callers, not by this interface. Callers have to unbox the value with care,
     * because HttpResult can carry a null Integer when the request fails.
     */
    @GET("cydeto-school-plus/libraryTeacher/apply/judgeEdit/{id}")
    Observable<HttpResult<Integer>> verifyCanEditBookApply(@Header("Login-Token") String token,
                                                           @Path("id") int id);

    /**
     * Loads the movement history of one stock item. The path takes two ids in a fixed order:
     * stock/detail/{libraryStockId}/{libraryId}. Retrofit fills path placeholders by name, not by
     * argument position, so swapping the two arguments at a call site would still compile and
     * build a valid URL while asking for different data. The result is a list of BookRecord
     * entries.
     */
    @GET("cydeto-school-plus/libraryTeacher/stock/detail/{libraryStockId}/{libraryId}")
    Observable<HttpResult<List<BookRecord>>> getBookRecord(@Header("Login-Token") String token,
                                                           @Path("libraryStockId") int libraryStockId,
                                                           @Path("libraryId") int libraryId);
    /**
     * Pages the teacher's book applications with GET on apply, the same path that applyBook POSTs
     * to. page, pageSize and state are all ints, so all three are always sent. For example, page
     * 1, pageSize 10 and state 0 give apply?page=1&pageSize=10&state=0. What each state value
     * selects is decided by the server, so a filter has to be given as a number.
     */
    @GET("cydeto-school-plus/libraryTeacher/apply")
    Observable<HttpResult<BookApplyResult>> getBookApplyManageList(@Header("Login-Token") String token,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("state") int state);

    /**
     * Returns the delivery breakdown for one line of an application, as a list of BookSendDetail
     * entries. It takes a libraryApplyDetailId, which is a different id from the application id
     * used by apply/{id}. Passing an application id here would still build a valid URL but would
     * refer to a different record.
     */
    @GET("cydeto-school-plus/libraryTeacher/apply/detail/{libraryApplyDetailId}")
    Observable<HttpResult<List<BookSendDetail>>> getBookSendDetail(@Header("Login-Token") String token,
                                                                   @Path("libraryApplyDetailId") int libraryApplyDetailId);

    /**
     * Returns only the number of historical stock entries, as an Integer. A caller can show that
     * number without downloading the list that getHistoryBookList returns from the parent
     * stock/history path. A failed response may carry a null Integer, so the value must be checked
     * before it is unboxed.
     */
    @GET("cydeto-school-plus/libraryTeacher/stock/history/count")
    Observable<HttpResult<Integer>> getHistoryBookCount(@Header("Login-Token") String token);

    /**
     * Returns the teacher's historical stock as Book items. getTeacherBookStock returns the same
     * Book type, so one adapter can show both lists. The call has no paging parameters, so the
     * whole history arrives in one response.
     */
    @GET("cydeto-school-plus/libraryTeacher/stock/history")
    Observable<HttpResult<List<Book>>> getHistoryBookList(@Header("Login-Token") String token);

    /**
     * Returns the teacher's current book stock under the stock path, which the detail, history and
     * count calls extend with further segments. The call has no query parameters, so the server
     * decides the full content of the list.
     */
    @GET("cydeto-school-plus/libraryTeacher/stock")
    Observable<HttpResult<List<Book>>> getTeacherBookStock(@Header("Login-Token") String token);

    /**
     * Loads the entries shown on the home screen's function grid as HomeFunction items. It is the
     * only call in this interface under indexTeacher/funList. The trailing slash is part of the
     * path and is sent as written, since Retrofit does not normalise it.
     */
    @GET("cydeto-school-plus/indexTeacher/funList/")
    Observable<HttpResult<List<HomeFunction>>> getHomeFunction(@Header("Login-Token") String token);

    /**
     * 获取上课老师的信息教学特征
     *
     * @param token
     * @return
     */
    @GET("cydeto-school-plus/getMeritList/")
    Observable<HttpResult<List<String>>> getTeachingFeature(@Header("Login-Token") String token);

    /**
     * 修改教学特征
     *
     * @param token 登录凭证
     * @return
     */
    @POST("cydeto-school-plus/teacherMerit/")
    @FormUrlEncoded
    Observable<HttpResult> updateTeachingFeature(@Header("Login-Token") String token,
                                                 @Field("merit") String merit);

    /**
     * 获取上周榜
     *
     * @param token 登录凭证
     * @return
     */
    @GET("cydeto-school-plus/report/carryOverRanking/")
    Observable<HttpResult<List<CarryOverRank>>> getCarryOver(@Header("Login-Token") String token);

    /**
     * 获取我的上周榜
     *
     * @param token 登录凭证
     * @return
     */
    @GET("cydeto-school-plus/report/mySelfCarryOverRanking/")
    Observable<HttpResult<MyCarryOverBean>> getMyCarryOver(@Header("Login-Token") String token);

    /**
     * 获取未上交作业
     *
     * @param token 登录凭证
     * @return
     */
    @GET("cydeto-school-plus/report/notCarryOverList/")
    Observable<HttpResult<List<UnCarryOver>>> getUnCarryOver(@Header("Login-Token") String token);

    /**
     * 获取本月缺勤
     *
     * @param token 登录凭证
     * @return
     */
    @GET("cydeto-school-plus/report/studentAbsentRankingTop3/")
    Observable<HttpResult<List<HomeAbsentBean>>> getAbsent(@Header("Login-Token") String token);

    /**
     * 获取缺勤学生列表
     *
     * @param token    登录凭证
     * @param page     分页
     * @param pageSize 分页大小
     * @return
     */
    @GET("cydeto-school-plus/report/studentAbsentRanking/")
    Observable<HttpResult<AbsentStudentBean>> getAbsentStudentList(@Header("Login-Token") String token,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 获取缺勤详情
     *
     * @param token     登录凭证
     * @param studentId 学生编号
     * @return
     */
    @GET("cydeto-school-plus/report/studentAbsentDetailList/{studentId}")
    Observable<HttpResult<AbsentDetailsBean>> getPersonageAbsentDetail(@Header("Login-Token") String token,
                                                                       @Path("studentId") int studentId);

    /**
     * 获取上周榜的前三名老师
     *
     * @param token 登录凭证
     * @return
     */
    @GET("cydeto-school-plus/report/carryOverRankingTop3/")
    Observable<HttpResult<ClearRankBean>> getClearRank(@Header("Login-Token") String token);

    /**
     * 获取考试时间播报
     *
     * @param token 登录凭证
     * @return
     */
    @GET("cydeto-school-plus/indexTeacher/examTime/")
    Observable<HttpResult<List<String>>> getBroadcast(@Header("Login-Token") String token);

    /**
     * 获取查看签单课程考勤天下
     *
     * @param token     登录凭证
     * @param classId   班级编号
     * @param startTime 开始时间
     * @return
     */
    @GET("cydeto-school-plus/report/signStatisticsForCourse/")
    Observable<HttpResult<List<AttendanceTimetable>>> getAttendanceDetailTimetable(@Header("Login-Token") String token,
                                                                                   @Query("classId") int classId,
                                                                                   @Query("courseDate") String startTime);

    /**
     * 获取查看签单学生列表
     *
     * @param token   登录凭证
     * @param classId 班级编号
     * @return
     */
    @GET("cydeto-school-plus/report/signStatisticsForStudent/")
    Observable<HttpResult<List<AttendanceStudent>>> getAttendanceStudentList(@Header("Login-Token") String token,
                                                                             @Query("classId") int classId);

    /**
     * 获取查看签单课程详情
     *
     * @param token        登录凭证
     * @param classTableId 课表编号
     * @return
     */
    @GET("cydeto-school-plus/report/signCourseDetail/{classTableId}")
    Observable<HttpResult<AttendanceCourseDetailBean>> getAttendanceCourseDetail(@Header("Login-Token") String token,
                                                                                 @Path("classTableId") int classTableId);

    /**
     * 获取学校班级列表
     *
     * @param url          请求地址
     * @param token        登录凭证
     * @param universityId 学校编号
     * @return
     */
    @GET
    Observable<HttpResult<List<CommentInfo>>> getSchoolClassList(@Url String url,
                                                                 @Header("Login-Token") String token,
                                                                 @Query("universityId") int universityId);

    /**
     * 获取查看签单班级列表
     *
     * @param token  登录凭证
     * @param status 状态(0全部, 1三签一评)
     * @return
     */
    @GET("cydeto-school-plus/report/signStatisticsForClass/")
    Observable<HttpResult<List<AttendanceClass>>> getAttendanceClassList(@Header("Login-Token") String token,
                                                                         @Query("status") int status);

    /**
     * 获取查看签单学生详情
     *
     * @param token     登录凭证
     * @param studentId 学生编号
     * @param classId   班级编号
     * @return
     */
    @GET("cydeto-school-plus/report/signPersonalDetail/")
    Observable<HttpResult<AttendanceDetailBean>> getPersonageAttendanceDetail(@Header("Login-Token") String token,
                                                                              @Query("studentId") int studentId,
                                                                              @Query("classId") int classId);

    /**
     * 获取普通班考试
     *
     * @param token
     * @param requestCode key:1 获取当天通道试列表 key:0 获取正常考试列表
     * @return
     */
    @GET("cydeto-school-plus/monthExamTeacher/")
    Observable<HttpResult<List<Exam>>> getExamList(@Header("Login-Token") String token,
                                                   @Query("state") int requestCode);

    /**
     * 查询已结束但未录分的考试
     *
     * @param token
     * @param type
     * @param classIds 班级id集合
     * @return
     */
    @GET("cydeto-school-plus/monthExamTeacher/ext")
    Observable<HttpResult<List<FinishExamMonth>>> getFinishedExam(@Header("Login-Token") String token,
                                                                  @Query("state") int type,
                                                                  @Query("classIds") String classIds);

    /**
     * Publishes a monthly exam by posting a ReqPublishExam to monthExamTeacher/. getExamList sends
     * a GET to that same path, so only the verb separates creating an exam from listing exams.
     * verifyPublishExamData and getPublishExamWarning both serve the publish screen, but neither
     * call is required before this one by anything in this interface.
     */
    @POST("cydeto-school-plus/monthExamTeacher/")
    Observable<HttpResult> publishMonthExam(@Header("Login-Token") String token,
                                            @Body ReqPublishExam reqPublishExam);

    /**
     * Asks the server whether an exam may be published for a class at a given time, and returns a
     * Boolean. pushTime is sent as a URL-encoded string, so a space or a colon in a date-time
     * value is percent-encoded. The format of the time is set by the server and must match what
     * the publish body uses. A null pushTime drops the parameter entirely.
     */
    @GET("cydeto-school-plus/monthExamTeacher/verifyDate")
    Observable<HttpResult<Boolean>> verifyPublishExamData(@Header("Login-Token") String token,
                                                          @Query("classId") int classId,
                                                          @Query("pushTime") String pushTime);

    /**
     * Fetches a notice for the exam publish screen as a plain String. The call takes no class or
     * exam parameter, so the same text comes back for any exam being published. The content of
     * that text is decided by the server.
     */
    @GET("cydeto-school-plus/monthExamTeacher/notice")
    Observable<HttpResult<String>> getPublishExamWarning(@Header("Login-Token") String token);

    /**
     * Lists the classes an exam of the given type can be pushed to. examType is an int and is
     * always sent as a query parameter. The path is pushClass/ with a trailing slash, while
     * pushTestPaper below has none, so each path must be copied exactly as written.
     */
    @GET("cydeto-school-plus/monthExamTeacher/pushClass/")
    Observable<HttpResult<List<ExamClass>>> getExamClasses(@Header("Login-Token") String token,
                                                           @Query("examType") int examType);

    /**
     * Lists the test papers available for one class, as ExamTestPaper items. classId is always
     * sent because it is an int. The ids of this list and of getExamClasses are chained only by
     * the caller, which picks a class from one list and passes its id here.
     */
    @GET("cydeto-school-plus/monthExamTeacher/pushTestPaper")
    Observable<HttpResult<List<ExamTestPaper>>> getExamTestPaper(@Header("Login-Token") String token,
                                                                 @Query("classId") int classId);

    /**
     * Reads one exam by id. The literal sibling paths ext, notice, verifyDate, student,
     * addStudent, inputScores, inputScoresBatch and entranceExamScores cannot be produced by this
     * call, because {id} is filled from an int. The server still has to match those literal paths
     * before it treats a segment as an id.
     */
    @GET("cydeto-school-plus/monthExamTeacher/{id}")
    Observable<HttpResult<ExamDetailBean>> getExamDetail(@Header("Login-Token") String token,
                                                         @Path("id") int id);

    /**
     * Deletes the exam with this id, using DELETE on the same monthExamTeacher/{id} path that
     * getExamDetail reads with GET. The call sends no body. The result carries no typed payload,
     * so success is shown only by the HttpResult wrapper.
     */
    @DELETE("cydeto-school-plus/monthExamTeacher/{id}")
    Observable<HttpResult> deleteExam(@Header("Login-Token") String token,
                                      @Path("id") int id);

    /**
     * Adds students to an exam by posting a JSON list of ExamStudent. getAddExamStudent returns
     * that same type, so selected entries from its result can be posted back without conversion.
     * An empty list is still sent, as an empty JSON array, and the server decides how to treat it.
     */
    @POST("cydeto-school-plus/monthExamTeacher/addStudent")
    Observable<HttpResult> addExamStudent(@Header("Login-Token") String token,
                                          @Body List<ExamStudent> list);

    /**
     * Returns the classes used to filter exams, as ExamFilterClass items. This type differs from
     * the ExamClass type that getExamClasses returns for publishing, so the two lists cannot be
     * swapped in model code. The path is classes/, with a trailing slash.
     */
    @GET("cydeto-school-plus/monthExamTeacher/classes/")
    Observable<HttpResult<List<ExamFilterClass>>> getExamFilterClasses(@Header("Login-Token") String token);

    /**
     * Lists candidate students for one exam in one class. Both monthExamId and classId are ints
     * and are always sent, for example student?monthExamId=12&classId=3. The ExamStudent items it
     * returns are the type that addExamStudent accepts.
     */
    @GET("cydeto-school-plus/monthExamTeacher/student")
    Observable<HttpResult<List<ExamStudent>>> getAddExamStudent(@Header("Login-Token") String token,
                                                                @Query("monthExamId") int monthExamId,
                                                                @Query("classId") int classId);

    /**
     * Records one student's score as a form-encoded POST. Retrofit turns each value into text: the
     * double 90.0 is sent as "90.0", and an int as its decimal digits. The form field scores
     * carries the mathScore argument, and englishScores carries englishScore, so the wire names
     * differ from the parameter names. batchInputScore sends many scores at once as a JSON list of
     * BatchScoreModel instead of one form per student.
     */
    @FormUrlEncoded
    @POST("cydeto-school-plus/monthExamTeacher/inputScores")
    Observable<HttpResult> inputScore(@Header("Login-Token") String token,
                                      @Field("userId") int userId,
                                      @Field("monthExamId") int monthExamId,
                                      @Field("monthExamDetailId") int monthExamDetailId,
                                      @Field("state") int state,
                                      @Field("scores") double mathScore,
                                      @Field("englishScores") double englishScore);
    /**
     * Reports an advertisement click by posting a ReqReportAdversing. Like login, checkUpdate and
     * the upload calls, it declares no Login-Token parameter, so it sends no per-call token
     * header. The request body alone identifies the click to the server.
     */
    @POST("cydeto-school-plus/clickAdvertis/")
    Observable<HttpResult> reportAdvertisingClick(@Body ReqReportAdversing reqReportAdversing);

    /**
     * 查询高职学生信息
     *
     * @param token
     * @return
     */
    @GET
    Observable<HttpResult<SeniorHighStudentInfo>> getSeniorHighStudentInfo(@Url String url, @Header("Login-Token") String token);

    /**
     * 根据地区标识查询高职学生列表
     *
     * @param token
     * @return
     */
    @GET
    Observable<HttpResult<List<SeniorHighSchool>>> getSeniorHighSchool(@Url String url,
                                                                       @Header("Login-Token") String token,
                                                                       @Query("type") int type,
                                                                       @Query("regionId") String regionId);

    /**
     * 查询学院下的班级列表
     *
     * @param token
     * @param classId
     * @return
     */
    @GET
    Observable<HttpResult<SeniorHighStudentList>> getSeniorHighSchoolStudent(@Url String url,
                                                                             @Header("Login-Token") String token,
                                                                             @Query("classId") int classId);

    /**
     * 新增高职学生列表
     *
     * @param token
     * @return
     */
    @POST
    Observable<HttpResult> insertSeniorHighStudent(@Url String url,
                                                   @Header("Login-Token") String token,
                                                   @Body SeniorHighStudentInfo seniorHighStudentInfo);

    @PUT
    Observable<HttpResult> updateSeniorHighStudentInfo(@Url String url,
                                                       @Header("Login-Token") String token,
                                                       @Body SeniorHighStudentInfo seniorHighStudentInfo);

    /**
     * 查询提问已有联系人班级
     *
     * @param token
     * @return
     */
    @GET("cydeto-school-plus/msgTeacher/classContactList/")
    Observable<HttpResult<List<ContactClassBean>>> getContactClass(@Header("Login-Token") String token);

    /**
     * 查询我的所有学生
     *
     * @param token
     * @param key   id_eq/nick_name_or/clazz_no_eq
     * @return
     */
    @GET("cydeto-school-plus/msgTeacher/studentContactList/")
    Observable<HttpResult<List<ContactStudentBean>>> getContactStudent(@Header("Login-Token") String token,
                                                                       @Query("key") String key);


    /**
     * 修改学生绑定手机号
     *
     * @param token
     * @param reqModifyStudentPhone
     * @return
     */
    @POST("cydeto-school-plus/classeTeacher/modifyStudentMobile/?thrtyfncd=20190910152601805")
    Observable<HttpResult> modifyStudentPhone(@Header("Login-Token") String token,
                                              @Body ReqModifyStudentPhone reqModifyStudentPhone);

    /**
     * 移除班级学生
     *
     * @param token
     * @return
     */
    @PUT("cydeto-school-plus/classeTeacher/removeStudent/")
    Observable<HttpResult> removeStudent(@Header("Login-Token") String token,
                                         @Body ReqRemoveStudent reqRemoveStudent);


    /**
     * 修改班级信息
     *
     * @param token
     * @param reqClassInfo
     * @return
     */
    @POST("cydeto-school-plus/classeTeacher/editClassInfo/")
    Observable<HttpResult> alterClassInfo(@Header("Login-Token") String token,
                                          @Body ReqClassInfo reqClassInfo);
}
