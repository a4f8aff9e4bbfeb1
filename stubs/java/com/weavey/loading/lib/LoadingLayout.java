// Stand-in for the LoadingLayout library's LoadingLayout (com.weavey.loading.lib): a content/loading/empty/error/no-network view.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps its content (the children given in the layout) and shows either the content or one of
 * the pages loading, empty, error and no network, chosen with setStatus. Texts, images, colours
 * and sizes of the pages come from the app-wide getConfig().
 */
public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private static final Config config = new Config();

    private int status = Success;
    private int loadingLayoutId;
    private int backgroundColorRes;
    private View statusView;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * A layout shown instead of the default spinner while the status is Loading.
     */
    public LoadingLayout setLoadingPage(int layoutId) {
        this.loadingLayoutId = layoutId;
        if (status == Loading) {
            setStatus(Loading);
        }
        return this;
    }

    /**
     * Background colour (a colour resource) of this layout's pages, instead of the config's.
     */
    public LoadingLayout setDefineBackgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
        if (statusView != null) {
            statusView.setBackgroundColor(getResources().getColor(colorRes));
        }
        return this;
    }

    /**
     * Success shows the content; Empty, Error, No_Network and Loading hide it and show that page.
     */
    public void setStatus(int status) {
        this.status = status;
        if (statusView != null) {
            removeView(statusView);
            statusView = null;
        }
        boolean success = status == Success;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(success ? View.VISIBLE : View.GONE);
        }
        if (success) {
            return;
        }
        statusView = status == Loading ? loadingView() : tipView(status);
        int colorRes = backgroundColorRes != 0 ? backgroundColorRes : config.pageBackgroundColor;
        if (colorRes != 0) {
            statusView.setBackgroundColor(getResources().getColor(colorRes));
        }
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View loadingView() {
        if (loadingLayoutId != 0) {
            return LayoutInflater.from(getContext()).inflate(loadingLayoutId, this, false);
        }
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(new ProgressBar(getContext()),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    private View tipView(int status) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);

        String text;
        int image;
        if (status == Empty) {
            text = config.emptyText;
            image = config.emptyImage;
        } else if (status == No_Network) {
            text = config.noNetworkText;
            image = config.noNetworkImage;
        } else {
            text = config.errorText;
            image = config.errorImage;
        }
        if (image != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(image);
            page.addView(imageView);
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.tipTextSize);
        if (config.tipTextColor != 0) {
            textView.setTextColor(getResources().getColor(config.tipTextColor));
        }
        page.addView(textView);

        if (status == Error || status == No_Network) {
            // No click handler is set on this reload button, so tapping it does nothing in this
            // stub; in the LoadingLayout library, a tap on reload calls the listener given to
            // setOnReloadListener.
            Button button = new Button(getContext());
            button.setText(config.reloadButtonText);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.reloadButtonTextSize);
            if (config.reloadButtonTextColor != 0) {
                button.setTextColor(getResources().getColor(config.reloadButtonTextColor));
            }
            float density = getResources().getDisplayMetrics().density;
            page.addView(button, new LinearLayout.LayoutParams((int) (config.reloadButtonWidth * density),
                    (int) (config.reloadButtonHeight * density)));
        }
        return page;
    }

    /**
     * App-wide texts, images (resources), colours (resources) and sizes (sp / dp) of the pages.
     */
    public static class Config {
        String errorText = "";
        String emptyText = "";
        String noNetworkText = "";
        int errorImage;
        int emptyImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize = 14;
        String reloadButtonText = "";
        int reloadButtonTextSize = 14;
        int reloadButtonTextColor;
        int reloadButtonWidth = 150;
        int reloadButtonHeight = 40;
        int pageBackgroundColor;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setErrorImage(int id) {
            errorImage = id;
            return this;
        }

        public Config setEmptyImage(int id) {
            emptyImage = id;
            return this;
        }

        public Config setNoNetworkImage(int id) {
            noNetworkImage = id;
            return this;
        }

        public Config setAllTipTextColor(int colorRes) {
            tipTextColor = colorRes;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadButtonText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadButtonTextSize = sp;
            return this;
        }

        public Config setReloadButtonTextColor(int colorRes) {
            reloadButtonTextColor = colorRes;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            reloadButtonWidth = widthDp;
            reloadButtonHeight = heightDp;
            return this;
        }

        public Config setAllPageBackgroundColor(int colorRes) {
            pageBackgroundColor = colorRes;
            return this;
        }
    }
}
