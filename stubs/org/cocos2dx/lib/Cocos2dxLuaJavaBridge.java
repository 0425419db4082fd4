/*
 * Stand-in for cocos2d-x's Lua-Java bridge: there is no Lua here, so it logs and keeps each call
 * that it is handed, for a caller to see what reached Lua.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

	/** One line a call: "call <function> <value>", "retain <function>" or "release <function>". */
	public static final List<String> received = new ArrayList<String>();

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		keep("call " + luaFunctionId + " " + value);
	}

	public static void retainLuaFunction(int luaFunctionId) {
		keep("retain " + luaFunctionId);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		keep("release " + luaFunctionId);
	}

	private static void keep(String line) {
		Log.i("Cocos2dxLuaJavaBridge", line);
		received.add(line);
	}
}
