/*
 * Full-screen map for opening a course: it shows a live clock, takes a location fix, and enables
 * the open-course button only when the fix meets the course's sign-in rule. For sign position type
 * 1 the teacher must be within signRadius metres of the teaching point; for any other type, any
 * usable fix enables it. Each fix redraws the markers and radius circle, recentres and zooms the
 * map, and stores the position in the model that the button hands to the OpenCoursePopupCallback.
 * onDismiss stops the location client, destroys the map and disposes the clock timer.
 */
package com.cydeto.teacher.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.cydeto.teacher.R;
import com.cydeto.teacher.http.entity.resp.CourseDetailBean;
import com.cydeto.teacher.model.OpenCourseLocationModel;
import com.cydeto.teacher.ui.popup.callback.OpenCoursePopupCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OpenCourseMapPopup extends FullScreenPopupView {

    /**
     * Replaced on each usable fix and null until the first one. The button stays disabled until
     * then, so clickOpenCourse receives the latest fix.
     */
    private OpenCourseLocationModel model;
    private MapView mapView;
    private CourseDetailBean detail;
    private BaiduMap baiduMap;
    private LocationClientOption clientOption;
    private LocationClient locationClient;
    private ImageView iv_re_location;
    private RelativeLayout rl_open_course;
    private TextView tv_time, tv_tip;
    private SimpleDateFormat sdfHms;
    private Disposable disposable;

    public OpenCourseMapPopup(Context context, CourseDetailBean detail) {
        super(context);
        this.detail = detail;
        sdfHms = new SimpleDateFormat("HH:mm:ss");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_open_course_map;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());

        mapView = findViewById(R.id.mapView);
        iv_re_location = findViewById(R.id.iv_re_location);
        rl_open_course = findViewById(R.id.rl_open_course);
        tv_time = findViewById(R.id.tv_time);
        tv_tip = findViewById(R.id.tv_tip);

        // Ticks every second, starting one second after creation, so the clock first updates then.
        // observeOn keeps setText on the main thread, and the subscription is disposed in
        // onDismiss.
        disposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((value) -> tv_time.setText(TimeUtils.getNowString(sdfHms)));

        baiduMap = mapView.getMap();
        // Hides every direct ImageView child of the map view; nested images are not touched.
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.GONE);
            }
        }

        iv_re_location.setOnClickListener((v) -> {
            // The client is configured for a single fix per start, so restarting it is how a new
            // position is requested.
            if (locationClient != null) locationClient.restart();
        });

        rl_open_course.setOnClickListener((v) -> {
            OpenCoursePopupCallback callback = (OpenCoursePopupCallback) popupInfo.xPopupCallback;
            dismissWith(() -> callback.clickOpenCourse(model));
        });

        // 签到类型 1 教学点签到 2 老师签到
        if (detail.signPositionType == 1) {
            tv_tip.setText("老师必须在教学点" + detail.signRadius + "米范围之内才能开课");
        } else
            tv_tip.setText("学员必须在老师" + detail.signRadius + "米范围之内才能签到");
        // Starts disabled so nothing can be opened before the first usable fix arrives.
        rl_open_course.setEnabled(false);

        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // 设置为普通地图类型：MAP_TYPE_NORMAL
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 设置不显示用户位置
        baiduMap.setMyLocationEnabled(false);
        //设置不允许下拉俯视地图
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //设置允许旋转地图
        baiduMap.getUiSettings().setRotateGesturesEnabled(true);

        clientOption = new LocationClientOption();
        //设置定位模式
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        clientOption.setCoorType("bd09ll");  // 设置返回经纬度坐标类型为百度经纬度坐标
        // 设置发起定位请求的间隔时间为0，ms，当设置为0,肯定会定位一次
        clientOption.setScanSpan(0);
        clientOption.setIsNeedAddress(true);
        clientOption.setIsNeedLocationDescribe(true);
        // 设置是否需要设备方向结果
        clientOption.setNeedDeviceDirect(true);
        // 设置是否当GPS有效时按照1S/1次频率输出GPS结果
        clientOption.setLocationNotify(true);
        // 设置停止定位时是否不结束定位进程
        clientOption.setIgnoreKillProcess(false);
        // 设置是否需要位置描述
        clientOption.setIsNeedLocationDescribe(true);
        // 设置是否需要返回位置POI信息
        clientOption.setIsNeedLocationPoiList(false);
        // 设置是否收集CRASH信息，默认收集
        clientOption.SetIgnoreCacheException(false);
        // 设置是否打开GPS
        clientOption.setOpenGps(true);
        clientOption.setIsNeedAltitude(false);

        locationClient = new LocationClient(getContext());
        locationClient.setLocOption(clientOption);
        // locationListener is a field initialised when the popup is constructed, so it is already
        // set here even though it is declared further down.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is given type 0, so the check below runs without dereferencing it.
            int locType = location == null ? 0 : location.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                // No usable fix, so the button stays disabled until a valid one arrives.
                rl_open_course.setEnabled(false);
                return;
            }
            // Clearing first removes the previous fix's markers and circle, so only the current
            // set of overlays is shown.
            baiduMap.clear();
            LatLng me = new LatLng(location.getLatitude(), location.getLongitude());
            LatLng class_point = new LatLng(detail.latitude, detail.longitude);
            model = new OpenCourseLocationModel(location.getLongitude(), location.getLatitude(), location.getAddrStr());
            if (detail.signPositionType == 1) {
                // 教学点
                MarkerOptions options = new MarkerOptions()
                        .position(class_point)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_class_teachinglocation))
                        .animateType(MarkerOptions.MarkerAnimateType.none);
                baiduMap.addOverlay(options);
                CircleOptions circleOptions = new CircleOptions()
                        .fillColor(0x401695ff)
                        .center(class_point)
                        .radius(detail.signRadius);
                baiduMap.addOverlay(circleOptions);
            } else if (detail.signPositionType == 2) {
                // 老师
                CircleOptions circleOptions = new CircleOptions()
                        .fillColor(0x401695ff)
                        .center(me)
                        .radius(detail.signRadius);
                // For type 2 the circle is centred on the teacher's own position and marks the
                // area students must sign in within.
                baiduMap.addOverlay(circleOptions);
            }

            // 当前位置
            MarkerOptions myLocation = new MarkerOptions()
                    .position(me)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_me))
                    .animateType(MarkerOptions.MarkerAnimateType.none);
            baiduMap.addOverlay(myLocation);

            double minLatitude, maxLatitude, maxLongitude, minLongitude;
            // 17 is used when only the teacher's point is shown; type 1 derives the zoom from the
            // distance between the teacher and the teaching point.
            float zoom = 17;
            if (detail.signPositionType == 1) {
                zoom = getZoomScale(DistanceUtil.getDistance(me,class_point));
            }
            List<Double> listY = new ArrayList<>();
            List<Double> listX = new ArrayList<>();

            if (detail.signPositionType == 1) {
                listX.add(class_point.longitude);
                listY.add(class_point.latitude);
            }
            listX.add(me.longitude);
            listY.add(me.latitude);
            // 以所有点的经纬度范围中心作为地图中心
            maxLongitude = listX.get(0);
            minLongitude = listX.get(0);
            maxLatitude = listY.get(0);
            minLatitude = listY.get(0);
            for (int i = 0; i < listX.size(); i++) {
                maxLongitude = Math.max(maxLongitude, listX.get(i));
                minLongitude = Math.min(minLongitude, listX.get(i));
            }
            for (int i = 0; i < listY.size(); i++) {
                maxLatitude = Math.max(maxLatitude, listY.get(i));
                minLatitude = Math.min(minLatitude, listY.get(i));
            }

            // With one point, min and max coincide and the centre is that point. With two, it is
            // the midpoint of their bounding box, for example latitudes 30.0 and 30.2 give 30.1.
            LatLng centerLatLng = new LatLng((maxLatitude + minLatitude) / 2, (maxLongitude + minLongitude) / 2);

            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(centerLatLng, zoom));

            if (detail.signPositionType == 1) {
                double distance = DistanceUtil.getDistance(me, class_point);
                // Enabled only while the teacher is within signRadius metres; for example, a
                // radius of 100 with a distance of 120 keeps it disabled. Any other type enables
                // it on every usable fix.
                rl_open_course.setEnabled(distance <= detail.signRadius);
            } else rl_open_course.setEnabled(true);
        }
    };

    /**
     * Maps a distance in metres to a zoom level: index counts thresholds, from largest to
     * smallest, that the distance does not exceed, then 6 is added. A distance of 300 passes the
     * 11 thresholds down to 1000 and stops at 200, giving 17. Anything above 1000000 gives 6, and
     * anything up to 5 gives 23.
     */
    private float getZoomScale(double distance) {
        int[] distances = new int[]{1000000,500000,200000,100000,50000,25000,20000,10000,5000,2000,1000,200,100,50,20,10,5};
        int index = 0;
        for (int i = 0;i < distances.length;i++){
            if (distance > distances[i]){
                break;
            }
            index++;
        }
        return index + 6;
    }

    @Override
    protected void onDismiss() {
        // Releases what onCreate started before the superclass finishes dismissal. The location
        // client is stopped before the map it draws on is destroyed.
        locationClient.stop();
        mapView.onDestroy();
        mapView = null;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDismiss();
    }
}
