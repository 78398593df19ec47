/*
 * Lists the names in categories as a single column of buttons; tapping one shows an interstitial
 * and then opens ContentActivity with the tapped index in the "position" extra. ContentActivity
 * reads that index back into the same static array to title its screen, so the array's order is
 * what links a button to a content page. The back key and the on-screen back layout both go
 * through the interstitial before closing.
 */
package com.ralbelia.jmsctun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sdk.ads.core.callback.InterstitialCallback;
import sdk.ads.core.interstitial.InterstitialAdManager;
import sdk.ads.core.nativead.AdManager;

public class CategoryActivity extends AppCompatActivity {
    InterstitialAdManager interstitialAd;
    AdManager adManager;

    private RecyclerView categoryList;

    /**
     * Public and static so ContentActivity can look up a title by the index passed in the intent;
     * reordering or shrinking it changes or breaks that lookup.
     */
    public static String[] categories = {"Recommended for You", "Trending", "Dialogues", "Love Songs", "Sad Songs", "Evergreen", "Rock",
            "Pop", "R&B/Hip Hop", "Old is Gold"};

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
                CategoryActivity.super.onBackPressed();

            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_category);
        adManager = new AdManager(this);

        interstitialAd = new InterstitialAdManager(this);

        // Routes the on-screen back control through onBackPressed so it shows the same
        // interstitial as the hardware back key.
        findViewById(R.id.back_button_layout).setOnClickListener(v -> onBackPressed());

        categoryList = findViewById(R.id.category_list);

        // A span count of 1 makes the grid a single-column list.
        categoryList.setLayoutManager(new GridLayoutManager(this, 1));
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, categories);
        categoryList.setAdapter(categoryAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();

        adManager.attachNativeAd(findViewById(R.id.top_native_banner_container));
        adManager.loadNativeAd();

    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        String[] categoryNames;

        /**
         * Holds the array passed in, here categories, so the item count and the labels both come
         * from it.
         */
        CategoryAdapter(Context context, String[] categoryNames) {
            this.categoryNames = categoryNames;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_category_layout, parent, false);
            return new CategoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            // position runs from 0 to categoryNames.length - 1 because getItemCount returns that
            // length.
            holder.categoryButton.setText(categoryNames[position]);

            holder.categoryButton.setOnClickListener(v -> {
                interstitialAd.show(new InterstitialCallback() {
                    @Override
                    public void onAdFailed() {
                        super.onAdFailed();
                        // Failure forwards to onAdClosed so the category still opens when no ad
                        // can be shown.
                        onAdClosed();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent intent = new Intent(getApplicationContext(), ContentActivity.class);
                        // The bound position is captured by the lambda; for the third button, for
                        // example, ContentActivity receives 2 and shows categories[2].
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });


            });
        }

        @Override
        public int getItemCount() {
            return categoryNames.length;
        }

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            Button categoryButton;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                categoryButton = itemView.findViewById(R.id.category_button);
            }
        }
    }
}
