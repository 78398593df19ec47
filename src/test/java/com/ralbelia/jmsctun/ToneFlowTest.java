/*
 * Follows the tone screens from intro to a tone's options. The category and tone lists are laid
 * out on a tall screen (h1200dp) so that all ten rows exist as children and holders. Playback is
 * checked through ShadowMediaPlayer with every source reported as 60 seconds long. The player's
 * data source must match the descriptor the adapter opened from the raw tone. Stopping, switching,
 * completing and leaving the screen each change or release the player.
 */
package com.ralbelia.jmsctun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Intro, how-to, language, categories, tones and tone options.
 */
public class ToneFlowTest extends ScreenTest {

    @Test
    public void introOpensHowToAndLanguage() {
        IntroActivity screen = open(IntroActivity.class);
        tap(screen, R.id.how_to_button);
        assertOpens(HowToActivity.class);
        tap(screen, R.id.language_change);
        assertOpens(LanguageActivity.class);

        // How-to's action button goes on to the categories.
        tap(open(HowToActivity.class), R.id.action_button);
        assertOpens(CategoryActivity.class);
    }

    @Test
    public void everyLanguageOpensTheCategories() {
        LanguageActivity screen = open(LanguageActivity.class);
        // All six language buttons lead to the same category screen.
        for (int id : new int[]{R.id.english, R.id.arabic, R.id.french, R.id.indonisian, R.id.mala, R.id.multin}) {
            tap(screen, id);
            assertOpens(CategoryActivity.class);
        }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void categoryRowOpensItsTones() {
        // RecyclerView lays out only the rows that fit, so the 1200dp height is what lets
        // getChildAt reach all ten.
        RecyclerView list = open(CategoryActivity.class).findViewById(R.id.category_list);
        assertEquals(10, list.getChildCount());
        for (int row = 0; row < 10; row++) {
            assertEquals(CategoryActivity.categories[row], ((Button) list.getChildAt(row)).getText().toString());
        }
        // Clicks the fourth row, whose position 3 is passed to ContentActivity as the position
        // extra. The tone screen opened with that intent is expected to title itself Love Songs.
        list.getChildAt(3).performClick();
        idle();
        Intent started = assertOpens(ContentActivity.class);
        assertEquals(3, started.getIntExtra("position", -1));

        ContentActivity tones = open(ContentActivity.class, started);
        assertEquals("Love Songs", ((TextView) tones.findViewById(R.id.title_category)).getText().toString());
    }

    /**
     * Returns the holder bound at that adapter position, or null when that row is not laid out,
     * which is why callers run on the tall screen.
     */
    private static ContentActivity.ContentAdapter.ContentViewHolder row(RecyclerView list, int position) {
        return (ContentActivity.ContentAdapter.ContentViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * The expected tone is compared by start offset within the package. Two descriptors opened for
     * the same raw resource share that offset even though the objects differ. The player's data
     * source must be built from exactly the adapter's descriptor, offset and length.
     */
    private static void assertPlaying(ContentActivity screen, RecyclerView list, int position, int tone) throws IOException {
        assertTrue(screen.mediaPlayer.isPlaying());
        try (AssetFileDescriptor expected = screen.getResources().openRawResourceFd(tone)) {
            assertEquals(expected.getStartOffset(), screen.adapter.audioFd.getStartOffset());
        }
        AssetFileDescriptor opened = screen.adapter.audioFd;
        assertEquals(DataSource.toDataSource(opened.getFileDescriptor(), opened.getStartOffset(), opened.getLength()),
                shadowOf(screen.mediaPlayer).getDataSource());
        // The playing row shows its indicator and has an animation running on its icon.
        assertEquals(View.VISIBLE, row(list, position).playIndicator.getVisibility());
        assertNotNull(row(list, position).iconImage.getAnimation());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void tonesPlayStopAndSwitch() throws IOException {
        // Reports a duration of 60,000 ms for every source, so the 61-second wait below lets
        // playback complete.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ContentActivity screen = open(ContentActivity.class);
        RecyclerView list = screen.findViewById(R.id.content_list);
        assertEquals(10, list.getChildCount());
        for (int position = 0; position < 10; position++) {
            // Ratings are expected to run from 0.00 to 1.00 with two decimals. Either a point or a
            // comma is accepted, since the decimal mark depends on the locale.
            assertTrue(row(list, position).ratingText.getText().toString().matches("0[.,]\\d\\d|1[.,]00"));
        }

        row(list, 2).container.performClick();
        assertPlaying(screen, list, 2, R.raw.ringtone3);
        // A second click on the playing row stops it, hides its indicator and clears its icon
        // animation.
        row(list, 2).container.performClick();
        assertFalse(screen.mediaPlayer.isPlaying());
        assertEquals(View.INVISIBLE, row(list, 2).playIndicator.getVisibility());
        assertNull(row(list, 2).iconImage.getAnimation());

        // Starts row 2, then clicks row 7 to switch: row 7 plays ringtone8, and row 2's indicator
        // is hidden again.
        row(list, 2).container.performClick();
        row(list, 7).container.performClick();
        idle();
        assertPlaying(screen, list, 7, R.raw.ringtone8);
        assertEquals(View.INVISIBLE, row(list, 2).playIndicator.getVisibility());

        // After 61 seconds the 60-second tone has completed, so the player no longer plays;
        // clicking row 4 then starts from that state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(screen.mediaPlayer.isPlaying());
        row(list, 4).container.performClick();
        idle();
        assertPlaying(screen, list, 4, R.raw.ringtone5);

        // The row's detail button, not the row itself, opens DetailActivity with the row position
        // as the extra.
        row(list, 5).detailButton.performClick();
        idle();
        assertEquals(5, assertOpens(DetailActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void leavingTheTonesReleasesThePlayer() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Built through an ActivityController so the test can drive pause, stop and destroy. A
        // tone is started first so the player is in use when the screen goes.
        ActivityController<ContentActivity> controller = Robolectric.buildActivity(ContentActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.content_list);
        row(list, 0).container.performClick();
        controller.pause().stop().destroy();
        // MediaPlayer reaches the END state only through release(), so this checks that leaving
        // the screen released the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().mediaPlayer).getState());
    }

    @Test
    public void toneOptionsToastTheirLine() {
        DetailActivity screen = open(DetailActivity.class);
        tap(screen, R.id.select_ringtone);
        assertToast("Ringtone is set");
        tap(screen, R.id.select_sms_tone);
        assertToast("Sms Tone is set");
        tap(screen, R.id.select_alarm_tone);
        assertToast("AlarmTone is set");
        // Download is the option checked to show only its toast and start nothing.
        assertTapOnlyToasts(screen, R.id.select_download, "Ringtone is Download");
        // The category button leads back to CategoryActivity.
        tap(screen, R.id.goto_category_button);
        assertOpens(CategoryActivity.class);
    }
}
