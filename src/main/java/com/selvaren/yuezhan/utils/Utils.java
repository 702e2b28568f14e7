/*
 * Independent static helpers with no shared state. They round a double to two decimals, raise an
 * int to a multiple of five, and read the app's version name and version code from PackageManager.
 * They also take a distribution channel name from a META-INF entry inside the installed APK, and
 * write a dialog's private mShowing field through reflection.
 */
package com.selvaren.yuezhan.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils {

	//保留两位小数
	public static double convert(double a)
	{
		// Scales, rounds half up and scales back: 3.146 * 100 = 314.6, rounded to 315, gives 3.15.
		double b=Math.round(a*100)/100.0;
		return b;
	}
	
	public static int getMaximum(int input)
	{
		int result=0;
		// Multiples of 10 are returned as they are; anything else is incremented until it reaches
		// a multiple of 5. For example, 23 gives 25, 15 gives 20, and -3 gives 0.
		if(input%10!=0)//不是10的倍数
		{
			for(int i=1;i<=10;i++)
			{
				input++;
				int temp=input%5;
				if(temp==0)
				{
				result=input;
				break;
				}
			}
			
		}
		else
		{
			result=input;
		}
		return result;
	}
    
    /*
     * 获取版本名称
     */
    public static String getVersionName(Context context) {    
    	// "0" is returned when context is null or the package lookup fails.
    	String versionName = "0";
    	PackageInfo packageInfo = null;                                                    
    	if (null != context)
    	{
        	try {
        		packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				versionName = packageInfo.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}                                                              
    	}
    	return versionName;
    }
    
    /***
     * 获取版本号
     * @param context
     * @return
     */
    public static int getVersionCode(Context context)
    {
    	PackageInfo packageInfo = null; 
    	// 0 is returned when context is null or the package lookup fails.
    	int versionCode = 0;
    	if (null != context)
    	{
        	try {
        		packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				versionCode = packageInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}                                                              
    	}
    	return versionCode;
    }
    
    /**
     * 渠道获取
     * @param context
     * @return
     */
    public static String getChannel(Context context){
        // Opens the installed APK as a zip and takes the first entry whose name starts with
        // META-INF/channel_; if none is found or the APK cannot be read, channelName stays empty.
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String channelName = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/channel_")) {
                    channelName = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Everything after the first underscore is the channel: "META-INF/channel_abc_1" splits
        // with first part "META-INF/channel", so it returns "abc_1". An empty name splits into one
        // part and gives "".
        String[] split = channelName.split("_");  
        if (split != null && split.length >= 2) {
            return channelName.substring(split[0].length() + 1);
        }else{
        	return "";
        }
    }
    
    //通过反射设置对话框的mShowing状态
    public static void IsShowDialog(boolean isclose, DialogInterface mDialogInterface) {  
        try {  
            // The field is looked up on the direct superclass of the dialog's runtime class, and
            // isclose is stored as given. Any failure, such as a missing field, is printed and
            // ignored.
            Field mShowing = mDialogInterface.getClass().getSuperclass().getDeclaredField("mShowing");  
            mShowing.setAccessible(true);  
            mShowing.set(mDialogInterface, isclose);  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
    }  
}
