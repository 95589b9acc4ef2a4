/*
 * Drives MainActivity through Robolectric and checks what the user sees and hears: the title, the
 * pager's picture, the ringtone loaded into the player, and the play button's icon. The static
 * helpers launch the activity on a chosen item, press buttons and run the main looper, and advance
 * the clock so a ringtone finishes. The tests then cover pausing, moving between items, advancing
 * when a ringtone ends, the "Listen again?" dialog after the last item, audio focus changes and
 * releasing the player.
 */
package com.raltaro.balajiringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaro.jazzyviewpager.JazzyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The media info provider is set before setup() so that the player the activity creates during
     * onCreate and onResume already sees a 1000 ms duration and no preparation delay.
     */
    static ActivityController<MainActivity> start(Intent intent) {
        // as a device's decoder would: every raw ringtone plays for one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent carries no "image" extra, which matches opening the app from
        // a launcher; the tests expect it to open on the first item.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    static MainActivity launchOn(int item) {
        Context app = RuntimeEnvironment.getApplication();
        // The "image" extra is a zero-based item index: launchOn(3) is expected to show the fourth
        // picture, R.drawable.four.
        return start(new Intent(app, MainActivity.class).putExtra("image", item)).get();
    }

    /* what the screen shows and plays: title, picture and ringtone of the item */
    static void assertShows(MainActivity activity, String title, int picture, int ringtone) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        JazzyViewPager pager = activity.findViewById(R.id.jazzy_pager);
        // Exactly one child is required, so getChildAt(0) is the shown page; the picture is
        // compared through the drawable resource it was created from.
        assertEquals(1, pager.getChildCount());
        assertEquals(picture, shadowOf(((ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // The ringtone is identified by an android.resource URI built from the package name and
        // the raw resource id, turned into the same DataSource key that the shadow player recorded
        // when setDataSource was called.
        Uri raw = Uri.parse("android.resource://" + activity.getPackageName() + "/" + ringtone);
        assertEquals(DataSource.toDataSource(activity, raw), shadowOf(activity.mMediaPlayer).getDataSource());
    }

    static int playImage(MainActivity activity) {
        ImageButton play = activity.findViewById(R.id.imageButtonPlay);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    /**
     * A playing item needs both the player running and the play button showing the pause icon.
     */
    static void assertPlaying(MainActivity activity) {
        assertTrue(activity.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, playImage(activity));
    }

    static void click(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        // A click may post work to the main looper, so idle() runs all of it before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void playToEnd() {
        // Moving the clock by exactly the 1000 ms duration set in start lets the shadow player
        // reach its end, so its completion callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    static AlertDialog listenAgain() {
        // The dialog is the latest one created; the method asserts it is showing and titled
        // "Listen again?" before returning it for a button press.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Listen again?", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void startsOnFirstItem() {
        MainActivity activity = launch();

        assertShows(activity, "Tirupati Girivasa ", R.drawable.one, R.raw.one);
        assertPlaying(activity);
        assertFalse(activity.findViewById(R.id.imageButtonPrevious).isEnabled());
    }

    @Test
    public void startsOnItemOfIntent() {
        MainActivity activity = launchOn(3);

        assertShows(activity, "Balaji Mantra", R.drawable.four, R.raw.four);
        assertPlaying(activity);
        assertTrue(activity.findViewById(R.id.imageButtonPrevious).isEnabled());
    }

    @Test
    public void playButtonPausesAndResumes() {
        MainActivity activity = launch();

        click(activity, R.id.imageButtonPlay);
        assertFalse(activity.mMediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, playImage(activity));

        click(activity, R.id.imageButtonPlay);
        assertPlaying(activity);
    }

    @Test
    public void nextAndPreviousMoveToTheNeighbour() {
        MainActivity activity = launch();

        click(activity, R.id.imageButtonNext);
        assertShows(activity, "Om Venkateswara Namo Namah", R.drawable.two, R.raw.two);
        assertPlaying(activity);
        assertTrue(activity.findViewById(R.id.imageButtonPrevious).isEnabled());

        click(activity, R.id.imageButtonPrevious);
        assertShows(activity, "Tirupati Girivasa ", R.drawable.one, R.raw.one);
        assertPlaying(activity);
        assertFalse(activity.findViewById(R.id.imageButtonPrevious).isEnabled());
    }

    @Test
    public void finishedRingtoneAdvancesToTheNext() {
        // Index 11 is the twelfth item; once its one-second ringtone ends, the thirteenth should
        // be showing and playing.
        MainActivity activity = launchOn(11);

        playToEnd();

        assertShows(activity, "Narayana Narayana", R.drawable.thirteen, R.raw.thirteen);
        assertPlaying(activity);
    }

    @Test
    public void nextOnLastItemAsksToListenAgainAndOkStartsOver() {
        // Index 15 is the sixteenth and last item, so pressing next has no neighbour to move to.
        MainActivity activity = launchOn(15);

        click(activity, R.id.imageButtonNext);
        assertFalse(activity.mMediaPlayer.isPlaying());

        listenAgain().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertShows(activity, "Tirupati Girivasa ", R.drawable.one, R.raw.one);
        assertPlaying(activity);
    }

    @Test
    public void nextOnLastItemWithoutAudioFocusAsksToListenAgain() {
        Context app = RuntimeEnvironment.getApplication();
        // The controller is built without setup() so that the refused focus response is in place
        // before the activity asks for audio focus.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("image", 15));
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        MainActivity activity = controller.setup().get();
        // With focus refused, no player exists, yet pressing next on the last item must still show
        // the dialog.
        assertNull(activity.mMediaPlayer);

        click(activity, R.id.imageButtonNext);

        listenAgain();
    }

    @Test
    public void lastRingtoneFinishedAsksToListenAgainAndCancelStays() {
        MainActivity activity = launchOn(15);

        playToEnd();

        listenAgain().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertShows(activity, "instrumental", R.drawable.sixteen, R.raw.sixteen);
        assertEquals(R.drawable.ic_play, playImage(activity));
    }

    @Test
    public void audioFocusChangesPauseDuckAndStop() {
        MainActivity activity = launch();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The listener the activity registered with its focus request is called directly to
        // simulate each focus change.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        MediaPlayer player = activity.mMediaPlayer;

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, playImage(activity));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertPlaying(activity);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        // Ducking only lowers the volume to 0.1 and keeps playing; regaining focus restores it to
        // 1.0.
        assertEquals(0.1f, shadowOf(player).getLeftVolume(), 0f);
        assertTrue(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(1.0f, shadowOf(player).getLeftVolume(), 0f);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        // A permanent loss stops the player, resets the icon and abandons focus with the same
        // listener that was registered.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        assertEquals(R.drawable.ic_play, playImage(activity));
        assertEquals(focus, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void leavingTheScreenReleasesThePlayer() {
        ActivityController<MainActivity> controller = start(null);
        MediaPlayer player = controller.get().mMediaPlayer;

        // The lifecycle runs in its normal order. Afterwards the field is null and the shadow
        // state is END, the state a MediaPlayer enters once released.
        controller.pause().stop().destroy();

        assertNull(controller.get().mMediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
