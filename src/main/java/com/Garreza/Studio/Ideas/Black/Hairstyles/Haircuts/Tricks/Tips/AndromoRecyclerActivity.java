/*
 * Backs a list screen with a RecyclerView whose adapter reads rows straight from a cursor that the
 * subclass hands in through swapCursor. Each bind moves the cursor to the row and fills the title,
 * description, date and thumbnail. It also wires a tap that opens the video by its id in an app
 * or, failing that, on its web page.
 */
package com.Garreza.Studio.Ideas.Black.Hairstyles.Haircuts.Tricks.Tips;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** A screen whose layout lists videos in R.id.list; a tap on a row opens the video. */
public abstract class AndromoRecyclerActivity extends AndromoActivity {
    /**
     * One adapter lives as long as the screen; swapCursor only replaces its cursor, so the list is
     * never re-attached.
     */
    private final VideoAdapter adapter = new VideoAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** Shows the rows of the cursor (title, video_id, description, pubdate, thumb), or none for null. */
    public void swapCursor(Cursor cursor) {
        // The previous cursor is replaced here, not closed.
        adapter.cursor = cursor;
        adapter.notifyDataSetChanged();
    }

    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Cursor cursor;

        @Override
        public int getItemCount() {
            // A null cursor means an empty list, so the screen can show before any data arrives.
            return cursor == null ? 0 : cursor.getCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.youtube_item, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The one shared cursor is repositioned on every bind, so text() reads this row only
            // after this move.
            cursor.moveToPosition(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.title)).setText(text("title"));
            ((TextView) row.findViewById(R.id.description)).setText(text("description"));
            // The feed's date, as in 2024-05-01T10:00:00+00:00, shown up to its time.
            ((TextView) row.findViewById(R.id.date)).setText(text("pubdate").split("T")[0]);
            Glide.with(AndromoRecyclerActivity.this).load(text("thumb")).into((ImageView) row.findViewById(R.id.thumb));

            final String videoId = text("video_id");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The vnd.youtube: link goes to an app; if none takes it, the https watch page
                    // for the same id opens instead.
                    IntentHelper.openUri(AndromoRecyclerActivity.this, "vnd.youtube:" + videoId, "https://www.youtube.com/watch?v=" + videoId);
                }
            });
        }

        private String text(String column) {
            // getColumnIndexOrThrow fails when a column is missing. A null value becomes an empty
            // string, so setText and split never see null.
            String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
            return value == null ? "" : value;
        }
    }
}
