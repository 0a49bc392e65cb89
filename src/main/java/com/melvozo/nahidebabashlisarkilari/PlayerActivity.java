/*
 * Runs a music player screen over a fixed playlist that it builds into the shared AppConstant
 * lists. The screen drives playback through static PlayerService calls and its shared static
 * mediaPlayer. The current choice lives in AppConstant.play_title and play_url. Each list tap,
 * button press or track end updates that choice and calls playNewFile, which starts the file,
 * attaches the completion listener, saves the choice to preferences, counts toward an interstitial
 * ad and highlights the row. While playing, a static handler refreshes the seek bar and timers
 * once a second. Audio focus is requested in onCreate and released in onDestroy.
 */
package com.melvozo.nahidebabashlisarkilari;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

/**
 * Implements the audio focus listener itself, so initAudioManager can register this activity and
 * onDestroy can abandon focus with the same object.
 */
public class PlayerActivity extends Activity implements AudioManager.OnAudioFocusChangeListener {

	/**
	 * Static so the static updateMP3TimeBar and startPlayerProgressUpdater can reach it. These
	 * view fields hold whatever the most recent onCreate assigned.
	 */
	private static SeekBar seekBarProgress;
	/**
	 * One handler shared by every instance; each progress update posts the next update to it.
	 */
	private static final Handler handler = new Handler();
	private static Chronometer startChronometer;
	private static Chronometer finishChronometer;
	ListView listViewMain;
	ImageButton imageButtonStartPause, imageButtonNext, imageButtonPrevious;
	CheckBox checkBoxReplay, checkBoxAutoplayNext;
	MainAdapter adapter;
    private InterstitialAd admobInterstitialAd;
    private AudioManager audioManager;

	AdapterView.OnItemClickListener listenerListView = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Tapping the row whose file is playing stops it, so a row works as a stop toggle. The
            // match compares play_url with that row's file name, ignoring case. Any other tap
            // switches tracks.
            if(PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying() && AppConstant.play_url != null && AppConstant.play_url.equalsIgnoreCase(AppConstant.mediaName.get(position))) {
                stopMediaPlayer();
            }
            else {
                // The old player is stopped before the selection changes, so only the new file
                // keeps playing.
                String title = parent.getItemAtPosition(position).toString();
                PlayerService.stopPlayer(getApplicationContext());
                AppConstant.play_title= title;
                AppConstant.play_url= AppConstant.mediaName.get(position);
                playNewFile();
            }
		}
	};

    //audio complete
    MediaPlayer.OnCompletionListener listenerMP3Complete = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Stopping first resets the button, notification and time bar before the next track is
            // picked.
            stopMediaPlayer();

            // Replay takes precedence over autoplay-next. The checkbox listeners keep at most one
            // of the two set, and when neither is set a random track plays.
            if(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, getApplicationContext()))
            {
                playNewFile();
            }
            else if(AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, getApplicationContext()))
            {
                // If the current title is not found, current_file_n stays 0 and playback goes to
                // the first item. After the last item, it wraps to index 0. An empty list plays
                // nothing.
                int current_file_n= 0;
                // Looks up the finished track by title, ignoring case, and takes the index after
                // it. Example: with 24 titles and index 23 finished, current_file_n becomes 24,
                // which fails the size check below.
                for(int i=0; i< AppConstant.mediaTitle.size(); i++)
                    if(AppConstant.mediaTitle.get(i).equalsIgnoreCase(AppConstant.play_title))
                    {
                        current_file_n= (i+ 1);
                        break;
                    }

                if(current_file_n< AppConstant.mediaTitle.size())
                {
                    AppConstant.play_title= AppConstant.mediaTitle.get(current_file_n);
                    AppConstant.play_url= AppConstant.mediaName.get(current_file_n);
                    playNewFile();
                }
                else
                {
                    if(AppConstant.mediaTitle.size()>0)
                    {
                        AppConstant.play_title= AppConstant.mediaTitle.get(0);
                        AppConstant.play_url= AppConstant.mediaName.get(0);
                        playNewFile();
                    }
                }
            }
            else
            {
                // Picks any index from 0 to size minus 1, so the same track can be picked again.
                int current_file_n= new Random().nextInt(AppConstant.mediaName.size());
                AppConstant.play_title= AppConstant.mediaTitle.get(current_file_n);
                AppConstant.play_url= AppConstant.mediaName.get(current_file_n);
                playNewFile();
            }
        }};

    //Previous
    View.OnClickListener listenerPrevious= new 	View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Takes the index before the current title. If the title is not found, current_file_n
            // stays 0 and the first item plays. If the title is at index 0, it becomes -1, and the
            // else branch plays the last item.
            int current_file_n= 0;
            for(int i=0; i< AppConstant.mediaTitle.size(); i++)
                if(AppConstant.mediaTitle.get(i).equalsIgnoreCase(AppConstant.play_title))
                {
                    current_file_n= (i- 1);
                    break;
                }

            if(current_file_n>=0 && AppConstant.mediaTitle.size()>current_file_n)
            {
                AppConstant.play_title= AppConstant.mediaTitle.get(current_file_n);
                AppConstant.play_url= AppConstant.mediaName.get(current_file_n);
                playNewFile();
            }
            else
            {
                current_file_n= (AppConstant.mediaTitle.size()-1);
                AppConstant.play_title= AppConstant.mediaTitle.get(current_file_n);
                AppConstant.play_url= AppConstant.mediaName.get(current_file_n);
                playNewFile();
            }
        }};

    //Next
    View.OnClickListener listenerNext= new 	View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Works like the autoplay branch: a missing title plays index 0, and stepping past the
            // last item wraps to index 0.
            int current_file_n= 0;
            for(int i=0; i< AppConstant.mediaTitle.size(); i++)
                if(AppConstant.mediaTitle.get(i).equalsIgnoreCase(AppConstant.play_title))
                {
                    current_file_n= (i+ 1);
                    break;
                }

            if(current_file_n< AppConstant.mediaTitle.size())
            {
                AppConstant.play_title= AppConstant.mediaTitle.get(current_file_n);
                AppConstant.play_url= AppConstant.mediaName.get(current_file_n);
                playNewFile();
            }
            else
            {
                AppConstant.play_title= AppConstant.mediaTitle.get(0);
                AppConstant.play_url= AppConstant.mediaName.get(0);
                playNewFile();
            }
        }};


    View.OnClickListener listenerStartPause= new 	View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null player means nothing is loaded yet, so the else branch starts play_url fresh
            // instead of toggling.
            if(PlayerService.mediaPlayer != null) {
                if (PlayerService.mediaPlayer.isPlaying()) {
                    PlayerService.mediaPlayer.pause();
                    imageButtonStartPause.setImageResource(R.mipmap.play);
                    closeNotification();
                }
                else {
                    PlayerService.mediaPlayer.start();
                    imageButtonStartPause.setImageResource(R.mipmap.pause);
                    PlayerService.playerNotification(getApplicationContext());
                    // Attaches the completion listener again on resume, so the end of the track
                    // runs this activity's next-track logic.
                    PlayerService.mediaPlayer.setOnCompletionListener(listenerMP3Complete);
                }

                // On resume this starts the progress loop again. After a pause the loop stops by
                // itself, because the player is no longer playing.
                updateMP3TimeBar();
                setHighlight();
            }
            else
                playNewFile();
        }};


    View.OnTouchListener listenerTouchSeekBarProgress= new 	View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {

            if(PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying())
            {
                // Seeks to the bar's progress at the moment of the touch. Progress and player
                // position are both in milliseconds, because updateMP3TimeBar sets the max from
                // getDuration. A paused player ignores the touch.
                PlayerService.mediaPlayer.seekTo(((SeekBar)v).getProgress());
            }
            // Returning false leaves the touch to the SeekBar, so its thumb still moves.
            return false;
        }};

    //replay
    CompoundButton.OnCheckedChangeListener listenerCheckBoxReplay= new 	CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked)
            {
                // Unchecking the other box fires its listener with false, which clears that
                // preference. This keeps both preferences from being true at once.
                checkBoxAutoplayNext.setChecked(false);
                AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, true, getApplicationContext());
            }
            else {
                AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
            }
        }};

    //autoplayNext
    CompoundButton.OnCheckedChangeListener listenerCheckBoxAutoplayNext= new 	CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked) {
                // Mirrors the replay listener: checking this box unchecks replay, and replay's
                // listener writes false for it.
                checkBoxReplay.setChecked(false);
                AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
            }
            else {
                AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, false, getApplicationContext());
            }
        }};


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.player);

		// Must run before the adapter is built from mediaTitle. It fills both lists and sets
		// play_title and play_url from the saved file name.
		mainList();

		imageButtonStartPause = findViewById(R.id.imageButtonStartPause);
		imageButtonNext= findViewById(R.id.imageButtonNext);
		imageButtonPrevious= findViewById(R.id.imageButtonPrevious);
		seekBarProgress = findViewById(R.id.seekBar1_music);
		startChronometer= findViewById(R.id.chronometer1_start);
		finishChronometer= findViewById(R.id.chronometer2_finish);
        seekBarProgress.setOnTouchListener(listenerTouchSeekBarProgress);
		checkBoxReplay= findViewById(R.id.checkBoxReplay);
		checkBoxReplay.setOnCheckedChangeListener(listenerCheckBoxReplay);
        checkBoxAutoplayNext= findViewById(R.id.checkBoxAutoplayNext);
        checkBoxAutoplayNext.setOnCheckedChangeListener(listenerCheckBoxAutoplayNext);

        // Setting a box checked fires its listener, which writes the preference again. If both
        // preferences were stored true, autoplay wins: replay is unchecked and its preference
        // cleared.
        try {
            if(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, getApplicationContext())) {
                checkBoxReplay.setChecked(true);
            }

            if(AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, getApplicationContext())) {
                checkBoxReplay.setChecked(false);
                AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
                checkBoxAutoplayNext.setChecked(true);
                AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
            }
        }catch(Exception ex){ex.printStackTrace();}

		imageButtonStartPause.setOnClickListener(listenerStartPause);
		imageButtonPrevious.setOnClickListener(listenerPrevious);
		imageButtonNext.setOnClickListener(listenerNext);

        listViewMain= findViewById(R.id.listViewMain);
        adapter= new MainAdapter(this, AppConstant.mediaTitle);
        listViewMain.setAdapter(adapter);
        listViewMain.setOnItemClickListener(listenerListView);

        // Repeats the autoplay-wins normalization outside the try block.
        if(AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, getApplicationContext())) {
            AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, false, getApplicationContext());
            AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, getApplicationContext());
        }

        initAdvertConfig();
        initAudioManager();

        // Reads the title that playNewFile saved under the package name as key.
        String lastPlayedMediaTitle= AppConstant.getPrefText(getPackageName(), getApplicationContext());
        if(lastPlayedMediaTitle!=null && !lastPlayedMediaTitle.equalsIgnoreCase("yeni"))
        {
            // indexOf gives -1 for an unknown title, so selectedIndex is then 0. Otherwise it is
            // one past the saved row. Example: a saved title at index 4 scrolls to position 5.
            final int selectedIndex= (AppConstant.mediaTitle.indexOf(lastPlayedMediaTitle)+1);

            // Posted so the scroll runs after onCreate returns, once the list has its adapter
            // attached.
            listViewMain.post(new Runnable() {
                @Override
                public void run() {
                    // Scroll the last listened item into view
                    listViewMain.smoothScrollToPosition(selectedIndex);
                }
            });

            Toast.makeText(getApplicationContext(), getString(R.string.last_listened)+" "+lastPlayedMediaTitle, Toast.LENGTH_LONG).show();
        }
	}

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the time bar when the screen becomes visible again. If audio is still playing,
        // this also restarts the once-a-second update loop.
        updateMP3TimeBar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Brings the button icon into line with the real player state, and cancels the
        // notification when nothing is playing.
        if(PlayerService.mediaPlayer!= null && PlayerService.mediaPlayer.isPlaying()) {
            imageButtonStartPause.setImageResource(R.mipmap.pause);
        }
        else {
            imageButtonStartPause.setImageResource(R.mipmap.play);
            closeNotification();
        }
        setTitle(AppConstant.play_title);
    }

	//play
    private void playNewFile() {
        // On success, PlayerService.mediaPlayer is the player used below. On failure, the button
        // shows play and a not-found toast appears.
        if(PlayerService.startPlayer(getApplicationContext(), AppConstant.play_url)) {
            imageButtonStartPause.setImageResource(R.mipmap.pause);
            PlayerService.playerNotification(getApplicationContext());
            PlayerService.mediaPlayer.setOnCompletionListener(listenerMP3Complete);
            updateMP3TimeBar();
        }
        else {
            imageButtonStartPause.setImageResource(R.mipmap.play);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.fileNotFound), Toast.LENGTH_LONG).show();
        }

        // The title and both preferences are saved even when starting failed, so a failed item
        // still becomes the restore point.
        setTitle(AppConstant.play_title);
        // Title and file name are stored under different keys. onCreate reads the title for its
        // toast, and getPosition reads the file name under lastListenedMediaName.
        AppConstant.putPrefText(getPackageName(), AppConstant.play_title, getApplicationContext());
        AppConstant.putPrefText("lastListenedMediaName", AppConstant.play_url, getApplicationContext());
        // Every play attempt counts toward the interstitial threshold.
        checkAdsCount();
        setHighlight();
    }

    private void setHighlight(){
        // The position comes from the saved file name, not from play_title. After playNewFile this
        // is the file just chosen.
        int position= getPosition();

        // Focus is requested from touch so the selection is drawn even in touch mode.
        listViewMain.requestFocusFromTouch();
        listViewMain.setSelection(position);
        listViewMain.setSelector(R.drawable.selector_list);
        listViewMain.requestFocus();
    }

    private void stopMediaPlayer() {
        PlayerService.stopPlayer(getApplicationContext());
        imageButtonStartPause.setImageResource(R.mipmap.play);
        closeNotification();
        updateMP3TimeBar();
    }

    private void closeNotification() {
        NotificationManager notificationManager= (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Cancels by the shared id AppConstant.not_id, so only that notification is removed.
        notificationManager.cancel(AppConstant.not_id);
    }

	/**
	 * Public and static so code outside this instance can refresh the bar. With no player, the bar
	 * and both timers are reset to zero.
	 */
	public static void updateMP3TimeBar() {
		if(PlayerService.mediaPlayer!= null) {
			int totalTime = PlayerService.mediaPlayer.getDuration();
			// The max is the duration in milliseconds, so progress can be set straight from
			// getCurrentPosition.
			seekBarProgress.setMax(totalTime);
			finishChronometer.setText(String.valueOf(PlayerService.getTimeString(totalTime)));
			startPlayerProgressUpdater();
		}
		else {
            seekBarProgress.setProgress(0);
            finishChronometer.setText(String.valueOf(PlayerService.getTimeString(0L)));
            startChronometer.setText(String.valueOf(PlayerService.getTimeString(0L)));
		}
	}

    //update player progress
	private static void startPlayerProgressUpdater() {
        // Each call updates the bar and the elapsed time, then schedules itself again while the
        // player keeps playing. Once playback stops, no further call is posted and the loop ends.
        if(PlayerService.mediaPlayer!= null && PlayerService.mediaPlayer.isPlaying()) {
            int currentTime= PlayerService.mediaPlayer.getCurrentPosition();
            seekBarProgress.setProgress(currentTime);
            startChronometer.setText(String.valueOf(PlayerService.getTimeString(currentTime)));

            if(PlayerService.mediaPlayer.isPlaying()){
                Runnable progressUpdater = new Runnable() {
                    public void run() {
                        startPlayerProgressUpdater();
                    }
                };
                // 1000 ms, so the elapsed time text changes once per second.
                handler.postDelayed(progressUpdater, 1000);
            }else{
                PlayerService.mediaPlayer.pause();
                seekBarProgress.setProgress(0);
                startChronometer.setText(PlayerService.getTimeString(0L));
                finishChronometer.setText(PlayerService.getTimeString(0L));
            }
        }
	}


  //menu
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.main, menu);
      return true;
  }

  @Override 
  public boolean onOptionsItemSelected(MenuItem item) { 
      int id = item.getItemId();
      // Only the settings item is handled here. Any other item goes to the default handling.
      if (id == R.id.settings) {
          setting();
          return true;
      }
      return super.onOptionsItemSelected(item); 
  }  
  
  private void setting(){
	  Intent settingIntent= new Intent(this, AppSetting.class);
      startActivity(settingIntent);
  }


    //advert
    private void initAdvertConfig() {
        // Reads the stored flag once per onCreate. When ads are removed, neither the banner nor
        // the play counter runs.
        AppConstant.areAdsRemoved= AppConstant.getBooleanValue("areAdsRemoved", getApplicationContext());

        if(!AppConstant.areAdsRemoved) {
            MobileAds.initialize(this, getString(R.string.admobAppId));

            AdView mAdView = findViewById(R.id.adViewPlayerActivity);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Counts play attempts for this activity instance only. It is not persisted and resets only
     * when an interstitial is shown.
     */
    private int adsCount= 0;

    private void checkAdsCount() {
        if(!AppConstant.areAdsRemoved) {
            adsCount++;
            // From the 33rd attempt on, every play starts a new interstitial load until one is
            // shown and the count goes back to 0.
            if (adsCount >= 33) {
                startAdmobInterstitial();
            }
        }
    }

    //Admob Interstitial
    private void startAdmobInterstitial() {
        try {
            // A new ad object is made for each attempt. It is shown from onAdLoaded, so it appears
            // as soon as loading finishes.
            admobInterstitialAd = new InterstitialAd(this);
            admobInterstitialAd.setAdUnitId(getString(R.string.admobFullPage));
            AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").addTestDevice("YOUR_TEST_DEVICE_ID_2").build();

            admobInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    displayAdmobInterstitial();
                }
                public void onAdClosed() {
                }
            });

            admobInterstitialAd.loadAd(interstitialRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void displayAdmobInterstitial() {
        // The count is reset only after an ad is actually shown. A load that never completes
        // leaves the count high, and the next play tries again.
        if(admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
            adsCount= 0;
        }
    }


    //Audio Manager
    @Override
    public void onAudioFocusChange(int focusChange) {
        // The Android loss codes (loss, transient loss, can-duck loss) are all negative. Any of
        // them stops playback fully, and regaining focus does not resume it.
        if (focusChange <= 0) { // focus lost
            stopMediaPlayer();
        }
    }

    private void initAudioManager() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is requested once, in onCreate, for the music stream with full gain.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Abandons focus with the same listener that requested it, so this activity stops getting
        // focus callbacks.
        audioManager.abandonAudioFocus(this);
	}

    //list menu
    private void mainList(){
        // Clearing first keeps a recreated activity from adding the entries twice. The two lists
        // are parallel, so index i in mediaName is the file for title i. Entries must be added in
        // pairs to stay aligned, and their order sets next, previous and autoplay order.
        AppConstant.mediaName.clear();
        AppConstant.mediaTitle.clear();

        AppConstant.mediaName.add("sozun_var.mp3");
        AppConstant.mediaTitle.add(getString(R.string.sozun_var));
        AppConstant.mediaName.add("faydasi_yok.mp3");
        AppConstant.mediaTitle.add(getString(R.string.faydasi_yok));
        AppConstant.mediaName.add("ay_yuzlum.mp3");
        AppConstant.mediaTitle.add(getString(R.string.ay_yuzlum));
        AppConstant.mediaName.add("anlasana.mp3");
        AppConstant.mediaTitle.add(getString(R.string.anlasana));
        AppConstant.mediaName.add("saydim.mp3");
        AppConstant.mediaTitle.add(getString(R.string.saydim));
        AppConstant.mediaName.add("zifiri.mp3");
        AppConstant.mediaTitle.add(getString(R.string.zifiri));
        AppConstant.mediaName.add("kendine_iyi_bak.mp3");
        AppConstant.mediaTitle.add(getString(R.string.kendine_iyi_bak));
        AppConstant.mediaName.add("tiryakinim.mp3");
        AppConstant.mediaTitle.add(getString(R.string.tiryakinim));
        AppConstant.mediaName.add("bu_aksam_olurum.mp3");
        AppConstant.mediaTitle.add(getString(R.string.bu_aksam_olurum));
        AppConstant.mediaName.add("olum_olum.mp3");
        AppConstant.mediaTitle.add(getString(R.string.olum_olum));
        AppConstant.mediaName.add("affet.mp3");
        AppConstant.mediaTitle.add(getString(R.string.affet));
        AppConstant.mediaName.add("ulduz.mp3");
        AppConstant.mediaTitle.add(getString(R.string.ulduz));
        AppConstant.mediaName.add("saclarini_taramissin.mp3");
        AppConstant.mediaTitle.add(getString(R.string.saclarini_taramissin));
        AppConstant.mediaName.add("ansizin.mp3");
        AppConstant.mediaTitle.add(getString(R.string.ansizin));
        AppConstant.mediaName.add("dido.mp3");
        AppConstant.mediaTitle.add(getString(R.string.dido));
        AppConstant.mediaName.add("gecdir_daha.mp3");
        AppConstant.mediaTitle.add(getString(R.string.gecdir_daha));
        AppConstant.mediaName.add("dasli_qala.mp3");
        AppConstant.mediaTitle.add(getString(R.string.dasli_qala));
        AppConstant.mediaName.add("gozumden_dustugun_an.mp3");
        AppConstant.mediaTitle.add(getString(R.string.gozumden_dustugun_an));

        AppConstant.mediaName.add("yine_ozledim.mp3");
        AppConstant.mediaTitle.add(getString(R.string.yine_ozledim));
        AppConstant.mediaName.add("dostlar_sag_olsun.mp3");
        AppConstant.mediaTitle.add(getString(R.string.dostlar_sag_olsun));

        AppConstant.mediaName.add("kalbi_tas.mp3");
        AppConstant.mediaTitle.add(getString(R.string.kalbi_tas));
        AppConstant.mediaName.add("yarim_soz.mp3");
        AppConstant.mediaTitle.add(getString(R.string.yarim_soz));
        AppConstant.mediaName.add("canakkale_turkusu.mp3");
        AppConstant.mediaTitle.add(getString(R.string.canakkale_turkusu));

        AppConstant.mediaName.add("d\u0259rdimi_dinl\u0259.mp3");
        AppConstant.mediaTitle.add(getString(R.string.dərdimi_dinlə));

        // Runs only after both lists are filled, because it indexes them.
        mediaPosition();

        AppConstant.verifyStoragePermissions(this);
    }

    //media position
    private void mediaPosition() {
        // Stops any player left from an earlier instance, then points the selection at the last
        // saved file. getPosition falls back to 0, so the list must not be empty here.
        PlayerService.stopPlayer(getApplicationContext());
        int current_file_n= getPosition();
        AppConstant.play_title= AppConstant.mediaTitle.get(current_file_n);
        AppConstant.play_url= AppConstant.mediaName.get(current_file_n);
    }

    private int getPosition(){
        // indexOf returns -1 when no file name is saved or the saved one is not in the list, so
        // this falls back to 0. Example: a saved name at index 7 returns 7, and an unknown name
        // returns 0.
        int i= AppConstant.mediaName.indexOf(AppConstant.getPrefText("lastListenedMediaName", getApplicationContext()));
        return (i<0)? 0: i;
    }


}
