/*
 * Shows a draggable floating button in a system-level window that opens a horizontal menu of
 * items. All state is static. show() inflates a fresh view, wires up touches, builds menu rows
 * from FloatMenuItemEnum's list and adds the view to the WindowManager, while hide() removes it.
 * The touch listener moves the window while dragging and toggles the menu on a plain tap,
 * switching the window width between one item and the full menu. A tap on a menu item is routed by
 * reflection to the OnFlaotMenuItemClickListener method whose name that item carries.
 */
package com.beldelin.sns.channel.facebookCenter.widget.float_view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldelin.sns.R;
import com.beldelin.sns.channel.facebookCenter.Configs;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.FloatMenuItem;
import com.beldelin.sns.channel.facebookCenter.tools.MResource;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.beldelin.sns.net_engine.toolutils.SimplePxDipSpTools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FloatView {
	
	static final String TAG = FloatView.class.getSimpleName();
	
	public enum FLOAT_BUTTON_STATE {
		SHOW,
		HIDE
	}
	
	/**
	 * Sentinel meaning the status bar height has not been measured yet.
	 */
	private static final int HAS_NOT_INIT_VIEW = 99999;
	/**
	 * 浮点按钮可以显示状态、隐藏状态
	 */
	public static FLOAT_BUTTON_STATE float_button_state = FLOAT_BUTTON_STATE.SHOW;

	private static Context mContext;
	private static WindowManager windowManager;
	private static WindowManager.LayoutParams windowParams;
	
	private static RelativeLayout floatView;
	private static ImageView floatPresentImageView;
	private static View rigthCornerBlock;
	private static LinearLayout floatMenuLayout;
    
	private static ImageView messageCenterImageView;
	/**
	 * Height of the top inset, taken from the first layout pass and subtracted from raw Y while
	 * dragging so the window stays under the finger.
	 */
	private static int barHeight = HAS_NOT_INIT_VIEW;
	
	/**
	 * Touch point inside the view at ACTION_DOWN; subtracting it keeps the grab point fixed while
	 * the window moves.
	 */
	private static float startX;
	private static float startY;
	/**
	 * Screen position at ACTION_DOWN, used only to judge whether the finger has travelled far
	 * enough to count as a drag.
	 */
	private static float startRawX;
	private static float startRawY;
	private static boolean hasMoved = false;
	private static boolean isMenuOpen = false;
	
	@SuppressLint("ClickableViewAccessibility")
	private static View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		@SuppressLint("NewApi")
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
		
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				startRawX = event.getRawX();
				startRawY = event.getRawY();
				break;
				
			case MotionEvent.ACTION_MOVE:
				// For example, raw (300, 500) with a down point of (20, 30) inside the view and
				// barHeight 50 places the window at x 280, y 420.
				windowParams.x = (int) (event.getRawX() - startX);
				windowParams.y = (int) (event.getRawY() - startY - barHeight);
				windowManager.updateViewLayout(floatView, windowParams);
				
				// Movement of more than 10 px on either axis from the down point marks a drag: the
				// menu collapses to single-button width and the moving icon is shown.
				if(Math.abs(event.getRawX() - startRawX) > 10 || Math.abs(event.getRawY() - startRawY) > 10) {
					FloatView.closeFloatMenu();
					updateFloatViewWidth(getItemWidth());
					floatPresentImageView.setBackgroundResource(R.drawable.beldelin_fb_float_moving);
					FloatView.hasMoved = true;
				}
				break;
				
			case MotionEvent.ACTION_UP:
				// A drag ends without toggling the menu; only a touch that never passed the
				// threshold opens or closes it.
				if (hasMoved) {
					FloatView.floatPresentImageView.setBackgroundResource(R.drawable.beldelin_fb_float_default);
					FloatView.hasMoved = false;
				} else {
					if (isMenuOpen) {
						closeFloatMenu();
						updateFloatViewWidth(getItemWidth());
					} else {
						openFloatMenu();
					}
				}
				break;
				
			default:
				break;
			}
			
			// Consuming every event keeps MOVE and UP events coming to this listener.
			return true;
		}
	};
	static OnFlaotMenuItemClickListener onFlaotMenuItemClickListener;
	
	/**
	 * show FloatButton
	 * 
	 * @param activity
	 * @throws Exception 语言包尚未初始化或当前登录非Facebook账号时抛出异常
	 */
	public static void show(Activity activity) throws Exception {
		// The language pack must be ready first, because menu titles come from Configs.
		if (!Configs.hasInit()) {
			throw new IllegalAccessException("语言包尚未初始化.");
		}

		// FloatMenuItemEnum.init() sets HIDE for restricted accounts, and once it does, every call
		// throws here.
		if (float_button_state != FloatView.FLOAT_BUTTON_STATE.SHOW) {
			throw new IllegalAccessException("当前登录非Facebook账号");
		} else {
			// Any existing view is removed first and a removal failure is ignored; finally still
			// builds and adds a new view, so repeated calls leave a single button.
			try {
				removeFloatBttonFromWindow();
			} catch (Exception e) {
				
			} finally {
				mContext = activity.getApplicationContext();
				// windowParams is created only once, so a button shown again keeps its last
				// dragged position.
				initView();
				windowManager.addView(floatView, windowParams);
			}
		}
	}
	
	public static void hide() {
		try {
			removeFloatBttonFromWindow();
		} catch (Exception e) {
			
		}
	}
	
	private static void removeFloatBttonFromWindow() {
		if (floatView != null) {
			windowManager.removeView(floatView);
		}
	}
	
	/**
	 * Both icons must already exist, which is only true after show() has built the menu with its
	 * message center item.
	 */
	public static void setNewMessageIcons(Context context) {
		floatPresentImageView.setBackgroundResource(MResource.getIdByName(context, "drawable", "beldelin_fb_float_new_message"));
		messageCenterImageView.setBackgroundResource(MResource.getIdByName(context, "drawable", "beldelin_fb_float_message_center_new"));
	}
	
	public static void setDefaultMessageCenterIcon(Context context) {
		messageCenterImageView.setBackgroundResource(MResource.getIdByName(context, "drawable", "beldelin_fb_float_message_center"));
	}
	
	public static void setOnFlaotMenuItemClickListener(OnFlaotMenuItemClickListener onFlaotMenuItemClickListener) {
		FloatView.onFlaotMenuItemClickListener = onFlaotMenuItemClickListener;
	}
	
	/**
	 * 初始化视图内容
	 */
	@SuppressLint("ClickableViewAccessibility")
	private static void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		floatView = (RelativeLayout) layoutInflater.inflate(MResource.getIdByName(mContext, "layout", "beldelin_fb_float_button_layout"), null);
		floatView.setOnTouchListener(onTouchListener);
		rigthCornerBlock = floatView.findViewById(MResource.getIdByName(mContext, "id", "beldelin_fb_right_corner_block"));
		floatPresentImageView = (ImageView) floatView.findViewById(MResource.getIdByName(mContext, "id", "beldelin_fb_float_present_button"));
		floatMenuLayout = (LinearLayout) floatView.findViewById(MResource.getIdByName(mContext, "id", "beldelin_fb_float_menu_layout"));
		// The status bar offset is measured once per process; later layouts and later show() calls
		// keep the first value.
		floatView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
			@Override
			public void onGlobalLayout() {  
				// 首次布局时记录状态栏高度
				if (barHeight == HAS_NOT_INIT_VIEW) {
					Rect frame = new Rect();  
					floatView.getWindowVisibleDisplayFrame(frame);  
					barHeight = frame.top;
				}
			}  
		});
		initWindowManager();
		initFloatMenu();
		// Must run after initFloatMenu() so the newly added rows start hidden. It touches no
		// window, so it can run before the view is added.
		closeFloatMenu();
	}
    
	/**
	 * 初始化WindowManager及其布局参数
	 */
	@SuppressLint("RtlHardcoded")
	private static void initWindowManager() {
		if (windowManager == null) {
			windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			windowParams = new WindowManager.LayoutParams();
    		
			windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			windowParams.format = PixelFormat.RGBA_8888;
			windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			windowParams.gravity = Gravity.LEFT | Gravity.TOP;
			windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			windowParams.x = 0;
			windowParams.y = 200;
		}
	}
    
	/**
	 * 初始化菜单内容
	 */
	@SuppressLint("InflateParams")
	private static void initFloatMenu() {
		if (floatMenuLayout != null) {
			for (FloatMenuItem menuItem : FloatMenuItemEnum.getInstance.getFloatMenu()){
				LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				ViewGroup menuItemViewGroup = (ViewGroup) layoutInflater.inflate(R.layout.beldelin_fb_float_button_menu_item, null);
				// Each item is getItemWidth() wide, which getShowFloatViewWidth() relies on when
				// sizing the open menu.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getItemWidth(), LinearLayout.LayoutParams.MATCH_PARENT);
				floatMenuLayout.addView(menuItemViewGroup, layoutParams);
				
				initFloatMenuItemData(menuItemViewGroup, menuItem);
			}
		}
	}
	
	private static void initFloatMenuItemData(final ViewGroup menuItemViewGroup, final FloatMenuItem floatMenuItem) {
		// The item is stored as the tag so the listener method can read it from the view it
		// receives.
		menuItemViewGroup.setTag(floatMenuItem);
		
		// Relies on the item layout having the icon as its first child and the title as its
		// second.
		ImageView icnImageView = (ImageView) menuItemViewGroup.getChildAt(0);
		icnImageView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", floatMenuItem.getPicname()));
		
		TextView titleTextView = (TextView) menuItemViewGroup.getChildAt(1);
		titleTextView.setText(floatMenuItem.getTitle());
		
		// Keeps the message center icon so that setNewMessageIcons() and
		// setDefaultMessageCenterIcon() can change it later.
		if (floatMenuItem.getMethodName().equals("onMessageCenterLayoutClick")) {
			FloatView.messageCenterImageView = icnImageView;
		}
		
		// 按菜单项的方法名调用监听器中对应的方法
		menuItemViewGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FloatView.onFlaotMenuItemClickListener == null) {
					return;
				} else {
					try {
						// The item's method name must match a public method of
						// OnFlaotMenuItemClickListener that takes one View; a mismatch is only
						// logged.
						Method method = OnFlaotMenuItemClickListener.class.getMethod(floatMenuItem.getMethodName(), View.class);
						method.invoke(FloatView.onFlaotMenuItemClickListener, menuItemViewGroup);
					} catch (NoSuchMethodException e) {
						DebugLog.e(TAG, floatMenuItem.getMethodName() + "方法不存在.");
						DebugLog.e(TAG, e.toString());
					} catch (IllegalArgumentException e) {
						DebugLog.e(TAG, floatMenuItem.getMethodName() + "非法参数.");
						DebugLog.e(TAG, e.toString());
					} catch (IllegalAccessException e) {
						DebugLog.e(TAG, floatMenuItem.getMethodName() + "方法不可访问.");
						DebugLog.e(TAG, e.toString());
					} catch (InvocationTargetException e) {
						DebugLog.e(TAG, floatMenuItem.getMethodName() + "方法调用异常.");
						DebugLog.e(TAG, e.toString());
					}
				}
			}
		});// end OnClick
	}
    
	private static void closeFloatMenu() {
		rigthCornerBlock.setVisibility(View.GONE);
		
		floatMenuLayout.setVisibility(View.GONE);
		for (int i = 0; i < floatMenuLayout.getChildCount(); i++) {
			View menuItemView = floatMenuLayout.getChildAt(i);
			menuItemView.setVisibility(View.GONE);
		}
		
		// Hides the rows but leaves the window width alone; callers that need a narrow window call
		// updateFloatViewWidth themselves.
		floatPresentImageView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "beldelin_fb_float_default"));
		isMenuOpen = false;
	}
	
	private static void openFloatMenu() {
		// The window is widened before the rows become visible.
		updateFloatViewWidth(getShowFloatViewWidth());
		rigthCornerBlock.setVisibility(View.VISIBLE);
		
		floatMenuLayout.setVisibility(View.VISIBLE);
		for (int i = 0; i < floatMenuLayout.getChildCount(); i++) {
			View menuItemView = floatMenuLayout.getChildAt(i);
			menuItemView.setVisibility(View.VISIBLE);
		}
		
		floatPresentImageView.setBackgroundResource(MResource.getIdByName(mContext, "drawable", "beldelin_fb_float_left"));
		isMenuOpen = true;
	}
	
	/**
	 * Only valid while floatView is attached to the window manager, which is the case on the touch
	 * paths that call it.
	 */
	private static void updateFloatViewWidth(int newWidth) {
		windowParams.width = newWidth;
		windowManager.updateViewLayout(floatView, windowParams);
	}
	
	/**
	 * 菜单展开时浮点按钮的宽度（px）
	 * 
	 * @return
	 */
	private static int getShowFloatViewWidth() {
		int floatButtonSize = getItemWidth();
		// Multiplies before dividing to keep integer precision. With five items and an item width
		// of 92 px, 5 × 92 × 6 = 2760, and dividing by 5 gives 552 px, one fifth wider than the
		// rows alone.
		return FloatMenuItemEnum.getInstance.getFloatMenu().size() * floatButtonSize * 6/5;
	}
	
	/**
	 * 46 dp converted to pixels; the same value sizes each menu row and the collapsed window.
	 */
	private static int getItemWidth() {
		return SimplePxDipSpTools.dipToPx(46);
	}
}// end class FloatView
