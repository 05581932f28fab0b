/*
 * Stores lookup dictionaries in shared preferences as JSON, keyed by dictionary type, and
 * translates between lookup keys and values. Each lookup goes getDrValue, getDmKey or getDmValue,
 * then getValueByKey or getKeyByValue, then filterDictionaries, getDictionaries and
 * loadDictionaries. Because of that chain, every call reads and parses the stored JSON again;
 * nothing is cached between calls.
 */
package com.welrania.qt.mvp.ui.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrania.qt.UcApplication;
import com.welrania.qt.mvp.model.entity.DictionaryDto;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.DataHelper;

/**
 * 系统字典库工具
 */
public class DictionaryUtils {

	/**
	 * 保存字典到本地
	 */
	public static void saveDictionaries(String dicType, List dics){
		// A null or empty list is not written, so the previously stored entry for that type
		// remains.
		if (dics != null && dics.size() > 0) {
			Gson gson = new Gson();
			String jsonText = gson.toJson(dics);
			DataHelper.setStringSF(UcApplication.getInstance().getApplicationContext(), dicType, jsonText);
		}
	}

	/**
	 * 加载字典配置
	 */
	public static List<DictionaryDto> loadDictionaries(String dicType){
		List<DictionaryDto> dicList = new ArrayList<DictionaryDto>();
		String dictionaries = DataHelper.getStringSF(UcApplication.getInstance().getApplicationContext(), dicType);
		// With no stored string, the fresh empty list is returned; otherwise whatever was saved is
		// read back as DictionaryDto items.
		if (dictionaries != null) {
			Gson gson =new Gson();
			dicList =  gson.fromJson(dictionaries, new TypeToken<List<DictionaryDto>>(){}.getType());
		}else {
			return dicList;
		}
		return dicList;
	}
	
	/**
	 * 获取字典配置
	 */
	public static List<DictionaryDto> getDictionaries(String dicType){
		List<DictionaryDto> dicList = loadDictionaries(dicType);
		List<DictionaryDto> result = new ArrayList<DictionaryDto>();
		// When the loaded list fails CheckUtils.isNotEmpty, a new empty list is returned in its
		// place.
		if(CheckUtils.isNotEmpty(dicList)){
			return dicList;
		}else {
			return result;
		}
	}
	
	/**
	 * 根据类型名称、字典元数据、字典key查找字典value值
	 */
	public static String getValueByKey(String type,String name,String key,String defaultValue){
		List<DictionaryDto> filterDics = filterDictionaries(type,name);
		if(CheckUtils.isNotEmpty(filterDics)){
			for(DictionaryDto dic:filterDics){
				// The key must be non-null, and the first entry in stored order that matches wins.
				if(key.equals(dic.getLookupKey())){
					return dic.getLookupValue();
				}
			}
			return defaultValue;
		}else {
			return defaultValue;
		}
	}
	
	/**
	 * 根据类型名称、字典元数据、字典value查找字典key值
	 */
	public static String getKeyByValue(String type,String name,String value,String defaultKey){
		List<DictionaryDto> filterDics = filterDictionaries(type,name);
		if(CheckUtils.isNotEmpty(filterDics)){
			for(DictionaryDto dic:filterDics){
				// This is the reverse of getValueByKey: the value must be non-null, and the first
				// matching entry's key is returned.
				if (value.equals(dic.getLookupValue())){
					return dic.getLookupKey();
				}
			}
			return defaultKey;
		}else {
			return defaultKey;
		}
	}

	/**
	 * 根据dic过滤字典
	 */
	public static List<DictionaryDto> filterDictionaries(String dicType,String name){
		List<DictionaryDto> dicList = getDictionaries(dicType);
		List<DictionaryDto> result = new ArrayList<DictionaryDto>();
		if(CheckUtils.isNotEmpty(dicList)){
			for(DictionaryDto dic:dicList){
				// Keeps only the entries whose lookup name equals name, in stored order; name must
				// be non-null.
				if(name.equals(dic.getLookupName())){
					result.add(dic);
				}
			}
		}
		return result;
	}

	/**
	 * 获取系统类型的字典值
	 */
	public static String getDrValue(String name,String key,String defaultValue){
		// Reads from the "dr" dictionary type; a key that fails CheckUtils.isNotEmpty skips the
		// lookup and returns the default.
		if(CheckUtils.isNotEmpty(key))
		return getValueByKey("dr",name,key,defaultValue);
		else return defaultValue;
	}

	/**
	 * 获取系统类型的字典key
	 */
	public static String getDmKey(String name,String value,String defaultKey){
		// Works on the "dm" type, the reverse of getDmValue: the value is mapped back to its key.
		if(CheckUtils.isNotEmpty(value))
		return getKeyByValue("dm",name,value,defaultKey);
		else return defaultKey;
	}

	/**
	 * 获取系统类型的字典值
	 */
	public static String getDmValue(String name,String key,String defaultValue){
		if(CheckUtils.isNotEmpty(key))
			return getValueByKey("dm",name,key,defaultValue);
		else return defaultValue;
	}

}
