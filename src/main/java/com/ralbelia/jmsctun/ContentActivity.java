/*
 * Plays one of ten bundled audio clips per row of a list titled by the category picked on the
 * previous screen, and opens DetailActivity after an interstitial from each row's action button.
 * The adapter shares one MediaPlayer, created in its constructor and released in onDestroy, and
 * keeps playingPosition to know which row was last loaded. A tap either stops the clip of the row
 * that is sounding, or redraws the previously loaded row, resets the player, loads the tapped
 * row's raw resource and starts it. Rows show a random rating, and a spinning icon with an
 * indicator while their clip plays.
 */
package com.ralbelia.jmsctun;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taishi.library.Indicator;

import java.io.IOException;
import java.util.Random;

import sdk.ads.core.callback.InterstitialCallback;
import sdk.ads.core.interstitial.InterstitialAdManager;
import sdk.ads.core.nativead.AdManager;

public class ContentActivity extends AppCompatActivity {
    InterstitialAdManager interstitialAd;
    AdManager adManager;
    private RecyclerView contentList;
    ContentAdapter adapter;
    MediaPlayer mediaPlayer;

    @Override
    public void onBackPressed() {
        interstitialAd.show(new InterstitialCallback() {
            @Override
            public void onAdFailed() {
                super.onAdFailed();
                onAdClosed();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                ContentActivity.super.onBackPressed();

            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_content);
        adManager = new AdManager(this);

        interstitialAd = new InterstitialAdManager(this);

        findViewById(R.id.back_button_layout).setOnClickListener(v -> onBackPressed());


        // Falls back to 0, the first category, when the intent carries no "position" extra; a
        // value outside 0 to 9 would index past the categories array.
        int pos = getIntent().getIntExtra("position", 0);
        TextView categoryTextView = findViewById(R.id.title_category);
        categoryTextView.setText(CategoryActivity.categories[pos]);

        contentList = findViewById(R.id.content_list);
        contentList.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter constructor also creates mediaPlayer, so onDestroy relies on this line
        // having run.
        adapter = new ContentAdapter(this);
        contentList.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.attachNativeAd(findViewById(R.id.top_native_banner_container));
        adManager.loadNativeAd();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared player when the screen is destroyed; after this, no row tap may use it.
        mediaPlayer.release();
    }

    public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
        Animation rotateAnimation;
        /**
         * -1 means no row has been tapped yet; otherwise it holds the row whose clip was last
         * loaded, even after that clip has finished.
         */
        int playingPosition = -1;
        /**
         * Indexed directly by row position, so its ten entries must match the 10 returned by
         * getItemCount.
         */
        int[] audioResIds = {R.raw.ringtone1, R.raw.ringtone2, R.raw.ringtone3, R.raw.ringtone4, R.raw.ringtone5, R.raw.ringtone6
                , R.raw.ringtone7, R.raw.ringtone8, R.raw.ringtone9, R.raw.ringtone10};
        /**
         * Replaced on each play tap and closed once the player has taken its source.
         */
        AssetFileDescriptor audioFd;

        ContentAdapter(Context context) {
            // One animation object shared by every row, started on the tapped row's icon and
            // cleared when that row stops.
            rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anim);
            rotateAnimation.setRepeatMode(Animation.INFINITE);
            mediaPlayer = new MediaPlayer();
        }

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.content_item_layout, parent, false);
            return new ContentViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {
            // A new Random per bind; it is only drawn from while the rating is still empty.
            Random random = new Random();


            if (holder.ratingText.getText().equals("")) {
                // nextFloat is in [0, 1), so a draw of 0.4567 is shown as 0.46 in the default
                // locale's number format. Because the text is only set when empty, a recycled
                // holder keeps the rating it was first given.
                holder.ratingText.setText(String.format("%.2f", random.nextFloat()));
            }

            // The play indicator and the icon animation are cleared on every bind. That is how
            // notifyItemChanged on the previously playing row turns them off.
            if (holder.playIndicator.getVisibility() == View.VISIBLE) {
                holder.playIndicator.setVisibility(View.INVISIBLE);
                holder.iconImage.clearAnimation();
            }

            holder.container.setOnClickListener(v ->
            {
                // Second tap on the row that is still sounding: stop, then reset to the idle state
                // so the next tap can set a new source.
                if (playingPosition == position && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    holder.iconImage.clearAnimation();
                    holder.playIndicator.setVisibility(View.INVISIBLE);
                } else {
                    if (playingPosition != position) {
                        // Rebinding the old row clears its indicator and animation through the
                        // block at the top of onBindViewHolder.
                        adapter.notifyItemChanged(playingPosition);
                    }
                    playingPosition = position;
                    holder.iconImage.startAnimation(rotateAnimation);
                    holder.playIndicator.setVisibility(View.VISIBLE);
                    // Stop and reset come before setDataSource. MediaPlayer accepts a new source
                    // only from the idle state, so it is reset also after a track has completed.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.reset();
                    // For row 3, for example, this opens ringtone4; position is the value captured
                    // when the row was bound.
                    audioFd = getResources().openRawResourceFd(audioResIds[position]);

                    try {
                        mediaPlayer.setDataSource(audioFd.getFileDescriptor(), audioFd.getStartOffset(), audioFd.getLength());
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                    // Stays false if close or prepare threw, which sends the row to the clear-up
                    // branch below.
                    boolean prepared = false;
                    try {
                        // The player keeps its own copy of the descriptor once the source is set.
                        audioFd.close();
                        mediaPlayer.prepare();
                        prepared = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    // A source that failed to set or prepare is not started, and the row stops
                    // showing it as playing. Right after prepare the player is normally not
                    // playing, so the next branch usually falls through to start().
                    if (!prepared) {
                        holder.iconImage.clearAnimation();
                        holder.playIndicator.setVisibility(View.INVISIBLE);
                    } else if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        holder.iconImage.clearAnimation();
                        holder.playIndicator.setVisibility(View.INVISIBLE);
                    } else {
                        // The listener does nothing, so a finished clip leaves isPlaying false;
                        // tapping that row again then misses the stop branch and replays it from
                        // the start.
                        mediaPlayer.setOnCompletionListener(mp -> {
                        });
                        mediaPlayer.start();
                    }
                }
            });

            holder.detailButton.setOnClickListener(v -> {

                // Failure forwards to onAdClosed so the detail screen opens even when no ad is
                // shown.
                interstitialAd.show(new InterstitialCallback() {
                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        onAdClosed();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                        // Passes the row index to DetailActivity as the "position" extra.
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });

            });
        }

        @Override
        public int getItemCount() {
            // Fixed at 10 to match audioResIds; a larger count would read past that array on a
            // tap.
            return 10;
        }

        public class ContentViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            TextView ratingText;
            ImageView iconImage;
            LinearLayout container;
            /**
             * Made visible only while this row's clip is being loaded or played.
             */
            Indicator playIndicator;

            Button detailButton;

            public ContentViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.item_container);
                titleText = itemView.findViewById(R.id.title_text);
                ratingText = itemView.findViewById(R.id.rating_text);
                iconImage = itemView.findViewById(R.id.icon_image);
                playIndicator = itemView.findViewById(R.id.play_indicator);
                detailButton = itemView.findViewById(R.id.action_button);
            }
        }
    }

}
