/*
 * Shows an update prompt with an upgrade button and, unless the update is forced, a cancel button.
 * Callers must set the description, the force flag and the listener before the dialog is first
 * shown, because onCreate reads the first two once and the upgrade click calls the listener
 * without a check. onViewClicked either just dismisses, or calls chooseUpdate and then dismisses.
 */
package com.cydelor.partner.worryfreepartner.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.personal.baseutils.utils.Utils;
import com.cydelor.partner.worryfreepartner.R;

public class ShowUpdateDialog extends Dialog {
    @BindView(R.id.m_desc_tv)
    TextView mDescTv;
    @BindView(R.id.m_cancle_tv)
    TextView mCancleTv;
    @BindView(R.id.m_line_view)
    View line;
    @BindView(R.id.m_upgrade_tv)
    TextView mUpgradeTv;
    OnChooseUpdateListenner onChooseUpdateListenner;
    /**
     * Defaults to false, so cancel stays visible unless setIsForceUpdate(true) is called before
     * the dialog is first shown.
     */
    boolean isForceUpdate = false;
    String desc;
    Context context;

    public ShowUpdateDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOnChooseUpdateListenner(OnChooseUpdateListenner onChooseUpdateListenner) {
        this.onChooseUpdateListenner = onChooseUpdateListenner;
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_update);
        // Width is the screen width minus 60 and height wraps the content.
        getWindow().setLayout(Utils.getScreenW(context) - 60, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);

        // A forced update hides both the cancel button and its divider line, leaving upgrade as
        // the only button.
        if (isForceUpdate) {
            mCancleTv.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            mCancleTv.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        mDescTv.setText(desc);
    }


    @OnClick({R.id.m_cancle_tv, R.id.m_upgrade_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_tv:
                dismiss();
                break;
            case R.id.m_upgrade_tv:
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                onChooseUpdateListenner.chooseUpdate();
                dismiss();
                break;
        }
    }

    /**
     * Called only when the upgrade button is clicked, never on cancel.
     */
    public interface OnChooseUpdateListenner {
        void chooseUpdate();
    }
}
