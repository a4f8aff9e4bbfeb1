package com.cydelor.partner.worryfreepartner.utils;

import android.view.View;

/**
 * @describe 接口回调点击事件需自己实现 解耦合
 */
public interface OnItemClickListener {

	/**
	 * 点击事件方法
	 * @param view
	 * @param position
	 */
    void onItemClick(View view, int position);
}
