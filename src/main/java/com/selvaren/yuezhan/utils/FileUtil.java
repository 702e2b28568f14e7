/*
 * Reads text assets and cached objects. Both asset readers join the lines of an asset file with
 * the line breaks dropped, and on an IOException they return whatever was read so far. getFileObj
 * deserializes one object from a file in a folder under external storage, and returns null when
 * the file is missing or the read fails. The file and streams from the latest call are kept in
 * static fields.
 */
package com.selvaren.yuezhan.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.selvaren.yuezhan.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;

public class FileUtil
{
	/**
	 * 读取json文件，返回string
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String readJsonString (Context context, String fileName) {
		InputStreamReader is = null;
		BufferedReader reader = null;
		String res = "";
		try
		{
			is = new InputStreamReader(context.getResources().getAssets().open(fileName));
			reader = new BufferedReader(is);
			String line = "";
			// Lines are joined with no separator, so lines "{" and "}" give "{}".
			while ((line = reader.readLine()) != null)
			{
				res = res + line;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Gives the same result as readJsonString, built with a StringBuilder and context.getAssets()
	 * directly.
	 */
	public static String getJson(Context context, String fileName) {

		StringBuilder stringBuilder = new StringBuilder();
		try {
			AssetManager assetManager = context.getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(
					assetManager.open(fileName)));
			String line;
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}


	/**
	 * Static, so one set is shared across all calls. Each getFileObj call overwrites them with the
	 * file and streams it opened.
	 */
	static File cacheFile = null;
	static FileInputStream cacheFileInputStream = null;
	static ObjectInputStream cacheObjectInputStream = null;
	/**
	 * 根据名字读取对象
	 *
	 * @param fileName
	 * @return
	 */
	public static Object getFileObj(String fileName) {
		Object obj = null;
		try {
			cacheFile = getCacheFile(fileName);
			if (cacheFile.exists()) {
				cacheFileInputStream = new FileInputStream(cacheFile.toString());
				// The file lies in shared storage, so only what it is meant to hold (an ArrayList of
				// byte arrays) is read; any other class fails as an IOException.
				cacheObjectInputStream = new ObjectInputStream(
						cacheFileInputStream) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc)
							throws IOException, ClassNotFoundException {
						// Every class descriptor in the stream goes through this check, including
						// those of the list's elements, so a single foreign class ends the whole
						// read.
						if (!desc.getName().equals(ArrayList.class.getName())
								&& !desc.getName().equals(byte[].class.getName())) {
							throw new InvalidClassException(desc.getName(), "not a cache entry");
						}
						return super.resolveClass(desc);
					}
				};
				// Only the first object in the file is read.
				obj = cacheObjectInputStream.readObject();
			} else {
				obj = null;
			}

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			obj = null;
		} catch (IOException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	/**
	 * 返回File对象
	 *
	 * @param fileName
	 * @return
	 */
	private static File getCacheFile(String fileName) {
		// The path is external storage / Constants.App.app_cache_file / fileName. Nothing is
		// created here, so a missing folder only makes exists() false.
		File obj = new File(Environment.getExternalStorageDirectory().toString()
				+ File.separator + Constants.App.app_cache_file + File.separator + fileName);

		return obj;
	}
}
