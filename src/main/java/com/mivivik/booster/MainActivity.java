package com.mivivik.booster;

import app.core.TaskRunnable;

import helpers.BatteryOptimizationHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import actions.ControllerClickListener;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import adapters.FeatureAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import billing.BillingClientImpl;
import j0.v_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.BandTouchListener;

import app.equalizer.BillingManager;
import app.equalizer.EqualizerController;
import controllers.FeatureItem;
import app.equalizer.BandLevelListener;
import app.equalizer.EqualizerToggleListener;
import app.equalizer.BandSeekListener;
import app.equalizer.PermissionTouchListener;
import app.equalizer.PresetAdapter;
import app.equalizer.EqualizerPreset;
import app.equalizer.DialogClickListener;

import y0.g_2;

public class MainActivity extends AppCompatActivity {
    /**
     * Extra passed as "loudnessGain" to the audio service by startBoosting(); it stays 0 unless
     * code elsewhere sets it before boosting starts.
     */
    public int loudnessGain = 0;
    /**
     * Reassigned on every start or stop request; it holds only the most recent intent sent to
     * AudioService.
     */
    public Intent serviceIntent;

    public int bassBoostStrength = 0;

    public int levelPercent = 0;

    public AudioManager audioManager;
    public BillingManager billingController = null;
    public EqualizerController equalizerController = null; // kept so onDestroy() can release the equalizer
    public BatteryOptimizationHelper batteryOptimizationHelper = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // will always run super() call first
        // let the window draw opaque system bar backgrounds
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.windowBackground)); // set status bar color as windowBackground color
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.windowBackground)); // set navigation bar color as windowBackground color
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // Set hardware Volume buttons as media volume control
        // Must come before any findViewById below; every lookup in this method assumes
        // activity_main is already inflated.
        setContentView(R.layout.activity_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE); // get the audio manager service here
        // Forces normal audio mode so the stream routing used by the volume bar is STREAM_MUSIC,
        // matching setVolumeControlStream above.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        BatteryOptimizationHelper batteryOptimizationHelper = new BatteryOptimizationHelper(19);
        batteryOptimizationHelper.listener = null;
        batteryOptimizationHelper.activity = this;
        batteryOptimizationHelper.context = this;
        final PowerManager powerManager; // declare variable to be used in the if else statement
        // Each version-gated slot falls back to WAKE_LOCK so the array keeps a fixed length;
        // duplicates in the request are harmless. Request code 6 identifies this batch in the
        // permission result callback.
        ActivityCompat.requestPermissions(this, new String[]{ // request the needed permissions
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.BROADCAST_STICKY,
                Manifest.permission.BLUETOOTH,
                Build.VERSION.SDK_INT >= 31 ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.WAKE_LOCK,
                Build.VERSION.SDK_INT >= 28 ? Manifest.permission.FOREGROUND_SERVICE : Manifest.permission.WAKE_LOCK,
                Build.VERSION.SDK_INT >= 34 ? Manifest.permission.FOREGROUND_SERVICE_MICROPHONE : Manifest.permission.WAKE_LOCK,
                Build.VERSION.SDK_INT >= 23 ? Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS : Manifest.permission.WAKE_LOCK,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.WAKE_LOCK
        }, 6);
        // PowerManager is only fetched on API 23+, where isIgnoringBatteryOptimizations exists;
        // below 23 it stays null and is never dereferenced.
        powerManager = Build.VERSION.SDK_INT >= 23 ? (PowerManager) getSystemService(Context.POWER_SERVICE) : null;
        boolean isIgnoringBatteryOptimizations = Build.VERSION.SDK_INT >= 23 ? powerManager.isIgnoringBatteryOptimizations(getPackageName()) : true; // check if the app is in battery exemption list
        // The SDK check is redundant with the default of true below 23, but keeps the null
        // powerManager path out of the else branch.
        if (isIgnoringBatteryOptimizations || Build.VERSION.SDK_INT < 23) {
            batteryOptimizationHelper.onBatteryOptimizationChecked(); // Battery optimization exemption already granted.
        } else {
            try {
                Intent batteryOptimizationIntent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS); // Open a dialog to grant battery optimization exemption.
                batteryOptimizationIntent.setData(Uri.parse("package:" + getPackageName())); // Set the package name.
                // Request code 2 marks the battery exemption result; the outcome is handled in the
                // activity result callback, not here.
                startActivityForResult(batteryOptimizationIntent, 2); // Start activity for result.
            } catch (ActivityNotFoundException e) {
                // Devices without this settings screen proceed as if the check had finished, so
                // startup is never blocked on it.
                batteryOptimizationHelper.onBatteryOptimizationChecked(); // the exemption screen is not available
            }
        }
        this.batteryOptimizationHelper = batteryOptimizationHelper;
        // Initialize billingController
        BillingManager billingController = new BillingManager();
        billingController.retryPending = false;
        billingController.dialog = null;
        billingController.purchaseCompleted = false;
        billingController.productDetails = null;
        billingController.hostActivity = this;
        billingController.activity = this;
        androidx.emoji2.text.f_2 playStoreBillingClient = new androidx.emoji2.text.f_2(this);
        playStoreBillingClient.c = billingController; // the billing controller receives purchase updates
        g_2 pendingPurchases = new g_2();
        playStoreBillingClient.a = pendingPurchases;
        // Both listener and pending-purchases object must be set before the client is built; these
        // checks throw rather than create a client that cannot report purchases.
        if (((BillingManager) playStoreBillingClient.c) == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        } // make sure you already have a valid listener for purchase updates
        if (((g_2) playStoreBillingClient.a) == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        } // make sure you enabled pending purchases for one time product
        ((g_2) playStoreBillingClient.a).getClass();
        BillingClientImpl billingClientLib;
        // This branch is always taken because the listener was checked non-null just above; the
        // else path only builds a client without a purchases listener.
        if (((BillingManager) playStoreBillingClient.c) != null) {
            g_2 purchasesParams = (g_2) playStoreBillingClient.a;
            BillingManager purchasesListener = (BillingManager) playStoreBillingClient.c;
            billingClientLib = playStoreBillingClient.a() ? new v_2(purchasesParams, this, purchasesListener) : new BillingClientImpl(purchasesParams, this, purchasesListener);
        } else {
            g_2 purchasesParams = (g_2) playStoreBillingClient.a;
            billingClientLib = playStoreBillingClient.a() ? new v_2(purchasesParams, this) : new BillingClientImpl(purchasesParams, this);
        }
        billingController.billingClient = billingClientLib; // set the billing client on our BillingController
        // Connection is asynchronous; onResume may call queryPurchases before it completes.
        billingController.loadProductDetails(); // connect to google play
        // resolve the bottom sheet dialog theme here
        TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = getTheme();
        int bottomSheetDialogTheme;
        // Falls back to the design library's bottom sheet theme when the activity theme defines
        // none.
        if (theme.resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
            bottomSheetDialogTheme = typedValue.resourceId;
        } else {
            bottomSheetDialogTheme = R.style.Theme_Design_BottomSheetDialog;
        }
        // create the bottom sheet dialog object
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, bottomSheetDialogTheme);

        // hand the created dialog to the billing controller
        billingController.dialog = bottomSheetDialog;
        // allow the user to dismiss the dialog
        bottomSheetDialog.setCancelable(true);

        // here we inflate layout/features_list.xml into the dialog
        LayoutInflater layoutInflater = LayoutInflater.from(this); // create an instance for inflating layout
        // Inflated with a null parent, so root layout params from the XML are not applied until
        // the dialog attaches it.
        final View bottomSheetView = layoutInflater.inflate(R.layout.features_list, null); // inflate the bottom sheet layout
        billingController.dialog.setContentView(bottomSheetView); // set our inflated layout into our bottomSheetDialog
        // Order of the features here is the order shown in the upgrade sheet.
        ArrayList<FeatureItem> featuresList = new ArrayList<>();

        String title = getString(R.string.loudness_control);
        String description = getString(R.string.loudness_control_description);
        featuresList.add(new FeatureItem(R.drawable.loudness, title, description));

        title = getString(R.string.premium_equalizer);
        description = getString(R.string.premium_equalizer_description);
        featuresList.add(new FeatureItem(R.drawable.premium_equalizer, title, description));

        title = getString(R.string.bass_boost);
        description = getString(R.string.bass_boost_description);
        featuresList.add(new FeatureItem(R.drawable.bass, title, description));

        title = getString(R.string.priority_support);
        description = getString(R.string.priority_support_description);
        featuresList.add(new FeatureItem(R.drawable.settings, title, description));

        FeaturesListView featuresLived = bottomSheetView.findViewById(R.id.featuresListView); // initiate features list view and adapter
        FeatureAdapter featureAdapter = new FeatureAdapter(this, 0, featuresList);
        featuresLived.setAdapter(featureAdapter); // set our adapter for our custom features list view
        featuresLived.setDividerHeight(10); // set the divider height to 10

        // dialog buttons are handled by the billing controller
        bottomSheetView.findViewById(R.id.cancelButton).setOnClickListener(new DialogClickListener(billingController, 1));
        bottomSheetView.findViewById(R.id.getPro).setOnClickListener(new DialogClickListener(billingController, 0));

        AssetManager assetManager = getAssets(); // set custom font file to Text View
        Typeface font = Typeface.createFromAsset(assetManager, "sf_pro_rounded_bold.ttf");
        TextView proTitle = bottomSheetView.findViewById(R.id.title);
        proTitle.setTypeface(font);

        Typeface newFont = Typeface.createFromAsset(assetManager, "sf_pro_rounded_semibold.ttf"); // set custom font file to Text View
        ((TextView) bottomSheetView.findViewById(R.id.cancelButton)).setTypeface(newFont);

        font = Typeface.createFromAsset(assetManager, "sf_pro_display_regular.ttf"); // set custom font file to Text View
        ((TextView) bottomSheetView.findViewById(R.id.features_title)).setTypeface(font);
        this.billingController = billingController;

        // Initialize EqualizerController
        EqualizerController equalizerController = new EqualizerController();
        // Every field is reset explicitly, so the controller starts with no equalizer, preset 0
        // selected and firstLoad true.
        equalizerController.equalizer = null;
        equalizerController.presetPosition = 0;
        equalizerController.firstLoad = true;
        equalizerController.presets = null;
        equalizerController.presetAdapter = null;
        equalizerController.profileAdapter = null;
        equalizerController.presetsRecyclerView = null;
        equalizerController.context = this; // assign this object to our EqualizerController context
        equalizerController.rootView = this; // assign this object to our EqualizerController activity
        equalizerController.billingController = this.billingController; // assign our BillingController object for use
        equalizerController.presetsRecyclerView = ((RecyclerView) findViewById(R.id.presetsRecyclerView)); // presets RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false); // set equalizer item to horizontal view
        equalizerController.presetsRecyclerView.setLayoutManager(linearLayoutManager); // set equalizer item the horizontal RecyclerView
        // On a fresh controller equalizer is null, so this release block is skipped here; it
        // matters only if creation code is reused.
        AudioEffect equalizerEffect = equalizerController.equalizer;
        if (equalizerEffect != null) {
            try {
                equalizerEffect.setEnabled(false); // disable the previous equalizer before we create another
                equalizerController.equalizer.release(); // release the previously created equalizer
            } catch (Exception e) {
                // no need to catch the error here
            }
        }
        try {
            // Priority 0 on audio session 0 attaches to the global output mix, affecting all music
            // playback. Creation can fail on devices without the effect, which leaves the UI
            // without bands.
            equalizerController.equalizer = new Equalizer(0, 0); // create the equalizer on the global output mix
        } catch (Exception e) {
            equalizerController.equalizer = null; // the equalizer could not be created
        }
        equalizerEffect = equalizerController.equalizer;
        if (equalizerEffect != null) {
            equalizerController.equalizer.setEnabled(true); // let's enable the equalizer while we're creating our equalizer
            // Always true on this path since firstLoad was just set; the else branch reapplies
            // levels from existing seek bars.
            if (equalizerController.firstLoad) {
                // first load: build the preset list and the band seek bars
                LinearLayout equalizerBands = (LinearLayout) MainActivity.this.findViewById(R.id.bandContainer); // create an equalizerBands LinearLayout here from MainActivity
                equalizerBands.setVisibility(View.VISIBLE); // let's make equalizerBands visible so that user can see our Vertical Seek Bars
                equalizerBands.removeAllViews(); // Remove existing views
                equalizerController.presets = new ArrayList<>();
                for (short i = 0; i < equalizerController.equalizer.getNumberOfPresets(); i++) // here we will navigate to all the available preset on the created equalizer
                {
                    EqualizerPreset equalizerPreset = new EqualizerPreset();
                    equalizerPreset.selected = false;
                    equalizerPreset.name = equalizerController.equalizer.getPresetName(i);
                    equalizerController.presets.add(equalizerPreset); // Add existing preset to the presets list
                }
                // Assumes at least one preset; an equalizer reporting zero presets makes get(0)
                // throw.
                equalizerController.presets.get(0).selected = true;
                // Set presetAdapter to the RecyclerView
                equalizerController.presetAdapter = new PresetAdapter(this, equalizerController.presets, equalizerController, 0);
                equalizerController.presetsRecyclerView.setAdapter(equalizerController.presetAdapter);
                equalizerController.presetAdapter.notifyDataSetChanged();

                // create equalizer bands here
                short minLevel = equalizerController.equalizer.getBandLevelRange()[0]; // initialize equalizer lowest level
                short maxLevel = equalizerController.equalizer.getBandLevelRange()[1]; // initialize equalizer higher level
                equalizerController.equalizer.getNumberOfBands(); // get number of bands on selected equalizer
                for (short i = 0; i < equalizerController.equalizer.getNumberOfBands(); i++) {
                    LinearLayout bandLayout = new LinearLayout(this); // layout to hold each band's seek bar and text view
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1); // Create LayoutParams object with desired parent
                    bandLayout.setLayoutParams(layoutParams);
                    bandLayout.setOrientation(LinearLayout.VERTICAL);
                    bandLayout.setWeightSum(10F);
                    VerticalSeekBar bandSeek = new VerticalSeekBar(this, null, 0); // seek bar for this band
                    // Seek bar ids equal the band index starting at 0; the else branch later finds
                    // each bar with findViewById(i), so these ids must stay aligned with band
                    // numbers.
                    bandSeek.setId(i); // the band index is the seek bar's ID
                    bandSeek.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.progressbar_with_drawable)); // set Seek Bar background
                    bandSeek.setThumb(AppCompatResources.getDrawable(this, R.drawable.progress_thumb)); // set Seek Bar thumb
                    LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            10,
                            10);
                    bandSeek.setLayoutParams(seekParams);
                    // The equalizer range is in millibels and may be negative, so progress is
                    // shifted by minLevel to stay non-negative. Range -1500..1500 gives max 3000,
                    // and a level of 0 gives progress 1500.
                    bandSeek.setMax(maxLevel - minLevel); // set the maximum value on VerticalSeekBar
                    bandSeek.setProgress(equalizerController.equalizer.getBandLevel(i) - minLevel); // set VerticalSeekBar default value
                    // The listener receives minLevel to convert progress back into a band level.
                    bandSeek.setOnSeekBarChangeListener(new BandLevelListener(equalizerController, i, minLevel));
                    bandSeek.setOnTouchListener(new BandTouchListener(1, equalizerController));
                    bandSeek.setSplitTrack(false);
                    TextView bandText = new TextView(this); // assign TextView for VerticalSeekBar Text
                    // Text ids are offset by 7 so they differ from seek bar ids for up to seven
                    // bands.
                    bandText.setId(i + 7); // give an ID to bandText
                    LinearLayout.LayoutParams bandTextParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            78
                    );
                    bandText.setLayoutParams(bandTextParams); // change our bandText TextView height
                    bandText.setPadding(0, 0, 0, 0); // remove the padding
                    bandText.setGravity(Gravity.CENTER_HORIZONTAL); // make our band text to be in the center
                    // Center frequency is in milliHertz, so dividing by 1000 gives Hertz; specific
                    // values are then rewritten for display as shown.
                    bandText.setText(String.valueOf(equalizerController.equalizer.getCenterFreq(i) / 1000).replace("910", "620").replace("14000", "20k"));
                    bandText.setTextAppearance(this, android.R.style.TextAppearance_Medium); // sets the text appearance
                    bandText.setTextColor(this.getResources().getColor(android.R.color.white)); // set text color to white
                    Typeface customFont = Typeface.createFromAsset(this.getAssets(), this.getString(R.string.sf_pro_text_medium)); // get custom font
                    bandText.setTypeface(customFont); // set custom font to your desired text view
                    bandText.setAllCaps(false); // keep the text's own case
                    bandLayout.addView(bandSeek); // here we add our bandSeek in each of the created bandLayout
                    bandLayout.addView(bandText); // here we add our bandText in each of the created bandLayout
                    equalizerBands.addView(bandLayout); // here we add our bandLayout(containing our bandSeek and bandText) into our equalizerBands layout
                }
                // Re-marks the current selection, which is preset 0 on first load.
                equalizerController.presets.get(equalizerController.presetPosition).selected = true; // mark the selected preset
                equalizerController.firstLoad = false; // the bands are built now
            } else {
                // apply the selected preset and the current band seek bar values
                if (equalizerController.equalizer != null) {
                    try {
                        equalizerController.equalizer.usePreset((short) equalizerController.presetPosition); // use the selected preset
                        short minimumVolume = equalizerController.equalizer.getBandLevelRange()[0]; // lowest band level of the equalizer
                        for (short i = 0; i < equalizerController.equalizer.getNumberOfBands(); i++) {
                            // Relies on seek bar ids equal to band indices; a missing view throws
                            // and is swallowed by the catch below.
                            VerticalSeekBar seekBar = MainActivity.this.findViewById(i); // initialize each seek bar
                            equalizerController.equalizer.setBandLevel(i, (short) (minimumVolume + seekBar.getProgress())); // apply level for each band
                        }
                    } catch (Exception e) {
                        // no need to catch the error here
                    }
                }
            }
        }
        equalizerController.profiles = new ArrayList<>();
        // bass RecyclerView
        equalizerController.bassRecyclerView = (RecyclerView) equalizerController.rootView.findViewById(R.id.bassRecyclerView);
        LinearLayoutManager bassLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false); // create an object for equalizer item to be horizontal view
        equalizerController.bassRecyclerView.setLayoutManager(bassLinearLayoutManager);
        // load on a background thread
        TaskRunnable profileLoadTask = new TaskRunnable(equalizerController);
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(profileLoadTask);
        executorService.shutdown();
        equalizerController.rootView.registerForContextMenu(equalizerController.bassRecyclerView); // register the bass context menu
        // on removing equalizer preset button click
        View removePresetButton = equalizerController.rootView.findViewById(R.id.btn_delete_profile);
        removePresetButton.setOnClickListener(new ControllerClickListener(5, equalizerController)); // executed when user clicks remove preset button
        findViewById(R.id.btn_save_profile).setOnClickListener(new ControllerClickListener(3, equalizerController)); // save the settings as a profile
        findViewById(R.id.btn_rename_profile).setOnClickListener(new ControllerClickListener(4, equalizerController)); // rename the selected profile
        // on equalizer switch click
        SwitchMaterial equalizerSwitch = (SwitchMaterial) MainActivity.this.findViewById(R.id.equalizerSwitch);
        equalizerSwitch.setChecked(true); // show equalizer is selected at start
        equalizerSwitch.setOnCheckedChangeListener(new EqualizerToggleListener(equalizerController, this));
        this.equalizerController = equalizerController;
        // Stops any boosting service left from an earlier instance before this screen decides
        // whether to start it again.
        if (isServiceRunning()) {
            serviceIntent = new Intent(MainActivity.this, AudioService.class); // stop audio booster service from running in the background if still running
            serviceIntent.setAction("ACTION_STOP_BOOSTING");
            startService(serviceIntent);
        }

        // equalizerSwitch was already checked above with its listener attached, so this may fire
        // the listener only if state changed.
        boolean wasSwitchOn = true;
        SwitchCompat equalizerOnOff = (SwitchCompat) findViewById(R.id.equalizerSwitch); // get equalizerSwitch object here
        equalizerOnOff.setChecked(wasSwitchOn); // switch the equalizer on
        assetManager = getAssets();
        font = Typeface.createFromAsset(assetManager, "sharp_grotesk_medium.ttf"); // apply sharpGroteskMedium font for textViews
        ((TextView) findViewById(R.id.presetText)).setTypeface(font);
        ((TextView) findViewById(R.id.bassText)).setTypeface(font);
        ((TextView) findViewById(R.id.equalizerText)).setTypeface(font);
        ((TextView) findViewById(R.id.tenderBassText)).setTypeface(font);

        font = Typeface.createFromAsset(assetManager, "sf_pro_rounded_medium.ttf"); // apply sfProRoundMediumFont font for textViews
        ((TextView) findViewById(R.id.textViewVerticalSeekBar)).setTypeface(font);
        ((TextView) findViewById(R.id.textPreamp)).setTypeface(font);
        ((TextView) findViewById(R.id.textNoiseControl)).setTypeface(font);
        VerticalSeekBar volumeBar = (VerticalSeekBar) MainActivity.this.findViewById(R.id.volumeBar); // initiate VerticalSeekBar here
        volumeBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.pa)); // Set Seek Bar background
        volumeBar.setThumb(AppCompatResources.getDrawable(this, R.drawable.progress_thumb)); // Set Seek Bar thumb
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)); // set maximum music volume to Vertical Seek Bar
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)); // Set Vertical Seek Bar default value to device default value
        volumeBar.setOnSeekBarChangeListener(new BandSeekListener(this, volumeBar, 0));

        //What is in progress in our music volume bar
        int currentValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxValue = volumeBar.getMax();
        // Integer volume is scaled to a percentage and truncated: volume 7 of max 15 shows 46%. A
        // maximum of 0 would divide by zero into NaN.
        double percentageNow = ((double) currentValue / (double) maxValue) * 100;
        ((TextView) findViewById(R.id.textViewVerticalSeekBar)).setText((int) percentageNow + "%");

        //preamp
        VerticalSeekBar preampBar = (VerticalSeekBar) MainActivity.this.findViewById(R.id.preampBar);
        preampBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.pa)); // Set Seek Bar background
        preampBar.setThumb(AppCompatResources.getDrawable(this, R.drawable.progress_thumb)); // Set Seek Bar thumb
        // Preamp range 0 to 5000 and noise range 0 to 2000 are the values passed through
        // BandSeekListener modes 1 and 2.
        preampBar.setMax(5000); // set maximum preamp value
        preampBar.setProgress(0); // start at zero
        preampBar.setOnSeekBarChangeListener(new BandSeekListener(this, preampBar, 1));

        // Touch listener modes 0 and 1 gate the preamp and noise bars separately.
        preampBar.setOnTouchListener(new PermissionTouchListener(this, 0));
        VerticalSeekBar noiseBar = (VerticalSeekBar) findViewById(R.id.noiseBar);
        noiseBar.setProgressDrawable(AppCompatResources.getDrawable(this, R.drawable.pa)); // Set Seek Bar background
        noiseBar.setThumb(AppCompatResources.getDrawable(this, R.drawable.progress_thumb)); // Set Seek Bar thumb
        noiseBar.setMax(2000);
        noiseBar.setProgress(0);
        noiseBar.setOnSeekBarChangeListener(new BandSeekListener(this, noiseBar, 2));
        noiseBar.setOnTouchListener(new PermissionTouchListener(this, 1));
        volumeBar.setSplitTrack(false);
        preampBar.setSplitTrack(false);
        noiseBar.setSplitTrack(false);
        // Boosting starts only after all controls exist, so the service begins with the current
        // loudnessGain.
        if (batteryOptimizationHelper.isBoostingEnabled()) {
            startBoosting();
        }
    }


    @Override
    public final void onDestroy() {
        // Always sends a stop request, even if no service is running.
        serviceIntent = new Intent(MainActivity.this, AudioService.class); // stop audio booster service
        serviceIntent.setAction("ACTION_STOP_BOOSTING");
        startService(serviceIntent);
        EqualizerController equalizerController = this.equalizerController;
        // Releasing the global-mix equalizer here prevents it from staying active after the
        // activity is gone; onDestroy assumes onCreate set equalizerController.
        AudioEffect equalizerEffect = equalizerController.equalizer;
        if (equalizerEffect != null) {
            try {
                equalizerEffect.setEnabled(false); // disable the equalizer
                equalizerController.equalizer.release(); // release the equalizer
            } catch (Exception e) {
                // no need to catch the error here
            }
            equalizerController.equalizer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2: the battery exemption screen has closed, so the check has finished.
        if (requestCode == 2) {
            batteryOptimizationHelper.onBatteryOptimizationChecked();
            if (batteryOptimizationHelper.isBoostingEnabled()) {
                startBoosting();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reading the stream after every key event keeps the bar in step with hardware volume
        // buttons; key handling itself is still left to the superclass.
        SeekBar volumeBar = (SeekBar) MainActivity.this.findViewById(R.id.volumeBar); // define and initiate our volumeBar object here
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)); // edit Music VerticalSeekBar when hardware volume buttons are pressed
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        SeekBar volumeBar = (SeekBar) MainActivity.this.findViewById(R.id.volumeBar); // define and initiate our volumeBar object here
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)); // edit Music VerticalSeekBar when hardware volume buttons are released
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        BillingManager billingController = this.billingController;
        // Purchases are queried again on every resume until one is found, for both one-time
        // products and subscriptions.
        if(!(billingController.purchaseCompleted == true))
        {
            String billingPeriods[] = {"inapp", "subs"};
            billingController.queryPurchases(billingPeriods[0]);
            billingController.queryPurchases(billingPeriods[1]);
        }
    }

    public final boolean isServiceRunning()
    {
        ActivityManager manager = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)); // get the activity manager
        // loop through list of running service
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // if the service is already running return true
            if (AudioService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public final void startBoosting()
    {
        serviceIntent = new Intent(MainActivity.this, AudioService.class); // start audio booster service
        serviceIntent.setAction("ACTION_START_BOOSTING");
        serviceIntent.putExtra("loudnessGain", loudnessGain);
        // From API 26, background starts need a foreground service start, so the compat helper is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(this, serviceIntent);
        } else {
            startService(serviceIntent);
        }
    }
}
