/*
 * Backs a RecyclerView whose position 0 is a header and whose positions 1..n are courses, with
 * adapter position p showing courseInfoList entry p-1. The header binds an auto-turning banner
 * over image resource ids and a grid of four categories that start ClassroomActivity with a title.
 * Course rows show status, logo, names, member count and times. In edit mode they also show edit
 * and delete controls. Row, edit and delete taps go to three separately set OnItemClickListeners
 * with the list index, not the adapter position.
 */
package com.cydelor.partner.worryfreepartner.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.personal.baseutils.model.ClassroomTypeInfo;
import com.personal.baseutils.model.CourseInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.cydelor.partner.worryfreepartner.R;
import com.cydelor.partner.worryfreepartner.activity.classroom.ClassroomActivity;
import com.cydelor.partner.worryfreepartner.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ClassroomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CourseInfo> courseInfoList;
    private List<Integer> bannerList;
    private List<ClassroomTypeInfo> classroomTypeList;

    /**
     * View types returned by getItemViewType and checked in onCreateViewHolder. Only position 0
     * gets TYPE_HEADER.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;

    private OnItemClickListener onItemClickListener;
    private OnItemClickListener onItemEditClickListener;
    private OnItemClickListener onItemDeleteClickListener;

    /**
     * Set only in the constructor. It decides whether every course row shows its edit/delete strip
     * and divider.
     */
    private boolean isEdit = false;

    /**
     * A null list is replaced by a new empty ArrayList, so getItemCount and bannerList.size() need
     * no null checks. Non-null lists are kept by reference, so later changes by the caller show up
     * after a notify call.
     */
    public ClassroomAdapter(Context context, List<CourseInfo> courseInfoList, List<Integer> bannerList, List<ClassroomTypeInfo> classroomTypeList, boolean isEdit) {
        this.context = context;
        this.isEdit = isEdit;
        if (courseInfoList != null) {
            this.courseInfoList = courseInfoList;
        } else {
            this.courseInfoList = new ArrayList<>();
        }
        if (bannerList != null) {
            this.bannerList = bannerList;
        } else {
            this.bannerList = new ArrayList<Integer>();
        }
        if (classroomTypeList != null) {
            this.classroomTypeList = classroomTypeList;
        } else {
            this.classroomTypeList = new ArrayList<ClassroomTypeInfo>();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty course list, getItemCount is 1 and only the header is shown.
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (i == TYPE_HEADER) {
            holder = new HeaderViewHolder(layoutInflater.inflate(R.layout.layout_recyclerview_header, parent, false));
        } else {
            holder = new MainViewHolder(layoutInflater.inflate(R.layout.adapter_mother_classroom, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The header is rebuilt on every bind: banner pages are reset, turning is restarted and a
        // new ClassroomTypeAdapter replaces the grid's adapter.
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            //广告
            headerHolder.convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder() {
                    // The banner calls createView once per page holder and then UpdateUI with an
                    // element of bannerList, which is used as a drawable resource id.
                    return new Holder<Integer>() {

                        private ImageView imageView;

                        @Override
                        public View createView(Context context) {
                            imageView = new ImageView(context);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            return imageView;
                        }

                        @Override
                        public void UpdateUI(Context context, int position, Integer data) {
                            imageView.setImageResource(data);

                        }
                    };
                }
            }, bannerList)
                    .setPointViewVisible(true)
                    .startTurning(2000)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Banner taps are only logged with the page position.
                            Log.d("===", position + "");
                        }
                    });
            final ClassroomTypeAdapter classroomTypeAdapter = new ClassroomTypeAdapter(context, classroomTypeList);
            headerHolder.type_gridView.setAdapter(classroomTypeAdapter);
            headerHolder.type_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Grid positions 0-3 each open ClassroomActivity with a fixed title. Any other
                    // position does nothing.
                    switch (i) {
                        case 0:
                            ClassroomActivity.start(context, "我的课程");
                            break;
                        case 1:
                            ClassroomActivity.start(context, "待播课程");
                            break;
                        case 2:
                            ClassroomActivity.start(context, "已播课程");
                            break;
                        case 3:
                            ClassroomActivity.start(context, "系列课程");
                            break;
                    }
                }
            });

            // The header container is only ever hidden here and never made visible again. With
            // banners added later, the same holder stays hidden.
            if (bannerList.size() == 0) {
                headerHolder.header_layout.setVisibility(View.GONE);
            }
        } else {
            final MainViewHolder mainViewHolder = (MainViewHolder) holder;
            // Both branches set visibility explicitly, because a recycled holder keeps whatever
            // the previous row left.
            if (isEdit) {
                mainViewHolder.change_layout.setVisibility(View.VISIBLE);
                mainViewHolder.line_view.setVisibility(View.VISIBLE);
            } else {
                mainViewHolder.change_layout.setVisibility(View.GONE);
                mainViewHolder.line_view.setVisibility(View.GONE);
            }
            // Every course lookup subtracts 1 for the header row. Position 1 reads entry 0.
            mainViewHolder.createTime_textView.setText("创建时间: " + courseInfoList.get(position - 1).getTimeCreate());
            mainViewHolder.edit_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final bind-time value, so the listener receives the index
                    // the row was bound with. The edit listener must be set before a tap, as it is
                    // called without a null check. The same holds for delete and row taps.
                    onItemEditClickListener.onItemClick(v, position - 1);
                }
            });
            mainViewHolder.delete_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemDeleteClickListener.onItemClick(v, position - 1);
                }
            });

            Utils.LoadPicUrl(context, Utils.UrlWithHttp(courseInfoList.get(position - 1).getCourseLogo()), mainViewHolder.icon_imageView, "", "pic");
            // "3".equals keeps a null status out of the live branch. Only status "3" shows "直播中"
            // with the layout's drawables.
            if ("3".equals(courseInfoList.get(position - 1).getCourseStatus())) {
                mainViewHolder.status_textView.setText("直播中");
                Drawable[] d = mainViewHolder.statusDrawables;
                mainViewHolder.status_textView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
            } else {
                mainViewHolder.status_textView.setText("未直播");
                // Drawables are cleared for the not-live state and restored from the layout's
                // originals for a live row.
                mainViewHolder.status_textView.setCompoundDrawables(null, null, null, null);
            }
            mainViewHolder.courseName_textView.setText(courseInfoList.get(position - 1).getCourseName());
            mainViewHolder.name_textView.setText(courseInfoList.get(position - 1).getUserName());
            // The unit text is cleared when there is no provider.
            if(courseInfoList.get(position - 1).getServiceprovider() != null){
                mainViewHolder.unit_textView.setText(courseInfoList.get(position - 1).getServiceprovider().getProviderName());
            } else {
                mainViewHolder.unit_textView.setText("");
            }
            mainViewHolder.number_textView.setText(courseInfoList.get(position - 1).getCountMember());
            // If the creation time contains the current year, the start time is shown with "year-"
            // removed; otherwise the full start time is shown.
            if (courseInfoList.get(position - 1).getTimeCreate().contains(Utils.currentDate("year"))) {
                // For example, if Utils.currentDate("year") returns Y, a start string "Y-MM-DD
                // hh:mm" is shown as "MM-DD hh:mm". The test looks at the creation time, but the
                // text removed comes from the start time.
                mainViewHolder.time_textView.setText(courseInfoList.get(position - 1).getTimeBeginStr().replace(Utils.currentDate("year") + "-", ""));
            } else {
                mainViewHolder.time_textView.setText(courseInfoList.get(position - 1).getTimeBeginStr());
            }
            // Tapping anywhere on the row reports index position - 1 to onItemClickListener.
            mainViewHolder.motherClassroom_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position - 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so the count is never below 1.
        return courseInfoList.size() + 1;
    }

    /**
     * These three setters only store the listener. Set each one before the matching control can be
     * tapped.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemClickListener onItemClickListener) {
        this.onItemDeleteClickListener = onItemClickListener;
    }

    public void setOnItemEditClickListener(OnItemClickListener onItemClickListener) {
        this.onItemEditClickListener = onItemClickListener;
    }

    /**
     * Holds one course row's views. It also keeps the status text's original drawables for reuse.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.motherClassroom_layout)
        LinearLayout motherClassroom_layout;
        @BindView(R.id.change_layout)
        LinearLayout change_layout;
        @BindView(R.id.createTime_textView)
        TextView createTime_textView;
        @BindView(R.id.edit_layout)
        LinearLayout edit_layout;
        @BindView(R.id.delete_layout)
        LinearLayout delete_layout;
        @BindView(R.id.line_view)
        View line_view;
        @BindView(R.id.status_textView)
        TextView status_textView;
        @BindView(R.id.icon_imageView)
        ImageView icon_imageView;
        @BindView(R.id.courseName_textView)
        TextView courseName_textView;
        @BindView(R.id.name_textView)
        TextView name_textView;
        @BindView(R.id.unit_textView)
        TextView unit_textView;
        @BindView(R.id.number_textView)
        TextView number_textView;
        @BindView(R.id.time_textView)
        TextView time_textView;
        /**
         * Snapshot of status_textView's left, top, right and bottom drawables as inflated. Without
         * it, a holder whose drawables were cleared for a not-live row could not show the live
         * icons again.
         */
        Drawable[] statusDrawables;

        public MainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Has to come after ButterKnife.bind, since status_textView is null until bound.
            statusDrawables = status_textView.getCompoundDrawables();
        }
    }

    /**
     * Holds the header row's container, banner and category grid. These are filled when the header
     * is created and reconfigured on each bind.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.header_layout)
        LinearLayout header_layout;
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.type_gridView)
        GridViewForScrollView type_gridView;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
