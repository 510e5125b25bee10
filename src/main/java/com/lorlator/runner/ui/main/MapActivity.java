/*
 * Shows a map with walking routes from the device's stored position to an order's start point and
 * to its end point, and offers a menu that hands navigation off to an external map app. initData
 * reads the order extras, builds origin and target, and builds the menu through replaceTitle.
 * onCreate creates the map and starts two asynchronous walk searches. Each search's own listener
 * draws its overlay. The lifecycle methods forward to MapView, and rightClick opens the menu.
 */
package com.lorlator.runner.ui.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.WalkRouteQuery;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.lorlator.runner.R;
import com.lorlator.runner.bean.GodoorLocation;
import com.lorlator.runner.ui.BaseActivity;
import com.lorlator.runner.utils.LogUtils;
import com.lorlator.runner.utils.OriginWalkRouteOverlay;
import com.lorlator.runner.utils.TargetWalkRouteOverlay;
import com.lorlator.runner.widget.droppy.DroppyClickCallbackInterface;
import com.lorlator.runner.widget.droppy.DroppyMenuItem;
import com.lorlator.runner.widget.droppy.DroppyMenuPopup;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MapActivity extends BaseActivity implements AMap.OnMapLoadedListener {

	@ViewInject(R.id.map_location_sender)
	private TextView mapLocationSender;
	@ViewInject(R.id.map_location_receiver)
	private TextView mapLocationReceiver;

	private GodoorLocation fromLoc;

	private GodoorLocation toLoc;

	// 订单状态，默认为2
	private int status;

	private boolean isReserved;

	private MapView mapView;
	AMap aMap;

	/**
	 * now comes from the app's stored coordinates; targetOuterRoute is the destination passed to
	 * the external map app, chosen from origin or target by status.
	 */
	LatLonPoint now, targetOuterRoute;
	/**
	 * Each stays null when its matching location extra is absent.
	 */
	private LatLonPoint origin, target;

	private DroppyMenuPopup droppyMenu;

	@Override
	protected int getLayoutId() {
		return R.layout.map_activity_layout;
	}

	@Override
	protected void initData() {

		// 初始化相关信息
		status = getIntent().getIntExtra("status", 2);
		isReserved = getIntent().getBooleanExtra("isReserved", false);
		fromLoc = (GodoorLocation) getIntent().getSerializableExtra(
				"loccationFrom");

		toLoc = (GodoorLocation) getIntent().getSerializableExtra(
				"loccationTo");
		now = new LatLonPoint(getApp().getLatitude(), getApp().getLongitude());
		LogUtils.debug("now:"+now);

		// origin and target are read later by initMap and initDroppyMenu, so whatever is set here
		// decides both the drawn routes and the navigation destination.
		if (fromLoc != null) {
			origin = new LatLonPoint(fromLoc.getPoint().getLat(), fromLoc
					.getPoint().getLon());
		}

		if (toLoc != null) {
			target = new LatLonPoint(toLoc.getPoint().getLat(), toLoc
					.getPoint().getLon());
		}

		// replaceTitle also builds the navigation menu, so status, now, origin and target must
		// already be set before this call.
		replaceTitle();
		mapLocationSender.setText(fromLoc.getAddress());
		mapLocationReceiver.setText(toLoc.getAddress());
	}

	/**
	 * Centres the camera on the app's stored position; called from onMapLoaded and onResume, and
	 * does nothing when either coordinate is exactly 0.
	 */
	private void aMapMoveCamera() {
		double lng = getApp().getLongitude();
		double lat = getApp().getLatitude();

		if (lng != 0 && lat != 0) {
			aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat,lng)));
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mapView must receive onCreate with the saved state before getMap and before the later
		// lifecycle forwards.
		mapView = (MapView) findViewById(R.id.map_mapview);
		mapView.onCreate(savedInstanceState);

		// initMap reads now, origin and target, which only initData sets, so those fields must
		// hold values by this point.
		if (aMap == null) {
			aMap = mapView.getMap();
			initMap();
		}
		aMap.setOnMapLoadedListener(this);
		// Zoom 19 is set here and in initMap, but each route result later calls zoomToSpan, so the
		// final view follows whichever search returns last.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onMapLoaded() {
		aMapMoveCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		aMapMoveCamera();
	}

	/**
	 * Picks the point handed to external navigation from status: the default 2 or 10 gives origin,
	 * while 5 or 13 gives target. The menu is built only when that point is not null; otherwise
	 * droppyMenu stays null.
	 */
	private void initDroppyMenu() {

		DroppyMenuPopup.Builder builder = new DroppyMenuPopup.Builder(
				MapActivity.this, rightFunc);

		if (status <= 2) {
			targetOuterRoute = origin;
		} else if (status > 7 && status <= 12) {
			targetOuterRoute = origin;
		} else {
			targetOuterRoute = target;
		}

		if (targetOuterRoute != null) {
			builder.addMenuItem(new DroppyMenuItem("高德地图(推荐)")).addSeparator()
					.addMenuItem(new DroppyMenuItem("百度地图"))
					.setOnClick(new DroppyClickCallbackInterface(){

						@Override
						public void call(View v, int id) {

							// id is the item's position: 0 is the first item, 1 the one after the
							// separator. Both launches catch any exception, so a failed launch
							// only prints a stack trace.
							if (isMapAppInstalled(id)) {
								switch (id) {
								case 0:// 高德地图
									LogUtils.debug("call amap...");
									try {
										// Builds a route URI with now as start and
										// targetOuterRoute as end, and setPackage limits it to the
										// AMap app so no other app can take it.
										Intent intent = new Intent(
												"android.intent.action.VIEW",
												Uri.parse("androidamap://route?"
														+ "sourceApplication="
														+ "ParcelApp"
														+ "&slat=&slat="
														+ now.getLatitude()
														+ "&slon="
														+ now.getLongitude()
														+ "&sname=起点&dlat="
														+ targetOuterRoute
																.getLatitude() + "&dlon="
														+ targetOuterRoute
																.getLongitude() + "&dname="
														+ "终点&dev=0&m=2&t=4"));
										intent.setPackage("com.autonavi.minimap");
										startActivity(intent);
									} catch (Exception e) {

										e.printStackTrace();
									}
									break;
								case 1:// 百度地图

									try {
										// Intent.getIntent parses an intent: string that carries
										// its own scheme and package, asking for a walking route
										// in GCJ-02 coordinates.
										Intent intent = Intent
												.getIntent("intent://map/direction?" +
														"origin=latlng:"+ now.getLatitude() + ","+ now.getLongitude() + "|name:起点&" +
														"destination=latlng:"+targetOuterRoute.getLatitude() + ","+ targetOuterRoute.getLongitude() + "|name:终点&"+
														"mode=walking&" +
														"coord_type=gcj02&" +
														"src=ParcelCo|yourAppName#"+
														"Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
										startActivity(intent);
									} catch (Exception e) {
										 e.printStackTrace();
									}
									break;
								default:
									break;
								}
							} else {
								// Ids other than 0 and 1 get no text, so no toast is shown.
								String pgName = null;
								if (id == 0) {
									pgName = "请先安装高德地图";
								} else if (id == 1) {
									pgName = "请先安装百度地图";
								}
								if (!TextUtils.isEmpty(pgName)) {
									toShowToast(pgName);
								}
							}
						
						}
					});
			droppyMenu = builder.build();
		}
	}

	/**
	 * Maps id 0 and 1 to the two map packages; any other id, or a package the PackageManager
	 * cannot find, returns false.
	 */
	final boolean isMapAppInstalled(int id) {
		String packageNameStr = null;
		PackageInfo info = null;
		if (id == 0) {
			packageNameStr = "com.autonavi.minimap";
		} else if (id == 1) {
			packageNameStr = "com.baidu.BaiduMap";
		}
		if (!TextUtils.isEmpty(packageNameStr)) {
			try {
				info = getPackageManager().getPackageInfo(packageNameStr, 0);
			} catch (android.content.pm.PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

			if (info != null) {
				return true;
			}
		}
		return false;
	}

	private void initMap() {
		aMap.setMapType(1);
		aMap.moveCamera(CameraUpdateFactory.zoomTo(19));

		// Both queries start from now; one ends at origin and the other at target.
		FromAndTo originQuery = new FromAndTo(now, origin);
		FromAndTo targetQuery = new FromAndTo(now, target);

		queryWalkRoute(originQuery, true);
		queryWalkRoute(targetQuery, false);

	}

	/**
	 * isOrigin is captured so the walk callback knows which overlay class to draw with; the bus,
	 * drive and ride callbacks do nothing.
	 */
	private RouteSearch.OnRouteSearchListener initRouteSearchListener(
			final boolean isOrigin) {

		return new RouteSearch.OnRouteSearchListener() {

			@Override
			public void onBusRouteSearched(BusRouteResult arg0, int arg1) {
			}

			@Override
			public void onDriveRouteSearched(DriveRouteResult arg0, int arg1) {
			}

			@Override
			public void onRideRouteSearched(com.amap.api.services.route.RideRouteResult arg0, int arg1) {
			}

			@Override
			public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
				// The dialog is dismissed on every walk result; error codes other than 1000 end
				// here with no message.
				dismisssProgressDialog();
				if (errorCode == 1000) {
					if (result != null && result.getPaths() != null) {
						if (result.getPaths().size() > 0) {
							// Only the first returned path is drawn.
							final WalkPath walkPath = result.getPaths().get(0);
							com.amap.api.maps2d.overlay.WalkRouteOverlay walkRouteOverlay = null;
							if (isOrigin) {
								walkRouteOverlay = new OriginWalkRouteOverlay(MapActivity.this,
										aMap, walkPath, result.getStartPos(),
										result.getTargetPos());
							} else {
								walkRouteOverlay = new TargetWalkRouteOverlay(MapActivity.this,
										aMap, walkPath, result.getStartPos(),
										result.getTargetPos());
							}
							// Draws the path, hides its node icons and fits the camera to the
							// route.
							walkRouteOverlay.removeFromMap();
							walkRouteOverlay.addToMap();
							walkRouteOverlay.setNodeIconVisibility(false);
							walkRouteOverlay.zoomToSpan();
						} else {
							toShowToast("没有找到路线");
						}
					} else {
						toShowToast("路线规划失败");
					}
				}
			}
		};
	}

	/**
	 * Each call creates its own RouteSearch and listener, so the two searches run independently
	 * and report separately; the two branches differ only in the isOrigin flag given to the
	 * listener.
	 */
	private void queryWalkRoute(FromAndTo fromAndTo, boolean isOrigin) {
		LogUtils.debug("搜索路径,target Location:"
				+ fromAndTo.getTo().getLatitude() + "--" + fromAndTo.getTo().getLongitude());
		RouteSearch routeSearch;
		WalkRouteQuery query;

		if (isOrigin) {
			query = new WalkRouteQuery(fromAndTo, 0);
			routeSearch = new RouteSearch(this);
			routeSearch.setRouteSearchListener(initRouteSearchListener(isOrigin));// 设置数据回调监听器
			routeSearch.calculateWalkRouteAsyn(query);// 开始算路
		} else {
			query = new WalkRouteQuery(fromAndTo, 0);
			routeSearch = new RouteSearch(this);
			routeSearch.setRouteSearchListener(initRouteSearchListener(isOrigin));
			routeSearch.calculateWalkRouteAsyn(query);
		}

		// Called once per query, so two searches request the dialog twice, while each result calls
		// dismisssProgressDialog.
		getProgressDialog();
	}

	@Override
	protected void rightClick() {
		// 导航
		showDroppyMenu();
	}

	/**
	 * 
	 * 展开泡泡菜单
	 * 
	 * 
	 */
	protected void showDroppyMenu() {
		// Relies on initDroppyMenu having built the menu during initData.
		droppyMenu.show();
	}

	/**
	 * Replaces the title bar centre with a map label and turns the right button into the
	 * navigation trigger, then builds its menu.
	 */
	private void replaceTitle() {

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.center_title, null);
		((TextView) view.findViewById(R.id.tv_title)).setText("地图");
		rightFunc.setText("导航 ");
		rightFunc.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.drop_white, 0);
		replaceCenterLay(view);

		initDroppyMenu();
	}

	/**
	 * Matches each on-screen marker to origin, target or now by exact coordinate equality and sets
	 * the matching icon; checks run in that order, so a marker on both origin and target gets the
	 * origin icon.
	 */
	private void setNowOriginTargetMarker() {
		List<Marker> markerList = aMap.getMapScreenMarkers();
		for (Marker marker : markerList) {
			LatLng latLng = marker.getPosition();
			if (latLng.latitude == origin.getLatitude()
					&& latLng.longitude == origin.getLongitude()) {
				marker.setIcon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromResource(com.lorlator.runner.R.drawable.index_qu));
			} else if (latLng.latitude == target.getLatitude()
					&& latLng.longitude == target.getLongitude()) {
				marker.setIcon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromResource(com.lorlator.runner.R.drawable.index_song));
			} else if (latLng.latitude == now.getLatitude()
					&& latLng.longitude == now.getLongitude()) {
				marker.setIcon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromResource(com.lorlator.runner.R.drawable.now));
			}
		}
	}

}
