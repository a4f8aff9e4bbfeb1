/*
 * Shows a question's replies as rows with avatar, name, provider, reply count, likes, audio
 * length, a chosen mark and a play area, and plays a reply's audio through NetMediaManager when
 * its play area is tapped. The isPlaying and isPause flags, the current position, holder, length
 * and tick count are shared by all rows, so only one reply is tracked at a time. Starting or
 * resuming playback spawns a worker that adds one to t each second and writes it into
 * playingHolder's progress bar. getView moves playingHolder to whichever recycled view now shows
 * playingPosition, so the bar follows the row while scrolling.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.personal.baseutils.model.CourseUserInfo;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GlideCircleTransform;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.utils.CommonUtils;
import com.cydelor.partner.worryfreepartner.utils.MyThread;
import com.cydelor.partner.worryfreepartner.utils.NetMediaManager;

import java.util.List;

public class InterlocutionDetailsAdapter extends BaseAdapter {

    List<askTopicReplyInfo> items;

    /**
     * Shared by every row's click listener. A tap while isPlaying pauses, and a later tap while
     * isPause resumes instead of restarting.
     */
    boolean isPlaying = false;
    boolean isPause = false;

    Context context;

    /**
     * Volatile because each worker loop compares it with itself. Reassigning it on every play or
     * resume makes any older loop exit at its next check.
     */
    volatile Thread thread;

    public InterlocutionDetailsAdapter(Context context) {
        this.context = context;
        MyThread myThread = new MyThread();
        thread = new Thread(myThread);

    }

    public void setItems(List<askTopicReplyInfo> items) {
        this.items = items;

    }

    @Override
    public int getCount() {
        // A null list, before setItems is called, shows as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this reads the list without a null guard.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holderRef;
        // A new view gets a holder stored in its tag. A recycled view reuses that holder, so every
        // field below must be reset on each call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_detail, null);
            holderRef = new ViewHolder(view);
            view.setTag(holderRef);
        } else {
            holderRef = (ViewHolder) view.getTag();
        }

        // The user info may be null. The else branch then resets the avatar, name and provider so
        // a recycled row does not keep an earlier user.
        CourseUserInfo userInfoInterlocution = items.get(i).getCourseUserInfo();

        //userpci
        if (userInfoInterlocution != null) {
            // The avatar loads cropped to a circle, with one image while loading and another if
            // the load fails.
            Glide.with(context).load(Utils.UrlWithHttp(userInfoInterlocution.getPhotoUrl()))
                    .placeholder(R.mipmap.icon_defult)
                    .error(R.mipmap.icon_defult_pic)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holderRef.mPicIv);

            // A null or empty name falls back to the label 佚名 (anonymous).
            if (userInfoInterlocution.getName() != null && !TextUtils.isEmpty(userInfoInterlocution.getName()))
                holderRef.mNameTv.setText(userInfoInterlocution.getName() + "");
            else
                holderRef.mNameTv.setText("佚名");

            if (Utils.isEmpty(userInfoInterlocution.getProviderName())) {
                holderRef.mCompanyTv.setVisibility(View.GONE);
            } else {
                holderRef.mCompanyTv.setVisibility(View.VISIBLE);
                holderRef.mCompanyTv.setText(userInfoInterlocution.getProviderName());
            }


        } else {
            // Cancels any Glide load still pending for this recycled view, so an earlier row's
            // avatar cannot arrive after the default image is set.
            Glide.clear(holderRef.mPicIv);
            holderRef.mPicIv.setImageResource(R.mipmap.icon_defult);
            holderRef.mNameTv.setText("佚名");
            holderRef.mCompanyTv.setVisibility(View.GONE);
        }

        // The reply count text is shown as-is, and an empty value shows "0".
        if (!Utils.isEmpty(items.get(i).subReplyCount)) {
            holderRef.mReplyCountTv.setText(items.get(i).subReplyCount);
        } else {
            holderRef.mReplyCountTv.setText("0");
        }
        if (items.get(i).getCountLike() != null) {
            // The like count gets a leading space, while the null case shows "0" without one.
            holderRef.mThumbsCountTv.setText(" " + items.get(i).getCountLike());
        } else {
            holderRef.mThumbsCountTv.setText("0");
        }


        // A missing or blank length hides the duration. Otherwise CommonUtils.translateTime
        // formats the seconds string for display.
        if (items.get(i).getReplySeconds() == null || "".equals(items.get(i).getReplySeconds())) {
            holderRef.mMediaTv.setVisibility(View.GONE);
        } else {
            holderRef.mMediaTv.setVisibility(View.VISIBLE);
            holderRef.mMediaTv.setText(CommonUtils.translateTime(items.get(i).getReplySeconds()));

        }

        // The chosen mark shows only when chosenByAsk is exactly "1".
        if (!Utils.isEmpty(items.get(i).chosenByAsk) && items.get(i).chosenByAsk.equals("1")) {
            holderRef.mStatusTv.setVisibility(View.VISIBLE);
        } else {
            holderRef.mStatusTv.setVisibility(View.GONE);
        }


        //回答状态
        if (items.get(i).askStatus.equals("1")) {

            // Only askStatus "1" rows get the tap-to-play label and blue background. Other rows
            // get an empty label, and taps on them do nothing.
            holderRef.mPlayStatusTv.setText("点击播放");
            holderRef.mPlayRl.setBackgroundResource(R.mipmap.icon_interloution_blue);
        } else {
            holderRef.mPlayStatusTv.setText("");
            holderRef.mPlayRl.setBackgroundResource(R.mipmap.icon_show_answer);
        }


        //播放


        if (i == playingPosition) {
            // The view now showing the playing row becomes playingHolder, and its bar is set to
            // the current length and tick. For example, after scrolling, the recycled view bound
            // to row 3 picks up progress t out of musicMax.
            playingHolder = holderRef;
            holderRef.progressBar.setMax(musicMax);
            holderRef.progressBar.setProgress(t);
        } else {
            // A view that held the playing row but now shows another row is detached, so the
            // worker stops drawing on it.
            if (playingHolder == holderRef) {
                playingHolder = null;
            }
            holderRef.progressBar.setProgress(0);
        }

        // A new listener is set on every bind, so it always captures the current position and
        // holder rather than those from a previous use of the view.
        holderRef.mPlayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.get(i).askStatus.equals("1")) {
                    Log.e("###############", "askStatus===" + items.get(i).askStatus);
                    holderRef.progressBar.setVisibility(View.VISIBLE);

                    // While playing, a tap pauses the media and sets isPause, which makes the
                    // running worker leave its loop. The label reads 停止播放 (stop playing).
                    if (isPlaying) {
                        holderRef.mPlayStatusTv.setText("停止播放");
                        NetMediaManager.pause();
                        isPlaying = false;
                        isPause = true;

                    } else {

                        if (items.get(i).askStatus.equals("1")) {
                            // This is the resume path. t is kept, so the new worker continues
                            // counting from where the paused one stopped.
                            if (isPause) {

                                holderRef.mPlayStatusTv.setText("正在播放");
                                NetMediaManager.resume();
                                //继续播放
                                isPause = false;
                                isPlaying = true;
                                thread = new Thread() {
                                    @Override
                                    public void run() {
                                        //在这里处理progress的逻辑
                                        while (t <= musicMax && thread == this) {
                                            // Each pass adds one to t and then sleeps a second.
                                            // With musicMax 5, t goes from 0 to 6 in six passes
                                            // before the loop condition fails. A pause breaks out
                                            // early.
                                            if (!isPause) {
                                                t++; //每隔一秒往前拉一次位置
                                                isPlaying = true;

                                                ViewHolder playing = playingHolder;
                                                if (playing != null) {
                                                    playing.progressBar.setProgress(t);
                                                }
                                                try {
                                                    // sleep is static, so this pauses the worker thread
                                                    // itself, whatever thread currently refers to.
                                                    thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                };
                                //开启异步线程
                                thread.start();

                            } else {

                                holderRef.mPlayStatusTv.setText("正在播放");
                                NetMediaManager.playSound("http://" + items.get(i).getReplyUrl(), new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        // On completion the label becomes 点击重听 (tap to listen
                                        // again), the bar's maximum drops to 0 and isPlaying is
                                        // cleared.
                                        holderRef.mPlayStatusTv.setText("点击重听");
                                        holderRef.progressBar.setMax(0);
                                        isPlaying = false;
                                    }
                                });
                                //获取音频时长s
                                musicMax = TextUtils.isEmpty(items.get(i).getReplySeconds()) ? 0 : Integer.parseInt(items.get(i).getReplySeconds());
                                // musicMax is parsed from the reply's seconds string, with empty
                                // giving 0. "30" gives a bar that fills after 30 ticks, and a
                                // non-numeric value throws NumberFormatException from parseInt.
                                holderRef.progressBar.setMax(musicMax);
                                // Recording position and holder lets getView re-attach the
                                // progress bar after rows are recycled.
                                playingPosition = i;
                                playingHolder = holderRef;
                                // A new playback starts counting from zero, unlike resume.
                                t = 0;
                                thread = new Thread() {
                                    @Override
                                    public void run() {
                                        //在这里处理progress的逻辑
                                        while (t <= musicMax && thread == this) {
                                            if (!isPause) {
                                                t++; //每隔一秒往前拉一次位置
                                                isPlaying = true;

                                                ViewHolder playing = playingHolder;
                                                if (playing != null) {
                                                    playing.progressBar.setProgress(t);
                                                }
                                                try {
                                                    thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                };
                                //开启异步线程
                                thread.start();

                            }
                        }


                    }
                }
            }
        });
        return view;
    }




    /**
     * musicMax is the length in seconds of the reply being played, and t is the seconds counted so
     * far by the worker.
     */
    int musicMax;
    int t;
    /**
     * -1 means no row is playing, so no position matches in getView.
     */
    int playingPosition = -1;
    /**
     * Volatile because the worker thread reads it while getView on the UI thread reassigns or
     * clears it.
     */
    volatile ViewHolder playingHolder;

    Runnable sendable;

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_company_tv)
        TextView mCompanyTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_prepare_rl)
        RelativeLayout mPrepareRl;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.m_play_status_tv)
        TextView mPlayStatusTv;
        @BindView(R.id.m_play_rl)
        RelativeLayout mPlayRl;
        @BindView(R.id.m_media_tv)
        TextView mMediaTv;
        @BindView(R.id.m_status_tv)
        ImageView mStatusTv;
        @BindView(R.id.m_reply_count_tv)
        TextView mReplyCountTv;
        @BindView(R.id.m_reply_ll)
        LinearLayout mReplyLl;
        @BindView(R.id.m_thumbs_count_tv)
        TextView mThumbsCountTv;
        @BindView(R.id.m_thumbs_ll)
        LinearLayout mThumbsLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
