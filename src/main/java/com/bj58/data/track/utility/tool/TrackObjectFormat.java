/*
 * Converts between objects and separator-joined strings by reflection over getDeclaredFields,
 * pairing each field with a public accessor named "get" or "set" plus the capitalised field name.
 * getStringByObject reads every field through its getter and joins the values. getObjectByString
 * creates an instance with the public no-argument constructor and sets the first N fields, in
 * field order, from the split string. getTrackinfoByString applies that parse to pipe-separated
 * TrackInfo records and chooses N from the last value. Any reflection or parse failure makes the
 * call return null instead of throwing.
 */
package com.bj58.data.track.utility.tool;

import com.bj58.data.track.utility.info.TrackInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TrackObjectFormat {
	/**
	 * 功能：根据对象生产字符串作为key
	 * 
	 * @param theClass
	 *            ：对应类的对象
	 * @param object
	 *            ：org.apache.hadoop.io.Text，org.apache.hadoop.io.LongWritable
	 * @param strSeparator
	 *            ： 分隔符
	 * @param strDefault
	 *            ：默认值
	 * @return 以分隔符分隔对象值
	 */
	public static String getStringByObject(Class<?> theClass, Object object, String strSeparator, String strDefault) {
		try {

			StringBuilder strBuilderInfo = new StringBuilder();

			// Static fields are included too; a field without a public getter throws
			// NoSuchMethodException, and the method returns null.
			for (Field field : theClass.getDeclaredFields()) {
				String fieldName = field.getName();
				String strLetter = fieldName.substring(0, 1).toUpperCase();
				String strMethodName = "get" + strLetter + fieldName.substring(1);
				Method metObject = theClass.getMethod(strMethodName);
				Object objValue = metObject.invoke(object);
				String strValue = (objValue == null) ? strDefault : objValue.toString();
				strBuilderInfo.append(strValue + strSeparator);
			}
			String strFormatInfo = strBuilderInfo.toString();
			// Each value was followed by the separator, so one trailing separator is removed:
			// values "a", "", "b" with "|" give "a||b"; with no fields the result is "".
			strFormatInfo = (!strFormatInfo.isEmpty()) && strFormatInfo.endsWith(strSeparator) ? strFormatInfo.substring(0, strFormatInfo.length() - strSeparator.length()) : "";

			return strFormatInfo;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 功能：根据对象生产字符串作为key
	 * 
	 * @param theClass
	 *            ：对应类的对象
	 * @param object
	 *            ：org.apache.hadoop.io.Text，org.apache.hadoop.io.LongWritable
	 * @param strSeparator
	 *            ： 分隔符
	 * @return 以分隔符分隔对象值
	 */
	public static String getStringByObject(Class<?> theClass, Object object, String strSeparator) {
		return getStringByObject(theClass, object, strSeparator, "");
	}

	/**
	 * 功能：根据字符串及分隔符创建对象
	 * 
	 * @param theClass
	 *            ： 对应的类对象
	 * @param strInfo
	 *            ： 对应的字符串
	 * @param strSeparator
	 *            ： 分隔符
	 * @param intLength
	 *            ： 最多解析的字段数
	 * @return 对应的对象
	 */
	private static Object getObjectByString(Class<?> theClass, String strInfo, String strSeparator, Integer intLength) {
		try {
			Field[] fields = theClass.getDeclaredFields();
			// split treats the separator as a regex and drops trailing empty values, so "a|b||"
			// gives two values and later fields keep their defaults.
			String[] arrInfo = strInfo.split(strSeparator);

			Object objInstance = theClass.getConstructor().newInstance();
			// The count is the smallest of value count, field count and intLength; 30 values for
			// 27 fields with a limit of 25 sets 25 fields.
			int intArrLength = (arrInfo.length > fields.length) ? fields.length : arrInfo.length;
			intArrLength = (intLength > intArrLength) ? intArrLength : intLength;
			for (int i = 0; i < intArrLength; i++) {

				Field field = fields[i];
				String strFieldName = field.getName();
				Object objValue = "";
				String strValue = arrInfo[i].trim();

				if (field.getType().equals(String.class)) {
					objValue = strValue;
				} else if (field.getType().equals(int.class)) {
					objValue = Integer.parseInt(strValue);
				} else if (field.getType().equals(long.class)) {
					objValue = Long.parseLong(strValue);
				}
				String strFirstLetter = strFieldName.substring(0, 1).toUpperCase();
				String setMethodName = "set" + strFirstLetter + strFieldName.substring(1);
				Method setMethod = theClass.getMethod(setMethodName, field.getType());
				setMethod.invoke(objInstance, objValue);
			}

			return objInstance;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 功能：根据字符串及分隔符创建对象(有类型要求)
	 * 
	 * @param theClass
	 *            ： 对应的类对象(基类Object，String,int,long)
	 * @param strInfo
	 *            ： 对应的字符串
	 * @param strSeparator
	 *            ： 分隔符
	 * @return 对应的对象
	 */
	public static Object getObjectByString(Class<?> theClass, String strInfo, String strSeparator) {
		// 99999 acts as no limit, so only the value and field counts bound the parse.
		return getObjectByString(theClass, strInfo, strSeparator,99999);
	}

	public static TrackInfo getTrackinfoByString(String strInfo) {
		if (strInfo == null || strInfo.isEmpty()) {
			return null;
		}
		String[] arrTrack = strInfo.split("\\|");
		// If the last value contains "v" (any case), all values are mapped, else the last two are
		// dropped: "c|x|v2" maps three values and "c|x|y|z" maps two; a single value without "v"
		// gives -1, so an all-empty TrackInfo is returned.
		int intLength = arrTrack[arrTrack.length - 1].toLowerCase().contains("v") ? arrTrack.length : arrTrack.length - 2;

		return (TrackInfo) getObjectByString(TrackInfo.class, strInfo, "\\|", intLength);
	}
}
