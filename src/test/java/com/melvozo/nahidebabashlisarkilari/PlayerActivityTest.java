/*
 * Robolectric tests that drive PlayerActivity through its song list, buttons, check boxes, menu
 * and audio focus listener. They check the results through the static state in AppConstant and
 * PlayerService, the default SharedPreferences, and the shadow toasts, notifications and main
 * looper. Every test opens the screen with launch, and the helpers then click views by id or tap
 * list rows by position. Song files are empty files made in the public Music folder, because
 * PlayerService.startPlayer rejects any name that is not a file there. The media info provider set
 * before each test decides how long they play, and progress and song ends are reached only by
 * advancing the main looper.
 */
package com.melvozo.nahidebabashlisarkilari;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Filled by launch; each launch replaces both with the views of the newly opened screen.
     */
    private PlayerActivity activity;
    private ListView list;

    /**
     * Runs before each test; giving every data source a 60000 ms duration is why playToTheEnd
     * waits 61 seconds and the finish clock reads 01:00.
     */
    @Before
    public void setUp() {
        // The device's decoder: every song file plays for one minute.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    private void launch() {
        activity = Robolectric.setupActivity(PlayerActivity.class);
        list = activity.findViewById(R.id.listViewMain);
    }

    /**
     * Each file is created empty; createNewFile returns false if it already exists, so naming the
     * same file twice in one test fails the assertion.
     */
    private static void songFiles(String... names) throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        for (String name : names) {
            assertTrue(new File(music, name).createNewFile());
        }
    }

    private Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Reads the resource id the button's drawable was created from, which tells the play icon from
     * the pause icon.
     */
    private int startPauseIcon() {
        return shadowOf(((ImageButton) activity.findViewById(R.id.imageButtonStartPause)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Null when no notification with AppConstant.not_id is posted; the tests use this to check
     * that stopping or pausing removes it.
     */
    private Notification notification() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(AppConstant.not_id);
    }

    private String clock(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Passing null as the view and the position as the id runs the list's item click listener
     * without needing a row view.
     */
    private void tapRow(int position) {
        list.performItemClick(null, position, position);
    }

    @Test
    public void screenOpensOnTheFirstSongWithNothingStored() {
        launch();
        // Indexes 11 and 23 are the rows that later tests tap or wrap to by number.
        assertEquals(24, list.getCount());
        assertEquals("Sözün Var", list.getItemAtPosition(0).toString());
        assertEquals("Ulduz", list.getItemAtPosition(11).toString());
        assertEquals("Dərdimi Dinlə", list.getItemAtPosition(23).toString());
        // With nothing stored, the first song is the current one.
        assertEquals("sozun_var.mp3", AppConstant.play_url);
        assertEquals("Sözün Var", activity.getTitle().toString());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxReplay)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxAutoplayNext)).isChecked());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        AudioManager audioManager = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // The activity itself is the audio focus listener, which losingAudioFocusStopsPlayback
        // relies on.
        assertEquals(activity, shadowOf(audioManager).getLastAudioFocusRequest().listener);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(R.mipmap.play, startPauseIcon());
    }

    @Test
    public void nextStartSelectsTheLastListenedSongAndShowsStoredSettings() throws Exception {
        // The file exists so that tapping row 19 plays the song, which stores it as the last
        // listened one, as tapPlaysASongAndTapAgainStopsIt checks.
        songFiles("dostlar_sag_olsun.mp3");
        launch();
        tapRow(19);
        AppConstant.putPref(AppConstant.REPLAY_CHECKBOX, true, app());
        AppConstant.putPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, true, app());
        activity.finish();

        launch();
        // Advances the looper one second so that anything posted for the restored selection, such
        // as the toast, has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Last listened: Dostlar Sağ Olsun", ShadowToast.getTextOfLatestToast());
        assertEquals("dostlar_sag_olsun.mp3", AppConstant.play_url);
        assertEquals("Dostlar Sağ Olsun", activity.getTitle().toString());
        assertTrue(list.getFirstVisiblePosition() <= 19 && 19 <= list.getLastVisiblePosition());
        // Both stored true: autoplay-next wins.
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxAutoplayNext)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.checkBoxReplay)).isChecked());
        // The stored replay value is expected to be cleared as well, not only the box.
        assertFalse(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app()));
    }

    @Test
    public void tapPlaysASongAndTapAgainStopsIt() throws Exception {
        songFiles("ulduz.mp3");
        launch();
        tapRow(11);
        assertTrue(PlayerService.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.pause, startPauseIcon());
        assertEquals("Ulduz", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());
        // The last listened title is stored with the package name as its key, and the file name
        // under lastListenedMediaName.
        assertEquals("Ulduz", AppConstant.getPrefText(activity.getPackageName(), app()));
        assertEquals("ulduz.mp3", AppConstant.getPrefText("lastListenedMediaName", app()));
        assertEquals(11, list.getSelectedItemPosition());
        // The one-minute duration through PlayerService.getTimeString: 60000 / 1000 = 60 s, then
        // 60 / 60 = 1 and 60 % 60 = 0, giving 01:00.
        assertEquals("01:00", clock(R.id.chronometer2_finish));

        // A second tap on the playing row stops playback instead of restarting it.
        tapRow(11);
        assertNull(PlayerService.mediaPlayer);
        assertEquals(R.mipmap.play, startPauseIcon());
        assertNull(notification());
        assertEquals("00:00", clock(R.id.chronometer1_start));
        assertEquals("00:00", clock(R.id.chronometer2_finish));
    }

    @Test
    public void missingOrUnplayableFileShowsFileNotFoundAndPlaysNothing() throws Exception {
        launch();
        // No files were created, so the file for row 3 is missing and startPlayer returns false.
        tapRow(3);
        assertEquals("File not found", ShadowToast.getTextOfLatestToast());
        assertNull(PlayerService.mediaPlayer);
        assertEquals(R.mipmap.play, startPauseIcon());
        assertNull(notification());

        songFiles("saydim.mp3");
        // This is the unplayable case: the file exists but the provider returns no media info, and
        // a count of two means this tap showed the same toast again.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
        tapRow(4);
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(PlayerService.mediaPlayer);
    }

    @Test
    public void startPausePlaysTheCurrentSongThenPausesAndResumes() throws Exception {
        songFiles("sozun_var.mp3");
        launch();
        // With no row tapped yet, start/pause plays the current song, which is the first one.
        click(R.id.imageButtonStartPause);
        assertTrue(PlayerService.mediaPlayer.isPlaying());
        assertEquals("Sözün Var", notification().extras.getString(Notification.EXTRA_TITLE));

        // Pausing keeps the player, so the third click resumes playback rather than loading the
        // song again.
        click(R.id.imageButtonStartPause);
        assertFalse(PlayerService.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.play, startPauseIcon());
        assertNull(notification());

        click(R.id.imageButtonStartPause);
        assertTrue(PlayerService.mediaPlayer.isPlaying());
        assertEquals(R.mipmap.pause, startPauseIcon());
        assertNotNull(notification());
    }

    @Test
    public void nextAndPreviousWrapAtBothEnds() {
        launch();
        // From the first song, previous wraps to index 23, and next from there wraps back to index
        // 0.
        click(R.id.imageButtonPrevious);
        assertEquals("dərdimi_dinlə.mp3", AppConstant.play_url);
        click(R.id.imageButtonNext);
        assertEquals("sozun_var.mp3", AppConstant.play_url);
        click(R.id.imageButtonNext);
        assertEquals("faydasi_yok.mp3", AppConstant.play_url);
        click(R.id.imageButtonPrevious);
        assertEquals("Sözün Var", activity.getTitle().toString());
    }

    @Test
    public void seekBarSeeksAndFollowsPlayback() throws Exception {
        songFiles("sozun_var.mp3");
        launch();
        tapRow(0);
        SeekBar seekBar = activity.findViewById(R.id.seekBar1_music);
        // At 2.5 s of playback, the bar's progress in milliseconds divided by 1000 truncates to 2,
        // matching the 00:02 clock.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(2, seekBar.getProgress() / 1000);
        assertEquals("00:02", clock(R.id.chronometer1_start));

        // setProgress alone is not expected to seek; the seek is expected when the user touches
        // the bar, so a touch down is sent and the looper is run.
        seekBar.setProgress(30000);
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(30000, PlayerService.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void replayAndAutoplayNextExcludeEachOtherAndAreStored() {
        launch();
        CheckBox replay = activity.findViewById(R.id.checkBoxReplay);
        CheckBox autoplayNext = activity.findViewById(R.id.checkBoxAutoplayNext);
        replay.performClick();
        assertTrue(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app()));
        // Checking autoplay-next unchecks replay and also stores false for it.
        autoplayNext.performClick();
        assertFalse(replay.isChecked());
        assertFalse(AppConstant.getPref(AppConstant.REPLAY_CHECKBOX, app()));
        assertTrue(AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, app()));
    }

    /**
     * 61 seconds passes the one-minute duration from setUp, so the song reaches its end.
     */
    private void playToTheEnd(int position) {
        tapRow(position);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
    }

    @Test
    public void endedSongIsReplayedOrFollowedByTheNextOrARandomOne() throws Exception {
        launch();
        // Files for every song exist, so whichever song is chosen next can play.
        songFiles(AppConstant.mediaName.toArray(new String[0]));
        ((CheckBox) activity.findViewById(R.id.checkBoxReplay)).performClick();
        // With replay on, the last song starts again when it ends.
        playToTheEnd(23);
        assertEquals("dərdimi_dinlə.mp3", AppConstant.play_url);
        assertTrue(PlayerService.mediaPlayer.isPlaying());

        ((CheckBox) activity.findViewById(R.id.checkBoxAutoplayNext)).performClick();
        // With autoplay-next on, the song after the last one wraps to the first.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("sozun_var.mp3", AppConstant.play_url);
        assertTrue(PlayerService.mediaPlayer.isPlaying());

        ((CheckBox) activity.findViewById(R.id.checkBoxAutoplayNext)).performClick();
        // Neither box is checked now; the test name calls for a random song, so only that
        // something plays is checked.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(PlayerService.mediaPlayer.isPlaying());
    }

    @Test
    public void settingsMenuOpensAppSettingWhichChangesTheStoredSettings() {
        launch();
        ((CheckBox) activity.findViewById(R.id.checkBoxReplay)).performClick();
        shadowOf(activity).clickMenuItem(R.id.settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppSetting.class.getName(), intent.getComponent().getClassName());

        AppSetting setting = Robolectric.buildActivity(AppSetting.class, intent).setup().get();
        // Replay was checked on the player screen, and the settings screen reads the same stored
        // value.
        assertTrue(((CheckBoxPreference) setting.findPreference(AppConstant.REPLAY_CHECKBOX)).isChecked());
        // Row 1 of the settings list is expected to be the autoplay-next preference.
        setting.getListView().performItemClick(null, 1, 1);
        assertTrue(AppConstant.getPref(AppConstant.AUTOPLAYNEXT_CHECKBOX, app()));
    }

    @Test
    public void bannerIsRequestedUnlessAdsAreRemoved() {
        launch();
        // AdView keeps the request given to loadAd in its private field request, so null means
        // loadAd was never called.
        assertNotNull(ReflectionHelpers.getField(activity.findViewById(R.id.adViewPlayerActivity), "request"));

        // With areAdsRemoved stored as true, the next launch is expected to leave the banner
        // without a request.
        AppConstant.putPref("areAdsRemoved", true, app());
        launch();
        assertNull(ReflectionHelpers.getField(activity.findViewById(R.id.adViewPlayerActivity), "request"));
    }

    @Test
    public void interstitialIsShownOnThe33rdSongStartAndTheCountStartsAgain() {
        launch();
        // 32 song starts through next leave no interstitial; the 33rd is expected to create one
        // and reset adsCount to 0.
        for (int i = 0; i < 32; i++) {
            click(R.id.imageButtonNext);
        }
        assertNull(ReflectionHelpers.getField(activity, "admobInterstitialAd"));
        click(R.id.imageButtonNext);
        assertNotNull(ReflectionHelpers.getField(activity, "admobInterstitialAd"));
        assertEquals(0, (int) ReflectionHelpers.getField(activity, "adsCount"));
    }

    @Test
    public void losingAudioFocusStopsPlayback() throws Exception {
        songFiles("sozun_var.mp3");
        launch();
        tapRow(0);
        AudioManager audioManager = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Calls the listener the activity registered, as if another app had taken audio focus for
        // good.
        shadowOf(audioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertNull(PlayerService.mediaPlayer);
        assertEquals(R.mipmap.play, startPauseIcon());
        assertNull(notification());
    }
}
