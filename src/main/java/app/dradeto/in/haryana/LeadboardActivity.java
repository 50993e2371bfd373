/*
 * Builds the home screen's tile list from three string arrays and hands it to LeaderboardAdpater
 * in one vertical list. The toolbar becomes the action bar with its title hidden.
 */
package app.dradeto.in.haryana;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dradeto.in.haryana.adapter.LeaderboardAdpater;
import app.dradeto.in.haryana.adapter.LeaderboardItems;

import java.util.ArrayList;

/**
 * Home screen: the report tiles, in the order of LeaderboardAdpater's switch. Their names,
 * descriptions and Base64 images are the tile_* string arrays.
 */
public class LeadboardActivity extends AppCompatActivity {

    RecyclerView recyclerViewTiles;
    ArrayList<LeaderboardItems> leaderboardItemsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done before setContentView, so the views inflated next are made after SERIF is replaced.
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
        setContentView(R.layout.activity_leadboard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // The arrays are matched by index: tile i takes names[i], descriptions[i] and images[i].
        // The loop runs over names, so the other two need at least as many entries or it throws
        // ArrayIndexOutOfBoundsException.
        String[] names = getResources().getStringArray(R.array.tile_names);
        String[] descriptions = getResources().getStringArray(R.array.tile_descriptions);
        String[] images = getResources().getStringArray(R.array.tile_images);
        for (int i = 0; i < names.length; i++) {
            LeaderboardItems item = new LeaderboardItems();
            item.setName(names[i]);
            item.setDescription(descriptions[i]);
            item.setImage(images[i]);
            leaderboardItemsArrayList.add(item);
        }

        recyclerViewTiles = findViewById(R.id.recycler_view_tiles);
        recyclerViewTiles.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTiles.setAdapter(new LeaderboardAdpater(this, leaderboardItemsArrayList));
    }
}
