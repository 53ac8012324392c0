/*
 * Shows a teaching place and the device's own position on a Baidu map, and reports the distance
 * between them. initView reads the place's coordinates and name from the launching intent, sets up
 * the map, and builds a single-fix LocationClient with locationListener registered. getData then
 * starts that client. Each fix reaches locationListener, which redraws the markers, centres and
 * zooms the map between them, and writes the address and distance text. onDestroy stops the client
 * before it destroys the map view.
 */
package com.cydeto.teacher.ui.activity.edu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mzule.activityrouter.annotation.Router;
import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.cydeto.teacher.R;
import com.cydeto.teacher.base.BaseActivity;
import com.cydeto.teacher.rx.RxView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 教学地点：在地图上标出教学地点和当前位置，并显示两者的距离
 */
@Router(value = "school_location", doubleParams = {"longitude", "latitude"})
public class SchoolLocationActivity extends BaseActivity implements RxView.Action<View> {
    // Back button; initView routes its clicks to onClick.
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;

    // Map controller taken from mapView in initView. The listener draws on it, so it must exist
    // before any fix arrives.
    private BaiduMap baiduMap;
    // Teaching-place coordinates come from the intent extras, and a missing extra leaves 0.
    private double longitude;
    private double latitude;
    // Name shown in the address line. It is read from the "schoolName" extra, which is not one of
    // the route's declared parameters.
    private String schoolName;
    // Created in initView and started in getData, so getData and onDestroy both depend on initView
    // having run first.
    private LocationClient locationClient;
    private LocationClientOption clientOption;

    /**
     * Draws the teaching-place marker and the device marker, centres and zooms the map between
     * them, and shows the distance. Every callback rebuilds all overlays from scratch. A failed
     * fix draws only the teaching-place marker and its name.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Clearing first stops markers from earlier fixes piling up when a new fix is drawn.
            baiduMap.clear();
            LatLng latLngTeaching = new LatLng(latitude, longitude);
            BitmapDescriptor bitmapDescriptorTeaching = BitmapDescriptorFactory.fromResource(R.drawable.icon_class_teachinglocation);
            OverlayOptions optionsTeaching = new MarkerOptions().position(latLngTeaching).icon(bitmapDescriptorTeaching).animateType(MarkerOptions.MarkerAnimateType.none);
            baiduMap.addOverlay(optionsTeaching);
            // Only GPS, network, offline and cache results count as a usable position. Any other
            // type takes the early return, which leaves only the teaching-place marker.
            int locType = bdLocation.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                tv_address.setText("教学地点:  " + schoolName);
                return;
            }

            // The fix goes to the map's own location data, and its latitude and longitude also
            // place the custom device marker below.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .longitude(bdLocation.getLongitude())
                    .latitude(bdLocation.getLatitude()).build();
            baiduMap.setMyLocationData(locationData);
            LatLng latLngMy = new LatLng(locationData.latitude, locationData.longitude);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_me);
            OverlayOptions options = new MarkerOptions().position(latLngMy).icon(bitmapDescriptor).animateType(MarkerOptions.MarkerAnimateType.none);
            baiduMap.addOverlay(options);
            tv_address.setText("教学地点:  " + schoolName);

            //计算距离并且获取定位中心点来移动地图
            double distance = DistanceUtil.getDistance(latLngMy, latLngTeaching);
            // For example, 1500 m maps to zoom 16 (traced in getZoomScale).
            float scale = getZoomScale(distance);
            // 以第一个点为区域边界点
            List<Double> listLongitude = new ArrayList<>();
            List<Double> listLatitude = new ArrayList<>();
            listLongitude.add(latLngTeaching.longitude);
            listLatitude.add(latLngTeaching.latitude);
            listLongitude.add(latLngMy.longitude);
            listLatitude.add(latLngMy.latitude);
            // With exactly two points the bounds reduce to their midpoint. A teaching place at
            // (30.0, 120.0) and a device at (30.2, 120.4) give a centre of (30.1, 120.2).
            double maxLong = listLongitude.get(0);
            double minLong = listLongitude.get(0);
            double maxLat = listLatitude.get(0);
            double minLat = listLatitude.get(0);
            for (int i = 0; i < listLongitude.size(); i++) {
                maxLong = Math.max(maxLong, listLongitude.get(i));
                minLong = Math.min(minLong, listLongitude.get(i));
            }
            for (int i = 0; i < listLatitude.size(); i++) {
                maxLat = Math.max(maxLat, listLatitude.get(i));
                minLat = Math.min(minLat, listLatitude.get(i));
            }

            LatLng latLngCenter = new LatLng((maxLat + minLat) / 2, (maxLong + minLong) / 2);
            // Animates to the midpoint at the zoom chosen from the distance, so both markers come
            // into view together.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLngCenter, scale));

            // There are three bands. Under 1 km shows whole metres (850.4 gives "850米"). From 1 km
            // up to 100 km shows kilometres to one decimal (1500 gives "1.5公里"). At 100 km or more
            // only a "far away" message appears.
            if (distance >= 1000 && distance < 100000) {
                DecimalFormat df = new DecimalFormat("0.0");
                String distanceV2 = df.format(distance / 1000);
                tv_distance.setText("距您" + distanceV2 + "公里");
            } else if (distance < 1000) {
                DecimalFormat df = new DecimalFormat("0");
                String distanceV3 = df.format(distance);
                tv_distance.setText("距您" + distanceV3 + "米");
            } else {
                tv_distance.setText("距您还很遥远~");
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_school_location;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, which places the teaching marker at latitude 0, longitude
        // 0.
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        schoolName = getIntent().getStringExtra("schoolName");

        // White with dark status-bar text is used only where the device supports dark status-bar
        // fonts; otherwise the bar falls back to dark grey.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(R.color.white).
                    statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).titleBar(R.id.rl_toolBar).statusBarColor(android.R.color.darker_gray).init();
        }


        // Back-button clicks reach onClick through RxView.
        RxView.setOnClickListeners(this, iv_back);

        //隐藏比例尺和缩放控件
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        //地图类型普通图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The built-in location layer stays off, and the device position is drawn as a custom
        // marker instead.
        baiduMap.setMyLocationEnabled(false);
        /* 地图体验优化 ---start */
        //关闭俯视
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        //开启旋转手势
        baiduMap.getUiSettings().setRotateGesturesEnabled(true);
        /* 地图体验优化 ---end */
        /* 定位配置 ---start */
        LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;//定位模式  高精度
        // bd09ll asks for Baidu latitude and longitude, the same system the map draws in, so fixes
        // can be plotted directly.
        String tempcoor = "bd09ll"; //返回的定位结果  百度经纬度
        int span = 0;// 定位的时间间隔，单位ms  0为单次定位
        boolean needInfo = true;// 是否需要地址信息
        boolean needDirect = true;// 是否需要返回方向
        boolean isLocationNotify = true;// 定位完成后，是否进行结果回调
        boolean isIgnoreKillProcess = false; //是否在Stop的时候杀死这个进程
        boolean isLocationDescribe = true;// 是否需要返回位置语义化信息
        boolean isPoiList = false; // 是否需要返回POI列表
        boolean isIgnoreCacheException = false;//是否收集CacheException日志
        boolean isOpenGps = true; // 是否打开GPS
        boolean isNeedAltitude = false; // 是否需要返回海拔高程信息
        clientOption = new LocationClientOption();
        ///可选，设置定位模式
        clientOption.setLocationMode(tempMode);
        /// 可选，设置定位结果坐标系
        clientOption.setCoorType(tempcoor);
        ///可选，设置定位请求间隔，单位ms
        clientOption.setScanSpan(span);
        ///可选，是否包含地址信息
        clientOption.setIsNeedAddress(needInfo);
        ///可选，设置是否需要位置语义化结果
        clientOption.setIsNeedLocationDescribe(isLocationDescribe);
        ///可选，设置是否需要设备方向结果
        clientOption.setNeedDeviceDirect(needDirect);
        ///可选，设置是否当GPS有效时按照请求间隔上传结果和发起定位
        clientOption.setLocationNotify(isLocationNotify);
        ///可选，设置是否在stop时杀死定位进程
        clientOption.setIgnoreKillProcess(isIgnoreKillProcess);
        ///可选，设置是否需要位置语义化结果
        clientOption.setIsNeedLocationDescribe(isLocationDescribe);
        //可选，设置是否需要POI结果
        clientOption.setIsNeedLocationPoiList(isPoiList);
        ///可选，是否收集CacheCrash日志
        clientOption.SetIgnoreCacheException(isIgnoreCacheException);
        ///可选，是否打开GPS
        clientOption.setOpenGps(isOpenGps);
        ///可选，设置是否需要海拔高度信息
        clientOption.setIsNeedAltitude(isNeedAltitude);
        // Options are applied and the listener is registered here, before getData calls start(),
        // so the first fix is delivered to locationListener.
        locationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
        locationClient.setLocOption(clientOption);
        //注册监听
        locationClient.registerLocationListener(locationListener);
        /* 定位配置 ---end */
    }

    //开启百度定位
    @Override
    protected void getData() {
        // Relies on initView having created locationClient.
        locationClient.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView follows the activity's resume and pause only through these forwarded calls.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    //活动销毁停止定位，注意先注销定位、在执行mapView.onDestroy()、最后清空mapView
    @Override
    protected void onDestroy() {
        locationClient.stop();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 根据距离返回zoom值
     *
     * @param distance 距离
     * @return 缩放级别
     */
    private float getZoomScale(double distance) {
        // These are 17 distance thresholds in metres, largest first. The first threshold the
        // distance exceeds, at index i, gives zoom 6 + i.
        int scaleValues[] = {1000000, 500000, 200000, 100000, 50000, 25000,
                20000, 10000, 5000, 2000, 1000, 200, 100, 50, 20, 10, 5};
        // The default of 23 applies when the distance exceeds none of the thresholds, that is 5 m
        // or less.
        float zoomLevel = 6 + scaleValues.length;
        for (int i = 0; i < scaleValues.length; i++) {
            // For example, 1500 m is not above 2000 (index 9) but is above 1000 (index 10), giving
            // zoom 16. 2,000,000 m exceeds the first entry and gives zoom 6.
            if (distance > scaleValues[i]) {
                zoomLevel = 6 + i;
                break;
            }
        }
        return zoomLevel;
    }
}
