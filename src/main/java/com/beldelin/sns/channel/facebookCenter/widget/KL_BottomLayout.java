/*
 * Builds a bottom bar view from a layout looked up at runtime, holding an invite button and a row
 * of award icons that are added later. Resource ids are resolved by name through MResource,
 * including the styleable array and its index. Construction reads an optional image attribute,
 * then init() inflates the layout and wires up the invite button and a reusable toast. After that,
 * callers add awards with addAwardImages and set the invite handler with
 * setOnImageViewClickListener, in either order.
 */
package com.beldelin.sns.channel.facebookCenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.Award;
import com.beldelin.sns.channel.facebookCenter.tools.MResource;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.beldelin.sns.net_engine.toolutils.SimplePxDipSpTools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 自定义View组件---通知广播信息界面底部信息栏
 *
 */
public class KL_BottomLayout extends RelativeLayout {

	/**
	 * Row that receives one ImageView per award; found in the inflated layout by its id name.
	 */
	private LinearLayout contentLayout;
	
	private ImageView inviteFriendsView;
	
	/**
	 * Resource id from the KL_imageSrc attribute. It stays 0 when the attribute is absent or the
	 * one-argument constructor is used, and a 0 id leaves the invite button without a background.
	 */
	private int imageSrcId;
	
	/**
	 * Kept here instead of being set on the button directly, so a listener set at any time after
	 * construction takes effect on the next tap; null means taps do nothing.
	 */
	private OnClickListener onImageViewClickListener;
	
	/**
	 * One toast shared by every award icon; each tap swaps in a fresh view and shows it again.
	 */
	private Toast toast;
	
	private ImageLoadingListener imageLoadingListener;
	
	public KL_BottomLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The styleable array and the index are both fetched by name, so these names must match
		// the ones declared in the attrs resource.
		int[] styleable = MResource.getStyleable(getContext(), "KL_BottomLayout");
		TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
		int styleIndex = MResource.getIdByName(getContext(), "styleable", "KL_BottomLayout_KL_imageSrc");
		this.imageSrcId = typedArray.getResourceId(styleIndex, 0);
		// Recycling before init() is fine because imageSrcId has already been copied out.
		typedArray.recycle();
		
		// init() has to follow the attribute read, since it applies imageSrcId to the button.
		init();
	}

	public KL_BottomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		int[] styleable = MResource.getStyleable(getContext(), "KL_BottomLayout");
		TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
		int styleIndex = MResource.getIdByName(getContext(), "styleable", "KL_BottomLayout_KL_imageSrc");
		this.imageSrcId = typedArray.getResourceId(styleIndex, 0);
		typedArray.recycle();
		
		init();
	}

	public KL_BottomLayout(Context context) {
		super(context);
		
		init();
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		// 1、加载布局
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int layoutId = MResource.getIdByName(getContext(), "layout", "beldelin_fb_bottom_layout");
		// Passing this as root attaches the inflated children directly to this RelativeLayout,
		// which is why the findViewById calls below can find them.
		layoutInflater.inflate(layoutId, this);
		
		int viewId = MResource.getIdByName(getContext(), "id", "beldelin_fb_content_Layout");
		contentLayout = (LinearLayout) findViewById(viewId);
		
		viewId = MResource.getIdByName(getContext(), "id", "beldelin_fb_btn_request");
		inviteFriendsView = (ImageView) findViewById(viewId);
		inviteFriendsView.setBackgroundResource(imageSrcId);
		
		inviteFriendsView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onImageViewClickListener != null) {
					onImageViewClickListener.onClick(v);
				}
			}
		});
		
		// 2、构造吐司
		toast = new Toast(getContext());
		toast.setDuration(Toast.LENGTH_LONG);
		
		this.imageLoadingListener = new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		};
	}
	
	/**
	 * bottom view------added award images
	 * @param awards : null is wrong
	 */
	public void addAwardImages(List<Award> awards) {
		// A null list is only logged; an empty list adds nothing.
		if (awards == null) {
			DebugLog.e(DebugLog.TAG, "入参不合法: "+ getClass().getSimpleName() +".addAwardImages的方法参数---awards为空！");
		} else {
			final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// 1、bottom_view------added award images.
			for (final Award award : awards) {
				ImageView awardImageView = new ImageView(getContext());
				awardImageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A new toast view is inflated on every tap and shown through the shared
						// toast, so the message and picture always come from the award that was
						// tapped.
						final View view = layoutInflater.inflate(MResource.getIdByName(getContext(), "layout", "beldelin_fb_present_toast"), null);
						int viewId = MResource.getIdByName(getContext(), "id", "award_msg_text_TextView");
						TextView textView = (TextView) view.findViewById(viewId);
						textView.setText(award.getPrompt_msg());
						viewId = MResource.getIdByName(getContext(), "id", "award_msg_img_ImageView");
						ImageView imageView = (ImageView) view.findViewById(viewId);
						// The image loads asynchronously, so the toast may appear before the
						// picture fills in.
						ImageLoader.getInstance().displayImage(award.getPrompt_img(), imageView, imageLoadingListener);
						toast.setView(view);
						toast.show();
					}
				});
				// Each icon is 60 dp square with a 30 dp gap on its left and is appended after any
				// icons already there, so calling this method twice shows each award twice.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SimplePxDipSpTools.dipToPx(60), SimplePxDipSpTools.dipToPx(60));
				layoutParams.leftMargin = SimplePxDipSpTools.dipToPx(30);
				contentLayout.addView(awardImageView, layoutParams);
				// 加载图片
				ImageLoader.getInstance().displayImage(award.getBottom_img(), awardImageView, imageLoadingListener);
			}// end for------award
		}// end if------judge awards, null is wrong
	}
	
	/**
	 * 设置ImageView（邀请按钮）的OnClickListener，监听器
	 * @param onClickListener
	 */
	public void setOnImageViewClickListener(View.OnClickListener onClickListener) {
		this.onImageViewClickListener = onClickListener;
	}
	
}// end class KL_BottomLayout------自定义View组件---通知广播信息界面底部信息栏
