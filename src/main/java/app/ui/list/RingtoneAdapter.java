/*
 * A RecyclerView adapter that binds Ringtone objects to rows showing the title, the duration, a
 * play/pause icon and a circular progress bar. Durations that are not yet known are read on a
 * background DurationUpdateTask. The menu button goes through PlayClickListener to openDetails,
 * which starts the details activity and posts a ListRefreshTask that pauses playback. Taps on a
 * row's body call the activity's playSong, and updateProgress writes progress into the model and
 * rebinds that row.
 */
package app.ui.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Ringtone;
import app.ringtone.util.PlaybackListener;
import app.ringtone.util.RingtoneLoader;

import com.EvdaLor.iPhoneRingtones11.R;
import com.EvdaLor.iPhoneRingtones11.activities.MainActivity;
import com.EvdaLor.iPhoneRingtones11.activities.RTDtlsActivity;
import com.jackandphantom.circularprogressbar.CircleProgressbar;

import java.util.ArrayList;

public class RingtoneAdapter extends RecyclerView.Adapter<RingtoneAdapter.RingtoneViewHolder> implements PlaybackListener {
    /**
     * The adapter uses this activity to start the details screen, to hop back to the UI thread and
     * to call playSong and pausePlayback.
     */
    public MainActivity activity;

    public ArrayList<Ringtone> ringtones;

    /**
     * The caller's list is kept by reference, not copied, so changes the caller makes to it show
     * up after the matching notify call.
     */
    public RingtoneAdapter(MainActivity activity, ArrayList<Ringtone> ringtones) {
        this .activity = activity;
        this .ringtones = ringtones;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no binding is attempted.
        if (this.ringtones == null) {
            return 0;
        }
        return this.ringtones.size();
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false);
        return new RingtoneViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, int position) {
        Ringtone ringtone = this.ringtones.get(position);
        holder.nameText.setText(ringtone.title);
        holder.timeText.setText(RingtoneLoader.formatDuration(this.activity, ringtone.getDurationSeconds()));
        // "0" means DurationLoader has not reached this ringtone yet, so it is read here instead.
        if ("0".equals(ringtone.duration)) {
            // Every bind of a row whose duration is still "0" starts its own thread.
            new Thread(new DurationUpdateTask(this, ringtone, holder.timeText)).start();
        }
        // The playing state comes from the ringtone's own selected flag and progress.
        if (ringtone.selected) {
            holder.audioProgress.setVisibility(View.VISIBLE);
            holder.audioProgress.setProgress(ringtone.progress);
            holder.playButton.setImageResource(R.drawable.pause_btn);
        } else {
            holder.audioProgress.setVisibility(View.INVISIBLE);
            holder.playButton.setImageResource(R.drawable.play_btn);
        }
        // A new listener is created on each bind, so after a view is recycled the menu button
        // refers to the ringtone now bound to it.
        holder.menuButton.setOnClickListener(new PlayClickListener(this, ringtone));
    }

    public final void openDetails(Ringtone ringtone) {
        // Playback in the list is paused shortly after the details screen is started
        new Handler().postDelayed(new ListRefreshTask(this), 20);
        // The Ringtone is passed as an extra under the key "item", so Ringtone has to be
        // Serializable or Parcelable for putExtra to accept it.
        Intent intent = new Intent(this.activity, RTDtlsActivity.class);
        intent.putExtra("item", ringtone);
        this.activity.startActivity(intent);
    }

    /**
     * The bound check skips out-of-range indexes: with 5 ringtones, index 5 fails 5 > 5 and
     * nothing happens. A negative index passes the check, but get then throws, and the catch
     * prints the stack trace. notifyItemChanged rebinds the row, and onBindViewHolder shows the
     * new progress only while the ringtone is selected.
     */
    public void updateProgress(int index, int progress) {
        try {
            if (getItemCount() > index) {
                this.ringtones.get(index).progress = progress;
                notifyItemChanged(index);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holds the row's views, looked up once, so binding does not search the layout again.
     */
    public class RingtoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout layout;
        public ImageView playButton;
        public CircleProgressbar audioProgress;
        public TextView nameText;
        public TextView timeText;
        public ImageView menuButton;

        @Override
        public void onClick(View view) {
            // Clicks from btnMenu are excluded here, because the menu button has its own
            // PlayClickListener. getAdapterPosition returns RecyclerView.NO_POSITION (-1) while
            // the row's position is pending or the row is being removed.
            if (view.getId() != R.id.btnMenu) {
                RingtoneAdapter.this.activity.playSong(getAdapterPosition());
            }
        }

        @SuppressLint("WrongViewCast")
        public RingtoneViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layoutBody);
            playButton = itemView.findViewById(R.id.btnPlay);
            audioProgress = itemView.findViewById(R.id.btnAudioProgress);
            nameText = itemView.findViewById(R.id.tvName);
            timeText = itemView.findViewById(R.id.tvTime);
            menuButton = itemView.findViewById(R.id.btnMenu);
            // Only the body layout gets this holder as its click listener. The play button and the
            // progress view get none here.
            this.layout.setOnClickListener(this);
        }
    }
}
