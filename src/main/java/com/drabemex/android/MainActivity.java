/*
 * Runs the single map screen of the app. It opens the local SQLite stores, prepares the map folder
 * on external storage and builds the map view with its top bar, side drawer and radial menu, then
 * starts loading a routing graph. Place groups come from an encrypted asset whose decrypted lines
 * are run as SQL, and are drawn as marker overlays indexed by their position among the gorooh
 * rows. A route is requested through setRoutePoint only after initGraph reports ready and both a
 * start and an end point are known. Points travel as "lat*lon" text: intent extras are parsed in
 * onResume and marked, received ones are stored in smstab, and the unread count becomes a drawer
 * badge. Some init methods also set shared fields (the place exponents and the key material), so
 * they must run before the code that reads them.
 */
package com.drabemex.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.widget.DrawerLayout;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import b.b.a.a.d;
import b.b.b.a.c;

import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.GraphHopperAPI;
import com.graphhopper.util.Constants;
import com.graphhopper.util.Helper;
import com.graphhopper.util.PointList;
import com.drabemex.android.adapter.DrawerAdapter;
import com.drabemex.android.model.DrawerItem;
import com.drabemex.android.marker.MarkerItem;
import com.drabemex.android.marker.MarkerOverlay;
import com.drabemex.android.marker.PlacedMarker;
import com.drabemex.android.sms.Smstab;
import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuItem;
import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuWidget;

import org.apache.commons.io.IOUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * نقطه شروع اجرای نرم افزار
 */
@SuppressLint("ResourceAsColor")
public class MainActivity extends d
{
	/**
	 * Null until initMap builds the drawer. onOptionsItemSelected checks for null before handing
	 * it a menu item.
	 */
	public android.support.v4.app.ActionBarDrawerToggle drawerToggle;
	private CharSequence windowTitle;
	private String[] categoryNames;
	private TypedArray categoryIcons;
	/**
	 * Rebuilt from scratch each time setupDrawerMenu runs, so it always reflects the unread count
	 * at that moment.
	 */
	private ArrayList drawerItems;
	private DrawerAdapter drawerAdapter;

	public ImageButton clearButton;
	public ImageButton startButton;
	public ImageButton endButton;
	public ImageButton routeButton;
	public ImageButton searchButton;
	public ImageButton extraButton;
	public ImageButton gpsButton;
	public ToggleButton gpsToggle;
	public ToggleButton trackingToggle;

	public boolean toggleChecked;
	/**
	 * When true, the GPS entry of handleMenuAction also recentres the map on the last known fix.
	 */
	public boolean followLocation;
	public DrawerLayout drawerLayout;
	public ListView drawerList;
	public FrameLayout mapContainer;
	public AutoCompleteTextView placeInput;
	public PlaceSuggester placesSearch;

	public TextView statusText;
	public TextView infoText;

	public TextView titleView;
	public ImageView mapLogo;

	public FrameLayout overlayFrame;

	public GraphHopper graphHopper;
	GraphHopperAPI graphApi;

	File mapsDir;
	private File mapDir;
	String mapDownloadName;

	public String messageText;
	public int selectedIndex = 0;
	public String routeParam = "";
	public String pointParam = "";

	private Spinner mapSpinner;
	Spinner placeSpinner2;
	private Button mapButton;
	private Button placeButton;

	/**
	 * Pending route ends picked through setRoutePoint. Both are reset to null as soon as a route
	 * calculation starts, so each route needs a fresh pair of points.
	 */
	private c startPoint;
	private c endPoint;
	/**
	 * Sized by loadPlaces to the number of gorooh rows. Index i belongs to the group at position i
	 * of "SELECT ID FROM gorooh", the same position that showGroup and hideGroup map back to a
	 * group ID.
	 */
	public MarkerOverlay[] placeOverlays;
	public MarkerItem[] placeGroups;

	/**
	 * Parallel to placeOverlays. loadPlaces sets every entry to false and updateFilters clears
	 * them again.
	 */
	public boolean[] placeSelected;

	public c currentPoint;
	public c currentLocation;
	public c destination;
	public c defaultPoint;
	public c lastPoint;
	/**
	 * Row count of gorooh from the last loadPlaces. It bounds the loops over placeSelected in
	 * updateFilters.
	 */
	public int placesCount;
	public SQLiteDatabase tempDb;
	/**
	 * countUnreadSms, insertSms, loadPlaces, showGroup and hideGroup close smsDb or placesDb after
	 * use. Any caller must therefore reopen them with initSmsDb or initPlacesDb before querying.
	 */
	public SQLiteDatabase smsDb;
	public SQLiteDatabase simDb;
	public SQLiteDatabase placesDb;
	public Context appContext;
	public TextView addressText;
	public TextView phoneText;
	public PlaceSuggestView placeSuggestions;
	public b.b.a.a.c.a_2 pointOverlay = null;
	RadialMenuWidget radialMenu;
	public RadialMenuItem sendMenuItem;
	public RadialMenuItem detailsMenuItem;
	public RadialMenuItem closeMenuItem;
	public RadialMenuItem waypointMenuItem;
	public RadialMenuItem originMenuItem;
	public RadialMenuItem destinationMenuItem;
	public RadialMenuItem.RadialMenuItemClickListener detailsListener = null;
	public boolean mapReady = false;
	public String[] mapNames;

	public AlertDialog.Builder dialogBuilder;
	public String mapRef = "";

	public b.b.a.a.c.a_2 smsOverlay;
	/**
	 * Holds the start and end markers drawn by setRoutePoint. It is emptied by setRoutePoint
	 * itself and by the route and clear-all choices of updateFilters.
	 */
	b.b.a.a.c.a_2 routeOverlay = new b.b.a.a.c.a_2();
	/**
	 * Emptied before each new route calculation begins in setRoutePoint.
	 */
	b.b.a.a.c.a_2 tempRouteOverlay = new b.b.a.a.c.a_2();
	/**
	 * Reused by showLocationMarker, which clears it before adding, so it holds at most one marker.
	 */
	final b.b.a.a.c.a_2 pointOverlay2 = new b.b.a.a.c.a_2();
	/**
	 * Volatile because it is read and written from more than one thread. initGraph sets it when a
	 * load begins so that a second call does not start another load. setupPlacesSearch clears it.
	 */
	private volatile boolean graphLoading = false;
	/**
	 * While true, setRoutePoint refuses new points and only shows a wait message.
	 */
	volatile boolean routeCalculating = false;
	public Menu optionsMenu = null;
	List menuItems = new ArrayList();
	private List waypointItems = new ArrayList();
	public LocationListener locationListener;
	public LocationManager locationManager;
	public Spinner simSpinner;
	public ToggleButton routeToggle;
	public Button sendButton;

	/**
	 * Set by initSmsDb. loadPlaces derives the asset decryption key from it, so initSmsDb has to
	 * run before loadPlaces.
	 */
	private String keyMaterial;
	float[] locationResult = new float[1];
	public float bearing = 0.0F;
	public boolean smsSent;
	public float distance;

	public View.OnClickListener clearListener = null;
	public View.OnClickListener startListener = null;
	public View.OnClickListener endListener = null;
	// scale, translation
	private double xExponent;
	/**
	 * Set to 1/3 by initSimDb. toPlacePoint raises the scaled Y offset to this power, and
	 * xExponent, set to 0.5 by initTempDb, plays the same role for X.
	 */
	private double yExponent;
	private String mapFilePath;

	b.b.a.a.g mapView;

	/**
	 * Initial value only. initGraph overwrites it with the requested map name before the map is
	 * loaded, and initMap builds the map file path from it.
	 */
	String currentMap = "berlin";
	String baseUrl = "http://graphhopper.com/public/maps/0.3/";
	String mapUrl = baseUrl;

	/**
	 * Set by the first back press. A second press while it is still set leaves the screen.
	 */
	boolean exitPending = false;

	/**
	 * The same action strings are used for the PendingIntents and for the IntentFilters registered
	 * in sendSms, so the receivers match the broadcasts SmsManager sends back.
	 */
	private static final String SMS_SENT = "SMS_SENT";
	private static final String SMS_DELIVERED = "SMS_DELIVERED";
	/**
	 * Request code compared in onActivityResult to recognise the contact picker result.
	 */
	private static final int PICK_CONTACT2 = 2;

	/**
	 * The three init calls come first because they set keyMaterial and the two place exponents,
	 * which loadPlaces and toPlacePoint read. The map screen itself is built later, by initMap,
	 * which is reached through initGraph and downloadMap.
	 */
	@Override
	protected void onCreate(Bundle savedState)
	{
		// for temporary db
		initTempDb();
		initSimDb();
		initSmsDb();

		placeSuggestions = new PlaceSuggestView(this);
		simSpinner = new Spinner(this);
		routeToggle = new ToggleButton(this);
		sendButton = new Button(this);
		defaultPoint = new c(0, 0);
		addressText = new TextView(this);
		placeInput = new AutoCompleteTextView(this);
		drawerList = new ListView(this);
		drawerLayout = new DrawerLayout(this);
		mapContainer = new FrameLayout(this);
		clearButton = new ImageButton(this);
		searchButton = new ImageButton(this);
		routeButton = new ImageButton(this);
		startButton = new ImageButton(this);
		extraButton = new ImageButton(this);
		gpsButton = new ImageButton(this);
		endButton = new ImageButton(this);
		gpsToggle = new ToggleButton(this);
		trackingToggle = new ToggleButton(this);
		statusText = new TextView(this);
		overlayFrame = new FrameLayout(this);
		mapLogo = new ImageView(this);
		titleView = new TextView(this);
		dialogBuilder = new AlertDialog.Builder(this);
		b.b.a.a.c.a_2 locationOverlay = new b.b.a.a.c.a_2();
		smsOverlay = new b.b.a.a.c.a_2();

		// An "mb" extra comes with a "message" extra. destination is set only when the message
		// parses as "lat*lon"; otherwise it keeps its earlier value.
		if (getIntent().hasExtra("mb"))
		{
			mapRef = getIntent().getExtras().getString("mb");
			messageText = getIntent().getExtras().getString("message");

			c receivedPoint = parsePoint(messageText);
			if (receivedPoint != null)
			{
				destination = receivedPoint;
			}
			currentPoint = new c(0, 0);
		}
		// Runs whether or not the extra was present, so currentPoint and currentLocation both
		// start at (0, 0).
		currentPoint = new c(0, 0);
		currentLocation = new c(0, 0);

		locationListener = new LocationHandler(this, locationOverlay);
		// A window feature must be requested before any content is set, so this call precedes
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedState);
		setContentView(R.layout.sidebarmapview);
		GestureDetector mapGestures = new GestureDetector(this,
				new MapGestureListener(this));
		appContext = this;
		GestureDetector taps = new GestureDetector(this, new MapTapListener(this));
		// Both gesture detectors are handed to the touch view, so map gestures and taps are
		// handled in the same place.
		mapView = new MapTouchView(this, this, mapGestures, taps);
		this.mapView.setClickable(true);
		this.mapView.setBuiltInZoomControls(false);
		final EditText input = new EditText(this);
		input.setText(this.currentMap);
		// From API 19 the public Downloads directory is used; older devices use the root of
		// external storage. On either path the map folder ends in "saafaamap/maps/yazd-gh".
		if (Build.VERSION.SDK_INT >= 19)
		{
			this.mapsDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					"/saafaamap/maps/");
			mapDir = new File(
					Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
							+ "/saafaamap/maps/", "yazd-gh");
		}
		else
		{
			this.mapsDir = new File(
					Environment.getExternalStorageDirectory(), "/saafaamap/maps/");
			mapDir = new File(Environment.getExternalStorageDirectory()
					+ "/saafaamap/maps/", "yazd-gh");
		}
		// Both directories are created when missing, so listFiles below finds the map folder
		// even when only the parent maps directory was already there.
		if (!this.mapsDir.exists())
		{
			this.mapsDir.mkdirs();
			mapDir.mkdirs();
		}
		mapDir.mkdirs();
		mapSpinner = (Spinner) findViewById(R.id.maps_spinner);
		mapButton = (Button) findViewById(R.id.maps_dl_button);
		placeSpinner2 = (Spinner) findViewById(R.id.maps_search_spinner);
		placeButton = (Button) findViewById(R.id.maps_search_button2);

		// listFiles returns null when the folder does not exist or cannot be read. In that case
		// nothing below runs, so no places, remote list or local map list are loaded.
		File[] listOfFiles = mapDir.listFiles();
		if (listOfFiles != null)
		{
			// An empty map folder is filled from the bundled assets first, so the later steps find
			// the map files. The two branches otherwise run the same three loads.
			if (listOfFiles.length == 0)
			{
				copyAssetsToStorage();
				loadPlaces("places.txt", this);
				loadRemoteMapList();
				loadMapList();
			}
			else
			{
				loadPlaces("places.txt", this);
				loadRemoteMapList();
				loadMapList();
			}

		}
	}

	/**
	 * Sets the start (pointType 1) or the end point of a route and starts the
	 * routing once both points are known.
	 */
	public boolean setRoutePoint(c newPoint, int pointType)
	{
		// Returns false while the graph is not ready or a route is being calculated. On the first
		// call initGraph starts loading and returns false, so that point is dropped and has to be
		// picked again.
		boolean testPoint = false; // used for validity of work
		if (this.initGraph(currentMap))
		{
			if (routeCalculating)
			{
				showToast("محاسبات درحال انجام است.اندکی صبرکنید");
			}
			else
			{
				// Example: a start tap stores startPoint and marks it. A following end tap stores
				// endPoint, sees both set, starts calculatePath and clears both. The opposite
				// order also ends in a calculation, because each branch checks the other point.
				// Two start taps in a row simply replace the start point.
				if (pointType == 1)
				{
					this.startPoint = newPoint;

					routeOverlay.a().clear();
					b.b.a.a.c.b_2 checkItem = createPointMarker(startPoint,
							R.drawable.marker_star);
					if (checkItem != null)
					{
						routeOverlay.a().add(checkItem);
						mapView.getOverlays().add(routeOverlay);

						tempRouteOverlay.a().clear();
						mapView.c();
					}
					if (startPoint != null && endPoint != null)
					{
						checkItem = createPointMarker(endPoint, R.drawable.ic_a);
						routeOverlay.a().add(checkItem);

						tempRouteOverlay.a().clear();
						calculatePath(startPoint.a, startPoint.b_3, endPoint.a,
								endPoint.b_3);
						// Set right after calculatePath has started the task. Until something
						// clears it, further points are refused at the routeCalculating check.
						routeCalculating = true;
						startPoint = null;
						endPoint = null;
					}

					endPoint = null;
				}
				else
				{
					this.endPoint = newPoint;
					routeOverlay.a().clear();
					b.b.a.a.c.b_2 checkItem = createPointMarker(newPoint, R.drawable.ic_a);
					if (checkItem != null)
					{
						routeOverlay.a().add(checkItem);
						mapView.getOverlays().add(routeOverlay);

						tempRouteOverlay.a().clear();
						mapView.c();
					}
					if (startPoint != null && endPoint != null)
					{
						checkItem = createPointMarker(startPoint, R.drawable.marker_star);
						routeOverlay.a().add(checkItem);
						calculatePath(startPoint.a, startPoint.b_3, endPoint.a,
								endPoint.b_3);
						tempRouteOverlay.a().clear();
						routeCalculating = true;
						startPoint = null;
						endPoint = null;
					}

					startPoint = null;
				}
				// Removing and re-adding the radial menu makes it the last child of mapContainer,
				// so it is drawn above any views added after it was first placed. It is then
				// hidden and dismissed, and the map is redrawn.
				mapContainer.removeView(radialMenu);
				radialMenu.setVisibility(View.GONE);
				mapContainer.addView(radialMenu);
				radialMenu.dismiss();
				mapView.c();
				// True means the point was accepted, not that a route already exists.
				testPoint = true;
			}
		}

		return testPoint;
	}

	/**
	 * Turns raw map entries into sorted display names, fills the spinner with them and reports the
	 * current choice to the callback together with its original entry.
	 */
	final void populateSpinner(Spinner spinner, List<String> mapNames,
			MapSelectionCallback callback)
	{
		Map<String, String> mapKeyValues = new TreeMap<String, String>();
		for (String mapName : mapNames)
		{
			String tmp = Helper.c(mapName);
			// Example: a processed name ".../berlin-gh" loses its last three characters and
			// becomes ".../berlin", and its last path segment "berlin" is the display key.
			if (tmp.endsWith("-gh"))
				tmp = tmp.substring(0, tmp.length() - 3);

			// A TreeMap keeps the keys sorted. Two entries with the same display name collapse
			// into one that maps to the later entry.
			mapKeyValues.put(PathUtil.lastPathSegment(tmp), mapName);
		}

		// The caller's list is rewritten in place to the sorted display names, and the adapter
		// shows that list.
		mapNames.clear();
		mapNames.addAll(mapKeyValues.keySet());
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, mapNames);
		spinner.setAdapter(spinnerArrayAdapter);

		Object selected = spinner.getSelectedItem();
		// An empty or missing selection is reported as (null, null). loadMapList only calls this
		// with a non-empty list.
		if (selected != null && selected.toString().length() > 0)
			callback.onMapSelected(selected.toString(),
					mapKeyValues.get(selected.toString()));
		else
			callback.onMapSelected(null, null);
	}

	void handleMenuAction(int position)
	{
		switch (position)
		{
		// initSimDb runs first because sendMessage queries simDb right away.
		case 0:
		{
			initSimDb();
			sendMessage(currentLocation);
			drawerLayout.closeDrawers();
		}
			break;
		case 2:
			startActivity(new Intent(this, Smstab.class));
			break;
		case 5:
			AlertDialog alert = new AlertDialog.Builder(this).create();
			alert.setTitle("درباره ما....");
			alert.setMessage("سازمان نمونه-شهرداری برتر الکترونیک");
			alert.setIcon(R.drawable.ic_yazd48);
			alert.setButton("تایید", new SimpleClickListener(this));
			alert.show();
			break;
		// Updates are asked with zero interval and zero distance, so the GPS provider delivers as
		// often as it can. The position shown comes from the passive provider's last fix, which
		// can be null.
		case 4:

			this.locationManager = ((LocationManager) getSystemService("location"));

			this.locationManager.requestLocationUpdates("gps", 0L, 0.0F,
					this.locationListener);

			Location location = this.locationManager
					.getLastKnownLocation("passive");
			if (location != null)
			{

				double d2 = location.getLongitude();
				double d1 = location.getLatitude();
				// The c is built from latitude first and longitude second, the order used for
				// points throughout this class.
				showLocationMarker(new c(d1, d2));
				if (followLocation == true)
				{
					mapView.getMapViewPosition().a(new c(d1, d2));
				}

				drawerLayout.closeDrawers();
			}
			else
			{
				Toast.makeText(getApplicationContext(),
						"نقطه GPSشما هنوز یافت نشده است ", Toast.LENGTH_LONG).show();
			}
			break;
		// The three choices are the indexes 0, 1 and 2 that updateFilters acts on.
		// SelectionChoiceListener fills mSelectedItems, which ApplySelectionClickListener
		// receives.
		case 1:

			final String[] stringArr = { "حذف همه",
					"حذف مسیریابی", "حذف اماکن" };
			ArrayList mSelectedItems = new ArrayList();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.drawerOptionTwoTitle).setMultiChoiceItems(
					stringArr, null, new SelectionChoiceListener(this, mSelectedItems))
					.setPositiveButton(R.string.apply,
							new ApplySelectionClickListener(this, mSelectedItems));

			builder.create();
			builder.show();
			break;
		// With no row in simtab the SIM settings dialog is shown. Otherwise the stored SIM count
		// is shown with an option to edit it.
		case 3:

			initSimDb();
			Cursor cs2 = simDb.rawQuery("SELECT num FROM simtab", null);
			int vc2 = cs2.getCount();
			cs2.moveToFirst();
			if (vc2 == 0)
			{
				showSimSettingsDialog();
			}
			else
			{
				int scardnum = cs2.getInt(cs2.getColumnIndex("num"));
				AlertDialog alert2 = new AlertDialog.Builder(this).create();
				alert2.setTitle(" ویرایش تنظیمات سیم کارت");
				alert2.setMessage("گوشی شما" + scardnum + "سیم کارته است");
				alert2.setIcon(R.drawable.ic_launcher);
				alert2.setButton("ویرایش", new ClearSimListener(this));
				alert2.setButton2("لغو", new CancelDialogListener(this, alert2));
				alert2.show();
			}
			// The cursor is closed in both branches. Execution then runs on into default, which
			// only breaks.
			cs2.close();

		default:
			break;
		}
	}

	/**
	 * Applies each chosen index in order: 0 removes every overlay from the map and clears all
	 * place flags, 1 removes only the route markers, and 2 removes each group overlay through
	 * hideGroup. Example: [1, 2] clears the route markers, then hides every group.
	 */
	protected void updateFilters(List selectedItems)
	{
		int selectedSize = selectedItems.size();
		for (int i = 0; i < selectedSize; i++)
		{
			if (((Integer) selectedItems.get(i)) == 0)
			{// all selected
				routeOverlay.a().clear();
				mapView.getOverlays().clear();
				mapView.c();
				// Removing and re-adding the text view places it last in mapContainer, so it is
				// drawn above the map again after its text is cleared.
				mapContainer.removeView(placeSuggestions);
				placeSuggestions.setText("");
				mapContainer.addView(placeSuggestions);
				for (int index = 0; index < placesCount; index++)
				{
					if (placeSelected[index] == true)
					{
						placeSelected[index] = false;
					}
				}
			}
			if (((Integer) selectedItems.get(i)) == 1)
			{
				// map selected ,remove path
				routeOverlay.a().clear();
				mapView.c();
				mapContainer.removeView(placeSuggestions);

				placeSuggestions.setText("");
				mapContainer.addView(placeSuggestions);

			}

			if (((Integer) selectedItems.get(i)) == 2)
			{
				// remove all places
				for (int index = 0; index < placesCount; index++)
				{
					// hideGroup reopens and closes placesDb on every call, and shows a toast for
					// each group that has no places.
					hideGroup(index);
					placeSelected[index] = false;
				}
				mapView.c();
			}

		}
	}

	/**
	 * categoruies of notify list view init
	 */
	public void setupDrawerMenu()
	{
		// The unread SMS count is read before the items are built. The third item carries it as a
		// badge. Both resource arrays must hold at least six entries, and getResourceId gives -1
		// for an entry that is not a resource.
		this.windowTitle = getTitle();
		this.categoryNames = getResources().getStringArray(R.array.category_names);
		this.categoryIcons = getResources().obtainTypedArray(R.array.category_icons);
		this.drawerItems = new ArrayList();
		String countNewSms = countUnreadSms();
		(this.drawerItems).add(new DrawerItem(this.categoryNames[0], this.categoryIcons
				.getResourceId(0, -1)));

		(this.drawerItems).add(new DrawerItem(this.categoryNames[1], this.categoryIcons
				.getResourceId(1, -1)));
		(this.drawerItems)
				.add(new DrawerItem(this.categoryNames[2], this.categoryIcons
						.getResourceId(2, -1), true, countNewSms));
		(this.drawerItems).add(new DrawerItem(this.categoryNames[3], this.categoryIcons
				.getResourceId(3, -1)));
		(this.drawerItems).add(new DrawerItem(this.categoryNames[4], this.categoryIcons
				.getResourceId(4, -1)));
		(this.drawerItems).add(new DrawerItem(this.categoryNames[5], this.categoryIcons
				.getResourceId(5, -1)));

		// After recycle the TypedArray must not be read again. Each call obtains a fresh one, so
		// repeated calls are fine.
		this.categoryIcons.recycle();
		this.drawerList.setOnItemClickListener(new ItemClickListener(this));

		// A new adapter on every call replaces the list contents, which is how insertSms refreshes
		// the badge.
		this.drawerAdapter = new DrawerAdapter(getApplicationContext(),
				this.drawerItems);
		this.drawerList.setAdapter(this.drawerAdapter);

	}

	/**
	 * Imports the place tables only when gorooh is empty; otherwise the stored rows are reused. It
	 * then sizes placeSelected and placeOverlays to the group count and closes placesDb.
	 */
	public void loadPlaces(String file, Context context)
	{
		initPlacesDb();

		Cursor placesCursor = placesDb.rawQuery("SELECT * FROM gorooh", null);
		int placesCount1 = placesCursor.getCount();
		placesCursor.moveToFirst();
		if (placesCount1 == 0)
		{
			InputStreamReader inputStreamReader = null;
			InputStream inputStream = null;
			BufferedReader reader = null;
			try
			{
				AssetManager assetManager = context.getResources().getAssets();

				// The whole asset is read into memory and decrypted in one piece before any line
				// is parsed.
				InputStream assetStream = assetManager.open(file, AssetManager.ACCESS_RANDOM);
				byte[] input = IOUtils.toByteArray(assetStream);
				assetStream.close();
				// Decrypting data here
				byte[] key = deriveAesKey(keyMaterial);
				byte[] output = decryptAes(key, input);
				inputStream = new ByteArrayInputStream(output);
				inputStreamReader = new InputStreamReader(inputStream);
				reader = new BufferedReader(inputStreamReader);

				String sqlText;
				// Every line of the decrypted text is run as one SQL statement inside a single
				// transaction. If any statement throws, setTransactionSuccessful is skipped and the
				// catch below ends the transaction, so nothing of the import stays.
				placesDb.beginTransaction();
				while ((sqlText = reader.readLine()) != null)
				{
					// Each line is one statement, completed with a semicolon. Blank lines become a
					// bare ";".
					placesDb.execSQL(sqlText + ';');
				}
				placesDb.setTransactionSuccessful();
				placesDb.endTransaction();

			}
			catch (Exception exc)
			{
				// Failures are only logged, under an empty tag. The count below then decides how
				// many groups the arrays hold.
				Log.e("", "beiki3:" + exc.getMessage());
				if (placesDb.inTransaction())
					placesDb.endTransaction();
			}
			finally
			{
				try
				{
					if (inputStreamReader != null)
						inputStreamReader.close();
					if (inputStream != null)
						inputStream.close();
					if (reader != null)
						reader.close();
					// Gravity.END is the edge the drawer list is given in initMap. Together, these two
					// checks close the drawer if it is open and
					// open it otherwise.
					if (drawerLayout.isDrawerOpen(Gravity.END))
						drawerLayout.closeDrawer(Gravity.END);
					if (drawerLayout.isDrawerOpen(Gravity.END))
					{
						drawerLayout.closeDrawer(Gravity.END);
					}
					else
					{
						drawerLayout.openDrawer(Gravity.END);
					}
				}
				catch (Exception e)
				{
					e.getMessage();
				}

				// The count is taken again whether or not the import succeeded. After a failed
				// import it is 0, and both arrays end up empty.
				Cursor placesCursor3 = placesDb.rawQuery("SELECT * FROM gorooh", null);
				placesCount = placesCursor3.getCount();
				placesCursor3.close();
			}

		}
		else
		{
			placesCount = placesCount1;
		}
		placesCursor.close();
		// Every group gets a fresh, empty overlay and an unset flag. showGroup fills the overlay
		// on demand.
		placeSelected = new boolean[placesCount];
		placeOverlays = new MarkerOverlay[placesCount];
		for (int i = 0; i < placesCount; i++)
		{

			placeSelected[i] = false;
			placeOverlays[i] = new MarkerOverlay();

		}
		placesDb.close();

	}

	/**
	 * Only names accepted by GhzFileFilter are offered. When none match, the spinner is left
	 * untouched and no callback fires.
	 */
	private void loadMapList()
	{
		List<String> fileList = new ArrayList<String>();
		for (String file : this.mapsDir.list(new GhzFileFilter(this)))
			fileList.add(file);

		if (!fileList.isEmpty())
			populateSpinner(mapSpinner, fileList, new LocalMapChoiceListener(this));
	}

	/**
	 * The remote list is fetched by MapListTask. This method only starts it.
	 */
	private void loadRemoteMapList()
	{
		new MapListTask(this).execute();
	}

	@SuppressLint("UseValueOf")
	final void setupPlacesSearch()
	{
		graphLoading = false;
		placeInput.setOnItemClickListener(new SearchItemClickListener(this));
		placesSearch = new PlaceSuggester(this, placeInput, "places");
		placesSearch.setLimit(20);
		placesSearch.setTableName("karbariha");
		placesSearch.setColumnName("Name");
	}

	/**
	 * Copies the bundled assets into the map folder on external storage.
	 */
	private void copyAssetsToStorage()
	{
		AssetManager assetManager = getAssets();
		String[] files = null;
		try
		{
			files = assetManager.list("");
		}
		catch (IOException e)
		{
			// no assets to copy
		}
		if (files != null)
		{
			for (String filename : files)
			{
				InputStream in = null;
				OutputStream out = null;
				try
				{
					in = assetManager.open(filename);
					File outFile;
					if (Build.VERSION.SDK_INT >= 19)
					{
						outFile = new File(
								Environment
										.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
										+ "/saafaamap/maps/yazd-gh", filename);
					}
					else
					{
						outFile = new File(Environment.getExternalStorageDirectory()
								+ "/saafaamap/maps/yazd-gh", filename);
					}
					out = new FileOutputStream(outFile);
					copyStream(in, out);
				}
				catch (IOException e)
				{
					// copying is best effort, the file is skipped
				}
				finally
				{
					if (in != null)
					{
						try
						{
							in.close();
						}
						catch (IOException e)
						{
						}
					}
					if (out != null)
					{
						try
						{
							out.close();
						}
						catch (IOException e)
						{
						}
					}
				}
			}
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Example: 2500 bytes are written as 1024,
	 * 1024 and 452. Neither stream is closed here; the caller closes them.
	 */
	private void copyStream(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1)
		{
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Returns true only when graphApi is already set. The first call while it is null records
	 * mapName, starts downloadMap and returns false. Calls made while that load runs get a wait
	 * message and also return false.
	 */
	boolean initGraph(String mapName)
	{
		boolean graphReady = true;
		if (graphApi == null)
		{
			if (graphLoading)
			{
				showToast("عملیات آماده سازی گراف و ذخیره اسامی هنوز درحال انجام است");
				graphReady = false;
			}
			else
			{
				graphLoading = true;
				this.currentMap = mapName;
				downloadMap();
				graphReady = false;
			}
		}
		return graphReady;
	}

	/**
	 * With no download name the local map is opened at once. Otherwise a horizontal progress
	 * dialog (0 to 100) is shown, and MapFileDownloader is started with it.
	 */
	void downloadMap()
	{
		if (mapDownloadName == null)
		{
			initMap();
		}
		else
		{
			ProgressDialog progress = new ProgressDialog(this);
			progress.setMessage("Downloading and uncompressing " + mapDownloadName);
			progress.setIndeterminate(false);
			progress.setMax(100);
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progress.show();

			new MapFileDownloader(this, progress).execute();
		}
	}

	@SuppressLint("InflateParams")
	void initMap()
	{
		showToast("در حال بارگذاری نقشه...");
		mapFilePath = mapsDir + "/" + currentMap + "-gh/" + currentMap + ".map";
		b.b.d.b.a.a_2 loadResult = mapView.a(new File(mapFilePath));
		mapView.setTextScale(2);
		if (loadResult.b())
		{
			DisplayMetrics metrics = new DisplayMetrics();
			getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int screenWidth = metrics.widthPixels;
			int screenHeight = metrics.heightPixels;

			DrawerLayout.LayoutParams parentLayout = new DrawerLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			drawerLayout.setLayoutParams(parentLayout);

			DrawerLayout.LayoutParams mapLayout = new DrawerLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			mapContainer.setBackgroundColor(Color.argb(60, 255, 255, 0));
			mapContainer.setLayoutParams(mapLayout);

			DrawerLayout.LayoutParams listLayout = new DrawerLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			listLayout.gravity = Gravity.END;
			// The drawer starts a fifth of the screen height down. Example: 1920 px tall gives a
			// 384 px top margin.
			listLayout.setMargins(0, screenHeight / 5, 0, 0);
			drawerList.setBackgroundColor(getResources().getColor(R.color.mycolor1));

			ColorDrawable divcolor = new ColorDrawable(getResources().getColor(
					R.color.list_divider));
			drawerList.setDivider(divcolor);
			drawerList.setDividerHeight(1);
			ColorDrawable sage = new ColorDrawable(getResources().getColor(
					R.color.mycolor2));
			drawerList.setSelector(sage);
			drawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			drawerList.setLayoutParams(listLayout);
			// Example: a 1080 px wide screen gives a drawer width of 360 + 100 = 460 px.
			drawerList.getLayoutParams().width = (screenWidth / 3) + 100;

			FrameLayout topMenu = (FrameLayout) getLayoutInflater().inflate(
					R.layout.smsbutton, null);
			FrameLayout.LayoutParams topMenuParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			topMenuParams.gravity = Gravity.TOP;
			topMenuParams.setMargins(0, screenHeight / 18, 0, 0);
			topMenu.setLayoutParams(topMenuParams);
			topMenu.getLayoutParams().width = screenWidth;
			// The top bar is a twelfth of the screen height and starts an eighteenth of it down.
			// Example: on a 1920 px screen it is 160 px tall, 106 px from the top.
			topMenu.getLayoutParams().height = screenHeight / 12;
			topMenu.setBackgroundColor(Color.parseColor("#CCe6f2ff"));

			// Button slots are sevenths of the width. Example: 1080 px wide and 1920 px tall give
			// leftMargin 154 and ticonHeight 160, so the bar buttons are 134 by 140 px.
			int leftMargin = screenWidth / 7;
			int ticonHeight = screenHeight / 12;

			FrameLayout.LayoutParams logoLayout = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			logoLayout.gravity = Gravity.TOP;
			logoLayout.gravity = Gravity.END;
			logoLayout.setMargins(0, 0, leftMargin, 0);
			mapLogo.setLayoutParams(logoLayout);
			mapLogo.getLayoutParams().width = screenWidth;
			mapLogo.getLayoutParams().height = screenHeight / 18;
			mapLogo.setBackgroundColor(0);
			mapLogo.setImageResource(R.drawable.logo2);
			titleView.setLayoutParams(logoLayout);
			titleView.setBackgroundColor(0);
			titleView.setTextColor(getResources().getColor(R.color.list_divider));
			titleView.setTextSize(15);
			titleView.setGravity(Gravity.CENTER);
			titleView.setText("سازمان نمونه-شهرداری برتر الکترونیک");

			titleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip1));

			ToggleButton skinChange = (ToggleButton) getLayoutInflater().inflate(
					R.layout.tracking, null);
			FrameLayout.LayoutParams skinChangeParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			skinChangeParams.gravity = Gravity.TOP;
			skinChangeParams.gravity = Gravity.END;
			skinChangeParams.setMargins(6 * leftMargin, 10, 10, 0);
			skinChange.setLayoutParams(skinChangeParams);
			skinChange.getLayoutParams().width = leftMargin - 20;
			skinChange.getLayoutParams().height = ticonHeight - 20;

			/**
			 * stats for gps button
			 */
			FrameLayout.LayoutParams gpsParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			gpsParams.gravity = Gravity.TOP;
			gpsParams.gravity = Gravity.START;
			// Top-bar positions are multiples of leftMargin: GPS at 2*leftMargin+20, search at 3*,
			// route at 4*, the possible-items toggle at 5*+20 and the tracking toggle at 6*.
			gpsParams.setMargins(2 * leftMargin + 20, 15, 0, 0);
			gpsButton.setLayoutParams(gpsParams);
			gpsButton.setImageResource(R.drawable.gps_click);
			gpsButton.setBackgroundColor(0);
			gpsButton.getLayoutParams().width = leftMargin - 20;
			gpsButton.getLayoutParams().height = ticonHeight - 20;

			/**
			 * stats for clear button
			 */
			FrameLayout.LayoutParams clearParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			clearParams.gravity = Gravity.END;
			clearParams.gravity = Gravity.TOP;
			clearParams.setMargins(screenWidth - leftMargin + 20, 0, 0, 0);
			clearButton.setLayoutParams(clearParams);
			clearButton.getLayoutParams().width = leftMargin - 20;
			clearButton.getLayoutParams().height = ticonHeight - 20;
			clearButton.setBackgroundColor(0);
			clearButton.setImageResource(R.drawable.ic_berlin_public_transport);
			clearButton.setOnClickListener(clearListener);

			/**
			 * DETAILS FOR ROUTING BUTTON
			 */
			FrameLayout.LayoutParams routeParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			routeParams.gravity = Gravity.END;
			routeParams.gravity = Gravity.TOP;
			routeParams.setMargins(4 * leftMargin + 20, 10, 0, 0);
			routeButton.setLayoutParams(routeParams);
			routeButton.getLayoutParams().width = leftMargin - 20;
			routeButton.getLayoutParams().height = ticonHeight - 20;
			routeButton.setBackgroundColor(0);
			routeButton.setImageResource(R.drawable.ic_berlin_subway);

			/**
			 * stats for search button
			 */
			FrameLayout.LayoutParams searchParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			searchParams.gravity = Gravity.END;
			searchParams.gravity = Gravity.TOP;
			searchParams.setMargins(3 * leftMargin + 20, 10, 0, 0);
			searchButton.setLayoutParams(searchParams);
			searchButton.getLayoutParams().width = leftMargin - 20;
			searchButton.getLayoutParams().height = ticonHeight - 20;
			searchButton.setBackgroundColor(0);
			searchButton.setImageResource(R.drawable.zoom_minus);

			// This local ToggleButton, not the extraButton field, is the one placed in the top bar
			// and wired to ToggleChangeListener below.
			ToggleButton extraButton = (ToggleButton) getLayoutInflater().inflate(
					R.layout.gps, null);
			FrameLayout.LayoutParams extraParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			extraParams.gravity = Gravity.START;
			extraParams.setMargins(10, 10, 0, 0);
			extraButton.setLayoutParams(extraParams);
			extraButton.getLayoutParams().width = leftMargin - 20;
			extraButton.getLayoutParams().height = ticonHeight - 20;

			FrameLayout.LayoutParams zoomInParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			zoomInParams.gravity = Gravity.START;
			zoomInParams.gravity = Gravity.BOTTOM;
			zoomInParams.setMargins(5 * leftMargin, 0, 0, ticonHeight);
			startButton.setLayoutParams(zoomInParams);
			startButton.setImageResource(R.drawable.plus);
			startButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.edit_text_holo_dark));
			startButton.setBackgroundColor(0);
			startButton.setOnClickListener(startListener);
			startButton.setVisibility(View.VISIBLE);

			startButton.getLayoutParams().width = leftMargin - 10;
			// The zoom buttons sit one ticonHeight above the bottom edge, at 5 and 6 times
			// leftMargin from the left.
			startButton.getLayoutParams().height = 1 * ticonHeight;

			/**
			 * details for zoom out button
			 */
			FrameLayout.LayoutParams zoomOutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			zoomOutParams.gravity = Gravity.END;
			zoomOutParams.gravity = Gravity.BOTTOM;
			zoomOutParams.setMargins(6 * leftMargin, 0, 0, ticonHeight);
			endButton.setLayoutParams(zoomOutParams);
			endButton.setImageResource(R.drawable.minus);
			endButton.setBackgroundColor(0);
			endButton.setOnClickListener(endListener);
			endButton.setVisibility(View.VISIBLE);
			endButton.getLayoutParams().width = leftMargin - 10;
			endButton.getLayoutParams().height = 1 * ticonHeight;

			FrameLayout.LayoutParams addressParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			addressParams.gravity = Gravity.END;
			addressParams.gravity = Gravity.BOTTOM;
			addressParams.setMargins(0, 0, 0, ticonHeight);
			addressText.setLayoutParams(addressParams);
			addressText.setTextSize(20);
			addressText.setText("");
			addressText.getLayoutParams().width = 2 * leftMargin + 50;
			addressText.getLayoutParams().height = leftMargin;

			placeInput.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.edit_text_holo_dark));
			placeInput.setText("");
			placeInput.setTypeface(Typeface.DEFAULT_BOLD);
			FrameLayout.LayoutParams searchInputParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			searchInputParams.gravity = Gravity.END;
			searchInputParams.setMargins(leftMargin, 5, 0, 5);
			placeInput.setVisibility(View.GONE);
			placeInput.setLayoutParams(searchInputParams);
			placeInput.getLayoutParams().width = leftMargin * 6;
			placeInput.getLayoutParams().height = ticonHeight - 5;

			ToggleButton showPossibleItems = (ToggleButton) getLayoutInflater().inflate(
					R.layout.baseview, null);
			FrameLayout.LayoutParams showPossibleItemsParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			showPossibleItemsParams.gravity = Gravity.END;
			showPossibleItemsParams.gravity = Gravity.TOP;
			showPossibleItemsParams.setMargins(5 * leftMargin + 20, 10, leftMargin, 0);
			showPossibleItems.setLayoutParams(showPossibleItemsParams);
			showPossibleItems.getLayoutParams().width = leftMargin - 20;
			showPossibleItems.getLayoutParams().height = ticonHeight - 20;

			FrameLayout.LayoutParams suggestionsParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			suggestionsParams.gravity = Gravity.BOTTOM;
			placeSuggestions.setBackgroundColor(Color.parseColor("#CC1aa3ff"));
			placeSuggestions.setTextSize(40);
			placeSuggestions.setTypeface(Typeface.DEFAULT_BOLD);
			placeSuggestions.setLayoutParams(suggestionsParams);
			placeSuggestions.getLayoutParams().width = screenWidth;
			placeSuggestions.getLayoutParams().height = screenHeight / 12;

			// In a FrameLayout later children are drawn on top, so the map is added first and the
			// bars, text and zoom buttons come after it.
			mapContainer.addView(mapView);
			topMenu.addView(routeButton);
			topMenu.addView(extraButton);
			topMenu.addView(placeInput);
			topMenu.addView(showPossibleItems);
			topMenu.addView(searchButton);
			topMenu.addView(skinChange);
			topMenu.addView(gpsButton);
			mapContainer.addView(titleView);
			mapContainer.addView(clearButton);
			mapContainer.addView(placeSuggestions);
			mapContainer.addView(addressText);
			mapContainer.addView(topMenu);
			mapContainer.addView(startButton);
			mapContainer.addView(endButton);
			// In the DrawerLayout the first child is the content and the second is the sliding
			// panel, which the layout recognises by the END gravity set on listLayout.
			drawerLayout.addView(mapContainer);
			drawerLayout.addView(drawerList);
			// This replaces the sidebarmapview layout set in onCreate, so the spinners and buttons
			// found there are no longer on screen.
			setContentView(drawerLayout);
			/**
			 * details for radial menu init
			 */
			radialMenu = new RadialMenuWidget(this);
			closeMenuItem = new RadialMenuItem(getString(R.string.btn_close), null);
			closeMenuItem.setDisplayIcon(android.R.drawable.ic_menu_close_clear_cancel);
			sendMenuItem = new RadialMenuItem(getString(R.string.btn_calculate_route),
					getString(R.string.btn_calculate_route));
			sendMenuItem.setOnMenuItemPressed(new SendPointListener(this));
			detailsMenuItem = new RadialMenuItem(getString(R.string.btn_calculate_path), getString(R.string.btn_calculate_path));
			detailsListener = new PlaceInfoListener(this);
			detailsMenuItem.setOnMenuItemPressed(detailsListener);
			originMenuItem = new RadialMenuItem("مبدا", "مبدا");
			originMenuItem.setOnMenuItemPressed(new StartPointListener(this));

			destinationMenuItem = new RadialMenuItem("مقصد", "مقصد");
			destinationMenuItem.setOnMenuItemPressed(new DestinationListener(this));

			waypointMenuItem = new RadialMenuItem("مسیریابی", "مسیریابی");
			waypointItems.add(originMenuItem);
			waypointItems.add(destinationMenuItem);
			waypointMenuItem.setMenuChildren(waypointItems);

			closeMenuItem.setOnMenuItemPressed(new ClearAllListener(this));

			radialMenu.setAnimationSpeed(0);
			radialMenu.setCenterLocation(200, 200);
			radialMenu.setIconSize(10, 30);
			radialMenu.setTextSize(13);
			radialMenu.setOutlineColor(Color.BLACK, 225);
			radialMenu.setTextColor(Color.BLACK, 225);
			radialMenu.setInnerRingColor(Color.LTGRAY, 225);
			radialMenu.setOuterRingColor(Color.GRAY, 225);
			radialMenu.setCenterCircle(closeMenuItem);
			// Example: 1080 px wide gives a centre radius of 54, an inner ring from 54 to 84 and
			// an outer ring from 89 to 109.
			radialMenu.setCenterCircleRadius(screenWidth / 20);
			radialMenu.setOuterRingRadius(screenWidth / 20 + 35, screenWidth / 20 + 55);
			radialMenu.setInnerRingRadius(screenWidth / 20, screenWidth / 20 + 30);
			radialMenu.setSelectedColor(getResources().getColor(R.color.mycolor2),
					225);
			radialMenu.setVisibility(View.GONE);
			menuItems.add(detailsMenuItem);
			menuItems.add(sendMenuItem);
			menuItems.add(waypointMenuItem);
			radialMenu.addMenuEntry(menuItems);
			mapContainer.addView(radialMenu);

			// The drawer is filled only now, after drawerList has its layout.
			setupDrawerMenu();

			drawerToggle = new DrawerListener(this, this, drawerLayout,
					R.drawable.ic_drawer, R.string.drawerText, R.string.drawerText);

			drawerLayout.setDrawerListener(drawerToggle);

			locationManager = ((LocationManager) getSystemService("location"));
			// Asks GPS for updates at most every 3500 ms and only after 10 m of movement.
			locationManager.requestLocationUpdates("gps", 3500L, 10.0F,
					this.locationListener);

			// Each toggle is given its starting state before its listener is attached, so setting
			// that state does not fire the listener.
			showPossibleItems.setChecked(true);
			showPossibleItems.setOnCheckedChangeListener(new GpsToggleListener(this,
					showPossibleItems));
			skinChange.setChecked(false);
			skinChange.setOnCheckedChangeListener(new TrackingToggleListener(this,
					skinChange));

			extraButton.setChecked(true);
			extraButton.setText("");
			extraButton.setOnCheckedChangeListener(new ToggleChangeListener(this,
					extraButton, topMenu, showPossibleItems, skinChange));


			clearButton.setOnClickListener(new ClearButtonListener(this));

			gpsButton.setOnClickListener(new GpsButtonListener(this));

			searchButton.setOnClickListener(new GroupChoiceDialog(this));

			routeButton.setOnClickListener(new RouteButtonListener(this));

			startButton.setOnClickListener(new ZoomInClickListener(this));

			endButton.setOnClickListener(new ZoomOutClickListener(this));
			// Graph loading is started last, once the whole screen is in place.
			loadRoutingGraph();

		}
		else
		{
			showToast(loadResult.a());

			setupPlacesSearch();// search location zamani ke map load nist
		}
	}

	/**
	 * موقعی که مخاطب انتخاب شده باشه
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent2)
	{
		super.onActivityResult(requestCode, resultCode, intent2);
		Cursor phones = null;
		if (resultCode != RESULT_CANCELED)
		{
			switch (requestCode)
			{
			case (PICK_CONTACT2):
				phones = managedQuery(intent2.getData(), null, null, null, null);
				startManagingCursor(phones);
				if (phones.moveToFirst())
				{
					String hasPhone2 = phones.getString(phones
							.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					String id2 = phones.getString(phones
							.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
					String result2 = "";
					// HAS_PHONE_NUMBER is stored as text, and "1" means at least one number
					// exists.
					if (hasPhone2.equalsIgnoreCase("1"))
					{
						Cursor phones2 = getContentResolver().query(
								ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
								ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id2,
								null, null);
						phones2.moveToFirst();
						result2 = phones2
								.getString(phones2
										.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
						phones2.close();
					}

					phoneText.setText(result2);
				}
				break;
			}

		}
	}

	@Override
	public void onBackPressed()
	{
		// The first press only sets exitPending, shows a hint and posts ResetFlagTask to run 2000
		// ms later. A second press while the flag is still set goes to the default back handling
		// and leaves.
		if (exitPending)
		{
			super.onBackPressed();

		}
		else
		{
			exitPending = true;
			Toast.makeText(this,
					"برای خروج از برنامه لطفا مجددا کلید بازگشت فشار دهید",
					Toast.LENGTH_SHORT).show();

			Handler handler = new Handler();
			handler.postDelayed(new ResetFlagTask(this), 2000);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		// The drawer toggle gets the first chance at the item. The settings item then toggles the
		// drawer on the END side, and any other item goes to the default handling.
		if (drawerToggle == null || !drawerToggle.onOptionsItemSelected(item))
		{
			if (item.getItemId() == R.id.action_settings)
			{
				if (drawerLayout.isDrawerOpen(Gravity.END))
				{
					drawerLayout.closeDrawer(Gravity.END);
				}
				// Before the map screen is built there is no drawer to open.
				else if (drawerToggle != null)
				{
					drawerLayout.openDrawer(Gravity.END);
				}
			}
			else
			{
				handled = super.onOptionsItemSelected(item);
			}
		}
		return handled;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The settings item is hidden while the drawer is open. drawerLayout is created in
		// onCreate, so it exists here even before initMap.
		boolean drawerOpen = drawerLayout.isDrawerOpen(Gravity.END);
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// "pointall" carries "lat*lon" text. Example: "12.5*34.25" marks and centres the map on
		// latitude 12.5, longitude 34.25. parsePoint checks the text first, so the split and parse
		// below cannot fail.
		if (getIntent().hasExtra("pointall"))
		{
			drawerLayout.closeDrawers();
			String pointText = getIntent().getExtras().getString("pointall");
			if (parsePoint(pointText) != null)
			{
				String[] pointData = pointText.split("\\*");
				showLocationMarker(new c(Double.parseDouble(pointData[0]),
						Double.parseDouble(pointData[1])));
				mapView.getMapViewPosition().a(
						new c(Double.parseDouble(pointData[0]), Double.parseDouble(pointData[1])));
			}
			// Shown once; later resumes leave the map where the user has moved it.
			getIntent().removeExtra("pointall");
		}
		if (getIntent().hasExtra("mb"))
		{
			mapRef = getIntent().getExtras().getString("mb");
			messageText = getIntent().getExtras().getString("message");
			if (parsePoint(messageText) != null)
			{
				String[] postMdnData = messageText.split("\\*");
				System.out.println(postMdnData[0]);
				System.out.println(postMdnData[1]);
				// The received point is stored with the sender from "mb". The last argument goes
				// into the sent column, and the row counts as unread.
				insertSms(mapRef, postMdnData[0], postMdnData[1], 1);
				destination = new c(Double.parseDouble(postMdnData[0]),
						Double.parseDouble(postMdnData[1]));
				locationManager = ((LocationManager) getSystemService("location"));
				locationManager.requestLocationUpdates("gps", 3500L, 10.0F,
						this.locationListener);
				// A new yellow marker overlay is added for each received point, and GPS updates
				// are requested again so the position keeps moving.
				showReceivedPoint(destination);
				mapView.getMapViewPosition().a(
						new c(Double.parseDouble(postMdnData[0]), Double.parseDouble(postMdnData[1])));
			}
			// currentPoint is reset on every resume that carries an "mb" extra. setIntent in
			// onNewIntent makes the newest intent the one read here.
			// The extra is dropped so that later resumes do not store and mark the point again.
			currentPoint = new c(0, 0);
			getIntent().removeExtra("mb");
		}
	}

	@Override
	protected void onDestroy()
	{
		// The location updates asked for while the screen lived end with it.
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	/**
	 * load routing graph
	 */
	void loadRoutingGraph()
	{
		showToast("در حال بارگذاری گراف مسیریابی .ورژن " + Constants.j + "... ");
		new GraphLoadTask(this).execute();
	}

	/**
	 * Counts smstab rows whose read value is 0 and returns the count as text. Example: rows with
	 * read 0, 1, 0 give "2". smsDb is closed before returning, on both paths.
	 */
	public String countUnreadSms()
	{
		int unreadSms = 0;
		initSmsDb();
		Cursor smsCursor = null;

		smsCursor = smsDb.rawQuery("SELECT read FROM smstab", null);

		int countSms = smsCursor.getCount();
		smsCursor.moveToFirst();

		if (countSms != 0)
		{
			while (!smsCursor.isAfterLast())
			{

				if (smsCursor.getInt(smsCursor.getColumnIndex("read")) == 0)
					unreadSms++;

				smsCursor.moveToNext();
			}
			smsCursor.close();
			smsDb.close();

			return unreadSms + "";
		}
		else
		{
			smsCursor.close();
			smsDb.close();
			return "0";
		}

	}

	/**
	 * Asks how many SIM cards the phone has. The two buttons are handled by AddSimOneListener and
	 * AddSimTwoListener.
	 */
	public void showSimSettingsDialog()
	{

		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle(" تنظیمات سیمکارت");
		alert.setMessage("گوشی شما چند سیمکارته است؟؟؟");
		alert.setIcon(R.drawable.ic_launcher);
		alert.setButton("یک", new AddSimOneListener(this));
		alert.setButton2("دو", new AddSimTwoListener(this));
		alert.show();
	}

	/**
	 * Short toast from the screen context.
	 */
	void showToast(String str)
	{
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Splits on a literal '*' and parses the first two parts. Example: "1.5*2.5*x" gives (1.5,
	 * 2.5). Null text, fewer than two parts or a non-numeric part gives null instead of an
	 * exception.
	 */
	private static c parsePoint(String text)
	{
		if (text == null)
			return null;
		String[] parts = text.split("\\*");
		if (parts.length < 2)
			return null;
		try
		{
			return new c(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * Info-level log under the tag "GH".
	 */
	void logInfo(String str)
	{
		Log.i("GH", str);
	}

	private void logError(String str, Throwable t)
	{
		// Logs the message and the stack trace of t, also at info level.
		Log.i("GH", str, t);
	}

	/**
	 * Builds a 128-bit (16-byte) AES key by drawing from a SHA1PRNG of the "Crypto" provider that
	 * is seeded with the UTF-8 bytes of password before KeyGenerator.init uses it. A device
	 * without a provider of that name throws NoSuchProviderException.
	 */
	public static byte[] deriveAesKey(final String password)
			throws UnsupportedEncodingException, NoSuchAlgorithmException,
			NoSuchProviderException
			{
		byte[] seed = password.getBytes("UTF-8");

		final KeyGenerator kgen = KeyGenerator.getInstance("AES");

		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(seed);
		kgen.init(128, sr);
		SecretKey skey = kgen.generateKey();
		byte[] key = skey.getEncoded();
		return key;
			}

	/**
	 * "AES" without mode or padding leaves both to the provider's default. A wrong key usually
	 * surfaces as BadPaddingException.
	 */
	public static byte[] decryptAes(final byte[] key, final byte[] ciphertext)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException
			{
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return cipher.doFinal(ciphertext);

			}

	/**
	 * CREATE TABLE IF NOT EXISTS makes repeat calls harmless. The method also sets xExponent,
	 * which toPlacePoint needs.
	 */
	private void initTempDb()
	{
		xExponent = 0.5;
		tempDb = openOrCreateDatabase("tempdb", MODE_PRIVATE, null);
		tempDb.execSQL("CREATE TABLE IF NOT EXISTS temptab(name VARCHAR,lat VARCHAR,lon VARCHAR,shahr VARCHAR);");
	}

	/**
	 * Called again before each SIM query. It also sets yExponent, which toPlacePoint needs.
	 */
	final void initSimDb()
	{
		yExponent = 0.3333333333333333;
		simDb = openOrCreateDatabase("simdb", MODE_PRIVATE, null);
		simDb.execSQL("CREATE TABLE IF NOT EXISTS simtab(num INTEGER);");
	}

	/**
	 * Besides opening the SMS store it sets keyMaterial, which loadPlaces needs. Each row keeps
	 * phone, read flag, latitude, longitude, time and a sent value.
	 */
	public void initSmsDb()
	{
		keyMaterial = "PLACEHOLDER_ASSET_KEY";
		smsDb = openOrCreateDatabase("tempdbsms", MODE_PRIVATE, null);
		smsDb.execSQL("CREATE TABLE IF NOT EXISTS smstab(id INTEGER PRIMARY KEY AUTOINCREMENT,phone VARCHAR,read BOOLEAN,lat VARCHAR,lon VARCHAR,time VARCHAR,sent INTEGER);");
	}

	/**
	 * X and Y are stored as text and parsed to double in showGroup.
	 */
	public void initPlacesDb()
	{
		placesDb = openOrCreateDatabase("places", MODE_PRIVATE, null);
		placesDb.execSQL("CREATE TABLE IF NOT EXISTS gorooh(ID INTEGER  ,NAME VARCHAR,icon VARCHAR);");
		placesDb.execSQL("CREATE TABLE IF NOT EXISTS karbariha(ID INTEGER ,GroupID INTEGER,Name VARCHAR,X VARCHAR,Y VARCHAR);");
	}

	/**
	 * Same result as createMarker; only the order of the arguments differs.
	 */
	final b.b.a.a.c.b_2 createPointMarker(c pts, int pointdrawable)
	{
		Drawable shadow2 = getResources().getDrawable(pointdrawable);
		return new b.b.a.a.c.b_2(pts, b.b.a.a.c.b_2.a(shadow2));
	}

	b.b.a.a.c.b_2 createMarker(int iconId, c p)
	{
		Drawable marker = getResources().getDrawable(iconId);
		return new b.b.a.a.c.b_2(p, b.b.a.a.c.b_2.a(marker));
	}

	/**
	 * Adds to routeOverlay, so the route clear in updateFilters and setRoutePoint also removes
	 * this marker.
	 */
	final void addMarkerToOverlay(c pts, int pointdrawable)
	{
		b.b.a.a.c.b_2 markerItem = createMarker(pointdrawable, pts);
		routeOverlay.a().add(markerItem);
		mapView.c();
	}

	/**
	 * A new overlay per call, so earlier received points stay on the map until everything is
	 * cleared.
	 */
	private void showReceivedPoint(c point)
	{
		b.b.a.a.c.b_2 markerItem = createMarker(R.drawable.ic_marker_yellow, point);
		b.b.a.a.c.a_2 receivedOverlay = new b.b.a.a.c.a_2();
		receivedOverlay.a().add(markerItem);
		mapView.getOverlays().add(receivedOverlay);
		mapView.c();
	}

	final void showLocationMarker(c point)
	{
		b.b.a.a.c.b_2 markerItem = createMarker(R.drawable.marker, point);
		pointOverlay2.a().clear();
		pointOverlay2.a().add(markerItem);
		mapView.getOverlays().add(pointOverlay2);
		mapView.c();
	}

	/**
	 * Copies the response points into a list of c, built from latitude then longitude, and wraps
	 * them in a line drawn with the paint below.
	 */
	b.b.a.a.c.g createRouteOverlay(GHResponse response)
	{
		int pointCount = response.d().d();
		List geoPoints = new ArrayList(pointCount);
		PointList points = response.d();
		for (int i = 0; i < response.d().d(); i++)
		{
			geoPoints.add(new c(points.a(i), points.c(i)));
		}
		b.b.a.a.c.f routeChain = new b.b.a.a.c.f(geoPoints);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLUE);
		paint.setAlpha(128);
		paint.setStrokeWidth(8);
		// Semi-transparent (alpha 128 of 255) blue, 8 px wide, with dashes of 25 px drawn and 15
		// px skipped.
		paint.setPathEffect(new DashPathEffect(new float[] { 25, 15 }, 0));
		return new b.b.a.a.c.g(routeChain, paint);
	}

	/**
	 * Only starts RouteTask with the two ends; the route arrives from that task.
	 */
	public void calculatePath(final double fromLat, final double fromLon,
			final double toLat, final double toLon)
	{
		logInfo("calculating path ...");
		new RouteTask(this, fromLat, fromLon, toLat, toLon).execute();
	}

	/**
	 * simDb must already be open (handleMenuAction calls initSimDb first). With no SIM row the
	 * user is sent to the settings; a count of 1 opens the simple dialog, and any other count
	 * opens the full one.
	 */
	public void sendMessage(c point)
	{
		Cursor scardCursor = simDb.rawQuery("SELECT num FROM simtab", null);
		scardCursor.moveToFirst();
		if (scardCursor.getCount() == 0)
		{
			Toast.makeText(getApplicationContext(),
					"لطفا تنظیمات مربوط به سیم کارت را انجام دهید و دوباره امتحان کنید",
					Toast.LENGTH_LONG).show();
			showSimSettingsDialog();
			scardCursor.close();
		}
		else
		{
			int scardNum = scardCursor.getInt(scardCursor.getColumnIndex("num"));
			if (scardNum == 1)
			{
				showSmsDialog(point);
			}
			else
				showSendSmsDialog(point);
			scardCursor.close();
		}
	}

	/**
	 * neshan dadane yek groh ra ba darkhaste user; endeksh ra migirad
	 */
	public boolean showGroup(Integer index)
	{
		initPlacesDb();
		Cursor indexCursor = placesDb.rawQuery("SELECT ID FROM gorooh", null);
		int indexCount = indexCursor.getCount();
		int[] indexII = new int[indexCount];

		indexCursor.moveToFirst();

		for (int i = 0; i < indexCount; i++)
		{
			indexII[i] = indexCursor.getInt(indexCursor.getColumnIndex("ID"));
			indexCursor.moveToNext();
		}
		indexCursor.close();
		// The group ID comes from an int array, so the SQL text holds only digits.
		Cursor placesCursor = placesDb.rawQuery("SELECT * FROM karbariha WHERE GroupID=" + indexII[index], null);
		int placesCount = placesCursor.getCount();
		placesCursor.moveToFirst();

		if (placesCount != 0)
		{
			while (!placesCursor.isAfterLast())
			{

				double latitude = Double.valueOf(placesCursor.getString(placesCursor
						.getColumnIndex("X")));
				double longitude = Double.valueOf(placesCursor.getString(placesCursor
						.getColumnIndex("Y")));
				// Stored X and Y are transformed before plotting. For example, X = 2.5 gives (3 *
				// 0.5)^0.5 ≈ 1.22, and Y = 3.5 gives (2 * 0.5)^(1/3) = 1. Math.pow returns NaN for
				// a negative base with these fractional exponents, so any X below 2 or Y below 3
				// yields NaN.
				// The transformed Y value goes first and the transformed X value second.
				c p = toPlacePoint(latitude, longitude);

				Cursor groupCursor = placesDb.rawQuery("SELECT * FROM gorooh WHERE ID=" + indexII[index], null);
				groupCursor.moveToFirst();
				int resId;
				String groupIcon = groupCursor.getString(groupCursor.getColumnIndex("icon"));
				String[] groupIconSplited = groupIcon.split("\\.");
				// The icon name is cut at its first dot. Example: "hospital.png" looks up the
				// drawable "hospital". getIdentifier returns 0 when no drawable has that name, and
				// getDrawable(0) then throws.
				resId = getResources().getIdentifier(groupIconSplited[0], "drawable", getPackageName());

				Drawable icon2 = getResources().getDrawable(resId);
				String groupName = groupCursor.getString(groupCursor.getColumnIndex("NAME"));
				groupCursor.close();

				String placeName = placesCursor.getString(placesCursor.getColumnIndex("Name"));
				PlacedMarker item2 = new PlacedMarker(placeName, groupName, p, icon2);
				item2.setMapView(mapView);
				this.placeOverlays[index].addItem(item2);

				placesCursor.moveToNext();
			}

			this.mapView.getOverlays().add(placeOverlays[index]);
			this.mapView.c();

		}
		else
		{
			// For a group with no places only a toast naming the group is shown, and no overlay is
			// added.
			Cursor gorooh = placesDb.rawQuery("SELECT NAME FROM gorooh WHERE ID=" + indexII[index], null);
			gorooh.moveToFirst();
			showToast("هیچ موردی از لایه" + gorooh.getString(gorooh.getColumnIndex("NAME")) + "یافت نشد");
			gorooh.close();

		}

		placesCursor.close();
		placesDb.close();
		return true;

	}

	/**
	 * The point that a place stored with these X and Y values is plotted at.
	 */
	c toPlacePoint(double x, double y)
	{
		return new c(Math.pow(2 * (y - 3), yExponent), Math.pow(3 * (x - 2), xExponent));
	}

	/**
	 * Removes the overlay of the group at the given index from the map.
	 */
	public boolean hideGroup(Integer index)
	{
		initPlacesDb();
		Cursor indexCursor = placesDb.rawQuery("SELECT ID FROM gorooh", null);
		int indexCount = indexCursor.getCount();
		int[] indexII = new int[indexCount];

		indexCursor.moveToFirst();

		for (int i = 0; i < indexCount; i++)
		{
			indexII[i] = indexCursor.getInt(indexCursor.getColumnIndex("ID"));
			indexCursor.moveToNext();
		}
		indexCursor.close();
		Cursor placesCursor = placesDb.rawQuery("SELECT * FROM karbariha WHERE GroupID=" + indexII[index], null);
		int placesCount = placesCursor.getCount();
		placesCursor.moveToFirst();
		if (placesCount == 0)
		{

			Cursor gorooh = placesDb.rawQuery("SELECT NAME FROM gorooh WHERE ID=" + indexII[index], null);
			gorooh.moveToFirst();
			showToast("هیچ موردی از لایه" + gorooh.getString(gorooh.getColumnIndex("NAME")) + "یافت نشد");
			gorooh.close();

		}
		else
		{
			this.mapView.getOverlays().remove(placeOverlays[index]);
			this.mapView.c();
		}

		placesCursor.close();
		placesDb.close();
		return true;

	}

	/**
	 * Dialog for phones with one SIM: the number can be typed or picked from contacts, then sent
	 * with SubmitNumberListener. Cancel goes to DismissAndClearListener.
	 */
	public void showSmsDialog(c point)
	{

		final Dialog dialogg = new Dialog(this);
		dialogg.setContentView(R.layout.custom_sms_dialog);
		dialogg.setTitle("ارسال");
		dialogg.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.mycolor1)));
		dialogg.getWindow().setTitleColor(getResources().getColor(R.color.mycolor2));

		final EditText number = (EditText) dialogg
				.findViewById(R.id.number_edit_text);

		ImageButton show_contact_button2 = (ImageButton) dialogg
				.findViewById(R.id.contact_picker_button);

		show_contact_button2.setOnClickListener(new PickContactListener(this, dialogg,
				point));
		Button submitButton = (Button) dialogg.findViewById(R.id.send_button);
		submitButton.setOnClickListener(new SubmitNumberListener(this, number, point,
				dialogg));

		Button cancel = (Button) dialogg.findViewById(R.id.cancel_button);
		cancel.setOnClickListener(new DismissAndClearListener(this, dialogg));
		dialogg.show();
	}

	/**
	 * sms kamele safhe
	 */
	public void showSendSmsDialog(c point)
	{

		final PendingIntent pendingSmsSentIntent = PendingIntent.getBroadcast(
				MainActivity.this, 0, new Intent(SMS_SENT), 0);
		final PendingIntent pendingSmsDeliveryIntent = PendingIntent.getBroadcast(
				MainActivity.this, 0, new Intent(SMS_DELIVERED), 0);

		final Dialog dialogg = new Dialog(this);
		dialogg.setContentView(R.layout.custom_send_sms_dialog);
		dialogg.setTitle("ارسال");

		dialogg.getWindow().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.mycolor1)));
		dialogg.getWindow().setTitleColor(getResources().getColor(R.color.mycolor2));
		final EditText number = (EditText) dialogg
				.findViewById(R.id.number_edit_text2);

		ImageButton show_contact_button2 = (ImageButton) dialogg
				.findViewById(R.id.contact_picker_button2);

		show_contact_button2.setOnClickListener(new PickContactMultiListener(this,
				dialogg, point, pendingSmsSentIntent, pendingSmsDeliveryIntent));
		Button submitButton = (Button) dialogg.findViewById(R.id.share_button);
		submitButton.setOnClickListener(new SubmitNumberAltListener(this, number, point,
				dialogg));

		Button cancel = (Button) dialogg.findViewById(R.id.cancel_button2);
		cancel.setOnClickListener(new DismissAndClearSmsListener(this, dialogg));

		Button sendSms = (Button) dialogg.findViewById(R.id.send_button2);
		sendSms.setOnClickListener(new SubmitNumberSmsListener(this, number, point,
				pendingSmsSentIntent, pendingSmsDeliveryIntent, dialogg));

		dialogg.show();
	}

	void sendSms(String smsNumber, String smsText)
	{
		// With request code 0 and no flags, getBroadcast returns the existing PendingIntent for
		// the same action if one is still live, instead of a new one.
		PendingIntent pendingSmsSentIntent = PendingIntent.getBroadcast(
				MainActivity.this, 0, new Intent(SMS_SENT), 0);
		PendingIntent pendingSmsDeliveryIntent = PendingIntent.getBroadcast(
				MainActivity.this, 0, new Intent(SMS_DELIVERED), 0);
		registerReceiver(new SmsSentReceiver(this), new IntentFilter(SMS_SENT));
		registerReceiver(new SmsDeliveryReceiver(this), new IntentFilter(SMS_DELIVERED));

		// The result of this send comes later, to SmsSentReceiver; until then it counts as not sent.
		smsSent = false;
		SmsManager manager = SmsManager.getDefault();
		// A null service centre address lets SmsManager use the default one.
		manager.sendTextMessage(smsNumber, null, smsText, pendingSmsSentIntent,
				pendingSmsDeliveryIntent);
	}

	@SuppressLint("SimpleDateFormat")
	void insertSms(String phoneNo, String latitude2, String longitude2,
			int readValue)
	{
		String pattern = "yyyy/MM/dd HH:mm:ss";
		SimpleDateFormat simpleDate = new SimpleDateFormat(pattern);
		String nowTime = simpleDate.format(Calendar.getInstance().getTime());

		initSmsDb();

		ContentValues cv = new ContentValues();
		cv.put("phone", phoneNo);
		// Every inserted row starts unread, so it adds one to the badge count.
		cv.put("read", "0");
		cv.put("lat", latitude2);
		cv.put("lon", longitude2);
		cv.put("time", nowTime);
		cv.put("sent", readValue);
		smsDb.insert("smstab", null, cv);
		System.out.println("insert into smstab:" + phoneNo + "," + latitude2 + "*"
				+ longitude2 + "   at:" + nowTime);
		smsDb.close();
		// Rebuilding the drawer refreshes the unread badge. It reopens and closes smsDb through
		// countUnreadSms.
		setupDrawerMenu();
	}

	@Override
	public void setTitle(CharSequence title)
	{
		this.windowTitle = title;
		getActionBar().setTitle(this.windowTitle);
	}
}
