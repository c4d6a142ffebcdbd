/*
 * Preview page for a video item. The page shows a thumbnail in photoView with a play button, and
 * it inserts a VideoPlayerView behind them that stays hidden until a video is prepared. The first
 * tap calls startPlayback, which sets the data source and prepares it asynchronously. Later taps
 * pause or resume through the shared static MediaConfig.videoPlayerManager. The loading flag
 * records whether playback was started. resetState brings the thumbnail back on completion, on
 * error, on release, or when the data source fails.
 */
package app.media.preview;

import utils.PathUtils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import widget.VideoPlayerView;

import app.helpers.ActivityUtils;

import com.velraro.app.hwearpro.R;

import config.MediaConfig;

import engine.VideoPlayer;
import engine.VideoPlayerManager;

import entity.MediaItem;

import listener.PlaybackListener;

import previewui.PreviewFragment;

import java.io.IOException;

public final class VideoViewHolder extends ApiService {

    public ProgressBar progressBar;
    public ImageView playButton;
    public View videoView;

    /**
     * Set to true by startPlayback and cleared by resetState. While it is true, taps pause or
     * resume instead of starting playback again.
     */
    public boolean loading = false;

    public VideoViewHolder(View itemView) {
        super(itemView);
        playButton = itemView.findViewById(R.id.iv_play_video);
        progressBar = itemView.findViewById(R.id.progress);

        // In fixed-size mode the button starts hidden, but resetState later makes it visible
        // regardless of that mode.
        playButton.setVisibility(MediaConfig.getInstance().fixedSize ? View.GONE : View.VISIBLE);
        createPlayer(itemView);
    }


    private void createPlayer(View itemView) {
        // The manager is one static instance shared by every holder. Whichever holder is created
        // first creates it, and all later holders reuse it.
        if (MediaConfig.videoPlayerManager == null) {
            MediaConfig.videoPlayerManager = new VideoPlayerManager();
        }
        videoView = new VideoPlayerView(itemView.getContext());

        // A newly created view has no layout params, so it gets -1 (MATCH_PARENT) for both width
        // and height and fills the item.
        if (videoView.getLayoutParams() == null) {
            videoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }

        ViewGroup parent = (ViewGroup) itemView;
        if (parent.indexOfChild(videoView) != -1) {
            parent.removeView(videoView);
        }
        // The item view must be a ViewGroup. Index 0 puts the player beneath the thumbnail and
        // controls, and it stays GONE until onPrepared shows it.
        parent.addView(videoView, 0);
        videoView.setVisibility(View.GONE);
    }

    // Toggles pause/resume once playback was started, otherwise starts it.
    public static void updatePlayback(VideoViewHolder holder) {
        // With no manager, isPlaying is false, so the else branch hides the button and the play
        // call is skipped. Pausing makes the play button visible again, and resuming hides it.
        if (holder.loading) {
            boolean isPlaying = MediaConfig.videoPlayerManager != null && MediaConfig.videoPlayerManager.isPlaying(holder.videoView);
            if (isPlaying) {
                holder.playButton.setVisibility(View.VISIBLE);
                if (MediaConfig.videoPlayerManager != null) {
                    MediaConfig.videoPlayerManager.pause(holder.videoView);
                }
            } else {
                holder.playButton.setVisibility(View.GONE);
                if (MediaConfig.videoPlayerManager != null) {
                    MediaConfig.videoPlayerManager.play(holder.videoView);
                }
            }

        } else {
            holder.startPlayback();
        }
    }

    @Override
    public void bind(MediaItem item, int position) {
        super.bind(item, position);
        applyLayoutParams(item);

        // When the adapter has video disabled, the button calls startPlayback directly instead of
        // toggling. A tap on the item itself then goes to the fragment's click handler.
        playButton.setOnClickListener(v -> {
            if (adapter.videoEnabled) {
                VideoViewHolder.updatePlayback(VideoViewHolder.this);
            } else {
                startPlayback();
            }
        });

        itemView.setOnClickListener(v -> {
            if (adapter.videoEnabled) {
                updatePlayback(VideoViewHolder.this);
            } else {
                if (listener != null) {
                    ((PreviewFragment.PreviewEventHandler) listener).onItemClick();
                }
            }
        });

    }

    @Override
    public void unbind() {
    }

    @Override
    public void loadThumbnail(MediaItem item, int targetW, int targetH) {
        // Nothing loads when no image loader is configured, or when ActivityUtils rejects the
        // context. When both sizes are -1, the plain request is used; otherwise targetW and
        // targetH are passed along as well.
        if (MediaConfig.imageLoader == null) {
            return;
        }
        String path = item.getPath();
        Context context = itemView.getContext();
        if (targetW == -1 && targetH == -1) {
            if (ActivityUtils.isValidContext(context)) {
                com.bumptech.glide.b_2.c(context).b(context).j(path).x(photoView);
            }
        } else {
            if (ActivityUtils.isValidContext(context)) {
                com.bumptech.glide.b_2.c(context).b(context).j(path).h(targetW, targetH).x(photoView);
            }
        }
    }

    @Override
    public void setupTapListener() {
        photoView.setOnViewTapListener(() -> {
            if (listener != null) {
                ((PreviewFragment.PreviewEventHandler) listener).onItemClick();
            }
        });
    }

    @Override
    public void setupLongPressListener(MediaItem item) {
        photoView.setOnLongClickListener(v -> {
            if (listener != null) {
                ((PreviewFragment.PreviewEventHandler) listener).onItemLongClick();
            }
            // Returning false leaves the long press unconsumed, so other handlers can still react
            // to it.
            return false;
        });
    }

    @Override
    public void releaseListeners() {
        // Detaches this holder's view and playerListener from the shared manager. With no manager,
        // there is nothing to detach.
        if (MediaConfig.videoPlayerManager == null) {
            return;
        }
        MediaConfig.videoPlayerManager.detachView(videoView);
        MediaConfig.videoPlayerManager.removeListener(playerListener);
    }

    @Override
    public void release() {
        // The MediaPlayer is released and its reference is cleared only when a manager exists.
        // resetState runs in every case, so the thumbnail always comes back.
        if (MediaConfig.videoPlayerManager != null) {
            VideoPlayerView playerView = (VideoPlayerView) videoView;
            MediaPlayer mediaPlayer = playerView.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
                playerView.mediaPlayer.setOnPreparedListener(null);
                playerView.mediaPlayer.setOnCompletionListener(null);
                playerView.mediaPlayer.setOnErrorListener(null);
                playerView.mediaPlayer = null;
            }
            MediaConfig.videoPlayerManager.removeListener(playerListener);
        }
        resetState();
    }

    @Override
    public void applyLayoutParams(MediaItem item) {
        super.applyLayoutParams(item);

        // The player is resized only for items narrower than maxWidth in a non-fixed adapter. It
        // then takes the item's width and height, and each parent layout type centres it in its
        // own way.
        if (adapter.fixedSize || itemWidth >= maxWidth) {
            return; // no changes
        }

        ViewGroup.LayoutParams vlp = videoView.getLayoutParams();
        if (vlp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) vlp;
            flp.width = itemWidth;
            flp.height = itemHeight;
            flp.gravity = Gravity.CENTER;

        } else if (vlp instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) vlp;
            rlp.width = itemWidth;
            rlp.height = itemHeight;
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);

        } else if (vlp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) vlp;
            llp.width = itemWidth;
            llp.height = itemHeight;
            llp.gravity = Gravity.CENTER;

        } else if (vlp instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) vlp;
            clp.width = itemWidth;
            clp.height = itemHeight;
            clp.i = 0;
            clp.l = 0;
        }
    }

    /**
     * Returns the holder to the thumbnail state. Passing null to onPlayingChanged tells the
     * fragment that nothing is playing.
     */
    public void resetState() {
        loading = false;
        playButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        if (listener != null) {
            ((PreviewFragment.PreviewEventHandler) listener).onPlayingChanged(null);
        }
    }

    public void startPlayback() {
        // A missing player view throws; a missing manager returns quietly, before any visibility
        // change.
        if (videoView == null) {
            throw new NullPointerException("VideoPlayer cannot be empty,Please implement " + VideoPlayer.class);
        }
        if (MediaConfig.videoPlayerManager == null) {
            return;
        }
        // The spinner shows and the fragment receives the item's path before the source is set. If
        // setDataSource then fails, resetState must undo this.
        progressBar.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        ((PreviewFragment.PreviewEventHandler) listener).onPlayingChanged(item.path);

        loading = true;

        VideoPlayerView playerView = (VideoPlayerView) videoView;
        playerView.getMediaPlayer().setLooping(MediaConfig.getInstance().loopVideo);
        String path = item.getPath();
        try {
            // A content URI needs the Context-based setDataSource overload, and any other string
            // is passed through as a file path.
            if (PathUtils.isContentUri(path)) {
                playerView.mediaPlayer.setDataSource(playerView.getContext(), Uri.parse(path));
            } else {
                playerView.mediaPlayer.setDataSource(path);
            }
            // prepareAsync returns immediately, so the video becomes visible only later, in
            // playerListener.onPrepared.
            playerView.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            resetState();
        }
    }

    /**
     * Drives the visibility states from player events. It is removed from the manager in
     * releaseListeners and in release.
     */
    public final PlaybackListener playerListener = new PlaybackListener() {

        @Override
        public void onPrepared() {
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onCompleted() {
            resetState();
        }

        @Override
        public void onError() {
            resetState();
        }

    };
}
