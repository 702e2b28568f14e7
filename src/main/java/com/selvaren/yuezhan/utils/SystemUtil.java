/*
 * Static helpers for the app's UI and JSON handling: toasts, snackbars, progress and alert dialogs
 * (platform AlertDialog/ProgressDialog and material-dialogs builders), SearchView restyling
 * through reflection, soft-keyboard control, list load-more footers, and dp/px and ratio-based
 * height conversions. The only shared state is the static toast, which every showToast overload
 * funnels into, so a new message replaces the one on screen. Server error responses are treated as
 * a JSONObject whose "detail" string is shown by showFailureToast, showFailureDialog,
 * getErrorMessage and showError. Methods that show a dialog return it so the caller can later
 * close it with dismissMtrlDialog, dismissDialog or setDialogState.
 */
package com.selvaren.yuezhan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.R;
import com.selvaren.yuezhan.controllers.team.SetManageFragment;
import com.selvaren.yuezhan.service.ICHttpManager;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemUtil
{
	// 显示方式
	public enum ShowAs
	{
		/**
		 * Chooses the channel in showError: a Snackbar anchored to the activity's content view, or
		 * a Toast.
		 */
		SHOW_AS_SNACKBAR,
		SHOW_AS_TOAST,
	}
	
	/**
	 * Created on the first showToast call from the application context, then only its text and
	 * duration are replaced. A fast second call therefore changes the visible message instead of
	 * queueing another toast.
	 */
	static Toast toast;

	/**
	 * Toast 显示回调接口
	 */
	public interface ToastCallback
	{
		/**
		 * 显示的toast消失后回调
		 */
		void onToastDismiss();
	}

	/**
	 * setToolbar
	 *
	 * @param activity
	 */
	public static Toolbar setToolbar(AppCompatActivity activity, int titleId)
	{
		// The activity's layout must contain a Toolbar with id tool_bar. It is installed as the
		// support action bar before the title is set, so the title lands on this toolbar.
		Toolbar tool_bar = (Toolbar) activity.findViewById(R.id.tool_bar);
		activity.setSupportActionBar(tool_bar);
		if (activity.getSupportActionBar() != null)
		{
			activity.getSupportActionBar().setTitle(titleId);
		}
		return tool_bar;
	}

	/**
	 * 显示toast，1.2秒后调用回调接口
	 *
	 * @param context
	 * @param strMsg
	 * @param toastDuration
	 *            参见{@link Toast#LENGTH_LONG Toast.LENGTH_LONG},
	 *            {@link Toast#LENGTH_SHORT Toast.LENGTH_SHORT}
	 */
	public static void showToast(Context context, String strMsg, int toastDuration, final ToastCallback callback)
	{
		// Only the first call creates the toast, so the passed context matters just once, and only
		// its application context is kept.
		if (toast == null)
		{
				toast = Toast.makeText(context.getApplicationContext(), strMsg, toastDuration);
		}
		else
		{
			toast.setText(strMsg);
			toast.setDuration(toastDuration);
		}
		// Relies on the toast's default view layout; see centerToast.
		centerToast(context, toast);
		toast.show();
		//延时
		Timer timer = new Timer();
		// The callback does not follow the toast's real visibility. A fresh Timer runs
		// ToastDismissTask once after a fixed 1200 ms, whether the duration is LENGTH_SHORT or
		// LENGTH_LONG. The callback may be null, as the overloads without one pass null.
		timer.schedule(new ToastDismissTask(callback, timer), 1200);// 1.2s后回调
	}
	
	/**
	 * 显示信息，短时间显示，Toast.LENGTH_SHORT，并调用回调接口
	 *
	 * @param context
	 * @param strMsg
	 * @param callback
	 */
	public static void showToast(Context context, String strMsg, ToastCallback callback)
	{
		// Callback overloads use the short duration; the overloads without a callback below use
		// LENGTH_LONG.
		showToast(context, strMsg, Toast.LENGTH_SHORT, callback);
	}

	public static void showToast(Context context, int strResourceId, ToastCallback callback)
	{
		showToast(context, context.getString(strResourceId), Toast.LENGTH_SHORT, callback);
	}
	
	/**
	 * 显示toast，不调用回调接口
	 * @param context
	 * @param strResourceId
	 */
	public static void showToast(Context context, int strResourceId)
	{
		showToast(context, context.getString(strResourceId),Toast.LENGTH_LONG, null);
	}
	
	public static void showToast(Context context, String str)
	{
		showToast(context, str, Toast.LENGTH_LONG, null);
	}
	
	/**
	 * 居中显示toast
	 *
	 * @param context
	 * @param toast
	 */
	private static void centerToast(Context context, Toast toast)
	{
		/*
		 * 居中显示
		 */
		toast.setGravity(Gravity.CENTER, 0, 0);
	    // Assumes the default toast view is a LinearLayout whose first child is the message
	    // TextView; a toast with any other view fails these casts.
	    LinearLayout linearLayout = (LinearLayout) toast.getView();
	    TextView messageTextView = (TextView) linearLayout.getChildAt(0);
	    messageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
	}
	
	// 显示 loading dialog
	public static ProgressDialog showHudWithoutOverlay(Context context)
	{
		// Inflated with no parent; only the inner dialog_view layout becomes the dialog content,
		// and the spinning image animation starts before the dialog is shown.
		LayoutInflater lf = LayoutInflater.from(context);
        // 得到加载view
        View v = lf.inflate(R.layout.loading_dialog, null); 
        // 得到加载动画的布局
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        // 得到imageview
        ImageView img = (ImageView) v.findViewById(R.id.img);
        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.loading_animation);
        // 使用imageview对动画的显示
        img.startAnimation(animation);
       
        // 构建一个style的对话框
        ProgressDialog dialog = new ProgressDialog(context, R.style.loading_dialog);
		// Back press cannot close it, so the caller must dismiss the returned dialog.
		dialog.setCancelable(false);
		dialog.show();

        // Set after show() because ProgressDialog builds its own content when first shown, which
        // would replace a view set earlier.
        dialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
		return dialog;
	}

	public static com.afollestad.materialdialogs.MaterialDialog showMtrlProgress(Context context)
	{
		// Indeterminate, non-cancelable material progress with no title and the DataLoading string
		// as content.
		return showMtrlProgress(context, null, context.getString(R.string.DataLoading));
	}
	public static com.afollestad.materialdialogs.MaterialDialog showMtrlProgress(Context context, String title, String content)
	{
		return new com.afollestad.materialdialogs.MaterialDialog.Builder(context)

			.title(title)
			.content(content)
				//不确定进度
			.progress(true, 0)
			.progressIndeterminateStyle(false)
				//不可点击以外区域取消
			.cancelable(false)
				//背景透明
			.backgroundColor(context.getResources().getColor(android.R.color.transparent))
			.show();
	}
	
	/**
	 * 选项错误返回信息，现为'detail'
	 * @param response
	 */
	public static void showFailureToast(Context context, Object response)
	{
		// Expects the JSONObject error body; optString yields an empty string when "detail" is
		// absent, so the toast can be blank.
		JSONObject failureRes = (JSONObject)response;
		Toast.makeText(context, failureRes.optString("detail"), Toast.LENGTH_LONG).show();
	}

	/**
	 * 显示有对话框提示的错误信息，现为'detail'
	 * @param context
	 * @param response
     */
	public static void showFailureDialog(Context context, Object response)
	{
		if(context != null){
			String detailDesc;
			// Null or empty-string responses show the null_data text instead; any other value must
			// be a JSONObject or the cast throws.
			if(response != null && !"".equals(response)){
				detailDesc = ((JSONObject)response).optString("detail");
			}else{
				detailDesc = context.getString(R.string.null_data);
			}
			showMtrlDialog(context, "错误", detailDesc);
		}
	}

	public static com.afollestad.materialdialogs.MaterialDialog showMtrlDialog(Context context, String title, String content) {
		com.afollestad.materialdialogs.MaterialDialog dialog;
		// Any exception while building or showing is printed and null is returned, so callers must
		// null-check the result.
		try {
			dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
					.title(title)
					.content(content)
					.positiveText(R.string.button_confirm)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;
	}

	// 移除JSONArray中指定位置的元素，返回新的JSONArray
	public static JSONArray removeIndex(int index, JSONArray jsonArray)
	{
		// Copies each element except the one at index into a new array and leaves the input
		// untouched. For example, [a,b,c] with index 1 gives [a,c]; an out-of-range index copies
		// everything.
		JSONArray result = new JSONArray();
		for (int i = 0; i < jsonArray.length(); i++)
		{
			if (i != index)
			{
				try {
					result.put(jsonArray.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	// 去掉key中的"pic"
	public static JSONObject splitPic(JSONObject picObject)
	{
		JSONObject result = new JSONObject();
		Iterator<String> keys = picObject.keys();
		try {
			while (keys.hasNext())
			{
				String key = keys.next();
				// Each value is stored as a string under the key with every "pic" removed, e.g.
				// "pic1" becomes "1". Keys that collapse to the same name, such as "pic1" and "1",
				// overwrite each other, and whichever is iterated later wins.
				result.put(key.replace("pic", ""), picObject.optString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 通过反射修改SearchView的样式
	public static void customSearch(SearchView searchView, Context context)
	{
		// Restyles the framework SearchView by writing its private fields by name. The first
		// missing field throws NoSuchFieldException and ends the method, leaving the earlier
		// changes applied; only this exception and IllegalAccessException are caught.
		Class searchViewClass = searchView.getClass();
		try {
			Field searchPlateField = searchViewClass.getDeclaredField("mSearchPlate");
			searchPlateField.setAccessible(true);
			((View) searchPlateField.get(searchView)).setBackgroundResource(R.drawable.selector_edit_common_bg);
			Field submitAreaField = searchViewClass.getDeclaredField("mSubmitArea");
			submitAreaField.setAccessible(true);
			((View) submitAreaField.get(searchView)).setBackgroundResource(R.drawable.selector_edit_common_bg);
			Field closeButtonField = searchViewClass.getDeclaredField("mCloseButton");
			closeButtonField.setAccessible(true);
			ImageView closeButton = (ImageView) closeButtonField.get(searchView);
			closeButton.setPadding(0, 0, 30, 0);
			closeButton.setBackgroundColor(context.getResources().getColor(android.R.color.white));
			closeButton.setImageResource(R.drawable.img_cancel);
			Field submitButtonField = searchViewClass.getDeclaredField("mSubmitButton");
			submitButtonField.setAccessible(true);
			ImageView submitButton = (ImageView) submitButtonField.get(searchView);
			submitButton.setBackgroundColor(context.getResources().getColor(android.R.color.white));
			submitButton.setPadding(30, 0, 30, 0);
			submitButton.setImageResource(R.drawable.yc_icon_search);
			Field queryTextViewField = searchViewClass.getDeclaredField("mQueryTextView");
			queryTextViewField.setAccessible(true);
			// 光标样式
			Field cursorDrawableField = queryTextViewField.get(searchView).getClass().getSuperclass().getSuperclass().getSuperclass()
					.getDeclaredField("mCursorDrawableRes");
			cursorDrawableField.setAccessible(true);
			cursorDrawableField.set(queryTextViewField.get(searchView), R.drawable.search_text_cursor);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	// 无数据时显示的TextView
	public static TextView showNullText(Context context)
	{
		// Uses AbsListView layout params so it fits inside a list, filling it with the centered
		// null_data text in orange on white.
		TextView nullText = new TextView(context);
		nullText.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		nullText.setGravity(Gravity.CENTER);
		nullText.setText(context.getString(R.string.null_data));
		nullText.setTextSize(20.0f);
		nullText.setBackgroundColor(Color.WHITE);
		nullText.setTextColor(context.getResources().getColor(R.color.yoyo_orange));
		return nullText;
	}

	// 隐藏软键盘
	public static void hideKeyboard(Context context)
	{
		try {
			// The context must be an Activity; otherwise the cast fails, and the exception is
			// printed and ignored. With no focused view there is no window token to hide from, so
			// nothing happens.
			View currentFocus = ((Activity) context).getCurrentFocus();
			if (currentFocus != null)
			{
				((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void hideKeyboardNumber(Context context, EditText editText)
	{
		// Uses the given EditText's window token, so it needs neither an Activity context nor
		// current focus.
		try {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 返回的是versionName
	public static String getVersionCode(Context context)
	{
		String packageName = context.getPackageName();
		String versionName = null;
		try {
			// versionName stays null if the package lookup fails.
			versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static int getMaxIndex(String indexes)
	{
		// Returns the highest of the digits 1 to 4 found anywhere in the string, plus one, or 1 if
		// none is found. For example, "0,2,3" has "3" but no "4" and gives 4, and "" gives 1.
		// Digits inside longer numbers also count, so "14" gives 5.
		return indexes.contains("4") ? 5 : indexes.contains("3") ? 4 : indexes.contains("2") ? 3 : indexes.contains("1") ? 2 : 1;
	}

	public static JSONObject getJsonObject(Object response)
	{
		// Null and the empty string both map to null; any other value must be a JSONObject, or the
		// cast throws ClassCastException.
		return response != null && !"".equals(response) ? (JSONObject) response : null;
	}

	public static boolean isAndroid5()
	{
		// True on API 21 (Lollipop) and above.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	@SuppressWarnings("deprecation")
	@Deprecated
	public static ProgressDialog showHUD(Context context)
	{
		// The final true here is ProgressDialog.show's indeterminate flag; there is no title or
		// message.
		return ProgressDialog.show(context, null, null, true);
	}
	@SuppressWarnings("deprecation")
	@Deprecated
	public static ProgressDialog showHUD(Context context, String title, String message)
	{
		return ProgressDialog.show(context, title, message, true);
	}
	@SuppressWarnings("deprecation")
	@Deprecated
	public static ProgressDialog showHUD(Context context, String title, String message, boolean cancelable)
	{
		return ProgressDialog.show(context, title, message, cancelable);
	}
	@SuppressWarnings("deprecation")
	@Deprecated
	public static ProgressDialog showHUD(Context context, int titleRid, int messageRid, boolean cancelable)
	{
		Resources resources = context.getResources();
		// A resource id of 0 or below means no title or message and is passed as null.
		return ProgressDialog.show(context, titleRid > 0 ? resources.getString(titleRid) : null, messageRid > 0 ? resources.getString(messageRid) : null, cancelable);
	}
	
	@SuppressWarnings("deprecation")
	@Deprecated
	public static ProgressDialog showProgress(Context context)
	{
		// No title; the DataLoading string is the message.
		return showHUD(context, null, context.getString(R.string.DataLoading));
	}
	@SuppressWarnings("deprecation")
	@Deprecated
	public static ProgressDialog showProgress(Context context, String message)
	{
		return showHUD(context, null, message);
	}
	
	public static void dismissMtrlDialog(com.afollestad.materialdialogs.MaterialDialog dialog) {
		if(dialog != null)dialog.dismiss();
	}

	@Deprecated
	public static void dismissDialog(ProgressDialog dialog)
	{
		if(dialog != null) dialog.dismiss();
	}
	
	@Deprecated
	public static AlertDialog showAlert(Context context, String title, String message, String positive, DialogInterface.OnClickListener positiveListener){
		return showAlert(context, title, message, null, null, positive, positiveListener);
	}
	
	@Deprecated
	public static AlertDialog showAlert(Context context, int titleRid, int messageRid, int positiveRid, DialogInterface.OnClickListener positiveListener){
		// A negative id of 0 means no negative button, because the int overload maps ids that are
		// not above 0 to null.
		return showAlert(context, titleRid, messageRid, 0, null, positiveRid, positiveListener);
	}
	
	@Deprecated
	public static AlertDialog showAlert(Context context, int titleRid, int messageRid, int negativeRid, DialogInterface.OnClickListener negativeListener, int positiveRid, DialogInterface.OnClickListener positiveListener){
		Resources resources = context.getResources();
		// Each id above 0 is resolved to a string; others become null, which the string overload
		// treats as leaving that part out.
		return showAlert(context, titleRid > 0 ? resources.getString(titleRid) : null, messageRid > 0 ? resources.getString(messageRid) : null, negativeRid > 0 ? resources.getString(negativeRid) : null, negativeListener, positiveRid > 0 ? resources.getString(positiveRid) : null, positiveListener);
	}
	
	@Deprecated
	public static AlertDialog showAlert(Context context, String title, String message, String negative, DialogInterface.OnClickListener negativeListener, String positive, DialogInterface.OnClickListener positiveListener){
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		// A null title, message or button label leaves that part out. A button given a null
		// listener gets a default listener object (NegativeDismissListener or
		// AlertDismissListener) instead.
		if(title != null)dialog.setTitle(title);
		if(message != null)dialog.setMessage(message);
		if(negative != null){
			if(negativeListener == null)
				dialog.setNegativeButton(negative, new NegativeDismissListener());
			else {
				dialog.setNegativeButton(negative, negativeListener);
			}
		}
        if(positive != null){
        	if (positiveListener == null)
        		dialog.setPositiveButton(positive, new AlertDismissListener());
        	else{
        		dialog.setPositiveButton(positive, positiveListener);
        	}
        }
        AlertDialog alert = dialog.create();
        alert.show();
        return alert;
	}
	
	@Deprecated
	public static AlertDialog showItemAlert(Context context, String title, String[] items, DialogInterface.OnClickListener itemListener, String negative, DialogInterface.OnClickListener negativeListener, String positive, DialogInterface.OnClickListener positiveListener){
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		if(title != null)dialog.setTitle(title);
		// Same null rules as showAlert, with separate default listener classes for items
		// (PopupDismissListener), the negative button (DialogCancelListener) and the positive
		// button (DialogDismissListener).
		if(items != null){
			if (itemListener == null) {
				dialog.setItems(items, new PopupDismissListener());
			}else{
				dialog.setItems(items, itemListener);
			}
		}
		if(negative != null){
			if(negativeListener == null){
				dialog.setNegativeButton(negative, new DialogCancelListener());
			}else{
				dialog.setNegativeButton(negative, negativeListener);
			}
		}
        if(positive != null){
        	if (positiveListener == null) {
        		dialog.setPositiveButton(positive, new DialogDismissListener());
        	}else{
        		dialog.setPositiveButton(positive, positiveListener);
        	}
        }
        AlertDialog alert = dialog.create();
        alert.show();
        return alert;
	}
	
	@Deprecated
	public static AlertDialog showAlert(Context context, int titleRid, int messageRid){
		return showAlert(context, titleRid > 0 ? context.getString(titleRid) : null, messageRid > 0 ? context.getString(messageRid) : null);
	}
	
	@Deprecated
	public static AlertDialog showAlert(Context context, String title, String message){
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		if(title != null)dialog.setTitle(title);
		if(message != null)dialog.setMessage(message);
        // A single button_confirm button, placed in the negative slot and using
        // ConfirmDismissListener.
        dialog.setNegativeButton(context.getString(R.string.button_confirm), new ConfirmDismissListener());
        AlertDialog alert = dialog.create();
        alert.show();
        return alert;
	}

	/**
	 * 设置加载更多view
     */
	public static void setLoadMoreView(Context context, UltimateRecyclerView view)
	{
		// Always turns the footer back on with the custom progress bar layout; the inflated view
		// is dropped when view is null.
		View loadMoreView = LayoutInflater.from(context).inflate(R.layout.custom_bottom_progressbar, null);

		if(view != null) view.reenableLoadmore(loadMoreView);
	}

	//可设置列表是否有“加载更多”选项
	public static void setLoadMoreView(Context context, UltimateRecyclerView view, int rows) {
		// A full page (rows equal to Constants.PageSize) means more data may follow, so load-more
		// is re-enabled with a fresh footer. A short page turns load-more off, and more rows than
		// a page leaves the current state unchanged.
		if(rows == Constants.PageSize)
		{
			View loadMoreView = LayoutInflater.from(context).inflate(R.layout.custom_bottom_progressbar, null);
			if(view != null){
				//恢复LoadMore
				view.reenableLoadmore(loadMoreView);
			}
		}
		else if(rows < Constants.PageSize)
		{
			//取消LoadMore
			view.disableLoadmore();
		}
	}

	public static AlertDialogWrapper.Builder showMtrlDialogListEvent(Context context, String title, String message, int stringsArray, DialogInterface.OnClickListener listener) {
		AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(context);
		// A null or empty title or message is left out; the items come from a string-array
		// resource id. The builder is returned, not the shown dialog.
		if (title!=null && !"".equals(title)) builder.setTitle(title);
		if (message!=null && !"".equals(message)) builder.setMessage(message);
		builder.setItems(stringsArray, listener).show();
		return builder;
	}

	public static AlertDialogWrapper.Builder showMtrlDialogListFromStrArray(Context context, String title, String message, String [] items, boolean autoDismiss, DialogInterface.OnClickListener listener) {

		AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(context);

		if (title!=null && !"".equals(title))
		{
			builder.setTitle(title);
		}
		if (message!=null && !"".equals(message))
		{
			builder.setMessage(message);
		}

		// autoDismiss decides whether the dialog closes when an item is picked.
		builder.setItems(items, listener).autoDismiss(autoDismiss).show();
		return builder;
	}

	// 加载完成时关闭对话框，否则显示加载对话框
	public static com.afollestad.materialdialogs.MaterialDialog setDialogState(Context context, com.afollestad.materialdialogs.MaterialDialog dialog, boolean loaded)
	{
		try {
			// Typical cycle: call with loaded=false before loading (it creates the dialog or
			// re-shows it), keep the returned dialog, then call with loaded=true to dismiss it.
			// With loaded=true and a null dialog, the exception is printed and null is returned.
			if (!loaded)
			{
				if (dialog == null)
				{
					dialog = showMtrlProgress(context);
				}
				else
				{
					dialog.show();
				}
			}
			else
			{
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	public static void showMtrlCustomDialog(Context context, View customView, String title, DialogInterface.OnClickListener listener) {
		AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(context);
		// The positive button does not close the dialog, so the listener itself must dismiss it.
		builder.autoDismiss(false); // 设置AlertDialog点击PositiveButton后是否dismiss
		builder.setView(customView);

		// Only an empty title is skipped; null still reaches setTitle.
		if (!"".equals(title)) builder.setTitle(title);

		builder.setPositiveButton(R.string.button_confirm, listener)
				.show();
	}
	
	public static void showMtrlDialogEvent(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(context);
		if (!"".equals(title)) builder.setTitle(title);
		builder.setMessage(message);
		// Cancel has no listener; only the confirm button calls listener.
		builder.setNegativeButton(R.string.button_cancel, null);
		builder.setPositiveButton(R.string.button_confirm, listener);
		builder.show();
	}

	public static void setManageFgm(AppCompatActivity context, String jsonFileName,  int fragmentId)
	{
		// The file text is passed unparsed as the itemJsonArray argument of a new
		// SetManageFragment, which is added to container fragmentId. commit() is asynchronous, so
		// the fragment is not yet attached when this returns.
		String jsonArrayFun = FileUtil.readJsonString(context, jsonFileName);
		SetManageFragment manageFgm = new SetManageFragment();
		Bundle funBundle = new Bundle();
		funBundle.putString("itemJsonArray", jsonArrayFun);
		manageFgm.setArguments(funBundle);
		context.getSupportFragmentManager().beginTransaction()
				.add(fragmentId, manageFgm).commit();
	}

	public static void setSwipeRefreshLayoutColorScheme(SwipeRefreshLayout swipeView) {
		// The refresh spinner cycles through these four colors in order.
		swipeView.setColorSchemeResources(R.color.google_color_blue, R.color.google_color_red, R.color.google_color_yellow,
				R.color.google_color_green);
	}

	// 将JSONArray 中的值添加到JSONObjects
	public static void appendJSONArray(List<JSONObject> jsonObjects, JSONArray jASort) {
		// A null list or array does nothing. JSON null entries are skipped, while entries that are
		// not objects are added as null, because optJSONObject returns null for them.
		if (null != jsonObjects && null != jASort)
		{
			for (int jI = 0; jI< jASort.length();jI++)
			{
				if (!jASort.isNull(jI)){
					jsonObjects.add(jASort.optJSONObject(jI));
				}
			}
		}
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest integer: 10.3 dp at
		// density 2.0 gives 20.6 + 0.5 = 21.1, so 21 px.
		return (int) (dipValue * scale + 0.5f);
	}
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 21 px at density 2.0 gives 10.5 + 0.5 = 11, so 11 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static void dismissKeyboard(final Context context, final View view)
	{
		// 隐藏软键盘
		if (null != view && null != view.getWindowToken())
		{
			// A null window token means the view is not attached to a window, in which case the
			// keyboard is left alone.
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),0);
		}
	}

	public static void showKeyboard(final Context context, final View view)
	{
		// 弹软键盘
		if (null != view )
		{
			InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void getJson(Context context, String fileName,
			ICHttpManager.HttpServiceRequestCallBack callback)
	{
		// Reads a bundled stub file; for example, fileName "teams" loads stub/teams.json. The
		// parsed object is passed as both arguments of onSuccess. Invalid JSON is printed and the
		// callback is never called.
		String jsonArrayData = FileUtil.readJsonString(context,
				"stub/" + fileName + ".json");
		JSONObject jObj;
		try {
			jObj = new JSONObject(jsonArrayData);
			callback.onSuccess(jObj, jObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据屏幕宽度和尺寸比例获取高度像素值
	 * @param context
	 * @param cellWidth 宽度比例
	 * @param heightRatio 高度比例
     * @return 像素值
     */
	public static int getHeightPxByRatio(Context context, int cellWidth, int heightRatio) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The screen width is the width and cellWidth acts as the width ratio: on a 1080 px screen
		// with 16 and 9 this gives 1080 * 9 / 16 = 607.
		return getHeightPxByRatio(screenWidth, cellWidth, heightRatio);
	}

	/**
	 * 根据宽度尺寸比例和间距获取高度像素值
	 * @param context
	 * @param cellWidth 宽度值
	 * @param cellIntervalPx 间距像素
	 * @param widthRatio 尺寸比例
     * @return 像素值
     */
	public static int getHeightPxByRatio(Context context, int cellWidth, int cellIntervalPx, int widthRatio, int heightRatio) {
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Width left after subtracting cellWidth and the spacing, e.g. 1080 - 200 - 40 = 840 px,
		// which is then scaled by heightRatio / widthRatio.
		int width = screenWidth - cellWidth - cellIntervalPx;
		return getHeightPxByRatio(width, widthRatio, heightRatio);
	}

	/**
	 * 根据宽度和尺寸比例获取高度像素值
	 * @param width 宽度像素
	 * @param widthRatio 尺寸比例
     * @return 像素值
     */
	public static int getHeightPxByRatio(int width, int widthRatio, int heightRatio) {
		// Multiplies before the integer division so the ratio is not truncated first: 840 * 3 / 4
		// = 630. A widthRatio of 0 throws ArithmeticException.
		return width * heightRatio / widthRatio;
	}
	
	public static String getErrorMessage(Object response) {
		// Null gives null; any other value must be a JSONObject, and a missing detail gives an
		// empty string.
		return response == null ? null : ((JSONObject)response).optString("detail");
	}
	
	public static void showError(Context context, ShowAs showAs, int string, JSONObject error)
	{
		if(showAs == ShowAs.SHOW_AS_SNACKBAR)
		{
			// A Snackbar needs an anchor view, so here the context must be an Activity whose
			// content view serves as the anchor.
			Activity activity = (Activity)context;
			View decorView = activity.findViewById(android.R.id.content);
			showError(context, showAs, decorView, string, error);
		} else
		{
			showError(context, showAs, null, string, error);
		}
	}
	
	public static void showError(Context context, ShowAs showAs, View view, int template, JSONObject error)
	{
		String message = error.optString("detail");
		// The template must be a format string resource with a placeholder that receives the
		// detail text.
		String str = String.format(context.getString(template), message);
		if(showAs == ShowAs.SHOW_AS_SNACKBAR)
		{
			Snackbar.make(view,
					str,
					Snackbar.LENGTH_LONG).show();
		} else
		{
			Toast.makeText(context, str, Toast.LENGTH_LONG).show();
		}
	}
	
	 //获取设备id
	public static String getDeviceId(Context context)
	{
		  return Settings.Secure.getString(context.getContentResolver(), 
	      Settings.Secure.ANDROID_ID); 
	}


}
